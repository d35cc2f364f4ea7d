/*
 * Keeps a string key-value map driven by single-space-separated commands: "set k v" stores, "get
 * k" returns the value or null, and "sync" forwards every entry to the native "config" function as
 * a set command. Everything other than get returns an empty string, and since values are split on
 * spaces, "set a b c" stores only "b".
 */
package com.landatro.android.extras;

import java.util.HashMap;
import java.util.Map;

import org.milavia.Function;
import org.milavia.FunctionFactory;

public class FunctionConfig implements Function<String,String> {
    Map<String, String> config = new HashMap<String, String>();

    @Override
    public String apply(String s) {
        String[] params = s.split(" ");
        if ("set".equalsIgnoreCase(params[0])) {
            config.put(params[1],params[2]);
        } else if("get".equalsIgnoreCase(params[0])) {
            return config.get(params[1]);
        } else if("sync".equalsIgnoreCase(params[0])) {
            for (String key : config.keySet()) {
                String v = config.get(key);
                FunctionFactory.callNative("config","set " + key + " " + v);
            }
        }
        return "";
    }
}
