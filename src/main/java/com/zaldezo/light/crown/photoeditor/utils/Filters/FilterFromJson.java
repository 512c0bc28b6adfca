/*
 * Reads a whole asset into memory and parses it as one JSON object. Each known key becomes a
 * GPUImage filter, added in a fixed order whatever order the keys have in the file.
 */
package com.zaldezo.light.crown.photoeditor.utils.Filters;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Builds a filter group from a JSON object in the assets, such as
 * {"brightness": 0.1, "contrast": 1.2, "saturation": 1.3}. Each key it has adds its filter, in
 * that order; a file that can't be read or parsed gives an empty group.
 */
public class FilterFromJson {

    private static final String TAG = "FilterFromJson";

    private Context context;
    private String assetPath;

    public FilterFromJson(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    public GPUImageFilterGroup createFilterFromJson() {
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        // try-with-resources closes the stream on both the success and the error path.
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end, and the loop copies in 4 KB chunks until then.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            if (json.has("brightness")) {
                // A non-numeric value throws JSONException at this point. The group keeps the
                // filters added before it, so a bad contrast value still leaves brightness in.
                group.addFilter(new GPUImageBrightnessFilter((float) json.getDouble("brightness")));
            }
            if (json.has("contrast")) {
                group.addFilter(new GPUImageContrastFilter((float) json.getDouble("contrast")));
            }
            if (json.has("saturation")) {
                group.addFilter(new GPUImageSaturationFilter((float) json.getDouble("saturation")));
            }
        } catch (IOException | JSONException e) {
            // Failures are only logged. The caller gets the group as far as it got, which may be
            // empty.
            Log.e(TAG, "Can't read filter " + assetPath, e);
        }
        return group;
    }
}
