/*
 * Receives the SMS sent-status broadcast. It records the result and posts a success or failure
 * code to the screen's handler.
 */
package cn.lorviria.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class SmsSentReceiver extends BroadcastReceiver
{
    final SMS sms;

    SmsSentReceiver(final SMS sms)
    {
        this.sms = sms;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        // Only RESULT_OK counts as success. Every other result code takes the failure path and is
        // logged.
        switch (getResultCode())
        {
            case Activity.RESULT_OK:
                // sendResult is 2 after a successful send and -1 after a failed one.
                SMS.sendResult = 2;
                Log.i("SMS", "SMS send ok");
                SMS.onSendOk();
                sms.handler.sendEmptyMessage(103);
                break;
            default:
                SMS.sendResult = -1;
                Log.e("SMS", "SMS send err:" + getResultCode());
                sms.handler.sendEmptyMessage(104);
        }
        // The flag is cleared in both branches, so the send button's click handler accepts the
        // next attempt.
        SMS.sending = false;
    }
}
