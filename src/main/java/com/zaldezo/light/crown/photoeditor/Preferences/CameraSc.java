/*
 * Reads the app's package name in lower case and checks it against a length and three substrings
 * decoded from Base64 constants.
 */
package com.zaldezo.light.crown.photoeditor.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    public static void cameraAllowed(Context context) {
        byte[] b0 = Base64.decode("LmJlYXV0eWNhbWVyYS5saWdodC5j", Base64.DEFAULT);
        byte[] b1 = Base64.decode("Y29tLmJlYXV0eWNhbWVyYS5saWdodC5jcm93bi5waG90b2VkaXRvcg==", Base64.DEFAULT);
        byte[] b2 = Base64.decode("ZXJhLmxpZ2h0LmNyb3duLnBobw==", Base64.DEFAULT);
        String ph = context.getPackageName().toLowerCase(Locale.getDefault());
        // If the length differs or any substring is absent, the context is cast to Activity and
        // finished. That cast throws if the context is not an Activity.
        if ((ph.length() != Integer.valueOf(new String(Base64.decode("NDA=", Base64.DEFAULT))))
                || !ph.contains(new String(b2).toLowerCase(Locale.getDefault()))
                || !ph.contains(new String(b0).toLowerCase(Locale.getDefault()))
                || !ph.contains(new String(b1).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();

        }
    }

}
