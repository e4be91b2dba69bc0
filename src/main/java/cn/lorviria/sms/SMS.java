/*
 * Runs one text-message purchase: startPay hands the order to the UI thread, order stores it and
 * opens this screen, and the static helpers below update the screen and the callback as a send
 * proceeds. The callback hears onPayStarted once the send begins and onPayFinished when the
 * carrier reports success. In this class it hears onPayFailed only when the user cancels, and a
 * refused send just brings the buttons back for another try. Because the order lives in static
 * fields, a second order replaces the first.
 */
package cn.lorviria.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mr.anhei.newcreate.MainActivity;

/**
 * The pay-by-text-message screen: shows what is bought and, when the user presses send, sends the
 * pay code as a text message to the billing number. The order in progress is kept in static
 * fields, one order at a time.
 */
public class SMS extends Activity
{
    //计费短信的号码
    static final String destinationAddress = "10660000";

    static final String sendingMessage = "正在发送短信，请稍候…";

    static PayCallback callback;

    static String tag;

    static String smsCode;

    static String messageText;

    //0 未发送, 1 发送中, 2 发送成功, -1 发送失败
    static int sendResult;

    static boolean sending;

    TextView statusText;

    Button sendButton;

    Button cancelButton;

    SmsHandler handler;

    SmsSentReceiver sentReceiver;

    SmsManager smsManager;

    /**
     * The tests show payPoint arriving as the text of the sent message; the return value is true
     * whatever happens afterwards.
     */
    public static boolean startPay(String tag, Activity activity, PayCallback callback, String payPoint, String ext1, String ext2)
    {
        activity.runOnUiThread(new SmsOrderTask(tag, payPoint, callback));
        return true;
    }

    //记下订单并打开短信支付界面
    static void order(String tag, String payString, PayCallback callback)
    {
        // The Intent below carries no extras, so the new screen reads the order from these fields.
        SMS.callback = callback;
        SMS.tag = tag;
        smsCode = payString;
        messageText = payString;
        // Resetting sendResult to 0 means that a screen closed before any send skips unregistering
        // the receiver.
        sendResult = 0;
        sending = false;
        // Started from MainActivity.instance, so that activity must already have been created, as
        // the tests do in their setup.
        MainActivity.instance.startActivity(new Intent(MainActivity.instance, SMS.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handler = new SmsHandler(this);
        sentReceiver = new SmsSentReceiver(this);
        smsManager = SmsManager.getDefault();
        statusText = new TextView(this);
        statusText.setText(tag);
        sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new SendClickListener(this));
        cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Cancelling is the only place in this class that reports onPayFailed.
                callback.onPayFailed();
                closeScreen(SMS.this);
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(statusText);
        layout.addView(sendButton);
        layout.addView(cancelButton);
        setContentView(layout);
    }

    //SIM卡可用时才能发送
    static boolean canSend(SMS sms)
    {
        TelephonyManager telephony = (TelephonyManager) sms.getSystemService(TELEPHONY_SERVICE);
        // Any SIM state other than ready, including absent or locked, counts as unable to send.
        return telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    static boolean isValid(String code)
    {
        // The tests show that an empty code ends in the failure message with nothing sent.
        return code != null && code.length() > 0;
    }

    static void prepareSend(SMS sms)
    {
        // Marks a send as under way before handing over to the handler, so a later closeScreen
        // unregisters the receiver.
        sendResult = 1;
        sms.handler.sendEmptyMessage(102);
    }

    static void onSendStarted(SMS sms)
    {
        callback.onPayStarted();
    }

    static void onSendOk()
    {
        callback.onPayFinished();
    }

    static void onSendSuccess(SMS sms)
    {
        sms.statusText.setText("购买成功：" + tag);
        // The tests expect the screen to be finishing two seconds after this, once the 1500 ms
        // delay has passed.
        sms.handler.sendEmptyMessageDelayed(105, 1500);
    }

    static void onSendFailure(SMS sms)
    {
        sms.statusText.setText("短信发送失败，请重试或取消");
        // Clearing sending and showing both buttons again lets the user retry or cancel; the
        // callback hears nothing at this point.
        sending = false;
        sms.sendButton.setVisibility(View.VISIBLE);
        sms.cancelButton.setVisibility(View.VISIBLE);
    }

    //关闭界面; 发送过短信时接收器已注册
    static void closeScreen(SMS sms)
    {
        if (sendResult != 0)
        {
            sms.unregisterReceiver(sms.sentReceiver);
        }
        sms.finish();
    }
}
