/*
 * Base for ad functions that turns a space-separated command string into calls on overridable
 * hooks, which by default do nothing or report false. Subclasses override only the hooks they
 * support. apply returns the hook's Boolean as a string, or an empty string for commands that have
 * no result or are not recognised. Every activity creation calls init with an empty map, and the
 * init command calls it again with parsed key-value pairs.
 */
package com.landatro.android.extras;

import android.app.Activity;

import com.landatro.javase.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

import org.milavia.FunctionFactory;

/**
 * 广告函数: "show interstitial|video|splash|appwall", "show banner id params...",
 * "ready video|interstitial", "init k=v&..."
 */
public abstract class FunctionAd extends FunctionAndroid<String,String> {

	@Override
	public String apply(String arg) {
		String[] params = arg.split(" ");
		String type = params.length > 1 ? params[1] : "";
		if ("show".equals(params[0])) {
			if ("interstitial".equals(type)) {
				return String.valueOf(showInterstitial());
			} else if ("video".equals(type)) {
				if (Boolean.TRUE.equals(isVideoReady())) {
					showVideo();
				} else {
					FunctionFactory.callFunction("videoad_callback", "videoPlayFault");
				}
			} else if ("splash".equals(type)) {
				showSplash();
			} else if ("appwall".equals(type)) {
				showAppWall();
			} else if ("banner".equals(type) && params.length > 2) {
				// For "show banner b1 x y" the split gives five tokens; the tokens from index 3
				// on, here x and y, are copied, and showBanner("b1", [x, y]) is called. A bare
				// "show banner" falls through and returns an empty string.
				String[] p = new String[params.length - 3];
				System.arraycopy(params, 3, p, 0, p.length);
				return String.valueOf(showBanner(params[2], p));
			}
		} else if ("ready".equals(params[0])) {
			// Any type other than video, including no type at all, queries interstitial readiness.
			return String.valueOf("video".equals(type) ? isVideoReady() : isInterstitialReady());
		} else if ("init".equals(params[0])) {
			// Only the single token after init is parsed, so the k=v&... string cannot contain
			// spaces.
			init(MapUtil.stringToMap(type));
		}
		return "";
	}

	@Override
	protected void onCreate(Activity activity) {
		super.onCreate(activity);
		init(new HashMap());
	}

	public void init(Map params) {
	}

	public void showVideo() {
	}

	public Boolean isVideoReady() {
		return false;
	}

	public Boolean isInterstitialReady() {
		return false;
	}

	public Boolean showInterstitial() {
		return false;
	}

	public void showSplash() {
	}

	public void showAppWall() {
	}

	public Boolean showBanner(String bannerId, String[] params) {
		return false;
	}

	/**
	 * Reports an outcome to the ad_callback function as "type result".
	 */
	protected void onResult(String type, String result) {
		FunctionFactory.callFunction("ad_callback", type + " " + result);
	}
}
