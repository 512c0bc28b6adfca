/*
 * Drives the launch path end to end under Robolectric. A 300×200 PNG is registered under a content
 * Uri, and the launcher's picker request is answered with it. The crop screen built from the
 * resulting intent is then checked for a full-width frame and for its bottom menu. A second test
 * answers the picker with a cancel.
 */
package com.zaldezo.light.crown.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.zaldezo.light.crown.photoeditor.activity.CropActivity;
import com.zaldezo.light.crown.photoeditor.activity.MainActivity;
import com.zaldezo.light.crown.photoeditor.customlibs.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensPickedPhotoInCropScreen() {
        Uri photo = Uri.parse("content://media/external/images/1");
        // CropImageView decodes through the ContentResolver, so this stream is what it reads for
        // that Uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, Photos.stream(300, 200));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());

        // Feeds the answer into onActivityResult, with a requestCode that matches the request.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(main.isFinishing());
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));

        CropActivity activity = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        CropImageView view = (CropImageView) activity.findViewById(R.id.iv_cropview);
        // The default FIT_IMAGE frame spans the whole image, so the crop is 300 px wide.
        assertEquals(300, view.getCroppedBitmap().getWidth());
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView);
        // Expects 13 menu items, the first with the black_03 highlight and the second transparent.
        assertEquals(13, strip.getAdapter().getItemCount());
        int highlight = activity.getResources().getColor(R.color.black_03);
        assertEquals(highlight, ((ColorDrawable) strip.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) strip.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void cancelledPickClosesLauncher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // RESULT_CANCELED with null data fails the result check, so only finish runs.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        // Null means no crop screen was started.
        assertNull(shadow.getNextStartedActivity());
    }
}
