/*
 * Sets up a WebView inside a given layout: it enables JavaScript, exposes a JavaScriptInjector to
 * pages as "Android", ties the pull-to-refresh spinner to load progress, hands downloads to the
 * system DownloadManager and loads the stored URL. The constructor only stores its arguments;
 * nothing happens until init is called, and the view must contain the refresh and webview ids.
 * init also loads its own interstitial ad, which is reloaded after every close.
 */
package com.lanritix.rejekibulandua;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class WebviewHelper {
    private View view;
    private String url;
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private WebView webview;

    private InterstitialAd mInterstitialAd;


    public WebviewHelper(Context context, View v, String url){
        mContext = context;
        this.url = url;
        view = v;
    }


    public void init(){
        swipeRefreshLayout = view.findViewById(R.id.refresh);

        webview = view.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);



        // Each init creates a new injector, and with it a new database helper and interstitial ad.
        webview.addJavascriptInterface(new JavaScriptInjector(mContext), "Android");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The spinner stays on until the page reports full progress.
                if (webview.getProgress() == 100) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        });

        webview.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            // The page's cookies and user agent are copied onto the request so the download
            // carries the same session as the WebView.
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("Downloading File...");
            // The same guessed name serves as the notification title and as the file name in the
            // public Downloads folder.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
            DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
            Toast.makeText(mContext, "Downloading File", Toast.LENGTH_SHORT).show(); //Notify client that file is being downloaded
        });

        webview.loadUrl(url);

        // A pull to refresh reruns the whole of init, registering everything again and reloading
        // the stored url rather than the page currently shown.
        swipeRefreshLayout.setOnRefreshListener(() -> init());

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
}
