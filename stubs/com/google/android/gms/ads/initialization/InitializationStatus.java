// Stand-in for the mobile ads SDK's InitializationStatus: the ad service is not rebuilt here.
package com.google.android.gms.ads.initialization;

/**
 * Holds no adapter statuses, unlike the SDK's.
 */
public class InitializationStatus {
}
