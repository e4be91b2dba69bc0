/*
 * Starts an in-game purchase through the EgamePay SDK. startPay looks up the pay point code and
 * writes the matching tool alias and description into a static parameter map. It then posts a task
 * to the main activity's UI thread, and that task passes the map to order. order calls
 * EgamePay.pay and turns the SDK listener's cancel, failure and success events into calls on the
 * given PayCallback.
 */
package cn.lorviria.sms;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.mr.anhei.newcreate.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class SMSAI
{
  /**
   * Shared by every call: each recognised pay point overwrites both the toolsAlias and toolsDesc
   * keys, and the map is never cleared between purchases.
   */
  static HashMap<String,String> payParams = new HashMap<String,String>();
  
  /**
   * Always returns true. It returns once the payment task is queued, so the real outcome reaches
   * the caller later, through callback.
   */
  public static boolean startPay(String tag,Activity activity,PayCallback callback,String payPoint,String ext1,String ext2)
  {
    Log.i("start2",payPoint);
    // Each branch compares the whole pay point string exactly and maps it to one numeric tool
    // alias and a Chinese prompt describing the item.
    if(payPoint.equals("0011C3400111022170372311022170304301MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071627");
        payParams.put("toolsDesc", "暗黑再临，王者归来！人类命运岌岌可危，是捍卫拯救，还是黯然陨落？勇士们请立即激活后续精彩剧情，重夺神器，再现战神荣耀！还可获赠高级套装奖励,是否确认购买?");
    }
    else if(payPoint.equals("0011C3400111022170372311022170304401MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071628");
        payParams.put("toolsDesc", "购买等级上限-再也不用为无法穿戴顶级装备而烦恼，突破60级等级限制，体验高等级杀怪的快感并可获得一次免费抽取极品装备的机会！是否确认购买？");
    }
    else if(payPoint.equals("0011C3400111022170372311022170304501MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071629");
        payParams.put("toolsDesc", "购买50000金币，并可获得一次免费抽取极品装备的机会！是否确认购买?");
    }
    else if(payPoint.equals("0011C3400111022170372311022170304601MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071630");
        payParams.put("toolsDesc","你是否还在为级别太低而烦恼，立即连升3级(温馨提示：未突破等级上限时，最多只能购买到60级)，并可获得一次免费抽取极品装备的机会！是否确认购买？");
    }
    else if(payPoint.equals("0011C3400111022170372311022170304701MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071631");
        payParams.put("toolsDesc","购买极品套装，体验如同战神般无人能敌的快感并可获得一次免费抽取极品装备的机会！是否确认购买？");
    }
    else if(payPoint.equals("0011C3400111022170372311022170304801MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071632");
        payParams.put("toolsDesc","购买复活硬币，一次性购买4个复活硬币并可获得一次免费抽取极品装备的机会！是否确认购买？"); 
    }
    else if(payPoint.equals("0011C3400111022170372311022170304901MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071633");
        payParams.put("toolsDesc","购买双倍掉宝率，打怪掉宝率变为双倍，获得极品装备的概率大大增加并可获得一次免费抽取极品装备的机会！是否确认购买？"); 
    }
    else if(payPoint.equals("0011C3400111022170372311022170305001MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071634");
        payParams.put("toolsDesc","购买起源之符，一次获得5个起源之符，便可进入起源之塔(1个起源之符/次）挑战各种携带极品装备的精英怪与头领并可获得一次免费抽取极品装备的机会！是否确认购买？"); 
    }
    else if(payPoint.equals("0011C3400111022170372311022170305101MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071635");
        payParams.put("toolsDesc","购买技能点，一次性增加3点技能点数，任意学习自己喜欢的技能并可获得一次免费抽取极品装备的机会！是否确认购买？"); 
    }
    else if(payPoint.equals("0011C3400111022170372311022170305201MC099580000000000000000000000000"))
    {
      payParams.put("toolsAlias", "5071636");
      payParams.put("toolsDesc","购买重置技能点数，便可重新分配目前获得的所有技能点并可获得一次免费抽取极品装备的机会！是否确认购买？"); 
    }   
    else if(payPoint.equals("0011C3400111022170372311022170305301MC099580000000000000000000000000"))
    {
        payParams.put("toolsAlias", "5071637");
        payParams.put("toolsDesc","强化升级至满级-无需忍受无数次的失败，无需耗费升级宝石和大量的金钱，一次性将当前装备升级至9级满级并获得一次免费抽取极品装备的机会！是否确认购买？");
    }
    // EgamePay.pay is started from the UI thread of MainActivity.instance, so that static field
    // must be set before any purchase is requested.
    MainActivity.instance.runOnUiThread(new  Runnable()
    {	
      @Override
      public void run()
      {
        // Hands over the same payParams object, not a snapshot of it, so the map is read when this
        // task runs.
        order(payParams, callback);
      }
    });
    return true;
  }
  
  /**
   * The listener maps the SDK's three outcomes onto the callback. onPayStarted is not called from
   * here.
   */
  public static void order(HashMap paramMap,PayCallback callback)
  {
    EgamePay.pay(MainActivity.instance, paramMap, new EgamePayListener() 
    {	
      @Override
      public void payCancel(Map<String, String> params) 
      {
        // A cancelled payment is reported the same way as a failed one, so callers cannot tell the
        // two apart.
        callback.onPayFailed();
      }
      @Override
      public void payFailed(Map params, int errorCode) 
      {
        // errorCode is dropped, and the callback only learns that the payment failed.
        callback.onPayFailed();
      }
      @Override
      public void paySuccess(Map<String, String> params) 
      {
        callback.onPayFinished();
      }
    });
  }
}
