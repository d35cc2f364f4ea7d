/*
 * Statistics function: onAppCreate starts the stat service with the app key, and
 * trackCustomKVEvent sends its first argument as a custom event name with empty properties.
 */
package com.landatro.android.extras.tencent;

import android.content.Context;
import android.util.Log;

import com.landatro.android.extras.FunctionAndroidCall;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * 'track' 腾讯MTA统计: "trackCustomKVEvent <event>"
 */
public class TencentFunctionMTA extends FunctionAndroidCall {
    String appKey;

    public TencentFunctionMTA(String appKey) {
        this.appKey = appKey;
    }

    @Override
    protected void onAppCreate(Context context) {
        super.onAppCreate(context);
        StatService.startStatService(context, appKey);
    }

    public String trackCustomKVEvent(String[] args) {
        // With no arguments nothing is sent; arguments after the first are ignored.
        if (args.length > 0) {
            Log.i("TencentMTA", "trackCustomKVEvent " + args[0]);
            StatService.trackCustomKVEvent(context, args[0], new Properties());
        }
        return "";
    }
}
