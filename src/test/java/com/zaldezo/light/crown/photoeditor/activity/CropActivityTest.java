/*
 * Drives the crop screen under Robolectric with a 300 by 200 photo and checks what the crop view
 * returns. Each test opens the screen through the same intent extra. It then taps the ratio strip,
 * drags the frame, presses the rotate, save or close buttons, or pauses and resumes the activity.
 * Results are read as the size and a few pixel colours of getCroppedBitmap. The helpers idle the
 * main looper after each tap, so posted layout and click work has run before any assertion.
 */
package com.zaldezo.light.crown.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zaldezo.light.crown.photoeditor.Photos;
import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.customlibs.simplecropview.CropImageView;
import com.zaldezo.light.crown.photoeditor.customlibs.simplecropview.callback.LoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private ActivityController<CropActivity> controller;
    private CropActivity activity;
    private CropImageView view;
    private RecyclerView strip;

    @Before
    public void openOnPhoto() throws IOException {
        open(Photos.file(300, 200));
    }

    private void open(File photo) {
        // The extra carries a plain absolute file path, not a URI string.
        Intent intent = new Intent().putExtra("imageuri", photo.getAbsolutePath());
        // setup runs the activity through create, start and resume, so the views are laid out
        // before findViewById.
        controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
        activity = controller.get();
        view = (CropImageView) activity.findViewById(R.id.iv_cropview);
        strip = (RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView);
    }

    @Test
    public void pathNamedContentLoadsAsFile() throws IOException {
        File photo = Photos.file(300, 200);
        // The file name now begins with content, and the test checks that such a path still loads
        // from disk at 300 by 200.
        File named = new File(photo.getParent(), "content" + photo.getName());
        // renameTo reports failure by returning false rather than throwing, so its result is
        // asserted.
        assertTrue(photo.renameTo(named));
        open(named);
        assertCrop(300, 200);
    }

    private void tap(int position) {
        // Scrolling first makes the strip bind a view holder for an off-screen position such as
        // 11; without it findViewHolderForAdapterPosition returns null.
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A second idle runs any work the click posted, so the frame has changed before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCrop(int width, int height) {
        Bitmap crop = view.getCroppedBitmap();
        assertEquals(width, crop.getWidth());
        assertEquals(height, crop.getHeight());
    }

    @Test
    public void stripRatiosSetLargestCentredFrame() {
        // A square on a 300 by 200 image is limited by the height, giving 200 by 200, centred so
        // it starts at x = 50.
        tap(2);
        assertCrop(200, 200);
        assertEquals(Color.GRAY, view.getCroppedBitmap().getPixel(0, 0));
        // Wider ratios are limited by the width instead, so these frames keep all 300 columns and
        // only the height changes, 168 then 150.
        tap(11);
        assertCrop(300, 168);
        tap(5);
        assertCrop(300, 150);
    }

    @Test
    public void stripTapMovesHighlight() {
        tap(1);
        int highlight = activity.getResources().getColor(R.color.black_03);
        assertEquals(highlight, ((ColorDrawable) strip.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) strip.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        float[] p = {fromX, fromY, toX, toY};
        // mapPoints converts the image-pixel coordinates to view coordinates in place, through the
        // matrix that fits the image to the view.
        view.getImageMatrix().mapPoints(p);
        // The left padding is added to both axes, so this expects equal left and top padding.
        float pad = view.getPaddingLeft();
        // No ACTION_UP follows, so the frame keeps the place reached by the move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0] + pad, p[1] + pad, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[2] + pad, p[3] + pad, 0));
    }

    @Test
    public void dragMovesFrameWithinImageAndSpansFreeFrame() {
        tap(2);
        // The drag asks to move the square 250 pixels left, more than its 50-pixel margin, so it
        // stops at x = 0 and its top-left pixel takes the image's red corner.
        drag(250, 100, 0, 100);
        assertCrop(200, 200);
        assertEquals(Color.RED, view.getCroppedBitmap().getPixel(0, 0));
        tap(1);
        drag(10, 20, 110, 70);
        // The one-pixel delta allows for rounding through the image matrix.
        assertEquals(100, view.getCroppedBitmap().getWidth(), 1);
        assertEquals(50, view.getCroppedBitmap().getHeight(), 1);
    }

    @Test
    public void rotateButtonsTurnImage() {
        // Turning right swaps the size to 200 by 300; the image's bottom-left corner comes to the
        // top-left, and its red top-left corner moves to column 199.
        activity.findViewById(R.id.buttonRotateRight).performClick();
        assertCrop(200, 300);
        assertEquals(Color.BLUE, view.getCroppedBitmap().getPixel(0, 0));
        assertEquals(Color.RED, view.getCroppedBitmap().getPixel(199, 0));
        activity.findViewById(R.id.buttonRotateLeft).performClick();
        assertCrop(300, 200);
        assertEquals(Color.RED, view.getCroppedBitmap().getPixel(0, 0));
    }

    @Test
    public void saveOpensEditorOnCrop() {
        tap(2);
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        // Saving leaves the crop in a static field on BaseActivity for the next screen.
        Bitmap crop = BaseActivity.getFinalCroppedImage();
        assertEquals(200, crop.getWidth());
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, editor).setup().get();
        // The editor must show the very same bitmap object, not a copy.
        assertSame(crop, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.image)).getDrawable()).getBitmap());
    }

    @Test
    public void closeFinishes() {
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeClearsEditorBitmaps() {
        EditActivity.origBitmap = Photos.bitmap(2, 2);
        EditActivity.updateBitmap = Photos.bitmap(2, 2);
        // Only this pause and resume cycle runs between the assignments and the null checks.
        controller.pause().resume();
        assertNull(EditActivity.origBitmap);
        assertNull(EditActivity.updateBitmap);
    }

    @Test
    public void unreadableSourceReportsErrorAndKeepsView() throws IOException {
        // An array lets the anonymous callback store the error, since captured locals must be
        // effectively final.
        final Throwable[] error = new Throwable[1];
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onSuccess() {
                fail();
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }
        };
        CropImageView empty = new CropImageView(activity);
        empty.load(Uri.fromFile(new File("/missing.png"))).execute(callback);
        // This is checked right after execute, so the callback must already have run.
        assertTrue(error[0] instanceof FileNotFoundException);
        assertNull(empty.getCroppedBitmap());

        // createTempFile makes an empty file; the .png suffix does not make it decodable.
        File text = File.createTempFile("photo", ".png");
        view.load(Uri.fromFile(text)).execute(callback);
        assertTrue(error[0].getMessage().startsWith("Can't decode"));
        // The failed load leaves the photo already shown in place.
        assertCrop(300, 200);
    }
}
