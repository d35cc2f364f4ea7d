/*
 * Scans a QR code from the camera preview and returns its text. The camera is opened in onResume
 * and released in onPause, while the preview surface arrives through surfaceChanged. Whichever of
 * the two comes second starts the preview, so either order works. Frames are requested one at a
 * time with a one-shot callback: each frame is decoded with QRCodeReader, a failure asks for the
 * next frame, and a success sets RESULT_OK with the text under "result" and finishes. Layout,
 * views and strings are looked up by resource name at run time.
 */
package com.landatro.android.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.landatro.android.qrcode.camera.PreviewFrameShotListener;
import com.landatro.android.qrcode.camera.Size;
import com.landatro.android.qrcode.decode.DecodeListener;
import com.landatro.android.qrcode.decode.LuminanceSource;

import java.io.IOException;

/**
 * 二维码扫描:相机预览,逐帧解码,成功后以 RESULT_OK 返回,结果文字放在 "result" 中
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        PreviewFrameShotListener, DecodeListener {

    private static final String TAG = "CaptureActivity";

    /**
     * Non-null only between a successful open in onResume and onPause; the preview and frame paths
     * check it before use.
     */
    Camera camera;

    /**
     * Read from the camera parameters on each resume, because the preview callback hands over only
     * raw bytes without dimensions.
     */
    private Size previewSize;

    /**
     * Set once the surface has a size and cleared when the surface is destroyed.
     */
    private SurfaceHolder surface;

    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_capture", "layout", getPackageName()));
        SurfaceView preview = (SurfaceView) findViewById(getResources().getIdentifier("sv_preview", "id", getPackageName()));
        preview.getHolder().addCallback(this);
        findViewById(getResources().getIdentifier("btn_back", "id", getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "open camera failed", e);
        }
        if (camera == null) {
            Toast.makeText(this, getResources().getIdentifier("capture_camera_failed", "string", getPackageName()), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        if (surface != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The pending one-shot callback is cleared before the preview stops and the camera is
            // released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * 预览画面就绪(创建后至少回调一次)
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surface = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }

    /**
     * 在预览画面上开始预览,并请求一帧
     */
    private void startPreview() {
        // Stopping first lets this run again on every surfaceChanged and every resume. If the
        // display cannot be attached, no preview starts and no frame is requested.
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(surface);
        } catch (IOException e) {
            Log.w(TAG, "preview display failed", e);
            return;
        }
        camera.startPreview();
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Bridges the camera callback to the decoder using the size saved in onResume. In the
        // default NV21 preview format, the first width*height bytes are the luminance plane that
        // LuminanceSource reads.
        onPreviewFrame(data, previewSize);
    }

    @Override
    public void onPreviewFrame(byte[] frame, Size picSize) {
        LuminanceSource source = new LuminanceSource(frame, picSize.width, picSize.height);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // 没有结果页面,不生成条码图片
            onDecodeSuccess(result, source, null);
        } catch (ReaderException e) {
            onDecodeFailed(source);
        } finally {
            // reset clears the reader's state after every frame, decoded or not, so each frame is
            // decoded from a fresh state.
            reader.reset();
        }
    }

    @Override
    public void onDecodeSuccess(Result result, LuminanceSource source, Bitmap barcode) {
        setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
        finish();
    }

    @Override
    public void onDecodeFailed(LuminanceSource source) {
        if (camera != null) {
            // Asks for exactly one more frame; the chain ends when onPause clears the callback and
            // releases the camera.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // 没有取景框绘制定位点
    }

}
