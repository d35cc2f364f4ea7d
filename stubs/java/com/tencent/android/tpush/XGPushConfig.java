// Stand-in for the Tencent XG push SDK's XGPushConfig: its debug log switch (no effect here).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    /**
     * Empty here; XG turns its debug logging on or off.
     */
    public static void enableDebug(Context context, boolean debug) {
    }
}
