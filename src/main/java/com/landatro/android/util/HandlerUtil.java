/*
 * Queues a task on the main thread's looper; even when called on the main thread, the task runs
 * later, not inline.
 */
package com.landatro.android.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

	/**
	 * 在主线程中执行
	 */
	public static void postMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
