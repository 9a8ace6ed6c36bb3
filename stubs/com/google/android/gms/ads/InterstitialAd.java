// Stand-in for the mobile ads SDK's InterstitialAd: no network and nothing drawn; loading
// succeeds at once and is logged, and showing logs the ad unit and closes the ad as a person would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    /**
     * The context is ignored here, while the SDK uses it to show the ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("InterstitialAd", "loaded: " + adUnitId);
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        Log.i("InterstitialAd", "shown: " + adUnitId);
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
