// Stand-in for the GDT (Tencent ads) SDK's AdError: the error a failed ad request reports.
package com.qq.e.comm.util;

/**
 * Carries no error code, unlike GDT's AdError.
 */
public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
