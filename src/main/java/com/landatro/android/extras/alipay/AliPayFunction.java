/*
 * Runs a payment with the order string on a background task and reports the outcome to
 * alipay_callback. apply itself returns an empty string immediately, so callers learn the result
 * only through that callback.
 */
package com.landatro.android.extras.alipay;

import android.os.AsyncTask;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.landatro.android.extras.FunctionAndroid;

import java.util.Map;

import org.milavia.FunctionFactory;

/**
 * 'alipay' 支付宝支付: 参数为订单串, 结果回调 alipay_callback
 * "paySuccess <result>" 或 "payFault <resultStatus>"
 */
public class AliPayFunction extends FunctionAndroid<String,String> {

    @Override
    public String apply(final String orderInfo) {
        // 支付宝的支付不能在主线程中调用
        new AsyncTask<Void, Void, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(Void... params) {
                return new PayTask(activity).payV2(orderInfo, true);
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {
                // onPostExecute runs on the main thread. Only a resultStatus of 9000 counts as
                // success; any other value, including a missing one, is sent as payFault with that
                // status.
                String resultStatus = result.get("resultStatus");
                Log.i("AliPay", "pay " + resultStatus);
                if ("9000".equals(resultStatus)) {
                    FunctionFactory.callFunction("alipay_callback", "paySuccess " + result.get("result"));
                } else {
                    FunctionFactory.callFunction("alipay_callback", "payFault " + resultStatus);
                }
            }
        }.execute();
        return "";
    }
}
