package cn.lorviria.sms;

class SmsOrderTask implements Runnable
{
    private final String tag;
    private final String payString;
    private final PayCallback callback;

    SmsOrderTask(final String tag, final String sc, final PayCallback pc)
    {
        this.tag = tag;
        this.payString = sc;
        this.callback = pc;
    }

    @Override
    public void run()
    {
        SMS.order(tag, payString, callback);
    }
}
