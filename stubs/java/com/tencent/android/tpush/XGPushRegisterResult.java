// Stand-in for the Tencent XG push SDK's XGPushRegisterResult: the account registered and its token.
package com.tencent.android.tpush;

/**
 * Exposes only the token; XG's also exposes the account and more.
 */
public class XGPushRegisterResult {
    private final String account;
    private final String token;

    public XGPushRegisterResult(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [account=" + account + ", token=" + token + "]";
    }
}
