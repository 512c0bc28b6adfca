/*
 * Exercises the image adapters inside a bare Robolectric activity. The filter strip adapter binds
 * asset thumbnails in a horizontal RecyclerView, reports taps through its listener and marks the
 * tapped cell. The sticker grid adapter tags each cell with its asset name and loads it through
 * the shared ImageLoader. It keeps one backing list until cleared. Images arrive asynchronously,
 * so the tests poll for them with awaitImage.
 */
package com.zaldezo.light.crown.photoeditor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zaldezo.light.crown.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The image loader decodes on its own threads and shows the image on the main looper. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls at most 100 rounds of 50 ms, about five seconds, and idles the main looper each
        // round so an image posted there gets set.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void thumbnailsLoadAndTapMarksSelection() throws InterruptedException {
        final int[] tapped = {-1};
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Both entries name the same asset, so the cells differ only by position; the lambda
        // stores the tapped position for the assertion.
        strip.setAdapter(new FilterProcessFragAdapter(activity, Arrays.asList("overlay_1.png", "overlay_1.png"),
                (view, position) -> tapped[0] = position, "overlay"));
        activity.setContentView(strip);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above must have laid out the strip, or getChildAt returns null.
        awaitImage((ImageView) strip.getChildAt(0).findViewById(R.id.iv_back_item));

        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tapped[0]);
        ImageView marker = (ImageView) strip.getChildAt(1).findViewById(R.id.iv_back_select);
        // Only the tapped cell shows the bg_fx_live marker; the other cell's marker stays empty.
        assertEquals(R.drawable.bg_fx_live, shadowOf(marker.getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) strip.getChildAt(0).findViewById(R.id.iv_back_select)).getDrawable());
    }

    @Test
    public void stickerCellsShowTaggedAssets() throws InterruptedException {
        // The shared ImageLoader must be initialised before the adapter loads through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setPath("overlay");
        adapter.addList(Arrays.asList("overlay_1.png"));
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView cell = (ImageView) grid.getChildAt(0).findViewById(R.id.ivSticker);
        // The tag is the bare asset name, without the path set above.
        assertEquals("overlay_1.png", cell.getTag());
        awaitImage(cell);
    }

    @Test
    public void stickerListReusedUnlessCleared() {
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.addList(Arrays.asList("a.png"));
        List<String> first = adapter.getList();
        adapter.addList(Arrays.asList("b.png"));
        // addList refills the same list object and drops earlier items, so an outside reference
        // sees the new contents.
        assertSame(first, adapter.getList());
        assertEquals(Arrays.asList("b.png"), first);
        adapter.clear();
        // clear empties that list, and the next addList starts a new one, so old references stay
        // empty.
        assertTrue(first.isEmpty());
        adapter.addList(Arrays.asList("c.png"));
        assertNotSame(first, adapter.getList());
        assertEquals(Arrays.asList("c.png"), adapter.getList());
    }
}
