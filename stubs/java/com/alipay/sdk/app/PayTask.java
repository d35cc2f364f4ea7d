// Stand-in for the Alipay SDK's PayTask, which pays an order and answers its outcome (resultStatus
// 9000 paid, 6001 cancelled by the user). Every order answers cancelled (unpaid) unless a test calls
// setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid = false;

    /** Test hook: whether the user completes the payment. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Answers at once; Alipay's payV2 blocks while its payment page is open.
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
