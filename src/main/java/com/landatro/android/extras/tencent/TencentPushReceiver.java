/*
 * Receives Tencent XG push events. For a shown notification or a text message, it builds a
 * "showNotification" call from the title, the content and the "sessionId" in the custom content.
 * It then calls the function named under the custom content's "recvAction" key. Register,
 * unregister, tag and click results are only logged. The custom content string is parsed
 * separately for the sessionId lookup and again in doAction.
 */
package com.landatro.android.extras.tencent;

import android.content.Context;
import android.util.Log;

import com.landatro.javase.lang.StringUtil;
import com.landatro.javase.util.MapUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.Map;

import org.milavia.FunctionFactory;

public class TencentPushReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (null == context || null == notifiShowedRlt) {
            return;
        }
        // sessionId defaults to "", which leaves a trailing space in the notification text. For
        // example, title "Hi", content "New" and sessionId "42" give "[Hi]New 42"; with no title
        // the text is "New 42".
        Map<String,String> params=MapUtil.stringToMap(notifiShowedRlt.getCustomContent());
        String content=notifiShowedRlt.getContent();
        String title=notifiShowedRlt.getTitle();
        String sessionId=MapUtil.getString(params,"sessionId","");
        if(StringUtil.isValid(content) && StringUtil.isValid(content)) {
            if(StringUtil.isValid(title)){
                FunctionFactory.callFunction("showNotification", "["+title+"]"+content+" "+sessionId);
            }else{
                FunctionFactory.callFunction("showNotification", content+" "+sessionId);
            }
        }
        // Runs even when the content is empty and no notification call was made.
        doAction(notifiShowedRlt.getCustomContent(), "recvAction");

        Log.d(LogTag, "onNotifactionShowedResult " + notifiShowedRlt);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (null == context) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode,
                               String tagName) {
        if (null == context) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode,
                                  String tagName) {
        if (null == context) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    // 通知栏被点击取消
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = null;
        // Only action types 0 (opened) and 2 (cleared) set text; for any other type, text stays
        // null and null is logged.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        Log.d(LogTag, text);
    }

    /**
     * An invalid customContent does nothing. Otherwise the value under actionName is looked up and
     * called. If the key is missing, callFunction receives an empty name.
     */
    private void doAction(String customContent,String actionName){
        if(StringUtil.isValid(customContent)) {
            Map<String,String> actions=MapUtil.stringToMap(customContent);
            String funcName=MapUtil.getString(actions,actionName,"");
            FunctionFactory.callFunction(funcName);
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if(context==null || message==null){ return; }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    /**
     * Follows the same flow as onNotifactionShowedResult: it builds the same showNotification text
     * and runs the same "recvAction" dispatch.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        String customContent = message.getCustomContent();

        String content=message.getContent();
        String title=message.getTitle();

        Map<String,String> params=MapUtil.stringToMap(customContent);
        String sessionId=MapUtil.getString(params,"sessionId","");

        String text = "收到消息:" + message.toString();
        Log.d(LogTag, text);
        // Only content decides whether a notification call is made; the title merely picks the
        // "[title]" prefix form.
        if(StringUtil.isValid(content)) {
            if(StringUtil.isValid(title)){
                FunctionFactory.callFunction("showNotification", "["+title+"]"+content+" "+sessionId);
            }else{
                FunctionFactory.callFunction("showNotification", content+" "+sessionId);
            }
        }
        doAction(message.getCustomContent(),"recvAction");
    }
}
