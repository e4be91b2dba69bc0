/*
 * Runnable that defers a call to SMS.order with a fixed tag, pay string and callback, for posting
 * to another thread.
 */
package cn.lorviria.sms;

class SmsOrderTask implements Runnable
{
    private final String tag;
    private final String payString;
    private final PayCallback callback;

    SmsOrderTask(final String tag, final String payString, final PayCallback callback)
    {
        this.tag = tag;
        this.payString = payString;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        SMS.order(tag, payString, callback);
    }
}
