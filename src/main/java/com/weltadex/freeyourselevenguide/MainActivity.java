/*
 * Runs a menu of six topic cards, each leading to Final_Activity. A tap stores the topic index in
 * the static count, which Final_Activity reads in onCreate, then shows a blocking progress dialog
 * and hands the intent to opnactivity. opnactivity decides from SplashActivity's static ad fields
 * whether to start Final_Activity at once or to wait for an interstitial. When it waits, it first
 * shows the interstitial and then starts the screen.
 */
package com.weltadex.freeyourselevenguide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class MainActivity extends AppCompatActivity {

    CardView cardwhats,cardplay,cardearn,cardcricket,cardabout,cardwithdraw;
    ProgressDialog loader;

    /**
     * count is static and shared with Final_Activity. The cards set it to 0 to 5, and it keeps its
     * last value until the next tap.
     */
    public static int count =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The dialog cannot be cancelled, so the user cannot close it while opnactivity waits.
        // Every path in opnactivity that starts Final_Activity dismisses it first.
        loader = new ProgressDialog(MainActivity.this);
        loader.setCancelable(false);
        loader.setMessage("Please Wait...");

        // This is the same ad gate as the other screens: adstatus "2", the text "null" or empty
        // means no native ad. Otherwise fbnative wins over admobnative.
        if (SplashActivity.adstatus.equals("2") || SplashActivity.adstatus.equals("null") || SplashActivity.adstatus.equals("") || SplashActivity.adstatus.equals(null)){

        }else {
            if (SplashActivity.fbnative != null && !SplashActivity.fbnative.equals("") && !SplashActivity.fbnative.equals("null")) {
                Adsutils.showAdsDialog(MainActivity.this);
                Adsutils.loadNativeAda(MainActivity.this);
            } else if (SplashActivity.admobnative != null && !SplashActivity.admobnative.equals("") && !SplashActivity.admobnative.equals("null")) {
                Adsutils.showAdsDialog(MainActivity.this);
                Adsutils.refreshAda(MainActivity.this);
            }
        }

        cardwhats = findViewById(R.id.cardwhats);
        cardplay = findViewById(R.id.cardplay);
        cardearn = findViewById(R.id.cardearn);
        cardcricket = findViewById(R.id.cardcricket);
        cardabout = findViewById(R.id.cardabout);
        cardwithdraw = findViewById(R.id.cardwithdraw);


        cardwhats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // count must be set before opnactivity, because Final_Activity can start
                // immediately and reads count in its onCreate.
                count = 0;

                loader.show();
                Intent intent = new Intent(MainActivity.this,Final_Activity.class);
                opnactivity(intent);
            }
        });

        cardplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 1;

                loader.show();
                Intent intent = new Intent(MainActivity.this,Final_Activity.class);
                opnactivity(intent);
            }
        });

        cardearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 2;

                loader.show();
                Intent intent = new Intent(MainActivity.this,Final_Activity.class);
                opnactivity(intent);
            }
        });

        cardcricket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 3;

                loader.show();
                Intent intent = new Intent(MainActivity.this,Final_Activity.class);
                opnactivity(intent);
            }
        });

        cardabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count= 4;

                loader.show();
                Intent intent = new Intent(MainActivity.this,Final_Activity.class);
                opnactivity(intent);
            }
        });

        cardwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 5 has no branch of its own in Final_Activity; it reaches the Withdraw text
                // through the final else.
                count= 5;

                loader.show();
                Intent intent = new Intent(MainActivity.this,Final_Activity.class);
                opnactivity(intent);
            }
        });

    }

    /**
     * Opens intent at once when ads are off or no interstitial is wanted. Otherwise it uses
     * adtypeint to pick the fb or admob interstitial. If that ad is loaded, it waits two seconds
     * and then opens the screen and shows the ad. If it is not loaded, it calls itself again after
     * 500 ms.
     */
    public void opnactivity(final  Intent intent){
        // adstatus "2" skips every interstitial check and opens the screen straight away.
        if (SplashActivity.adstatus.equals("2")) {
            loader.dismiss();
            startActivity(intent);
        } else {
            // When intrads is false, no interstitial is wanted, so the screen opens directly
            // whatever the ad type.
            if (!SplashActivity.intrads) {
                loader.dismiss();
                startActivity(intent);
            } else {
                if (SplashActivity.adtypeint.equals("fb")) {
                    if (SplashActivity.fb_interstitialAd.isAdLoaded()) {
                        // The no-argument Handler binds to the looper of the calling thread, here
                        // the main thread, so the delayed runnable runs on the UI thread.
                        Handler handler = new Handler();
                        final Runnable r = new Runnable() {
                            public void run() {
                                loader.dismiss();
                                // Final_Activity is started before show is called, so the
                                // interstitial is shown once the new screen has been launched.
                                startActivity(intent);
                                SplashActivity.fb_interstitialAd.show();
                            }
                        };

                        handler.postDelayed(r, 2000);
                    } else {
                        // Polls by re-entering opnactivity every 500 ms for as long as intrads
                        // stays true. Example: if the ad loads 1.2 s after the tap, checks run at
                        // 0, 0.5, 1.0 and 1.5 s. The 1.5 s check sees it loaded, and the screen
                        // opens about 2 s later, at 3.5 s.
                        if (SplashActivity.intrads) {
                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    opnactivity(intent);
                                }
                            };

                            handler.postDelayed(r, 500);
                        } else {
                            loader.dismiss();
                            startActivity(intent);
                        }
                    }
                } else if (SplashActivity.adtypeint.equals("admob")) {
                    // The AdMob branch follows the same steps as the fb branch, using isLoaded on
                    // ad_interstitialAd.
                    if (SplashActivity.ad_interstitialAd.isLoaded()) {
                        Handler handler = new Handler();
                        final Runnable r = new Runnable() {
                            public void run() {
                                loader.dismiss();
                                startActivity(intent);
                                SplashActivity.ad_interstitialAd.show();
                            }
                        };

                        handler.postDelayed(r, 2000);
                    } else {
                        if (SplashActivity.intrads) {
                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    opnactivity(intent);
                                }
                            };

                            // Each retry posts a fresh runnable. The progress dialog stays up the
                            // whole time because only the opening paths dismiss it.
                            handler.postDelayed(r, 500);
                        } else {
                            loader.dismiss();
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
