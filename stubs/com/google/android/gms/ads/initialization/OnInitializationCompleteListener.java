// Stand-in for the mobile ads SDK's OnInitializationCompleteListener: the ad service is not rebuilt here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
