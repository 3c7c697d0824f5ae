package com.belrilor.hindivideosongs70s90s00s;

public class Constants {
    /** Placeholder: the publisher puts the app's Facebook placement id here. "NA" skips the ad. */
    public static final String FB_INTERSTITIAL_ID = "YOUR_PLACEMENT_ID";
}
