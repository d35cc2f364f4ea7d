/*
 * Robolectric tests of GameActivity as the host that passes lifecycle steps, activity results and
 * back presses to every registered FunctionAndroid. They also cover its own back and volume keys,
 * FunctionDispatcher and FunctionAndroidUI. A Recorder function logs each callback it gets and is
 * registered under two names before each test, so the tests show that one instance is reached once
 * per step. NativeGame.calls is cleared in setUp so only the test's own native calls are checked.
 */
package com.landatro.android.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.landatro.game.ddz.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import libgame.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.milavia.FunctionFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game activity driving every FunctionAndroid, and its keys. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Logs every callback it receives into seen, so the tests can check which ones reached it and
     * in what order.
     */
    static class Recorder extends FunctionAndroid<String, String> {
        final List<String> seen = new ArrayList<>();
        /**
         * Returned from onBackPressed; true tells the activity that the back key was taken.
         */
        boolean takeBack;

        public String apply(String s) { seen.add("apply " + s); return s; }
        protected void onAppCreate(Context c) { seen.add("appCreate"); }
        protected void onCreate(Activity a) { seen.add("create"); }
        protected void onStart(Activity a) { seen.add("start"); }
        protected void onResume(Activity a) { seen.add("resume"); }
        protected void onPause(Activity a) { seen.add("pause"); }
        protected void onDestroy(Activity a) { seen.add("destroy"); }
        protected void onActivityResult(Activity a, int req, int res, Intent d) { seen.add("result " + req + " " + res); }
        protected boolean onBackPressed(Activity a) { seen.add("back"); return takeBack; }
    }

    /**
     * JUnit makes a new test object per test, so each test gets an empty Recorder.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        FunctionFactory.registerFunction("recorderA", recorder);
        // The same instance under a second name shows each callback reaching it once, not once per
        // name.
        FunctionFactory.registerFunction("recorderB", recorder);
        NativeGame.calls.clear();
    }

    private static void back(Activity activity) {
        // Only an ACTION_UP event is sent; the tests rely on that alone reaching the back
        // handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void lifecycleReachesEachFunctionOnceAndConfigIsSynced() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        // rootView is the first child of the content view; activity and name are set as well.
        assertSame(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), recorder.rootView);
        assertSame(activity, recorder.activity);
        assertTrue(recorder.name.startsWith("recorder"));
        activity.startActivityForResult(new Intent("x"), 7);
        // The recorded result code -1 is Activity.RESULT_OK.
        shadowOf(activity).receiveResult(new Intent("x"), Activity.RESULT_OK, new Intent());
        controller.pause().stop().destroy();
        // Recorder has no stop entry, so pause goes straight to destroy in the list.
        assertEquals(List.of("appCreate", "create", "start", "resume", "result 7 -1", "pause", "destroy"),
                recorder.seen);
        // Config values are passed to the native game as "config set" calls.
        assertTrue(NativeGame.calls.contains("callNative config set LOGIN_TYPE guest;mobile"));
        assertTrue(NativeGame.calls.contains("callNative config set BIND_TYPE mobile;idcard"));
    }

    @Test
    public void backTakenByAFunctionKeepsTheGame() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Both presses are taken, so no toast and no home screen follow.
        recorder.takeBack = true;
        back(activity);
        back(activity);
        assertEquals(2, recorder.seen.stream().filter("back"::equals).count());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The main looper clock moves on three seconds before the first press, beyond the
        // two-second window.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        back(activity);
        // The first press only shows the toast.
        assertEquals("再按一次返回键退出游戏!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        back(activity);
        // A second press within the window starts the home intent.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void volumeUpRaisesMusicVolume() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Each volume key moves the music stream by one step: 3 to 4, then back to 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void dispatcherHandsItsArgumentToOneOfItsNames() {
        // The dispatcher passes its own argument "fixed" to one name from the list given to apply
        // and returns that function's result; seen holds one apply although both names lead to
        // recorder.
        assertEquals("fixed", new FunctionDispatcher("fixed").apply("recorderA recorderB"));
        assertEquals(List.of("apply fixed"), recorder.seen);
    }

    @Test
    public void uiFunctionRunsOnTheMainLooperAndReturnsWhenWaiting() throws Exception {
        FunctionAndroidUI<String, String> ui = new FunctionAndroidUI<String, String>() {
            public String applyMain(String p) {
                return (Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + p;
            }
        };
        // waitResult makes apply block until applyMain has run on the main looper and given its
        // result.
        ui.waitResult = true;
        String[] result = new String[1];
        // Called on another thread, because the test thread has to keep idling the main looper
        // meanwhile.
        Thread caller = new Thread(() -> result[0] = ui.apply("x"));
        caller.start();
        // Up to 300 rounds of 10 ms, idling the main looper so the posted applyMain can run.
        for (int i = 0; i < 300 && caller.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        caller.join(3000);
        assertEquals("main x", result[0]);
        // The caller has returned, so waiting for the result did not hang.
        assertFalse(caller.isAlive());
    }
}
