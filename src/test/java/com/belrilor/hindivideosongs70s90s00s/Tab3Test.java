/*
 * Runs the launcher activity under Robolectric and checks the video grid, the offline alert, the
 * intent a tap sends to the player, the player's embed page, and how taps pass through the two ad
 * networks. Ad callbacks are posted to the main looper, so tests call idle() to run them before
 * checking the outcome. Helpers start the app, tap grid cells and read the next started activity;
 * reading that activity also removes it from the queue.
 */
package com.belrilor.hindivideosongs70s90s00s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.PicassoProvider;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Tab3Test {
    /**
     * The expected titles in cell order. Its length is also the expected cell count and the
     * expected size of the list sent as "arr".
     */
    static final String[] TITLES = {"Gangnam Style", "Despacito", "Shape of You", "Uptown Funk"};
    MainActivity activity;
    GridView grid;

    /**
     * The ad counters are static and would carry over between tests, so each test starts with no
     * loadable ad on either network and a working StartApp display.
     */
    @Before
    public void noAds() {
        InterstitialAd.blankAds = 0;
        StartAppAd.blankAds = 0;
        StartAppAd.displayFails = false;
    }

    /** Starts the app as the phone does: Picasso's provider, then the launcher activity. */
    void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.grid_video);
    }

    /** Taps a cell and returns the player intent started at once, or null. */
    Intent tap(int position) {
        // Passes no view and id 0, so the grid's click handling must work from the position alone.
        grid.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs everything queued on the main looper, such as posted ad-load results, then returns any
     * activity they started, or null.
     */
    Intent idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    Tab3 tab3() {
        // MainActivity adds exactly one fragment, so Tab3 is at index 0.
        return (Tab3) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void startShowsGridFromAsset() {
        start();
        assertEquals(TITLES.length, grid.getAdapter().getCount());
        for (int i = 0; i < TITLES.length; i++) {
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.video_title_label);
            assertEquals(TITLES[i], title.getText().toString());
        }
        // The default test network counts as connected, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineStartShowsAlertThatOkCloses() {
        ConnectivityManager connMgr = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself offline from the start, and MainActivity
        // opens the alert.
        shadowOf(connMgr).setActiveNetworkInfo(null);
        start();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("No Internet Connection !", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog's button click posts the dismiss, so the looper must run before the dialog
        // reports it is closed.
        idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void tapOpensPlayerWithTappedVideo() {
        start();
        Intent intent = tap(1);
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is the second cell, so the id, title, description and index must all belong
        // to TITLES[1].
        assertEquals("kJQP7kiw5Fk", intent.getStringExtra("video_id"));
        assertEquals("Despacito", intent.getStringExtra("video_title"));
        assertEquals("Luis Fonsi ft. Daddy Yankee", intent.getStringExtra("video_description"));
        assertEquals(1, intent.getIntExtra("video_position", -1));
        // The whole list is sent, not just the tapped video.
        assertEquals(TITLES.length, ((ArrayList<?>) intent.getSerializableExtra("arr")).size());
    }

    @Test
    public void playerLoadsEmbedPageAndShowsTexts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity.class)
                .putExtra("video_id", "kJQP7kiw5Fk")
                .putExtra("video_title", "Despacito")
                .putExtra("video_description", "Luis Fonsi");
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        WebView webView = player.findViewById(R.id.youtube_web_view);
        // The URL is the embed prefix followed by the id extra, with nothing added.
        assertEquals("https://www.youtube.com/embed/kJQP7kiw5Fk", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Despacito", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
        assertEquals("Luis Fonsi", ((TextView) player.findViewById(R.id.video_description)).getText().toString());
    }

    /** With no ads served (both networks fail), tap 2 opens the player after the ad flow. */
    @Test
    public void onlyEverySecondTapGoesThroughAds() {
        start();
        assertNotNull(tap(0));
        // Tap 0 opened the player at once. Tap 1 opens nothing until the failed ad loads run on
        // the looper. Those loads close the loading dialog and then open the player for position
        // 1. Tap 2 is direct again.
        assertNull(tap(1));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Ads Loading...", shadowOf(loading).getMessage().toString());
        assertEquals("kJQP7kiw5Fk", idle().getStringExtra("video_id"));
        assertFalse(loading.isShowing());
        assertNotNull(tap(2));
    }

    /** Taps twice, so the second tap goes through the ads, and returns the player intent. */
    Intent tapThroughAds() {
        start();
        tap(0);
        assertNull(tap(1));
        return idle();
    }

    @Test
    public void adBranchesAllOpenPlayer() {
        InterstitialAd.blankAds = 1;
        // tapThroughAds builds a fresh activity each time, so each block starts its tap count
        // over. The single Facebook ad loads, and show() uses it up.
        assertNotNull(tapThroughAds());
        assertEquals(0, InterstitialAd.blankAds);

        StartAppAd.blankAds = 1;
        // Facebook has no ad now, so the StartApp ad is shown and used up.
        assertNotNull(tapThroughAds());
        assertEquals(0, StartAppAd.blankAds);

        StartAppAd.blankAds = 1;
        // When the display fails, the player must still open and the loading dialog must still
        // close.
        StartAppAd.displayFails = true;
        assertNotNull(tapThroughAds());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadedAdIsSkippedWhenInterstitialsAreOff() {
        InterstitialAd.blankAds = 1;
        start();
        // Interstitials are switched off after start, so the loaded Facebook ad is never shown and
        // its count stays at 1.
        tab3().canLoadInterstitial = false;
        tap(0);
        assertNull(tap(1));
        assertNotNull(idle());
        assertEquals(1, InterstitialAd.blankAds);
    }
}
