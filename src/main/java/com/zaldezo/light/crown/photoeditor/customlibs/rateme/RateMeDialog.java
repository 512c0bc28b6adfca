/*
 * Every setting travels in the fragment's arguments Bundle: Builder writes it, onCreateView reads
 * it with defaults to style the views and wire the clicks, and onClick and the feedback prompt
 * read the package and email again later. The stars field, set in onCreateView, is shared by every
 * handler, so none of them can run before the view is made. Every reported outcome goes through
 * report, which writes the opt-out to RateMeDialogTimer before it calls the listener.
 */
package com.zaldezo.light.crown.photoeditor.customlibs.rateme;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaldezo.light.crown.photoeditor.R;

/**
 * Asks the user to rate the app. Rating 4 or 5 stars opens the store page, fewer asks for feedback
 * by email; the header can also share the app or close the dialog. Each outcome is reported once to
 * the listener, after the opt-out is set.
 */
public class RateMeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys. Builder is the only writer, and a key it never set reads back as the default
     * given at each getter, or as 0, false or null.
     */
    private static final String KEY_PACKAGE = "package";
    private static final String KEY_APP_NAME = "appName";
    private static final String KEY_HEADER_COLOR = "headerColor";
    private static final String KEY_BODY_COLOR = "bodyColor";
    private static final String KEY_BODY_TEXT_COLOR = "bodyTextColor";
    private static final String KEY_PRESSED_COLOR = "pressedColor";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ICON = "icon";
    private static final String KEY_SHARE = "share";
    private static final String KEY_OK_BY_DEFAULT = "okByDefault";
    private static final String KEY_LISTENER = "listener";

    /**
     * Bound in onCreateView. Its rating decides between the store and the feedback path, and it is
     * passed along with every outcome.
     */
    private RatingBar stars;

    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * The package builds both the store link and the shared web link. The name fills the
         * header and the question text.
         */
        public Builder(String appPackageName, String appName) {
            args.putString(KEY_PACKAGE, appPackageName);
            args.putString(KEY_APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(KEY_HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(KEY_BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(KEY_BODY_TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(KEY_PRESSED_COLOR, color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(KEY_EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt(KEY_ICON, icon);
            return this;
        }

        /**
         * When this is unset, the share button is hidden.
         */
        public Builder setShowShareButton(boolean show) {
            args.putBoolean(KEY_SHARE, show);
            return this;
        }

        /**
         * When this is unset, the rate button stays hidden until the first star change shows it.
         */
        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(KEY_OK_BY_DEFAULT, show);
            return this;
        }

        /**
         * Stored as a Parcelable so it stays with the arguments. report casts it back from there.
         */
        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(KEY_LISTENER, listener);
            return this;
        }

        /**
         * Settings go in as arguments rather than fields, so a recreated fragment still has them.
         */
        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the dialog's content is set, which happens after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle args = getArguments();
        // Kept in a local because it colours both the header and the rate button's normal state.
        int headerColor = args.getInt(KEY_HEADER_COLOR, Color.DKGRAY);
        View view = inflater.inflate(R.layout.rateme_dialog, container, false);
        view.findViewById(R.id.rateme_header).setBackgroundColor(headerColor);
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(KEY_BODY_COLOR, Color.WHITE));
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(args.getInt(KEY_ICON));
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString(KEY_APP_NAME));
        TextView text = (TextView) view.findViewById(R.id.rateme_text);
        text.setText(getString(R.string.rateme_ask, args.getString(KEY_APP_NAME)));
        text.setTextColor(args.getInt(KEY_BODY_TEXT_COLOR, Color.BLACK));
        View share = view.findViewById(R.id.rateme_share);
        share.setVisibility(args.getBoolean(KEY_SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(this);
        view.findViewById(R.id.rateme_close).setOnClickListener(this);

        final View rate = view.findViewById(R.id.rateme_rate);
        StateListDrawable rateBackground = new StateListDrawable();
        // The first matching state wins, and the empty set matches any state, so pressed must be
        // added first or it would never show.
        rateBackground.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(args.getInt(KEY_PRESSED_COLOR, Color.GRAY)));
        rateBackground.addState(new int[0], new ColorDrawable(headerColor));
        rate.setBackground(rateBackground);
        rate.setVisibility(args.getBoolean(KEY_OK_BY_DEFAULT) ? View.VISIBLE : View.GONE);
        rate.setOnClickListener(this);
        stars = (RatingBar) view.findViewById(R.id.rateme_stars);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Fires on any change, so picking stars reveals the rate button even when
                // setShowOKButtonByDefault was false.
                rate.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        Context context = getActivity();
        String appPackage = getArguments().getString(KEY_PACKAGE);
        switch (v.getId()) {
            case R.id.rateme_rate:
                // A rating of 4.0 or 4.5 goes to the store. A rating of 3.5 or below goes to the
                // feedback prompt.
                if (stars.getRating() >= 4) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                    // Only the high path marks the app rated. wasRated stays false after feedback
                    // or sharing.
                    RateMeDialogTimer.setRated(context);
                    report(context, OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, stars.getRating());
                } else {
                    // No report here. The prompt's buttons report once the user answers.
                    askForFeedback(context);
                }
                break;
            case R.id.rateme_share:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The text is the store's web address for the package, unlike the market: scheme
                // used for rating.
                send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackage);
                startActivity(Intent.createChooser(send, null));
                report(context, OnRatingListener.RatingAction.SHARED_APP, stars.getRating());
                break;
            case R.id.rateme_close:
                report(context, OnRatingListener.RatingAction.DISMISSED_WITH_CROSS, stars.getRating());
                break;
        }
        // Runs after every case, including the low-rating one, whose prompt is a separate
        // AlertDialog and stays open. dismiss() does not call onCancel, so a click never adds a
        // second report.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached by back or by a touch outside the dialog, not by dismiss().
        report(getActivity(), OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK, stars.getRating());
    }

    private void askForFeedback(final Context context) {
        // The rating and email are read now into finals, because the buttons below run after this
        // dialog has been dismissed.
        final float rating = stars.getRating();
        final String email = getArguments().getString(KEY_EMAIL);
        new AlertDialog.Builder(context)
                .setMessage(R.string.rateme_feedback)
                .setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from the activity context, because this fragment has been
                        // dismissed by then.
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
                        report(context, OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    }
                })
                .setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saying no still counts as an outcome and sets the opt-out.
                        report(context, OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating);
                    }
                })
                .show();
    }

    /** Sets the opt-out, then tells the listener, which may clear it again. */
    private void report(Context context, OnRatingListener.RatingAction action, float rating) {
        // With this set to true, later shouldShowRateDialog calls return false whatever the use
        // count or install age.
        RateMeDialogTimer.setOptOut(context, true);
        ((OnRatingListener) getArguments().getParcelable(KEY_LISTENER)).onRating(action, rating);
    }
}
