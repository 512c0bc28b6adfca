/*
 * Wraps one interstitial ad that is loaded when the object is built and shown on request. Each
 * public show method either shows the ad when it is loaded, or runs its follow-up action at once
 * when it is not. When the ad is shown, the follow-up (finishing an Activity or starting one)
 * waits for onAdClosed, which also starts loading the next ad. A static click counter is shared by
 * all instances, but only the Context overload checks it against maxInterstitial.
 */
package com.zaldezo.light.crown.photoeditor.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    /**
     * Used to start activities, both right away and later from the close callbacks.
     */
    private Context mContext;
    /**
     * Static, so the count is shared by every Ads instance. It starts at 1 and is incremented
     * before each check. With maxInterstitial at 4, the Context overload shows an ad on the third
     * call after a reset (2, 3, 4).
     */
    private static int countClickInterstitial = 1;
    /**
     * Compared with >= against the shared counter, and only in showInterstitial(Context).
     */
    private int maxInterstitial = 4;

    private InterstitialAd mInterstitialAd;

    public Ads(@NonNull Context context) {

        this.mContext = context;
        // The ad unit id is kept Base64-encoded; the decoded bytes become a String with the
        // platform default charset on the setAdUnitId line.
        byte[] data = Base64.decode("00000000000000000Dc3MjM3MTgyNTc1MDA0000000000000000=", Base64.DEFAULT);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(data));
        // Loading starts here, so isLoaded() is false until it completes, and calls made before
        // then take the fallback branch.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The ad is shown only when it is loaded and the counter has reached the threshold. If it is
     * not shown and the context is not an Activity, nothing happens.
     */
    public void showInterstitial(Context context) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickInterstitial >= maxInterstitial) {
            showInterstitialThen(context);
            countClickInterstitial = 1;
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Raises the shared counter but neither checks nor resets it, so these calls bring the next
     * Context-overload ad closer. No follow-up runs after the ad closes.
     */
    public void showInterstitialEditor() {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloading on close gives the next show call a loaded ad.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
        }
    }

    /**
     * Ignores the threshold and shows whenever an ad is loaded. NEW_TASK is added because mContext
     * may not be an Activity.
     */
    public void showInterstitial(Class<?> clazz) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showInterstitialThen(clazz);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The intent is started as given, and no flags are added here.
     */
    public void showInterstitial(Intent intent) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showInterstitialThen(intent);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows the ad without touching the counter, and runs no follow-up after it closes.
     */
    public void selfInterstitial(final Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    /**
     * setAdListener replaces any earlier listener, so only the follow-up set by the latest call
     * runs.
     */
    private void showInterstitialThen(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                if (context instanceof Activity)
                    ((Activity) context).finish();

            }
        });
        mInterstitialAd.show();


    }


    private void showInterstitialThen(final Class<?> clazz) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        mInterstitialAd.show();
    }


    private void showInterstitialThen(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();

    }


}
