/*
 * Checks that RatingBarUtil.setRating finds a RatingBar by id either under a given View or in an
 * Activity's content. When the id names a view of another type, names no view, or the target is
 * neither a View nor an Activity, the call changes nothing and does not throw.
 */
package com.landatro.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingBarUtilTest {

    @Test
    public void ratingIsSetThroughAViewOrAnActivityAndOtherViewsAreSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        RatingBar bar = new RatingBar(activity);
        bar.setId(7);
        TextView text = new TextView(activity);
        text.setId(8);
        layout.addView(bar);
        layout.addView(text);
        // Lookup through the layout works before the layout is attached to any activity.
        RatingBarUtil.setRating(layout, 7, 3.5f);
        assertEquals(3.5f, bar.getRating(), 0f);
        activity.setContentView(layout);
        RatingBarUtil.setRating(activity, 7, 2f);
        assertEquals(2f, bar.getRating(), 0f);
        // These three calls hit the skip cases: a TextView id, a missing id and an unsupported
        // target. The final assertion confirms the rating set before them is unchanged.
        RatingBarUtil.setRating(activity, 8, 1f);
        RatingBarUtil.setRating(activity, 9, 1f);
        RatingBarUtil.setRating(new Object(), 7, 1f);
        assertEquals(2f, bar.getRating(), 0f);
    }
}
