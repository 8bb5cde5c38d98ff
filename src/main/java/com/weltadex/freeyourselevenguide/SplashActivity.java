/*
 * Shows a full-screen splash, checks connectivity, then posts the app's package name to a backend
 * whose JSON reply fills the static configuration fields below (ad unit ids, banner, privacy and
 * button settings). Depending on that reply it either exits the process or starts loading one
 * interstitial: Facebook when its id is present, and AdMob when only AdMob has an id or when
 * Facebook fails and both ids exist. Ad load callbacks lead into opnactivity, guarded by fstact so
 * only the first callback proceeds. opnactivity opens HomeStart_Activity and finishes the splash,
 * showing a loaded interstitial on top after a two-second delay. An empty reply, unparsable JSON
 * or a network error goes straight to HomeStart_Activity without ads.
 */
package com.weltadex.freeyourselevenguide;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields outlive this activity, so values parsed here stay available for the rest of the
 * process after finish() has been called.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Every field but apstatus starts as "", so the later screens can read them even when no
     * response was parsed; apstatus stays null until then. Any text "null" from the server is
     * turned into "" before use.
     */
    public static String fbbanner = "", fbnativebaner = "", fbnative = "", fbinter = "", fbreward = "", admobbanner = "", admobnative = "", admobinter = "", admobreward = "", adstatus = "", apstatus, counter = "", bannerimg = "", bannerurl = "", privacy = "", btn1stat = "", btn1url = "", btn2stat = "", btn2url = "", adtypeint = "";

    /**
     * Non-cancelable wait dialog, shown just before opnactivity runs and dismissed right before
     * each navigation to HomeStart_Activity.
     */
    ProgressDialog loader;
    /**
     * intrads is true when an interstitial has loaded. adbolint is true when both ad networks have
     * ids, so a Facebook failure falls back to AdMob. fstact makes opnactivity start only once
     * from the ad callbacks of each splash; onCreate sets it back to false.
     */
    public static boolean intrads, adbolint, fstact;

    /**
     * Static so the loaded ad outlives the splash; opnactivity calls show() on it after finish(),
     * and its listener reloads it after each dismissal.
     */
    public static com.facebook.ads.InterstitialAd fb_interstitialAd;
    /**
     * Same lifecycle as the Facebook interstitial: shown after the splash finishes and reloaded by
     * its listener when closed.
     */
    public static com.google.android.gms.ads.InterstitialAd ad_interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the splash screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The dialog is built here but only shown once an ad callback or the no-ad branch hands
        // off to opnactivity.
        loader = new ProgressDialog(this);
        loader.setCancelable(false);
        loader.setMessage("Please Wait...");

        // Starts push notifications; notifications arriving while the app is in the foreground are
        // shown as system notifications rather than in-app alerts.
        OneSignal.startInit(SplashActivity.this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // The static flag may still be true from an earlier splash in the same process, so it is
        // cleared before any ad callback of this launch can run.
        fstact = false;
        Internet_live();
    }

    /**
     * Continues to the backend request when mobile data or Wi-Fi is connected. Otherwise it shows
     * a non-cancelable dialog whose Retry button dismisses it and calls this method again, so the
     * user stays on the splash until a connection appears.
     */
    public void Internet_live() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network type may be absent on the device (e.g. no mobile radio)
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Example: Wi-Fi CONNECTED and mobile info null gives true through the second operand, so
        // the request is sent.
        boolean connected = (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
        if (connected) {
            ads_url();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert !!!");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please Check Your Internet Connection");
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Internet_live();
                }
            });
            alertDialog.show();
        }
    }

    void ads_url() {
        // POSTs to the endpoint named by the backend.url system property, or to the built-in
        // address when the property is unset. Volley delivers both listeners on the main thread,
        // so starting activities and showing dialogs from them is allowed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, System.getProperty("backend.url", "https://appbackend.example/newapps/api.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty body skips parsing and goes to the else branch below,
                        // leaving apstatus null and every other field unchanged.
                        if (response != null && !response.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when a key is missing, which
                                // lands in the catch block and opens the next screen without ads.
                                apstatus = jsonObject.getString("appstatus");
                                // appstatus "2" ends the app: finish() closes the splash and
                                // System.exit(0) stops the process, so no ad is loaded and no
                                // screen opens.
                                if (apstatus.equals("2")) {
                                    finish();
                                    System.exit(0);
                                    return;
                                } else {

                                    // adstatus "2", the text "null" or "" leaves the nine ad ids
                                    // unread, so they keep their previous values ("" on a first
                                    // launch).
                                    adstatus = jsonObject.getString("adstatus");
                                    if (adstatus.equals("2") || adstatus.equals("null") || adstatus.equals("") || adstatus.equals(null)) {
                                    } else {
                                        fbbanner = jsonObject.getString("fbbanner");
                                        fbnativebaner = jsonObject.getString("fbnativebanner");
                                        fbnative = jsonObject.getString("fbnative");
                                        fbinter = jsonObject.getString("fbinter");
                                        fbreward = jsonObject.getString("fbreward");
                                        admobbanner = jsonObject.getString("admobbanner");
                                        admobnative = jsonObject.getString("admobnative");
                                        admobinter = jsonObject.getString("admobinter");
                                        admobreward = jsonObject.getString("admobreward");
                                    }


                                    // These keys are read whatever adstatus is; a missing one
                                    // throws, so the ad ids read above keep their new values while
                                    // later fields keep their old ones.
                                    counter = jsonObject.getString("counter");
                                    bannerimg = jsonObject.getString("bannerimg");
                                    bannerurl = jsonObject.getString("bannerurl");
                                    privacy = jsonObject.getString("privacy");
                                    btn1stat = jsonObject.getString("btn1status");
                                    btn1url = jsonObject.getString("btn1url");
                                    btn2stat = jsonObject.getString("btn2status");
                                    btn2url = jsonObject.getString("btn2url");
                                    if (btn2stat == null || btn2stat.equals("null")) {
                                        btn2stat = "";
                                    }
                                    if (btn2url == null || btn2url.equals("null")) {
                                        btn2url = "";

                                    }
                                    if (counter == null || counter.equals("null")) {
                                        counter = "";

                                    }
                                    if (privacy == null || privacy.equals("null")) {
                                        privacy = "";

                                    }
                                    if (btn1stat == null || btn1stat.equals("null")) {
                                        btn1stat = "";

                                    }
                                    if (btn1url == null || btn1url.equals("null")) {
                                        btn1url = "";

                                    }
                                    if (fbbanner == null || fbbanner.equals("null")) {
                                        fbbanner = "";

                                    }
                                    if (fbnativebaner == null || fbnativebaner.equals("null")) {
                                        fbnativebaner = "";

                                    }
                                    if (fbnative == null || fbnative.equals("null")) {
                                        fbnative = "";

                                    }
                                    if (fbinter == null || fbinter.equals("null")) {
                                        fbinter = "";

                                    }
                                    if (fbreward == null || fbreward.equals("null")) {
                                        fbreward = "";

                                    }
                                    if (admobbanner == null || admobbanner.equals("null")) {
                                        admobbanner = "";

                                    }
                                    if (admobnative == null || admobnative.equals("null")) {
                                        admobnative = "";

                                    }
                                    if (admobinter == null || admobinter.equals("null")) {
                                        admobinter = "";

                                    }
                                    if (admobreward == null || admobreward.equals("null")) {
                                        admobreward = "";

                                    }
                                    if (bannerimg == null || bannerimg.equals("null")) {
                                        bannerimg = "";

                                    }
                                    if (bannerurl == null || bannerurl.equals("null")) {
                                        bannerurl = "";
                                    }

                                }
                            } catch (JSONException e) {
                                // On a parse error the splash moves on without ads; return skips
                                // the ad selection below, which would otherwise run on partly
                                // filled fields.
                                e.printStackTrace();
                                startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                                finish();
                                return;
                            }
                            // Chooses the ad path. Example: fbinter "123" and admobinter "456" set
                            // adbolint true and load Facebook first, with AdMob as fallback.
                            // fbinter "123" with admobinter "" loads Facebook alone, and its
                            // failure goes straight on. Both empty take the no-ad branch.
                            if (!adstatus.equals("2")) {
                                if (!fbinter.equals(null) && !fbinter.equals("") && !fbinter.equals("null") && !admobinter.equals(null) && !admobinter.equals("") && !admobinter.equals("null")) {
                                    adbolint = true;
                                    fb_intrload();
                                } else if (!fbinter.equals(null) && !fbinter.equals("") && !fbinter.equals("null")) {
                                    adbolint = false;
                                    fb_intrload();
                                } else if (!admobinter.equals(null) && !admobinter.equals("") && !admobinter.equals("null")) {
                                    adbolint = false;
                                    admob_intrload();
                                } else {
                                    // No interstitial id: the loader is shown and opnactivity runs
                                    // at once. With intrads false, as on a first launch, it
                                    // navigates without an ad.
                                    loader.show();
                                    opnactivity();
                                }
                            } else {
                                loader.show();
                                opnactivity();
                            }

                        } else {
                            startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                            finish();
                        }
                    }
                },
               new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // apstatus becomes "2" here, but unlike the response branch the process is
                        // not exited; the app continues to HomeStart_Activity.
                        apstatus = "2";
                        startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                        finish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("package", getApplicationContext().getPackageName());
                return stringMap;
            }
        };

        // A new queue is created for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(SplashActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Creates the Facebook interstitial for fbinter and starts loading it. The listener below
     * drives the rest of the splash: load success or failure ends in opnactivity, or in the AdMob
     * fallback.
     */
    void fb_intrload() {
        fb_interstitialAd = new com.facebook.ads.InterstitialAd(this, fbinter);
        fb_interstitialAd.loadAd(fb_interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Requests a new ad after each dismissal, so a later show() elsewhere has
                        // one ready.
                        fb_interstitialAd.loadAd();
                        adtypeint = "fb";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Falls back to AdMob only when adbolint is true, meaning both ids were
                        // present. fstact is not set on that path, so the AdMob callbacks can
                        // still reach opnactivity. Otherwise intrads is cleared and the first
                        // callback moves on without an ad.
                        if (!admobinter.equals(null) && !admobinter.equals("") && !admobinter.equals("null")) {
                            if (adbolint) {
                                admob_intrload();
                            } else {
                                intrads = false;
                                if (!fstact) {
                                    fstact = true;
                                    loader.show();
                                    opnactivity();
                                }
                            }
                        } else {
                            intrads = false;
                            if (!fstact) {
                                fstact = true;
                                loader.show();
                                opnactivity();
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // intrads is set before the fstact check, so even a callback that arrives
                        // after navigation records that an ad is available.
                        intrads = true;
                        if (!fstact) {
                            fstact = true;
                            loader.show();
                            opnactivity();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .build());
        // Marks the Facebook object as the one opnactivity should check and show.
        adtypeint = "fb";
    }

    /**
     * Builds the AdMob interstitial for admobinter. The listener is attached before loadAd so that
     * no load result is missed. Success or failure both end in opnactivity through the fstact
     * guard.
     */
    void admob_intrload() {
        ad_interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        ad_interstitialAd.setAdUnitId(admobinter);

        ad_interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                intrads = true;
                if (!fstact) {
                    fstact = true;
                    loader.show();
                    opnactivity();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load clears intrads, so opnactivity goes straight to HomeStart_Activity
                // without an ad.
                intrads = false;
                if (!fstact) {
                    fstact = true;
                    loader.show();
                    opnactivity();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Loads a fresh ad after each close and marks AdMob as the current type, so the
                // next show() has one ready.
                ad_interstitialAd.loadAd(new AdRequest.Builder().build());
                adtypeint = "admob";
            }

            @Override
            public void onAdClicked() {

            }
        });
        // Set before the load starts so opnactivity checks the AdMob object even when the load
        // finishes quickly.
        adtypeint = "admob";
        ad_interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Decides how to leave the splash. With adstatus "2" or intrads false it opens
     * HomeStart_Activity at once. Otherwise it checks the ad object named by adtypeint: if that ad
     * has loaded, it waits 2000 ms, opens the next screen, finishes and shows the ad. If not, it
     * checks again every 500 ms.
     */
    public void opnactivity() {
        if (adstatus.equals("2")) {
            loader.dismiss();
            startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
            finish();
        } else {
            if (intrads == false) {
                loader.dismiss();
                startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                finish();
            } else {
                if (adtypeint.equals("fb")) {
                    if (fb_interstitialAd.isAdLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loader.dismiss();
                                startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                                finish();
                                // show() runs after startActivity and finish(), so the ad opens on
                                // top of HomeStart_Activity instead of the splash.
                                fb_interstitialAd.show();
                            }
                        }, 2000);
                    } else {
                        if (intrads == true) {
                            // The object has not reported loaded yet, so this method runs again in
                            // 500 ms and repeats until isAdLoaded() returns true.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    opnactivity();
                                }
                            }, 500);
                        } else {
                            loader.dismiss();
                            startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                            finish();
                        }

                    }
                } else if (adtypeint.equals("admob")) {
                    if (ad_interstitialAd.isLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loader.dismiss();
                                startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                                finish();
                                // Shown after the splash has finished, so the ad appears over
                                // HomeStart_Activity.
                                ad_interstitialAd.show();
                            }
                        }, 2000);
                    } else {
                        if (intrads == true) {
                            // Re-checks in 500 ms until isLoaded() returns true; the loader stays
                            // visible meanwhile.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    opnactivity();
                                }
                            }, 500);
                        } else {
                            loader.dismiss();
                            startActivity(new Intent(SplashActivity.this, HomeStart_Activity.class));
                            finish();
                        }
                    }
                }
            }
        }
    }

}
