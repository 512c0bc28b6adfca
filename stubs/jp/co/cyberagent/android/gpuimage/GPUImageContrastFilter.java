/*
 * Stand-in for the GPUImage library (1.x package layout): GPUImage renders on the GPU and no GL
 * runs here. This filter only keeps its contrast value.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }
}
