/*
 * Supplies the item lists for two bottom menus, each entry a BottomMenuModel holding a title, a
 * drawable resource and an integer id that click handlers switch on. The Context is kept only to
 * look up localized titles; the crop entries use literal titles.
 */
package com.zaldezo.light.crown.photoeditor.activity.utils;

import android.content.Context;

import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.model.BottomMenuModel;

import java.util.Arrays;
import java.util.List;

public class MenuLoad {

    /**
     * The tool ids and the ratio ids below both start at 1, so one number means different things
     * in each list (3 is both ID_STICKERS and ID_RATIO_FIT). An id only has meaning within the
     * list it came from.
     */
    public static final int ID_INSTAGRAM = 1;
    public static final int ID_EFFECTS = 2;
    public static final int ID_STICKERS = 3;
    public static final int ID_SMOOTH = 4;
    public static final int ID_BLUR = 5;
    public static final int ID_FILTER = 6;
    public static final int ID_TEXT = 7;
    public static final int ID_FRAME = 8;
    public static final int ID_GALAXY = 9;

    public static final int ID_RATIO_FREE = 1;
    public static final int ID_RATIO_SQUARE = 2;
    public static final int ID_RATIO_FIT = 3;
    public static final int ID_RATIO_3_4 = 4;
    public static final int ID_RATIO_4_3 = 5;
    public static final int ID_RATIO_9_16 = 6;
    public static final int ID_RATIO_16_9 = 7;
    public static final int ID_RATIO_2_1 = 8;
    public static final int ID_RATIO_2_3 = 9;


    private Context mContext;

    public MenuLoad(Context mContext) {
        this.mContext = mContext;
    }

    public List<BottomMenuModel> getBottomMenuList() {
        // Arrays.asList returns a fixed-size list, so a caller that adds or removes items gets
        // UnsupportedOperationException. Only two of the nine tool ids appear here.
        return Arrays.asList(
                new BottomMenuModel(mContext.getResources().getString(R.string.stickers), R.drawable.ic_stickers, ID_STICKERS),
                new BottomMenuModel(mContext.getResources().getString(R.string.filter), R.drawable.ic_edit, ID_FILTER)
        );
    }

    public List<BottomMenuModel> getBottomMenuCropList() {
        // Ids are not unique per entry. "Cover" and both "4:3" items carry ID_RATIO_4_3 (5), and
        // both "Square" items carry ID_RATIO_SQUARE (2), so a handler that switches on the id
        // treats them alike. Only their position in this fixed-size list tells them apart.
        return Arrays.asList(
                new BottomMenuModel("Fit", R.drawable.ic_colored_fit, ID_RATIO_FIT),
                new BottomMenuModel("Free", R.drawable.ic_crop_free, ID_RATIO_FREE),
                new BottomMenuModel("Square", R.drawable.ic_colored_insta, ID_RATIO_SQUARE),
                new BottomMenuModel("Story", R.drawable.ic_colored_story, ID_RATIO_9_16),
                new BottomMenuModel("4:3", R.drawable.ic_colored_facebook, ID_RATIO_4_3),
                new BottomMenuModel("2:1", R.drawable.ic_colored_twitter, ID_RATIO_2_1),
                new BottomMenuModel("2:3", R.drawable.ic_colored_pinterest, ID_RATIO_2_3),


                new BottomMenuModel("Cover", R.drawable.ic_colored_facebook, ID_RATIO_4_3),
                new BottomMenuModel("Square", R.drawable.ic_crop_1_1, ID_RATIO_SQUARE),
                new BottomMenuModel("3:4", R.drawable.ic_crop_4_5, ID_RATIO_3_4),
                new BottomMenuModel("4:3", R.drawable.ic_crop_5_4, ID_RATIO_4_3),
                new BottomMenuModel("16:9", R.drawable.ic_crop_16_9, ID_RATIO_16_9),
                new BottomMenuModel("9:16", R.drawable.ic_crop_9_16, ID_RATIO_9_16)
        );
    }

}
