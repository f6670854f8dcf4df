/*
 * Stand-in written for this project for the Alipay SDK (com.alipay.sdk), which is not served here.
 * It can't pay: payV2 answers resultStatus "4000" (payment failed) with a memo saying so, and keeps
 * the order string it was given. Only a test may set another answer, through setNextResult, for
 * the next payV2 call only; the order is paid only when the backend is told so (Store.markPaid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            answer = nextResult;
            nextResult = null;
        }
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "stand-in: Alipay is not available here, nothing was paid");
        return result;
    }

    /** Test hook: the map the next payV2 call answers (keys resultStatus, result, memo). */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    /** Test hook: the order string of the last payV2 call, or null. */
    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
