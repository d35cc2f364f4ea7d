/*
 * Drives a QR scan end to end. The platform function openScanQR starts an activity for result,
 * which must resolve to CaptureActivity. The scanner is then built with that intent and its
 * preview surface is changed to start the camera. Frames go in through the scanner's registered
 * one-shot preview callback. A blank frame must leave it scanning. A frame with a drawn code must
 * finish it with the decoded text, which is then returned to GameActivity and reaches native as
 * qrcode_callback.
 */
package com.landatro.android.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.landatro.game.ddz.GameActivity;

import java.util.Arrays;

import libgame.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.milavia.FunctionFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Before
    public void setUp() {
        // NativeGame.calls is static and shared across tests, so it starts empty here.
        NativeGame.calls.clear();
    }

    /** Delivers a frame the way a one-shot preview callback does: the request is used up by the frame. */
    private static void frame(Camera camera, byte[] data) {
        // Reads the callback the scanner registered from the camera shadow's private field.
        Camera.PreviewCallback callback = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
        // The callback is cleared before it is called, so any callback present at the next frame
        // was registered again by the scanner while handling this one. The second frame() would
        // get a null callback if the scanner stopped asking for frames.
        camera.setOneShotPreviewCallback(null);
        callback.onPreviewFrame(data, camera);
    }

    @Test
    public void scansQrCodeFromOpenScanQRBackToGame() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        FunctionFactory.callLocal("platform", "openScanQR");
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The started intent is resolved through the package manager, which checks that the
        // manifest routes it to CaptureActivity rather than relying on an explicit component.
        assertEquals(CaptureActivity.class.getName(),
                game.getPackageManager().resolveActivity(started.intent, 0).activityInfo.name);

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(started.intent)).setup().get();
        SurfaceView preview = scanner.findViewById(scanner.getResources().getIdentifier("sv_preview", "id", scanner.getPackageName()));
        // Reporting a 640x480 surface change is what makes the scanner open the camera and start
        // the preview. The camera field is then read directly.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, 640, 480);
        Camera camera = scanner.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes. A
        // 640x480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // All 0xff gives a white image. Only luma bytes are darkened later, so the chroma half
        // stays unchanged.
        Arrays.fill(nv21, (byte) 0xff);
        frame(camera, nv21.clone()); // no code in it: keeps scanning
        assertFalse(scanner.isFinishing());

        BitMatrix code = new QRCodeWriter().encode("hello-42", BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Centres the 300x300 code in the luma plane and writes dark modules as 0. For
                    // 640x480 the offsets are (480-300)/2 = 90 rows and (640-300)/2 = 170 columns,
                    // so module (0,0) lands at 90*640+170 = 57770. The preview must be at least
                    // 300 pixels in each direction.
                    nv21[(y + (size.height - 300) / 2) * size.width + x + (size.width - 300) / 2] = 0;
                }
            }
        }
        frame(camera, nv21);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("hello-42", result.getStringExtra("result"));

        // The result is fed back with the originally started intent so that it matches the pending
        // request in GameActivity.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(NativeGame.calls.toString(), NativeGame.calls.contains("callNative qrcode_callback hello-42"));
    }
}
