/*
 * Bridges page JavaScript to the app: each annotated method can be called from the page to store
 * favorites and the ad interval through DatabaseHelper, open detail pages, launch a share chooser
 * or show an interstitial ad. The constructor initializes ads and starts loading an interstitial
 * that reloads after every close, so one can be ready for the next show. category pairs opening a
 * page with a counter that decides when the ad appears.
 */
package com.lanritix.rejekibulandua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.List;

public class JavaScriptInjector {
    Context mContext;

    DatabaseHelper db;

    private InterstitialAd mInterstitialAd;

    public JavaScriptInjector(Context c) {
        mContext = c;
        db = new DatabaseHelper(mContext);

        MobileAds.initialize(mContext, initializationStatus -> {});

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_ads_id));
        mInterstitialAd.loadAd(Iklan.dapatkan());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(Iklan.dapatkan());
            }
        });
    }

    @JavascriptInterface
    public void addToFavorite(int id) {
        db.insertFavorite(id);
    }

    @JavascriptInterface
    public void removeToFavorite(int id) {
        db.deleteFavorite(id);
    }

    @JavascriptInterface
    public String getFavorite() {
        List<String> favorites = db.getFavorites();
        return new Gson().toJson(favorites);
    }

    @JavascriptInterface
    public void detail(String url) {
        Intent intent = new Intent(mContext, DetailActivity.class);
        // The page passes a path relative to BASE_URL, which is prefixed here.
        intent.putExtra("URL", SimpleConfig.BASE_URL + url);
        mContext.startActivity(intent);
    }

    /**
     * With interval 3: count 0 shows the ad and sets 1, then 1 becomes 2, 2 becomes 3, and at 3
     * the check fails, so the ad shows again and the count resets to 1, giving one ad every third
     * call. With interval 0 the ad is tried on every call.
     */
    @JavascriptInterface
    public void category(String url) {
        detail(url);

        int intervalCount = db.getIntervalCount();
        if(intervalCount!=0 && intervalCount < db.getInterval()){
            db.updateConfigIntervalCount(intervalCount+1);
        }else{
            interstitialShow();
            db.updateConfigIntervalCount(1);
        }
    }

    @JavascriptInterface
    public void shareButton() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");

        mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * mContext must be an Activity or the cast throws. The ad is touched on the UI thread because
     * bridge calls arrive on another thread; if no ad has loaded, nothing is shown.
     */
    @JavascriptInterface
    public void interstitialShow() {
        Activity activity = (Activity) mContext;
        activity.runOnUiThread(() -> {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(Iklan.dapatkan());
            }
        });
    }

    @JavascriptInterface
    public void getInterval(String interval) {
        // Throws NumberFormatException if the page passes text that is not an integer.
        db.updateConfigInterval(Integer.parseInt(interval));
    }
}
