/*
 * Exposes an NV21 preview frame to zxing by reading only the luminance plane at the start of the
 * byte array, without copying the frame.
 */
package com.landatro.android.qrcode.decode;

/**
 * 预览帧(NV21)的亮度数据:帧开头的 width*height 字节即 Y 平面,供 zxing 解码
 */
public class LuminanceSource extends com.google.zxing.LuminanceSource {

    private final byte[] yuv;

    public LuminanceSource(byte[] yuv, int width, int height) {
        super(width, height);
        this.yuv = yuv;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at y*width; for a 640-wide frame, row 2 is bytes 1280 to 1919. A supplied
        // row buffer is reused when it is long enough.
        System.arraycopy(yuv, y * width, row, 0, width);
        return row;
    }

    /**
     * Y 平面按行排列,整帧直接返回(数组可以比 width*height 长)
     */
    @Override
    public byte[] getMatrix() {
        return yuv;
    }

}
