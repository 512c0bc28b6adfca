/*
 * Checks how Processing turns a key and an asset name into a GPUImage filter group, and how it
 * renders bitmaps with one. The filter key reads a JSON file into a nested group of adjustment
 * filters. The overlay, frame and light keys each load an asset image into a blend filter, and
 * other keys yield an empty group. Private filter fields are read by reflection, since the filters
 * offer no getters.
 */
package com.zaldezo.light.crown.photoeditor.activity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaldezo.light.crown.photoeditor.Photos;
import com.zaldezo.light.crown.photoeditor.utils.Filters.FilterFromJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** What a stand-in filter was given. */
    private static Object given(Class<?> type, Object filter, String name) throws Exception {
        // getDeclaredField looks only at the given class, not its superclasses, so callers pass
        // the declaring class, such as GPUImageTwoInputFilter for a blend's bitmap.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(filter);
    }

    /**
     * get(0) on this list is the first filter Processing added to the outer group.
     */
    private List<GPUImageFilter> group(String path, String name) {
        return Processing.getGroupFilters(context, path, name).getFilters();
    }

    @Test
    public void filterKeyBuildsJsonFiltersInOrder() throws Exception {
        // The JSON filters sit in one inner group, the first member of the outer group.
        List<GPUImageFilter> json = ((GPUImageFilterGroup) group("filterKey", "warm.json").get(0)).getFilters();
        assertEquals(3, json.size());
        // The expected values are boxed floats compared with equals, so each field must hold
        // exactly that float value.
        assertEquals(0.1f, given(GPUImageBrightnessFilter.class, json.get(0), "brightness"));
        assertEquals(1.2f, given(GPUImageContrastFilter.class, json.get(1), "contrast"));
        assertEquals(1.3f, given(GPUImageSaturationFilter.class, json.get(2), "saturation"));
    }

    @Test
    public void unreadableFilterFileGivesEmptyGroup() {
        assertTrue(((GPUImageFilterGroup) group("filterKey", "none.json").get(0)).getFilters().isEmpty());
        // An image asset given to the JSON reader yields an empty group instead of an exception.
        assertTrue(new FilterFromJson(context, "overlay/overlay_1.png").createFilterFromJson().getFilters().isEmpty());
    }

    @Test
    public void imageKeysBlendAssetImagesAndOtherKeysGiveNothing() throws Exception {
        Class<?>[] blends = {GPUImageLightenBlendFilter.class, GPUImageSourceOverBlendFilter.class, GPUImageOverlayBlendFilter.class};
        String[][] keys = {{"overlayKey", "overlay_1.png"}, {"frameKey", "frame_1.png"}, {"lightKey", "light_1.png"}};
        for (int i = 0; i < keys.length; i++) {
            GPUImageFilter blend = group(keys[i][0], keys[i][1]).get(0);
            assertEquals(blends[i], blend.getClass());
            // Each blend must hold the asset image, 64 pixels wide, as its second input.
            assertEquals(64, ((Bitmap) given(GPUImageTwoInputFilter.class, blend, "bitmap")).getWidth());
        }
        assertTrue(group("stickerKey", "overlay_1.png").isEmpty());
    }

    @Test
    public void renderingKeepsInputSize() {
        Bitmap photo = Photos.bitmap(30, 20);
        GPUImageFilterGroup warm = Processing.getGroupFilters(context, "filterKey", "warm.json");
        assertEquals(30, Processing.applyFilter(context, photo, warm).getWidth());
        // A null input bitmap gives null back rather than throwing.
        assertNull(Processing.applyFilter(context, null, warm));
        HashMap<String, GPUImageFilter> filters = new HashMap<>();
        // The height is kept whether the filter map is empty or holds the group.
        assertEquals(20, Processing.resetFilter(context, photo, filters).getHeight());
        filters.put("filterKey", warm);
        assertEquals(20, Processing.resetFilter(context, photo, filters).getHeight());
    }
}
