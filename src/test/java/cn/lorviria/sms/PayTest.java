/*
 * Runs the pay paths under Robolectric. Each test starts a real MainActivity so that SMS.order has
 * an activity to start from. The tests then drive the text-message screen through button clicks,
 * shadow SmsManager checks and carrier broadcasts, and check what the callback heard as a string
 * of letters. Sends happen on another thread, so two helpers poll with short sleeps before idling
 * the main looper.
 */
package cn.lorviria.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import cn.egame.terminal.paysdk.EgamePay;
import com.mr.anhei.newcreate.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** Writes down what the game hears: S started, F finished, X failed. */
    static final class Heard implements PayCallback {
        String events = "";
        public void onPayStarted() { events += "S"; }
        public void onPayFinished() { events += "F"; }
        public void onPayFailed() { events += "X"; }
    }

    private final Heard heard = new Heard();

    private MainActivity game;

    @Before
    public void startGame() {
        // setup runs onCreate, which sets MainActivity.instance for SMS.order.
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void carrierSdkIsAskedForThePayPointAndAnswers() {
        String gold = "0011C3400111022170372311022170304501MC099580000000000000000000000000";
        SMSAI.startPay("gold", game, heard, gold, "", "");
        // Runs whatever startPay left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The first EgamePay log line records the request that was made.
        String asked = ShadowLog.getLogsForTag("EgamePay").get(0).msg;
        assertTrue(asked, asked.startsWith("pay 5071629 购买50000金币"));
        // While unpaid, the attempt ends in onPayFailed.
        assertEquals("X", heard.events);

        // Marks the next attempt as paid; the finally block restores the flag so that later tests
        // start unpaid.
        EgamePay.setPaid(true);
        try {
            SMSAI.startPay("gold", game, heard, gold, "", "");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EgamePay.setPaid(false);
        }
        // Events build up across both attempts, so the paid answer adds F after the earlier X.
        assertEquals("XF", heard.events);
    }

    private SMS openSmsScreen(String payCode) {
        // Called from the main thread, runOnUiThread runs the order at once, so the started intent
        // is already recorded.
        SMS.startPay("50000金币", game, heard, payCode, null, null);
        Intent opened = shadowOf(game).getNextStartedActivity();
        SMS sms = Robolectric.buildActivity(SMS.class, opened).setup().get();
        // Cleared so that awaitSent waits for this test's message and not one recorded earlier.
        shadowOf(sms.smsManager).clearLastSentTextMessageParams();
        return sms;
    }

    /** Runs the main looper until the status line reads text, as the send thread posts to it. */
    private static void awaitStatus(SMS sms, String text) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so that
        // posted updates land.
        for (int i = 0; i < 500 && !sms.statusText.getText().toString().startsWith(text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, sms.statusText.getText().toString().substring(0, text.length()));
    }

    private static ShadowSmsManager.TextSmsParams awaitSent(SMS sms) throws InterruptedException {
        ShadowSmsManager manager = shadowOf(sms.smsManager);
        // Polls without idling because the send happens off the main thread; one idle afterwards
        // runs what the send posted.
        for (int i = 0; i < 500 && manager.getLastSentTextMessageParams() == null; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getLastSentTextMessageParams();
    }

    /** The carrier's answer to the message: a KEEL_SMS_SENT broadcast with its result code. */
    private static void carrierAnswers(SMS sms, int resultCode) {
        // The ordered broadcast starts with resultCode as its result, so a receiver sees that code
        // as the outcome of the send.
        sms.sendOrderedBroadcast(new Intent("KEEL_SMS_SENT"), null, null, null, resultCode, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textMessagePurchaseGoesThrough() throws Exception {
        SMS sms = openSmsScreen("PAYCODE-7");
        assertEquals("50000金币", sms.statusText.getText().toString());
        assertEquals("发送", sms.sendButton.getText().toString());

        sms.sendButton.performClick();
        // The click shows the sending line at once, before the send thread has run.
        assertEquals(SMS.sendingMessage, sms.statusText.getText().toString());
        ShadowSmsManager.TextSmsParams sent = awaitSent(sms);
        assertEquals(SMS.destinationAddress, sent.getDestinationAddress());
        assertEquals("PAYCODE-7", sent.getText());
        // S arrives with the send; F waits for the carrier's answer.
        assertEquals("S", heard.events);

        carrierAnswers(sms, Activity.RESULT_OK);
        assertEquals("SF", heard.events);
        assertEquals("购买成功：50000金币", sms.statusText.getText().toString());
        // Two seconds passes the 1500 ms delay posted on success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sms.isFinishing());
    }

    @Test
    public void carrierRefusalBringsTheButtonsBack() throws Exception {
        SMS sms = openSmsScreen("PAYCODE-7");
        sms.sendButton.performClick();
        awaitSent(sms);
        carrierAnswers(sms, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        // A refusal reports nothing to the callback; only cancel would add X.
        assertEquals("S", heard.events);
        assertEquals("短信发送失败，请重试或取消", sms.statusText.getText().toString());
        assertEquals(View.VISIBLE, sms.sendButton.getVisibility());
        assertEquals(View.VISIBLE, sms.cancelButton.getVisibility());
        // The sending flag is reset along with the buttons.
        assertEquals(false, SMS.sending);
    }

    @Test
    public void emptyPayCodeFailsWithoutSendingAndCancelCloses() throws Exception {
        SMS sms = openSmsScreen("");
        sms.sendButton.performClick();
        awaitStatus(sms, "短信发送失败");
        // The empty code never reaches SmsManager.
        assertNull(shadowOf(sms.smsManager).getLastSentTextMessageParams());
        assertEquals(View.VISIBLE, sms.cancelButton.getVisibility());

        sms.cancelButton.performClick();
        // Cancel reports the failure and closes the screen in one step.
        assertEquals("X", heard.events);
        assertTrue(sms.isFinishing());
    }
}
