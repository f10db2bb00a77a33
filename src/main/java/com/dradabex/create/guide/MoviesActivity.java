package com.dradabex.create.guide;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MoviesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies);
        // As on the other screens, both ad calls return at once if the config has not arrived yet.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.ShowNativead(findViewById(R.id.native_ad_container), null, null, this);
        myApplication.setBannerAd(findViewById(R.id.banner));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // The shared banner leaves this layout, so the finished screen is not held.
        ((RelativeLayout) findViewById(R.id.banner)).removeAllViews();
        super.onDestroy();
    }
}
