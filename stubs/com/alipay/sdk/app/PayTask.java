// Stand-in for the Alipay SDK's PayTask: answers 6001 (user cancel) unless a test's own call set the next payment paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.PaidNotice;

public class PayTask {
    private static volatile boolean nextPaid;

    /** For a test's own call only: the next payment is paid, and the paid notice goes to the server. */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid = nextPaid;
        nextPaid = false;
        Map<String, String> result = new HashMap<>();
        if (paid && PaidNotice.send("ali", orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        } else {
            result.put("resultStatus", paid ? "4000" : "6001");
            result.put("memo", paid ? "订单支付失败" : "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
