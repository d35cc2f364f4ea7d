// Stand-in for the InMobi ads SDK's InMobiSdk: started with the publisher's account id.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    /**
     * Does nothing here; InMobi's init starts its SDK for the account.
     */
    public static void init(Context context, String accountId) {
    }
}
