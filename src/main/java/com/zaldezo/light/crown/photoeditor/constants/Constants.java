package com.zaldezo.light.crown.photoeditor.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loader display options shared by the screens and the thumbnail adapters.
 */
public class Constants {

    /**
     * Built with no settings, so both use the image loader's defaults.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().build();
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder().build();
}
