/*
 * Main-thread handler that turns the send thread's and receiver's message codes into SMS screen
 * updates.
 */
package cn.lorviria.sms;

import android.os.Handler;
import android.os.Message;

final class SmsHandler extends Handler
{
	final SMS sms;

	SmsHandler(final SMS sms)
	{
		this.sms = sms;
	}

	@Override
	public final void handleMessage(final Message message)
	{
		super.handleMessage(message);
		// Codes 102 to 105 mean started, success, failure and close. Any other code is ignored.
		switch (message.what)
		{
			case 102:
				SMS.onSendStarted(sms);
				return;
			case 103:
				SMS.onSendSuccess(sms);
				return;
			case 104:
				SMS.onSendFailure(sms);
				return;
			case 105:
				SMS.closeScreen(sms);
				return;
		}
	}
}
