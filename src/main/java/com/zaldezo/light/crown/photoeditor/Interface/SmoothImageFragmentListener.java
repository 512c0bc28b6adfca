/*
 * Callbacks for a smoothing editor: edit start, smooth and white factor changes, and completion.
 */
package com.zaldezo.light.crown.photoeditor.Interface;

public interface SmoothImageFragmentListener {
    void onEditStarted();
    void onSmoothChanged(float factor);
    void onEditCompleted();
    void onWhiteChanged(float factor);

}
