package com.zaldezo.light.crown.photoeditor.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editor screens. Holds the final cropped image, handed over statically from the crop
 * screen because a bitmap can be too large for an Intent.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so it outlives the crop screen; null until setFinalCroppedImage is first called in
     * this process.
     */
    private static Bitmap finalCroppedImage;

    public static void setFinalCroppedImage(Bitmap bitmap) {
        finalCroppedImage = bitmap;
    }

    public static Bitmap getFinalCroppedImage() {
        return finalCroppedImage;
    }
}
