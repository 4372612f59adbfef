/*
 * Shows one Rashi's text, received as a serializable intent extra, under a toolbar titled with its
 * name and date converted by Utility. On create it starts loading a banner ad and an interstitial
 * ad, then WaitForAdTask sleeps three seconds off the main thread. If the interstitial has loaded
 * by then, it is shown and the text is filled when the ad closes; otherwise the text is filled
 * straight away. The flags shouldShowAdd and isActivityRunning are shared between the ad listener
 * callbacks and the task.
 */
package com.ixledex.ajkerrashifol;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixledex.ajkerrashifol.model.Rashi;
import com.ixledex.ajkerrashifol.utils.Constants;
import com.ixledex.ajkerrashifol.utils.Utility;

public class DetailsRashiActivity extends AppCompatActivity {

    Toolbar toolbar;
    ActionBar actionBar;
    Rashi gotRashi;

    Typeface font;
    TextView txtDetails;

    AdRequest bannerRequest, fullScreenAdRequest;
    InterstitialAd fullScreenAdd;
    AdView adView;
    /**
     * Set only by the interstitial load callbacks and cleared once the ad is shown; WaitForAdTask
     * reads it a single time after its wait.
     */
    boolean shouldShowAdd = false;
    /**
     * Cleared in onDestroy; both paths that fill txtDetails check it before touching the view.
     */
    boolean isActivityRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_rashi);
        initializeActionBar();
        // Loaded from the app assets and applied to txtDetails before any text is set, so the text
        // appears in this font from the start.
        font = Typeface.createFromAsset(getAssets(), "font/Lohit.ttf");

        txtDetails = findViewById(R.id.txt_DetailsRashifol);
        txtDetails.setTypeface(font);
        enableAd();
        // The text is not set here. WaitForAdTask or the interstitial's close callback fills
        // txtDetails once the wait is over.
        new WaitForAdTask().execute();
    }

    private void enableAd() {
        //----------banner Ad-----------------
        adView = findViewById(R.id.adView2);
        // The banner request marks the device named in resources as a test device.
        bannerRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        adView.loadAd(bannerRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed banner is hidden so its empty slot takes no space in the layout.
                adView.setVisibility(View.GONE);
            }
        });
        //------------- fullscreen Ad------------------
        fullScreenAdd = new InterstitialAd(this);
        fullScreenAdd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_ad_id));
        // The interstitial request adds the emulator as a test device as well as the device named
        // in resources.
        fullScreenAdRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        fullScreenAdd.loadAd(fullScreenAdRequest);
        fullScreenAdd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("FullScreenAdd", "Loaded successfully");
                // WaitForAdTask reads this after its 3-second wait. If the ad loads later than that,
                // the text is shown without the ad.
                shouldShowAdd = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.i("FullScreenAdd", "failed to Load");
                shouldShowAdd = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When the ad was shown, closing it is the only route by which the Rashi text
                // reaches the screen.
                if (isActivityRunning)
                    txtDetails.setText(gotRashi.getRashiText());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityRunning = false;
    }

    /**
     * Waits three seconds on a background thread; onPostExecute then runs on the main thread and
     * chooses between showing the ad and showing the text.
     */
    private class WaitForAdTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (shouldShowAdd) {
                // onPostExecute already runs on the main thread, so the Runnable runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullScreenAdd.show();
                        shouldShowAdd = false;
                    }
                });
            } else {
                if (isActivityRunning)
                    txtDetails.setText(gotRashi.getRashiText());
            }
        }
    }

    private void initializeActionBar() {
        // The Rashi extra supplies the title and subtitle here, and its text is used later by both
        // display paths.
        gotRashi = (Rashi) getIntent().getSerializableExtra(Constants.DETAILS_RASHI);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(Utility.convertToBanglaRashi(gotRashi.getRashiName()));
        actionBar.setSubtitle(Utility.convertToBanglaNum(gotRashi.getRashiDate()));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initializeActionBar closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
