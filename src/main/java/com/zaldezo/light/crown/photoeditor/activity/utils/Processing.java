/*
 * Turns a category key plus an asset name into a GPUImage filter group, then renders bitmaps
 * through a single filter or through a map of accumulated filters. getGroupFilters loads the
 * overlay, light or frame image synchronously from app assets into a two-input blend filter, or
 * uses a filter built by FilterFromJson. applyFilter and resetFilter each create a fresh GPUImage,
 * give it the image and filter, and read back the rendered bitmap. The static imageLoader is
 * assigned in getGroupFilters.
 */
package com.zaldezo.light.crown.photoeditor.activity.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaldezo.light.crown.photoeditor.R;
import com.zaldezo.light.crown.photoeditor.constants.Constants;
import com.zaldezo.light.crown.photoeditor.utils.Filters.FilterFromJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

public class Processing {

    private static final String TAG = "Processing";


    /**
     * Always returns a group. An unrecognized key yields an empty group, and a null key throws
     * NullPointerException from the string switch.
     */
    public static GPUImageFilterGroup getGroupFilters(Context context, String path, String FilterName) {
        GPUImageFilterGroup mFGroup = new GPUImageFilterGroup();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        switch (path) {
            case "filterKey":
                mFGroup.addFilter(new FilterFromJson(context, context.getString(R.string.filterconfigpath) + "/" + FilterName).createFilterFromJson()); //Get Group filter from json
                break;
            case "overlayKey":
                final GPUImageLightenBlendFilter overlayFilter = new GPUImageLightenBlendFilter();
                Bitmap bitmap = imageLoader.loadImageSync("assets://" + context.getString(R.string.overlayimgpath) + "/" + FilterName);
                overlayFilter.setBitmap(bitmap);
                mFGroup.addFilter(overlayFilter);
                break;
            case "frameKey":
                Bitmap frameBitmap = imageLoader.loadImageSync("assets://" + context.getString(R.string.frameimgpath) + "/" + FilterName);
                // The frame filter is created by class through createBlendFilter. The source-over
                // blend draws the frame image on top of the photo according to the frame's alpha.
                mFGroup.addFilter(createBlendFilter(context, frameBitmap, GPUImageSourceOverBlendFilter.class));
                break;
            case "lightKey":
                final GPUImageOverlayBlendFilter lightFilter = new GPUImageOverlayBlendFilter();
                Bitmap lightBitmap = imageLoader.loadImageSync("assets://" + context.getString(R.string.lightimgpath) + "/" + FilterName);
                lightFilter.setBitmap(lightBitmap);
                mFGroup.addFilter(lightFilter);
                break;
            default:
                break;

        }

        return mFGroup;
    }

    /**
     * Instantiates the class through its public no-argument constructor and attaches the bitmap as
     * the second input. Any exception is printed and null is returned.
     */
    private static GPUImageFilter createBlendFilter(Context context, Bitmap bitmap, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(bitmap);
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static ImageLoader imageLoader;
    private static DisplayImageOptions options = Constants.optionsadapter;

    /**
     * A null bitmap skips rendering and returns null. Otherwise the filter is rendered offscreen
     * and a new bitmap is returned.
     */
    public static Bitmap applyFilter(Context context, Bitmap bitmap, GPUImageFilter mFilterGroup) {
        Bitmap resultBitmap = null;
        GPUImage mGPUImage = new GPUImage(context);
        if (bitmap != null) {
            mGPUImage.setImage(bitmap);
            mGPUImage.setFilter(mFilterGroup);
            mGPUImage.requestRender();
            resultBitmap = mGPUImage.getBitmapWithFilterApplied();
        }

        return resultBitmap;
    }

    public static Bitmap resetFilter(Context context, Bitmap bitmap, HashMap<String, GPUImageFilter> mGPUImageFilterHashMap) {
        GPUImage mGPUImage = new GPUImage(context);
        // With no active filters, a plain GPUImageFilter passes the image through unchanged, so
        // the result is a rendered copy of the input.
        if (mGPUImageFilterHashMap.size() != 0) {
            mGPUImage.setFilter(getGroupFilter(mGPUImageFilterHashMap));
        } else {
            mGPUImage.setFilter(new GPUImageFilter());
        }
        mGPUImage.setImage(bitmap);
        mGPUImage.requestRender();
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static GPUImageFilterGroup getGroupFilter(HashMap<String, GPUImageFilter> mGPUImageFilterHashMap) {
        GPUImageFilterGroup mFGroup = new GPUImageFilterGroup();
        // Filters are chained in the order the map iterates its keys. That is insertion order only
        // if the caller passes a LinkedHashMap; with a plain HashMap the order in which blends
        // stack can differ.
        for (String key : mGPUImageFilterHashMap.keySet()) {
            mFGroup.addFilter(mGPUImageFilterHashMap.get(key));
        }
        return mFGroup;
    }

}
