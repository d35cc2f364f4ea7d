// Stand-in for the Tencent XG push SDK's XGPushShowedResult: a notification that was shown, with the
// same title, content and custom content as a text message.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushTextMessage {

    public XGPushShowedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
