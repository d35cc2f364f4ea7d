// Stand-in for the Tencent XG push SDK's XGPushManager. Registering an account or setting a tag succeeds
// at once: the result is sent to the app's own XGPushBaseReceiver as a FEEDBACK broadcast.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    public static void registerPush(Context context, String account) {
        Intent intent = feedback(context, XGPushBaseReceiver.TYPE_REGISTER);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, account);
        // The token is the account's hash in hex, sent back at once; XG gets its token from its
        // server.
        intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, Integer.toHexString(account.hashCode()));
        context.sendBroadcast(intent);
    }

    public static void setTag(Context context, String tagName) {
        Intent intent = feedback(context, XGPushBaseReceiver.TYPE_SET_TAG);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TAG, tagName);
        context.sendBroadcast(intent);
    }

    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }

    private static Intent feedback(Context context, String type) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
        return intent;
    }
}
