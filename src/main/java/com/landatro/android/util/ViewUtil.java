/*
 * Looks up a view by id in either a View or an Activity. Any other holder, including null, gives
 * null, as does an id that is not found.
 */
package com.landatro.android.util;

import android.app.Activity;
import android.view.View;

public class ViewUtil {

	/**
	 * 在holder(View或Activity)中查找控件, 找不到返回null
	 */
	public static View findViewById(Object holder, int id) {
		if (holder instanceof View) {
			return ((View) holder).findViewById(id);
		} else if (holder instanceof Activity) {
			return ((Activity) holder).findViewById(id);
		}
		return null;
	}
}
