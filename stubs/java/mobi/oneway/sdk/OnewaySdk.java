// Stand-in for the OneWay ads SDK's OnewaySdk: configured with the activity and the app id.
package mobi.oneway.sdk;

import android.app.Activity;

public class OnewaySdk {
    /**
     * Empty here; OneWay's configure starts its SDK with the app id.
     */
    public static void configure(Activity activity, String appId) {
    }
}
