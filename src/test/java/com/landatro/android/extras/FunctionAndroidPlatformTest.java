/*
 * Robolectric tests for the platform, config, imagePicker and screenRecord functions, driven by
 * text commands through FunctionFactory.callLocal. Results are checked through Robolectric shadows
 * and the strings recorded in NativeGame.calls. setUp starts a local HTTP server on a free port.
 * Its "/up" context records each request's query and body and answers with a JSON path padded by
 * spaces, and its "/app.apk" context serves fixed bytes. Work that finishes off the test thread is
 * awaited by idling the main looper in polling loops of up to 500 rounds of 10 ms. The server is
 * stopped after every test.
 */
package com.landatro.android.extras;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;

import com.landatro.android.service.ScreenRecordService;
import com.landatro.android.util.AudioRecorder;
import com.landatro.game.ddz.GameActivity;
import com.landatro.game.ddz.PlatformImpl;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import libgame.NativeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.milavia.FunctionFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The platform, image picker and screen record functions on the device helpers. */
@RunWith(RobolectricTestRunner.class)
public class FunctionAndroidPlatformTest {
    /**
     * Served by "/app.apk" and compared byte for byte with the downloaded file.
     */
    private static final byte[] APK = "apk-bytes".getBytes(StandardCharsets.UTF_8);

    /**
     * Synchronized because the server's handlers add to it on the server's threads while the test
     * reads it.
     */
    private final List<String> posts = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String base;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        NativeGame.calls.clear();
        // Port 0 lets the system pick a free port, which base reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/up", ex -> {
            // ISO-8859-1 maps each byte to one char, so binary JPEG data survives and can be
            // turned back into bytes in the image test.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            posts.add(ex.getRequestURI().getQuery() + "\n" + body);
            // The stored path is padded with spaces; the expected callbacks carry it as
            // "/stored/1".
            byte[] answer = "{\"file\":\" /stored/1 \"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, APK.length);
            ex.getResponseBody().write(APK);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Building the activity runs app and activity setup, which registers the functions called
        // by name below.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String platform(String call) {
        return FunctionFactory.callLocal("platform", call);
    }

    private static void awaitCall(String call) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so work
        // posted to it can run.
        for (int i = 0; i < 500 && !NativeGame.calls.contains(call); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The message shows every recorded call when the expected one never arrived.
        assertTrue(NativeGame.calls.toString(), NativeGame.calls.contains(call));
    }

    @Test
    public void infoComesFromManifestAndConfig() {
        // The expected values are those of the built game's manifest and config.
        assertEquals("2.22.3", platform("versionName"));
        assertEquals("googleplay", platform("channel"));
        assertEquals("斗地主", platform("appDisplayName"));
        // The reply is the text "false" until config sets SHARE to "yes", after which it is
        // "true".
        assertEquals("false", platform("feature SHARE"));
        FunctionFactory.callLocal("config", "set SHARE yes");
        assertEquals("true", platform("feature SHARE"));
    }

    @Test
    public void actionsStartWhatTheyShould() {
        platform("vibrator 300");
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        platform("toast hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        platform("pasteBoard copied");
        // Idling first lets any clipboard work posted to the main looper run before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", cm.getText().toString());
        platform("browser http://example.com/a");
        // Started from the activity, so the intent is read from the activity's shadow.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/a", view.getDataString());

        Application app = RuntimeEnvironment.getApplication();
        // PlatformImpl starts from the application, so FLAG_ACTIVITY_NEW_TASK is needed, as for
        // any start from a non-activity context.
        PlatformImpl.openBrowser("http://example.com/b");
        view = shadowOf(app).getNextStartedActivity();
        assertEquals("http://example.com/b", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        PlatformImpl.openMiniBrowser("http://example.com/c");
        assertEquals("http://example.com/c", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void uploadPostsTheFileAndReportsTheStoredPath() throws Exception {
        File file = new File(activity.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "note-body".getBytes(StandardCharsets.UTF_8));
        // The command is "upload", then the URL, then the file path, separated by spaces.
        platform("upload " + base + "/up " + file);
        awaitCall("callNative upload_callback /stored/1");
        // The raw file content is inside the posted body.
        assertTrue(posts.get(0).contains("note-body"));
    }

    @Test
    public void pickedImageIsShrunkToJpegAndUploaded() throws Exception {
        File png = new File(activity.getCacheDir(), "big.png");
        ImageIO.write(new BufferedImage(2400, 1200, BufferedImage.TYPE_INT_RGB), "png", png);
        FunctionFactory.callLocal("imagePicker", "pick " + base + "/up");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // 102 is the request code the picker uses, and the result below is delivered with a file
        // URI for the PNG.
        assertEquals(102, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        awaitCall("callNative imagePicker_callback imageUploadFinish /stored/1");
        String post = posts.get(0);
        // The upload is sent as a JPEG named "upload_", then word characters, then ".jpg".
        assertTrue(post, post.matches("(?s).*filename=\"upload_\\w+\\.jpg\".*"));
        // The JPEG data starts at its FF D8 marker; ImageIO stops at the image end and ignores the
        // multipart bytes after it.
        byte[] jpeg = post.substring(post.indexOf("\u00ff\u00d8")).getBytes(StandardCharsets.ISO_8859_1);
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(jpeg));
        assertEquals(600, sent.getWidth()); // 2400x1200 sampled down by 4 to fit 1024
        // A factor of 2 would leave a width of 1200, still above 1024.
        assertEquals(300, sent.getHeight());
    }

    @Test
    public void pickThenUploadPicturesPostEachOnceToItsOwnPath() throws Exception {
        File png = new File(activity.getCacheDir(), "small.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        // The query tells the two posts apart: "by=picker" here and "by=platform" below.
        FunctionFactory.callLocal("imagePicker", "pick " + base + "/up?by=picker");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        awaitCall("callNative imagePicker_callback imageUploadFinish /stored/1");
        // uploadPictures on the platform function also opens the picker, whose result is delivered
        // the same way.
        platform("uploadPictures " + base + "/up?by=platform");
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        awaitCall("callNative upload_callback /stored/1");
        // Each result is reported once, under the callback of the function that asked for it, not
        // under both.
        assertEquals(List.of("callNative imagePicker_callback imageUploadFinish /stored/1",
                "callNative upload_callback /stored/1"),
                NativeGame.calls.stream().filter(c -> c.contains("_callback")).toList());
        // The first line of each post is its query, so the posts went out in order, each to its
        // own URL.
        assertEquals(List.of("by=picker", "by=platform"), posts.stream().map(p -> p.split("\n")[0]).toList());
    }

    @Test
    public void recordedAudioIsUploadedAndPlayerReports() throws Exception {
        platform("audioRecorder check");
        // A one-element array lets the anonymous listener hand the path back.
        String[] path = new String[1];
        ((FunctionAndroidPlatform) FunctionFactory.getInstance().getFunction("platform")).audioRecorder
                .setAudioRecorderListener(new AudioRecorder.AudioRecorderListener() {
                    public void onRecorderStarted(MediaRecorder mr) {
                        // The shadow recorder exposes the output path the function chose.
                        path[0] = shadowOf(mr).getOutputPath();
                    }

                    public void onRecorderStopped(File file, long duration) {
                    }
                });
        platform("audioRecorder start");
        // the microphone's bytes, which the shadow recorder does not write
        Files.write(new File(path[0]).toPath(), "amr-bytes".getBytes(StandardCharsets.UTF_8));
        platform("audioRecorder stop " + base + "/up");
        awaitCall("callNative audioRecorder_callback /stored/1");
        // The upload's query starts with these fixed fields, ahead of the audio body.
        assertTrue(posts.get(0).startsWith("1=1&volume=6&volumeValue=50\n"));
        assertTrue(posts.get(0).contains("amr-bytes"));

        // ShadowMediaPlayer plays only sources that have media info: here 100 ms long with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(path[0])),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        platform("audioPlayer start " + path[0]);
        awaitCall("callNative audioPlayer_callback playing " + path[0]);
        platform("audioPlayer stop");
        // Checked without waiting, so the finish callback is recorded by the time stop returns.
        assertTrue(NativeGame.calls.contains("callNative audioPlayer_callback finish " + path[0]));
    }

    private Intent awaitInstall() throws Exception {
        Intent install = null;
        // Polls until an activity is started, idling the main looper each round as awaitCall does.
        for (int i = 0; i < 500 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        // The install intent carries the APK MIME type and points at a file under external storage
        // that holds exactly the served bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        return install;
    }

    @Test
    public void newAppDownloadsTheApkAndStartsItsInstall() throws Exception {
        // External storage is set as mounted before the download starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        platform("newApp " + base + "/app.apk");
        awaitInstall();
    }

    @Test
    public void newAppInstallsNothingFromABrokenDownloadAndFetchesItAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A one-element array lets the handler count requests across calls.
        int[] requests = {0};
        server.createContext("/flaky.apk", ex -> {
            // Length 0 sends the body chunked, with no declared length.
            ex.sendResponseHeaders(200, 0);
            if (requests[0]++ == 0) { // the connection drops after a few bytes
                ex.getResponseBody().write(APK, 0, 3);
                ex.getResponseBody().flush();
                throw new IOException("connection lost");
            }
            ex.getResponseBody().write(APK);
            ex.close();
        });
        platform("newApp " + base + "/flaky.apk");
        for (int i = 0; i < 500 && !"升级包下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("升级包下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // No install is started from the three bytes received.
        assertNull(shadowOf(activity).getNextStartedActivity());
        platform("newApp " + base + "/flaky.apk");
        awaitInstall();
        // Exactly two requests: the second command fetched the file anew instead of using the
        // broken one.
        assertEquals(2, requests[0]);
    }

    @Test
    public void screenRecordAsksForCaptureAndStopOpensTheRecordingFile() {
        // Registered and created by hand, then removed from the static function map so later tests
        // do not see it.
        FunctionScreenRecord record = new FunctionScreenRecord();
        FunctionFactory.registerFunction("screenRecord", record);
        FunctionAndroid.doCreate(activity);
        // Before recordService is set, start asks for screen capture with request code 101.
        FunctionFactory.callLocal("screenRecord", "start");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, capture.requestCode);
        // The service is set up directly and given a MediaProjection over a null proxy, so the
        // second start can record without a real capture.
        record.recordService = Robolectric.setupService(ScreenRecordService.class);
        record.recordService.setMediaProject(
                new MediaProjection(activity, ReflectionHelpers.createNullProxy(IMediaProjection.class)));
        FunctionFactory.callLocal("screenRecord", "start");
        FunctionFactory.callLocal("screenRecord", "stop");
        FunctionFactory.getFunctionMap().remove("screenRecord");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("file", view.getData().getScheme());
        // Stop opens the file named "record_", then digits, then ".mp4", through a file URI.
        assertTrue(view.getData().getPath().matches(".*/record_\\d+\\.mp4"));
    }

    @Test
    public void screenRecordNeverStartedLetsTheActivityBeDestroyed() {
        // as on a device, unbinding a connection that was never bound throws
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        FunctionScreenRecord record = new FunctionScreenRecord();
        FunctionFactory.registerFunction("screenRecord", record);
        FunctionAndroid.doCreate(activity);
        FunctionFactory.callLocal("screenRecord", "start");
        // The capture request is cancelled, so recording never starts.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        FunctionFactory.getFunctionMap().remove("screenRecord");
        // Passes if onDestroy does not throw, although no service was ever bound.
        record.onDestroy(activity);
    }
}
