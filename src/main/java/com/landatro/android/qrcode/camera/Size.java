/*
 * Immutable width and height of a preview frame, passed with the frame bytes to the decoder.
 */
package com.landatro.android.qrcode.camera;

/**
 * 预览帧图片尺寸
 */
public class Size {

    public final int width;

    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
