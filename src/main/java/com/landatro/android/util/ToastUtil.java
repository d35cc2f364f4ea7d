/*
 * Shows a short toast by posting it to the main thread, because a toast needs a looper thread and
 * callers may be on a background one.
 */
package com.landatro.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * 在主线程中显示提示, 可在任意线程调用
	 */
	public static void postShow(final Context context, final String text) {
		HandlerUtil.postMain(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
