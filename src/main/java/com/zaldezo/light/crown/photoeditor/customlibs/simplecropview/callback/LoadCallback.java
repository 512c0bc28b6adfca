package com.zaldezo.light.crown.photoeditor.customlibs.simplecropview.callback;

/**
 * Told whether CropImageView could load its image.
 */
public interface LoadCallback {
    void onSuccess();

    /**
     * Gets the read or security error, or an IOException when the data can't be decoded.
     */
    void onError(Throwable e);
}
