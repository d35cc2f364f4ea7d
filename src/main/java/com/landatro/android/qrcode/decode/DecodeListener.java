/*
 * Reports decode outcomes and, as a ResultPointCallback, also receives points found while
 * decoding.
 */
package com.landatro.android.qrcode.decode;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;

/**
 * 二维码解码监听
 */
public interface DecodeListener extends ResultPointCallback {

    /**
     * On success, gets the decoded result along with its source and a barcode bitmap.
     */
    void onDecodeSuccess(Result result, LuminanceSource source, Bitmap barcode);

    void onDecodeFailed(LuminanceSource source);

}
