/*
 * Checks what Ads does when no interstitial has loaded. Each showInterstitial form carries on
 * straight away: it starts the given intent, starts the given activity class, or finishes the
 * given activity. selfInterstitial starts nothing.
 */
package com.zaldezo.light.crown.photoeditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zaldezo.light.crown.photoeditor.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void withoutAdNavigationHappensAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Ads ads = new Ads(app);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context
        // rather than from an activity.
        Intent editor = new Intent(app, EditActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ads.showInterstitial(editor);
        // assertSame shows the intent is started as given, not rebuilt.
        assertSame(editor, shadowOf(app).getNextStartedActivity());
        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
        ads.selfInterstitial(editor);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
