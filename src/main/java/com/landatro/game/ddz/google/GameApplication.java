/*
 * On process start, registers named function objects in the FunctionFactory singleton and then
 * sends two configuration commands through it. Order matters within onCreate: the "config" entry
 * is registered before the callJava calls that target it, and the four ad entries are registered
 * before the "ad" entry that names them. Constructor arguments carry per-service identifiers, so
 * these objects exist for the whole application process.
 */
package com.landatro.game.ddz.google;

import android.app.Application;

import com.landatro.android.extras.FunctionAndroidPlatform;
import com.landatro.android.extras.FunctionConfig;
import com.landatro.android.extras.FunctionImagePicker;
import com.landatro.android.extras.FunctionRandomAccess;
import com.landatro.android.extras.FunctionWXH5Function;
import com.landatro.android.extras.alipay.AliPayFunction;
import com.landatro.android.extras.inmobi.InMobiAdFunction;
import com.landatro.android.extras.oneway.OneWayFunctionAd;
import com.landatro.android.extras.tencent.TencentFunctionAd;
import com.landatro.android.extras.tencent.TencentFunctionMTA;
import com.landatro.android.extras.tencent.TencentFunctionPush;
import com.landatro.android.extras.vungle.VungleAdFunction;

import org.milavia.FunctionFactory;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        // Android requires the superclass onCreate to run before the subclass does its own setup.
        super.onCreate();

        FunctionFactory.getInstance().addFunction("imagePicker", new FunctionImagePicker());
        FunctionFactory.getInstance().addFunction("config", new FunctionConfig());
        FunctionFactory.getInstance().addFunction("platform", new FunctionAndroidPlatform());
        FunctionFactory.getInstance().addFunction("gdtad", new TencentFunctionAd("YOUR_GDT_APP_ID","","YOUR_GDT_POS_ID","",""));
        FunctionFactory.getInstance().addFunction("track", new TencentFunctionMTA("YOUR_MTA_APP_KEY"));
        FunctionFactory.getInstance().addFunction("weixinh5", new FunctionWXH5Function());
        FunctionFactory.getInstance().addFunction("alipay", new AliPayFunction());
        FunctionFactory.getInstance().addFunction("push", new TencentFunctionPush());
        
        
        FunctionFactory.getInstance().addFunction("oneway", new OneWayFunctionAd("YOUR_ONEWAY_PUBLISH_ID"));
        FunctionFactory.getInstance().addFunction("vunglead", new VungleAdFunction("YOUR_VUNGLE_APP_ID"));
        
        FunctionFactory.getInstance().addFunction("inmobiad", new InMobiAdFunction("YOUR_INMOBI_ACCOUNT_ID", 1519003464730L));
        // The four names passed here are exactly the keys registered above for the ad objects, so
        // those registrations have to stay in place and keep these spellings.
        FunctionFactory.getInstance().addFunction("ad", new FunctionRandomAccess("gdtad", "oneway", "vunglead", "inmobiad"));
        
        // Both commands use the form "set KEY value" with several values joined by semicolons;
        // they run only after every function above is registered.
        FunctionFactory.getInstance().callJava("config", "set LOGIN_TYPE guest;mobile");
        FunctionFactory.getInstance().callJava("config", "set BIND_TYPE mobile;idcard");
    }
}
