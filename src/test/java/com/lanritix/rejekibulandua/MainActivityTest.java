/*
 * Robolectric tests that start MainActivity and drive its web view, menu and "Android" JavaScript
 * bridge. They then check what reached the web view, the started intents, the download manager,
 * the toasts and the logs that the InterstitialAd stub writes on each load and show. Started
 * intents are read back oldest first, so each test reads them in the order its calls made them.
 */
package com.lanritix.rejekibulandua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** The jobs of shared/JOBS.md, each from MainActivity as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets a fresh activity that is already created, started and resumed, with its page
     * loading.
     */
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);

    private WebView webview(Activity a) {
        return a.findViewById(R.id.webview);
    }

    private JavaScriptInjector bridge() {
        // Gets the object the app registered on the web view under the name "Android", the one
        // page scripts call.
        return (JavaScriptInjector) shadowOf(webview(activity)).getJavascriptInterface("Android");
    }

    private long adLogs(String what) {
        // Counts InterstitialAd log lines that begin with the given word: the stub writes "loaded:
        // " on each load and "shown: " on each show that finds an ad loaded.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith(what)).count();
    }

    private Intent nextStarted() {
        // Removes and returns the oldest unread started intent, so successive calls follow the
        // start order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertShowsWebPage(Activity a, String url) {
        WebView webview = webview(a);
        assertEquals(url, shadowOf(webview).getLastLoadedUrl());
        assertTrue(webview.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webview).getJavascriptInterface("Android") instanceof JavaScriptInjector);
        assertTrue(webview.getParent() instanceof SwipeRefreshLayout);
    }

    @Test
    public void start() {
        assertShowsWebPage(activity, SimpleConfig.BASE_URL);
        // At least one load shows the interstitial was requested while the activity started.
        assertTrue(adLogs("loaded") > 0);
    }

    @Test
    public void menuOpensCategoriesAndFavorites() {
        assertTrue(shadowOf(activity).clickMenuItem(R.string.categories));
        assertEquals(SimpleConfig.CATEGORIES_URL, nextStarted().getStringExtra("URL"));
        assertTrue(shadowOf(activity).clickMenuItem(R.string.favorite));
        assertEquals(SimpleConfig.FAVORITE_URL, nextStarted().getStringExtra("URL"));
    }

    @Test
    public void detailScreenShowsItsUrl() {
        // The bridge gets only a path, and the detail screen is expected to load it after
        // BASE_URL.
        bridge().detail("some/page.html");
        Intent intent = nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Building DetailActivity with the captured intent lets its getIntent return the "URL"
        // extra the bridge put in.
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertShowsWebPage(detail, SimpleConfig.BASE_URL + "some/page.html");
    }

    @Test
    public void spinnerWhileLoadingAndPullToRefreshReloads() throws Exception {
        WebView webview = webview(activity);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // A partial progress must turn the spinner on.
        shadowOf(webview).getWebChromeClient().onProgressChanged(webview, 40);
        assertTrue(refresh.isRefreshing());

        // Loading another address first proves that refresh goes back to BASE_URL rather than
        // reloading the current page.
        webview.loadUrl("https://elsewhere.example/");
        // SwipeRefreshLayout has no getter for its listener, so reflection reaches the app's
        // refresh handler and calls it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(SimpleConfig.BASE_URL, shadowOf(webview).getLastLoadedUrl());
    }

    @Test
    public void downloadIsQueued() {
        String url = "https://app.content-portal.example/files/report.pdf";
        // The cookie set here must come back as the request's "cookie" header, so the download
        // carries the web view's cookies.
        CookieManager.getInstance().setCookie(url, "session=1");
        shadowOf(webview(activity)).getDownloadListener()
                .onDownloadStart(url, "TestAgent", null, "application/pdf", 10);

        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(0));
        assertTrue(request.getRequestHeaders().contains(Pair.create("cookie", "session=1")));
        assertTrue(request.getRequestHeaders().contains(Pair.create("User-Agent", "TestAgent")));
        assertEquals("report.pdf", request.getTitle().toString());
        assertTrue(request.getDestination().toString().endsWith("/Download/report.pdf"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favorites() {
        bridge().addToFavorite(3);
        bridge().addToFavorite(5);
        bridge().removeToFavorite(3);
        // Favorites come back as a JSON array of id strings: 3 was added and then removed, leaving
        // only 5.
        assertEquals("[\"5\"]", bridge().getFavorite());
    }

    @Test
    public void categoryShowsInterstitialOnceEveryInterval() {
        // With interval 3, shows fall on the 1st, 4th and 7th category calls, which gives the
        // running counts 1,1,1,2,2,2,3.
        bridge().getInterval("3");
        long[] shown = new long[7];
        for (int i = 0; i < 7; i++) {
            bridge().category("list.html");
            shown[i] = adLogs("shown");
        }
        assertEquals("[1, 1, 1, 2, 2, 2, 3]", java.util.Arrays.toString(shown));
        // Only the first started intent is read; it carries BASE_URL plus the path passed to
        // category.
        assertEquals(SimpleConfig.BASE_URL + "list.html", nextStarted().getStringExtra("URL"));
    }

    @Test
    public void categoryWithoutIntervalShowsInterstitialEachTime() {
        bridge().category("list.html");
        bridge().category("list.html");
        // Two shows need the ad to be loaded again after the first one closes, since the stub's
        // show logs nothing while unloaded.
        assertEquals(2, adLogs("shown"));
    }

    @Test
    public void share() {
        bridge().shareButton();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Subject Here", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Here is the share content body", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void interstitialShow() {
        bridge().interstitialShow();
        assertEquals(1, adLogs("shown"));
    }
}
