/*
 * Builds the menu lists from the application context and checks their order. The tool menu opens
 * with Stickers and Filter under their id constants. The crop list holds exactly thirteen entries.
 */
package com.zaldezo.light.crown.photoeditor.activity.utils;

import static org.junit.Assert.assertEquals;

import com.zaldezo.light.crown.photoeditor.model.BottomMenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuLoadTest {

    @Test
    public void menusHoldToolsAndRatios() {
        MenuLoad load = new MenuLoad(RuntimeEnvironment.getApplication());
        List<BottomMenuModel> tools = load.getBottomMenuList();
        assertEquals("Stickers", tools.get(0).getTitle());
        assertEquals(MenuLoad.ID_STICKERS, tools.get(0).getItemId());
        assertEquals("Filter", tools.get(1).getTitle());
        assertEquals(MenuLoad.ID_FILTER, tools.get(1).getItemId());
        // These are the expected item ids in list order; ids repeat, so only position tells
        // entries apart.
        int[] ids = {3, 1, 2, 6, 5, 8, 9, 5, 2, 4, 5, 7, 6};
        List<BottomMenuModel> ratios = load.getBottomMenuCropList();
        assertEquals(ids.length, ratios.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ratios.get(i).getItemId());
        }
    }
}
