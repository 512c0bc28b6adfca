/*
 * Stand-in for the GPUImage library (1.x package layout): GPUImage renders on the GPU and no GL
 * runs here. A filter only keeps what it is given.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
