/*
 * Checks the rating dialog flow driven by RatePrompt and RateMeDialogTimer in a bare activity.
 * RateUs shows the dialog only after enough uses and days since install, and only if the app was
 * not rated. The dialog's close, rate and feedback buttons then change the static
 * SaveActivity.rate_type, the rated flag and the opt-out the timer reads. Dialogs are found by
 * fragment tag, and started intents are read from the activity's shadow.
 */
package com.zaldezo.light.crown.photoeditor.customlibs.rateme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.activity.SaveActivity;
import com.zaldezo.light.crown.photoeditor.app.RatePrompt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {

    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RateMeDialog shown() {
        // The dialog is added by a fragment transaction, so its tag cannot be found until pending
        // transactions run; null means no dialog is shown.
        activity.getFragmentManager().executePendingTransactions();
        return (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private void installedDaysAgo(int days) {
        // The extra second puts the install time just past the whole-day mark, so the day count
        // does not sit on the boundary.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 1000;
    }

    private RateMeDialog rateWith(float stars) {
        RatePrompt.showRateMe(activity);
        // The rating set before the rate click chooses which branch the click takes.
        RateMeDialog dialog = shown();
        ((RatingBar) dialog.getDialog().findViewById(R.id.rateme_stars)).setRating(stars);
        dialog.getDialog().findViewById(R.id.rateme_rate).performClick();
        return dialog;
    }

    @Test
    public void showRateMeShowsDialog() {
        RatePrompt.showRateMe(activity);
        assertTrue(shown().getDialog().isShowing());
    }

    @Test
    public void rateUsDueAtSixthUseAfterThreeDaysUnlessRated() {
        installedDaysAgo(3);
        // Five uses three days after install are not enough to show the dialog.
        for (int use = 1; use <= 5; use++) {
            RatePrompt.RateUs(activity);
            assertNull(shown());
        }
        // The sixth use shows nothing only because install moves to two days ago, so the day rule
        // is checked as well as the count.
        installedDaysAgo(2);
        RatePrompt.RateUs(activity);
        assertNull(shown());
        // With three days again, the next use shows the dialog, and dismissing it removes the
        // fragment.
        installedDaysAgo(3);
        RatePrompt.RateUs(activity);
        shown().dismiss();
        assertNull(shown());

        // Once the app is marked rated, RateUs shows nothing more.
        RateMeDialogTimer.setRated(activity);
        RatePrompt.RateUs(activity);
        assertNull(shown());
    }

    @Test
    public void crossResetsRateTypeAndClearsOptOut() {
        // rate_type is static, so it is set before opening the dialog and read after the click.
        SaveActivity.rate_type = 2;
        RatePrompt.showRateMe(activity);
        shown().getDialog().findViewById(R.id.rateme_close).performClick();
        assertEquals(-1, SaveActivity.rate_type);
        // shouldShowRateDialog with zero arguments returning true shows that close left no opt-out
        // behind.
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    @Test
    public void highRatingOpensStoreAndMarksRated() {
        rateWith(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    @Test
    public void lowRatingAsksForFeedbackByEmail() {
        SaveActivity.rate_type = 2;
        rateWith(2);
        // A low rating opens an alert; its positive button starts the mail intent once the looper
        // idles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The feedback path leaves rate_type and the rated flag untouched, unlike close and a high
        // rating.
        assertEquals(2, SaveActivity.rate_type);
        assertFalse(RateMeDialogTimer.wasRated(activity));
    }
}
