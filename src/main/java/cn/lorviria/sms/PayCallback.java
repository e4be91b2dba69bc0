/*
 * Callback that a payment flow uses to report when a purchase starts, finishes or fails.
 */
package cn.lorviria.sms;

public interface PayCallback
{
    public void onPayStarted();
    public void onPayFinished();
    public void onPayFailed();
}
