/*
 * Click handler for the send button. It blocks repeat sends, hides the buttons, shows a sending
 * message and starts the send thread.
 */
package cn.lorviria.sms;

import android.view.View;

final class SendClickListener implements View.OnClickListener
{
    final SMS sms;

    SendClickListener(final SMS sms)
    {
        this.sms = sms;
    }

    @Override
    public final void onClick(final View view)
    {
        // ignore clicks while a message is still being sent
        if (SMS.sending)
        {
            return;
        }
        // The flag is set before the thread starts, so fast repeat clicks return early.
        // SmsSentReceiver clears the flag once a result arrives.
        SMS.sending = true;
        sms.sendButton.setVisibility(View.GONE);
        sms.statusText.setText(SMS.sendingMessage);
        sms.cancelButton.setVisibility(View.GONE);
        new SmsSendThread(sms).start();
    }
}
