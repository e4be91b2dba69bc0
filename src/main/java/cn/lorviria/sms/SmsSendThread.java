/*
 * Background thread that sends the payment SMS and asks for a broadcast when it has been sent.
 */
package cn.lorviria.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

final class SmsSendThread extends Thread
{
    final SMS sms;

    SmsSendThread(final SMS sms)
    {
        this.sms = sms;
    }

    @Override
    public final void run()
    {
        // If sending is not possible or the code is invalid, failure code 104 is posted and no
        // message goes out.
        if (!SMS.canSend(sms) || !SMS.isValid(SMS.smsCode))
        {
            sms.handler.sendEmptyMessage(104);
            return;
        }
        Intent intent = new Intent("KEEL_SMS_SENT");
        PendingIntent pi = PendingIntent.getBroadcast(sms, 0, intent, 0);
        // The receiver is registered before sendTextMessage, so the sent-status broadcast is not
        // missed.
        sms.registerReceiver(sms.sentReceiver, new IntentFilter("KEEL_SMS_SENT"));
        SMS.prepareSend(sms);
        sms.smsManager.sendTextMessage(SMS.destinationAddress, null, SMS.messageText, pi, null);
    }
}
