// Stand-in for the Tencent MTA analytics SDK's StatService: nothing is sent anywhere; the custom
// events reported are kept in order in `events` (one entry per event, its id) for tests to read.
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class StatService {
    public static final List<String> events = new ArrayList<String>();

    public static void startStatService(Context context, String appKey) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        // Properties are dropped and nothing is sent; MTA reports the event with them.
        events.add(eventId);
    }
}
