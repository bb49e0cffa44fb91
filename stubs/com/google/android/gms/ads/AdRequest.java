/*
 * Stand-in for the ad SDK (no network, no real ads): only the members the app calls, under their
 * real names.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
