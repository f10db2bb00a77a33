/*
 * Offers two choices: type_1 opens TvShowsActivity and type_2 opens MoviesActivity. It also fills
 * the banner and native containers from the shared MyApplication ads when created. A tap animates
 * the button and shows a transparent progress dialog. Three seconds later the dialog is dismissed,
 * the matching screen starts and an interstitial is requested. onDestroy drops any pending tap and
 * empties the banner container.
 */
package com.dradabex.create.guide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class TypeActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout type1,type2;

    private MyApplication myApplication;
    LinearLayout adView;
    NativeAd nativeAd;
    /**
     * Built on the main thread with the activity, so delayed work posted here runs on that thread.
     */
    private final Handler handler = new Handler();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);

        // Runs after setContentView, since both ad calls look up native_ad_container and banner in
        // the inflated layout.
        ShowNativead();
        InitializeAds();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        type1=findViewById(R.id.type_1);
        type1.setOnClickListener(this);

        type2=findViewById(R.id.type_2);
        type2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_press));

        //progress dialog and transparent
        progressDialog = new ProgressDialog(TypeActivity.this);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_dialog);
        // A transparent window shows only the custom progress layout.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Each tap posts a separate runnable for 3000 ms later, and onDestroy removes any that are
        // still waiting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //progress dismiss
                progressDialog.dismiss();

                switch (v.getId()){

                    // Unlike the other two screens, each choice here has its own break, so the two
                    // views lead to different screens.
                    case R.id.type_1:
                        startActivity(new Intent(TypeActivity.this,TvShowsActivity.class));
                        // Requested after the next screen starts, and skipped when the selected
                        // network has no loaded interstitial.
                        shoInter();

                        break;
                    case R.id.type_2:

                        Intent intent = new Intent(TypeActivity.this,MoviesActivity.class);
                        startActivity(intent);
                        shoInter();
                        break;

                    default:
                        Toast.makeText(TypeActivity.this, "Nothing happened",Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }, 3000);



    }

    @Override
    protected void onDestroy() {
        // A tap still waiting goes with the screen, so it neither dismisses a torn-down dialog nor
        // opens a screen after the user has left. The shared banner leaves this layout too.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) progressDialog.dismiss();
        ((RelativeLayout) findViewById(R.id.banner)).removeAllViews();
        super.onDestroy();
    }

    private void InitializeAds() {
        // The cast throws ClassCastException unless MyApplication is the app's Application class.
        myApplication = (MyApplication) getApplicationContext();
        RelativeLayout banner = findViewById(R.id.banner);
        // Moves the shared banner into this screen's container from wherever it was shown,
        // provided it has been built.
        myApplication.setBannerAd(banner);
    }
    public void ShowNativead() {
        myApplication = (MyApplication) getApplicationContext();
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        myApplication.ShowNativead(nativeAdLayout, adView, nativeAd, TypeActivity.this);
    }
    private void shoInter() {
        myApplication = (MyApplication) getApplicationContext();
        myApplication.showInterstitial();
    }
}
