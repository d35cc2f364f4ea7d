/*
 * Static entry points that native game code calls into Android, plus native callbacks that report
 * results back. Network requests do no I/O here: each packs its arguments into a Bundle and posts
 * a Message with a NetworkHandler code to the handler stored by init, which GameActivity supplies
 * in onCreate. Ad and share requests are passed to FunctionFactory by name. Payment reports a
 * cancel at once, and login only logs.
 */
package com.landatro.game.ddz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.landatro.game.ddz.handler.NetworkHandler;

import org.milavia.FunctionFactory;

public class PlatformImpl {

    /**
     * Set by init; every network method sends to it, so calling one before init throws
     * NullPointerException.
     */
    private static NetworkHandler networkHandler;

    public static void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // GameActivity.getContext is an application context, and starting an activity from one
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameActivity.getContext().startActivity(intent);
    }

    public static void openMiniBrowser(String url) {
        openBrowser(url);
    }

    public static void init(NetworkHandler networkHandlerParam) {
        networkHandler = networkHandlerParam;
    }

    public static void doAd(int code) {
        try {
            // The code argument is unused; every call requests the same interstitial.
            FunctionFactory.callLocal("ad", "show interstitial");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void shareApp(String params) {
        try {
            FunctionFactory.callLocal("weixin", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void openAd(String action) {
        try {
            FunctionFactory.callLocal("ad", action);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void doShowAppAll(int code) {
        // Unlike the neighbouring ad calls this has no try block, so a failure propagates to the
        // caller.
        FunctionFactory.callLocal("ad","show appwall");
    }

    public static void doPay(int payType, String orderNo, String itemName, int itemPrice) {

        Log.d("doPay", payType + itemName);

        // No payment is started; the order is reported to native code as cancelled straight away.
        PlatformImpl.callPayCancel(orderNo);
    }

    public static void doLogin(String type) {

        Log.d("doLogin", type + "");

    }

    public static void connectMaster(String ip, int port) {
        Bundle bundle = new Bundle();
        bundle.putString("ip", ip);
        bundle.putInt("port", port);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = NetworkHandler.H_NETMASTER_CONNECT;
        // sendMessage only enqueues, so the connect happens later when the handler processes the
        // message, not on the caller's thread.
        networkHandler.sendMessage(msg);
    }

    public static void sendMaster(byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = NetworkHandler.H_NETMASTER_SEND;
        networkHandler.sendMessage(msg);
    }

    public static void connectRoom(String ip, int port) {

        Log.d("cocos2d-x", "java connectRoom " + ip + " " + port);
        Bundle bundle = new Bundle();
        bundle.putString("ip", ip);
        bundle.putInt("port", port);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = NetworkHandler.H_NETROOM_CONNECT;
        networkHandler.sendMessage(msg);
    }

    public static void sendRoom(byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = NetworkHandler.H_NETROOM_SEND;
        networkHandler.sendMessage(msg);
    }

    public static void disconnectRoom() {
        Message msg = new Message();
        // Carries no Bundle; the message code alone requests the disconnect.
        msg.what = NetworkHandler.H_NETROOM_DISCONNECT;
        networkHandler.sendMessage(msg);
    }

    /**
     * 获取软件版本
     *
     * @return String
     */
    public static String getVersion() {
        // Fixed string, not read from the package manager.
        return "1.7.0";
    }
/*===========================================
* callBack
*============================================*/
    public native static void callAvatarSelected(String pathName);
    /**
     * Implemented in the native library loaded by GameActivity; Java calls these to report
     * outcomes, as doPay does with callPayCancel.
     */
    public native static void callAvatarChange(byte[] data);
    public native static void callLoginThirdOk(String type,String unionId,String accessToken);
    public native static void callLoginThirdFail(String msg);
    public native static void callPayOk(String payType,String payJson);
    public native static void callPayCancel(String orderNo);
    public native static void callRemoveChargeLoading();
    public native static void callShareResult(String type,String msg);
    public native static void callMasterConnected();
    public native static void callMasterConnectFailed();
	public native static void callMasterDisconnected();
    public native static void callMasterRecv(byte[] data);
    public native static void callRoomConnected();
    public native static void callRoomConnectFailed();
    public native static void callRoomDisconnected(boolean showTips);
    public native static void callRoomRecv(byte[] data);

}
