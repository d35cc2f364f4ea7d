/*
 * Boots the game shell under Robolectric and prints what each screen shows. The link system
 * property picks the entry point: when unset, a launcher MAIN intent goes to LauncherActivity;
 * when set, a VIEW intent carrying the parsed link goes to JumpActivity. After that first activity
 * is set up, the main looper is advanced one second so its delayed work runs. The intent it
 * started is then used to build a GameActivity. show prints the activity class, the class of the
 * root content view and, when that view has an id, its resource name.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.landatro.game.ddz.GameActivity;
import com.landatro.game.ddz.JumpActivity;
import com.landatro.game.ddz.LauncherActivity;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.milavia.FunctionFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game shell on the Robolectric host as Android would: the application from the manifest
 * registers its functions, the launcher (or, given -Dlink=..., the deep-link activity) shows its splash
 * for 1 s and starts the game activity with the link, which is created and resumed. Run it with
 * {@code mvn -q test -Dtest=Start [-Dlink=ddz://FunctionFactory?action=joinRoom&actionArg=42]}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        String link = System.getProperty("link");
        // Copying the keys into a TreeSet prints the registered function names sorted, so output
        // from different runs is easy to compare.
        System.out.println("functions registered: " + new TreeSet<>(FunctionFactory.getFunctionMap().keySet()));
        Intent launch = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Class<? extends Activity> first = link == null ? LauncherActivity.class : JumpActivity.class;
        // setup() drives the activity through create, start, resume and visible, as the system
        // would on launch.
        Activity launcher = Robolectric.buildActivity(first, launch).setup().get();
        show(launcher);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Reads the intent the launcher passed to startActivity during the idled second; that
        // intent becomes the GameActivity's intent.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started: " + next + (launcher.isFinishing() ? ", launcher finished" : ""));
        show(Robolectric.buildActivity(GameActivity.class, next).setup().get());
    }

    private static void show(Activity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String layout = content.getId() == View.NO_ID ? "" : " (" + activity.getResources().getResourceName(content.getId()) + ")";
        System.out.println("screen: " + activity.getClass().getSimpleName() + " shows " + content.getClass().getSimpleName() + layout);
    }
}
