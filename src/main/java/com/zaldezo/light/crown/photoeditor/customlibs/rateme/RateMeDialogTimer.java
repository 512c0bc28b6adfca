package com.zaldezo.light.crown.photoeditor.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

/**
 * Decides when the rate dialog is due, and keeps the uses, the opt-out and whether the app was
 * rated in SharedPreferences.
 */
public class RateMeDialogTimer {

    private static final String PREFS = "rateme";
    private static final String KEY_USES = "uses";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final String KEY_RATED = "rated";

    /**
     * Counts this call as one use. True when the user has not opted out, the uses have reached
     * launchTimes and installDays days have passed since the package was first installed.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        // Written before any check, so a call that returns false, or finds the opt-out set, still
        // counts as a use.
        int uses = prefs.getInt(KEY_USES, 0) + 1;
        prefs.edit().putInt(KEY_USES, uses).apply();
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Without an install time the dialog is never due.
            return false;
        }
        // Example: installDays 3 and launchTimes 6 make it due from the sixth call once
        // 259,200,000 ms have passed since install.
        return !prefs.getBoolean(KEY_OPT_OUT, false) && uses >= launchTimes
                && System.currentTimeMillis() - installed >= TimeUnit.DAYS.toMillis(installDays);
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    /**
     * Package-private: only the dialog marks the app as rated. Nothing shown here clears the mark.
     */
    static void setRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
