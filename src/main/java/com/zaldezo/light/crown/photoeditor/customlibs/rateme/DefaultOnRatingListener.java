package com.zaldezo.light.crown.photoeditor.customlibs.rateme;

import android.util.Log;

/**
 * A rating listener that logs the outcome; subclasses add their own handling and parceling.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {

    private static final String TAG = "RateMe";

    @Override
    public void onRating(RatingAction action, float rating) {
        // A subclass that overrides onRating without calling super skips this log line.
        Log.d(TAG, "Rating outcome " + action + " with " + rating + " stars");
    }
}
