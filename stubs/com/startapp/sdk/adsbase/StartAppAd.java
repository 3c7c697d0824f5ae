/*
 * Stand-in for StartApp's StartAppAd. There is no ad network: loadAd(listener) answers
 * onFailedToReceiveAd on the main thread, unless a test has put blank ads in blankAds; then it
 * answers onReceiveAd, and showAd(listener) takes one of them and reports it displayed, then hidden.
 * When a test sets displayFails, showAd(listener) reports adNotDisplayed instead.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public static int blankAds = 0;
    public static boolean displayFails = false;

    public StartAppAd(Context context) {
    }

    /**
     * Answers on the main looper from blankAds alone; the library requests an ad over the network.
     */
    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (blankAds > 0) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean showAd(AdDisplayListener listener) {
        if (displayFails) {
            listener.adNotDisplayed(this);
            return false;
        }
        blankAds--;
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }
}
