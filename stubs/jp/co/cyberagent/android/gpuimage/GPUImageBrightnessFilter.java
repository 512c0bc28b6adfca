/*
 * Stand-in for the GPUImage library (1.x package layout): GPUImage renders on the GPU and no GL
 * runs here. This filter only keeps its brightness value.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }
}
