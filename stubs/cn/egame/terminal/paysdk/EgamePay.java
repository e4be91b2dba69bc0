/*
 * Stand-in for the carrier's pay SDK (served by no registry, a billing service that is not
 * rebuilt here). It takes no money: every payment answers unpaid through payFailed, unless a
 * test's own call to setPaid(true) makes it answer paySuccess. It logs what it was asked to sell
 * under the tag "EgamePay".
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public final class EgamePay
{
    /** The error code of an unpaid answer. */
    public static final int UNPAID = -1;

    private static boolean paid = false;

    private EgamePay()
    {
    }

    /** For tests only: makes the following payments answer paid, or unpaid again. */
    public static void setPaid(boolean answerPaid)
    {
        paid = answerPaid;
    }

    public static void pay(Activity activity, Map params, EgamePayListener listener)
    {
        Log.i("EgamePay", "pay " + params.get("toolsAlias") + " " + params.get("toolsDesc"));
        if (paid)
        {
            listener.paySuccess(params);
        }
        else
        {
            listener.payFailed(params, UNPAID);
        }
    }
}
