package com.zaldezo.light.crown.photoeditor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.zaldezo.light.crown.photoeditor.R;

/**
 * The editor: shows the image that the crop screen handed over.
 */
public class EditActivity extends BaseActivity {

    /** The image as it came from the crop screen, and as it stands after editing. */
    public static Bitmap origBitmap;
    public static Bitmap updateBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Null when no crop was handed over in this process; the view then shows no image.
        origBitmap = getFinalCroppedImage();
        // Both fields start as the same bitmap, so an in-place change to updateBitmap also shows
        // in origBitmap.
        updateBitmap = origBitmap;
        ((ImageView) findViewById(R.id.image)).setImageBitmap(updateBitmap);
    }
}
