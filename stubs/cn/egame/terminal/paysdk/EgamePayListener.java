/*
 * Stand-in for the carrier's pay SDK (served by no registry): the listener through which
 * EgamePay answers a payment.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener
{
    public void paySuccess(Map<String, String> params);
    public void payFailed(Map params, int errorCode);
    public void payCancel(Map<String, String> params);
}
