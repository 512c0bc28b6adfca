/*
 * Shows a styled rate-me dialog built with RateMeDialog.Builder. RateUs shows it only when
 * RateMeDialogTimer allows it and the app has not been rated, while showRateMe shows it every
 * time. The rating listener logs each action. For a fixed set of outcomes it also resets
 * SaveActivity.rate_type and clears the timer's opt-out.
 */
package com.zaldezo.light.crown.photoeditor.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.activity.SaveActivity;
import com.zaldezo.light.crown.photoeditor.customlibs.rateme.DefaultOnRatingListener;
import com.zaldezo.light.crown.photoeditor.customlibs.rateme.OnRatingListener;
import com.zaldezo.light.crown.photoeditor.customlibs.rateme.RateMeDialog;
import com.zaldezo.light.crown.photoeditor.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class RatePrompt {

    /**
     * The values 3 and 6 go straight to the timer check, and both conditions must hold.
     */
    public static void RateUs(final Context mContext) {
        if (RateMeDialogTimer.shouldShowRateDialog(mContext, 3, 6)  && !  RateMeDialogTimer.wasRated(mContext)){

            showCustomRateMeDialog(mContext);
        }
    }

    public static void showRateMe(final Context mContext) {
        showCustomRateMeDialog(mContext);
    }


    /**
     * mContext must be an Activity because it is cast for its FragmentManager when the dialog is
     * shown; any other Context throws ClassCastException there.
     */
    private static void showCustomRateMeDialog(final Context mContext) {

        RateMeDialog.Builder rateMeDialog = new RateMeDialog.Builder(
                mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction rating, float ratingValue) {
                        // The action's enum name is logged for every outcome, including ones
                        // outside the list below.
                        Log.d("Rate", rating.name());

                        // outcomes after which the pending rating state is reset
                        List<String> list = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS",
                                "SHARED_APP");

                        // Matching is done on the enum name string, so actions not in the list
                        // leave rate_type and the opt-out flag unchanged.
                        if (list.contains(rating.name())) {
                            SaveActivity.rate_type = -1;
                            // The application context is passed here instead of the Activity that
                            // hosts the dialog.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }


                    }

                    // The Parcel methods return 0 and write nothing, so a parcelled copy of this
                    // listener carries no state.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                }).setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent)).setShowShareButton(true);

        // The dialog is added through the framework FragmentManager under the tag "custom-dialog".
        rateMeDialog.build().show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }


}
