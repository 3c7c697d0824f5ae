package com.belrilor.hindivideosongs70s90s00s;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Plays the video whose id is in the extra "video_id" in YouTube's embed page, with its title and
 * description below.
 */
public class YoutubePlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        Intent intent = getIntent();

        WebView webView = findViewById(R.id.youtube_web_view);
        // YouTube's embed player runs on JavaScript, so this stays on; Tab3Test checks the
        // setting.
        webView.getSettings().setJavaScriptEnabled(true);
        // A missing "video_id" extra is appended as the text "null" by Java string concatenation.
        webView.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("video_id"));

        ((TextView) findViewById(R.id.video_title)).setText(intent.getStringExtra("video_title"));
        ((TextView) findViewById(R.id.video_description)).setText(intent.getStringExtra("video_description"));
    }
}
