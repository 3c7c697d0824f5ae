package com.belrilor.hindivideosongs70s90s00s;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Launcher activity: shows Tab3, and the "No Internet Connection !" alert when offline.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tab3 tab3 = new Tab3();
        // commitNow runs the transaction at once, so Tab3 is already attached when
        // isNetworkConnected and openDialog below use it.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab3).commitNow();
        if (!tab3.isNetworkConnected()) {
            tab3.openDialog(this);
        }
    }
}
