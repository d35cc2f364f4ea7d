/*
 * Checks the splash-then-game start. A LauncherActivity (or its subclass JumpActivity) shows its
 * root layout, starts nothing for the first 500 ms of main-looper time, and by 1000 ms has started
 * GameActivity and is finishing. For a deep link, the link's Uri is passed on unchanged, and
 * GameActivity built with that intent turns the link's action into exactly one delayed native
 * call.
 */
package com.landatro.game.ddz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import libgame.NativeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch(Class<? extends LauncherActivity> type, Intent intent) {
        LauncherActivity launcher = Robolectric.buildActivity(type, intent).setup().get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The splash root is the first child of the content frame. Its full resource name includes
        // the package under which this build resolves resources.
        assertEquals("com.landatro.game.ddz.google:id/root",
                launcher.getResources().getResourceName(content.getChildAt(0).getId()));
        // The two 500 ms steps bound the start delay: it is over 500 ms and at most 1000 ms.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void launcherShowsSplashThenStartsGame() {
        assertNull(launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).getData());
    }

    @Test
    public void deepLinkReachesGameWhenGameActivityRegistersIt() {
        // action and actionArg in the query become "callDelayNative joinRoom 42" inside
        // GameActivity.
        Uri link = Uri.parse("ddz://FunctionFactory?action=joinRoom&actionArg=42");
        Intent next = launch(JumpActivity.class, new Intent(Intent.ACTION_VIEW, link));
        assertEquals(link, next.getData());
        NativeGame.calls.clear();
        Robolectric.buildActivity(GameActivity.class, next).setup();
        // The count is checked as exactly one, so handling the link twice (for example at creation
        // and again later) would fail the test.
        assertEquals(1, NativeGame.calls.stream().filter("callDelayNative joinRoom 42"::equals).count());
    }
}
