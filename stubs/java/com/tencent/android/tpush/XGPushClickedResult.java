// Stand-in for the Tencent XG push SDK's XGPushClickedResult: what the user did with a notification
// (action type 0 opened, 2 cleared).
package com.tencent.android.tpush;

/**
 * Only the action type; XG's also carries title and content.
 */
public class XGPushClickedResult {
    private final long actionType;

    public XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + "]";
    }
}
