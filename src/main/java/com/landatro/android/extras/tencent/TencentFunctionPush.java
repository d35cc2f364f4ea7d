/*
 * Exposes Tencent XG push as a string function. apply binds the device to an account or sets a
 * tag. The lifecycle hooks enable debug logging on create and report activity start and stop on
 * resume and pause.
 */
package com.landatro.android.extras.tencent;

import android.app.Activity;

import com.landatro.android.extras.FunctionAndroid;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 'push' 推送
 */

public class TencentFunctionPush extends FunctionAndroid<String,String> {
    @Override public String apply(String param) {
        // Takes the form "account <name>" or "tag <name>"; any other first word does nothing.
        String[] params = param.split(" ");
        try {
            if("account".equals(params[0])) {
                XGPushManager.registerPush(context.getApplicationContext(),params[1]);
            } else if("tag".equals(params[0])) {
                XGPushManager.setTag(context,params[1]);
            }
        }catch(Throwable t){ t.printStackTrace(); }

        return "";
    }
    @Override protected void onCreate(Activity act) {
        super.onCreate(act);
        XGPushConfig.enableDebug(context,true); //打开debug 输出详细的Xg push的运行日志，供开发调试
    }

    @Override protected void onResume(Activity act) {
        super.onResume(act);
        XGPushManager.onActivityStarted(act);
    }
    @Override protected void onPause(Activity act) {
        super.onPause(act);
        XGPushManager.onActivityStoped(act);
    }
}
