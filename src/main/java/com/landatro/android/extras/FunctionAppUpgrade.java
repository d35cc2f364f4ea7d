/*
 * When its activity is created, starts the APK download-and-install flow for the url it was built
 * with; apply does nothing and returns null.
 */
package com.landatro.android.extras;

import android.app.Activity;

public class FunctionAppUpgrade extends FunctionAndroid<String, String> {

	private String url;

	public FunctionAppUpgrade(String url) {
		this.url=url;
	}

	@Override
	protected void onCreate(Activity activity) {
		super.onCreate(activity);
		FunctionAppUpdateUtil.showVersionUpgrade(activity, url, false);
	}

    @Override
    public String apply(String s) {
        return null;
    }
}
