/*
 * Stand-in for the ad service's listener: the ad stand-in never calls it, as no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
