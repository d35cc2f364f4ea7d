/*
 * Base for functions registered in FunctionFactory that need Android lifecycle events. The game
 * activity calls the static do* methods, which walk the registry and forward each event only to
 * FunctionAndroid entries. doCreate must run first, because it fills in each function's name,
 * activity and context, and later hooks and apply rely on them. doShow hands the game's root view
 * to every such function. getConfig reads settings through the config function, and getMetaData
 * reads the manifest's application meta-data.
 */
package com.landatro.android.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.milavia.Function;
import org.milavia.FunctionFactory;
import org.milavia.FunctionIterator;

/**
 * 注册在FunctionFactory中的Android函数, 由游戏Activity驱动其生命周期
 */
public abstract class FunctionAndroid<T,V> implements Function<T,V> {
	protected String name;
	protected Activity activity;
	protected Context context;
	protected View rootView;
	/**
	 * Set on the first doCreate for this instance, so onAppCreate runs once even when activities
	 * are re-created.
	 */
	boolean appCreated = false;

	protected void onAppCreate(Context context) {
	}

	protected void onCreate(Activity activity) {
	}

	protected void onStart(Activity activity) {
	}

	protected void onResume(Activity activity) {
	}

	protected void onPause(Activity activity) {
	}

	protected void onStop(Activity activity) {
	}

	protected void onDestroy(Activity activity) {
	}

	protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 返回是否处理了返回键
	 */
	protected boolean onBackPressed(Activity activity) {
		return false;
	}

	public static String getConfig(String key) {
		return FunctionFactory.callLocal("config", "get " + key);
	}

	/**
	 * Returns an empty Bundle instead of null when the package lookup fails or the application has
	 * no meta-data, so callers can read keys without null checks.
	 */
	public static Bundle getMetaData(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				return appInfo.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new Bundle();
	}

	/**
	 * Wraps FunctionFactory.forEach so the given iterator only sees FunctionAndroid instances;
	 * other function types in the registry are skipped.
	 */
	private static void forEach(final FunctionIterator iterator) {
		FunctionFactory.forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				if (fun instanceof FunctionAndroid) {
					iterator.next(fun);
				}
			}
		});
	}

	public static void doCreate(final Activity activity) {
		// Names come from the registry key, but only for functions that have no name yet, so a
		// function registered under several keys keeps the first key the map iteration reaches.
		for (Map.Entry<String, Function> entry : FunctionFactory.getFunctionMap().entrySet()) {
			if (entry.getValue() instanceof FunctionAndroid && ((FunctionAndroid) entry.getValue()).name == null) {
				((FunctionAndroid) entry.getValue()).name = entry.getKey();
			}
		}
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				FunctionAndroid f = (FunctionAndroid) fun;
				f.activity = activity;
				f.context = activity;
				// onAppCreate receives the application context, not the activity, and runs before
				// the first onCreate of that instance.
				if (!f.appCreated) {
					f.appCreated = true;
					f.onAppCreate(activity.getApplicationContext());
				}
				f.onCreate(activity);
			}
		});
	}

	public static void doStart(final Activity activity) {
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				((FunctionAndroid) fun).onStart(activity);
			}
		});
	}

	public static void doResume(final Activity activity) {
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				((FunctionAndroid) fun).onResume(activity);
			}
		});
	}

	public static void doPause(final Activity activity) {
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				((FunctionAndroid) fun).onPause(activity);
			}
		});
	}

	public static void doDestroy(final Activity activity) {
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				((FunctionAndroid) fun).onDestroy(activity);
			}
		});
	}

	public static void doActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				((FunctionAndroid) fun).onActivityResult(activity, requestCode, resultCode, data);
			}
		});
	}

	public static boolean doBackPressed(final Activity activity) {
		final boolean[] taken = {false};
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				// The |= operator always evaluates its right side, so every function sees the back
				// press even after one has handled it; the result is true if any function returned
				// true.
				taken[0] |= ((FunctionAndroid) fun).onBackPressed(activity);
			}
		});
		return taken[0];
	}

	/**
	 * Gives every function the same root view; rootView stays null in each function until this is
	 * called.
	 */
	public static void doShow(final View view) {
		forEach(new FunctionIterator() {
			@Override
			public void next(Function fun) {
				((FunctionAndroid) fun).rootView = view;
			}
		});
	}
}
