/*
 * Receives captured camera preview frames as raw bytes along with their picture size.
 */
package com.landatro.android.qrcode.camera;

/**
 * 预览帧图片捕获监听器
 */
public interface PreviewFrameShotListener {

    public void onPreviewFrame(byte[] frame, Size picSize);

}
