/*
 * Opens the given payment URL with an ACTION_VIEW intent started from the current game activity
 * and returns an empty string at once; it relies on doCreate having set activity.
 */
package com.landatro.android.extras;

import android.content.Intent;
import android.net.Uri;

/**
 * 'weixinh5' 微信H5支付: 打开支付页面, 支付结果由游戏服务器确认
 */
public class FunctionWXH5Function extends FunctionAndroid<String,String> {

	@Override
	public String apply(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
		return "";
	}
}
