/*
 * Runs a full-screen start screen that reads every setting from static fields on SplashActivity,
 * so those fields must be filled before this activity starts. onCreate first runs the same ad gate
 * as the other screens, then makes the four link cards visible when one of two configured links (a
 * url plus a stat value) is usable. It then wires the cards. Enter opens MainActivity, Rate opens
 * the store listing for this package, and the four link cards open a configured url in a Chrome
 * Custom Tab.
 */
package com.weltadex.freeyourselevenguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

public class HomeStart_Activity extends AppCompatActivity {

    /**
     * The four btn cards open configured links; rel_enter and rel_rate are the fixed navigation
     * cards. All six are looked up in onCreate before any listener is attached.
     */
    CardView rel_btn1, rel_btn2, rel_btn3, rel_btn4, rel_enter, rel_rate;

    public AlertDialog b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window and is applied before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startspalsh);

        // adstatus "2", the text "null" or empty means no ads. Otherwise fbnative is preferred
        // over admobnative, and each counts only when it is non-null, non-empty and not "null".
        if (SplashActivity.adstatus.equals("2") || SplashActivity.adstatus.equals("null") || SplashActivity.adstatus.equals("") || SplashActivity.adstatus.equals(null)){

        }else {
            if (SplashActivity.fbnative != null && !SplashActivity.fbnative.equals("") && !SplashActivity.fbnative.equals("null")) {
                Adsutils.showAdsDialog(HomeStart_Activity.this);
                Adsutils.loadNativeAda(HomeStart_Activity.this);
            } else if (SplashActivity.admobnative != null && !SplashActivity.admobnative.equals("") && !SplashActivity.admobnative.equals("null")) {
                Adsutils.showAdsDialog(HomeStart_Activity.this);
                Adsutils.refreshAda(HomeStart_Activity.this);
            }
        }

        // These ids must exist in activity_startspalsh, since the calls below use the results
        // without a null check.
        rel_btn1 = findViewById(R.id.btn1);
        rel_btn2 = findViewById(R.id.btn2);
        rel_btn3 = findViewById(R.id.btn3);
        rel_btn4 = findViewById(R.id.btn4);
        rel_enter = findViewById(R.id.rel_enter);
        rel_rate = findViewById(R.id.rel_rate);


        // The first branch needs btn1url to be non-empty and not the text "null", and btn1stat to
        // be none of "2", empty or "null". The second branch tests the same rule on btn2url and
        // btn2stat. Either success shows all four cards together. Example: btn1stat "2", a
        // non-empty btn2url and btn2stat "1" fail the first test and pass the second. When both
        // fail, visibility is left as the layout sets it.
        if (SplashActivity.btn1url != "" &&  !SplashActivity.btn1url.equals(null) && !SplashActivity.btn1url.equals("null") && !SplashActivity.btn1url.equals("") && !SplashActivity.btn1stat.equals("2") && !SplashActivity.btn1stat.equals(null) && !SplashActivity.btn1stat.equals("null") && !SplashActivity.btn1stat.equals("")){
            rel_btn1.setVisibility(View.VISIBLE);
            rel_btn2.setVisibility(View.VISIBLE);
            rel_btn3.setVisibility(View.VISIBLE);
            rel_btn4.setVisibility(View.VISIBLE);
        }else if (SplashActivity.btn2url != "" && !SplashActivity.btn2url.equals(null) && !SplashActivity.btn2url.equals("null") && !SplashActivity.btn2url.equals("") && !SplashActivity.btn2stat.equals("2") && !SplashActivity.btn2stat.equals(null) && !SplashActivity.btn2stat.equals("null") && !SplashActivity.btn2stat.equals("")){
            rel_btn1.setVisibility(View.VISIBLE);
            rel_btn2.setVisibility(View.VISIBLE);
            rel_btn3.setVisibility(View.VISIBLE);
            rel_btn4.setVisibility(View.VISIBLE);
        }


        // Starts MainActivity without finishing this screen, so Back from the menu returns here.
        rel_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeStart_Activity.this,MainActivity.class));
            }
        });

        rel_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a market: scheme uri with this app's own package name as the id, so the
                // rating target follows the package this build installs as.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });

        // btn1 and btn3 prefer btn1url and fall back to btn2url; btn2 and btn4 do the reverse. A
        // link is preferred only when its url is set. When both stat values are "2", empty or
        // "null", a tap does nothing.
        rel_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fallback branch below checks only btn2stat, not btn2url. So a tap can still
                // reach btn2url when btn1 is off and btn2stat is usable.
                if (!SplashActivity.btn1stat.equals("2") && !SplashActivity.btn1stat.equals(null) && !SplashActivity.btn1stat.equals("null") && !SplashActivity.btn1stat.equals("") && !SplashActivity.btn1url.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // Sets a black toolbar from the app's colour resources. ContextCompat resolves
                    // it for the current theme on every API level.
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pins the intent to the Chrome package, so the tab opens in Chrome and not in
                    // whatever browser is the default.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // Uri.parse takes the url string exactly as SplashActivity holds it. No scheme
                    // or format check happens here.
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn1url));
                }else if (!SplashActivity.btn2stat.equals("2") && !SplashActivity.btn2stat.equals(null) && !SplashActivity.btn2stat.equals("null") && !SplashActivity.btn2stat.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn2url));
                }
            }
        });

        rel_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the mirror of btn1. It prefers btn2 when btn2stat is usable and btn2url
                // is non-empty, and otherwise tries btn1 on its stat value alone.
                if (!SplashActivity.btn2stat.equals("2") && !SplashActivity.btn2stat.equals(null) && !SplashActivity.btn2stat.equals("null") && !SplashActivity.btn2stat.equals("") && !SplashActivity.btn2url.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn2url));
                }else if (!SplashActivity.btn1stat.equals("2") && !SplashActivity.btn1stat.equals(null) && !SplashActivity.btn1stat.equals("null") && !SplashActivity.btn1stat.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // The fallback opens btn1url even though only btn1stat was tested in this
                    // branch.
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn1url));
                }
            }
        });

        rel_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same order and tests as the btn1 listener, so btn1 and btn3 always open
                // the same link for the same settings.
                if (!SplashActivity.btn1stat.equals("2") && !SplashActivity.btn1stat.equals(null) && !SplashActivity.btn1stat.equals("null") && !SplashActivity.btn1stat.equals("") && !SplashActivity.btn1url.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn1url));
                }else if (!SplashActivity.btn2stat.equals("2") && !SplashActivity.btn2stat.equals(null) && !SplashActivity.btn2stat.equals("null") && !SplashActivity.btn2stat.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn2url));
                }
            }
        });

        rel_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same order and tests as the btn2 listener, so btn2 and btn4 always open
                // the same link for the same settings.
                if (!SplashActivity.btn2stat.equals("2") && !SplashActivity.btn2stat.equals(null) && !SplashActivity.btn2stat.equals("null") && !SplashActivity.btn2stat.equals("") && !SplashActivity.btn2url.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn2url));
                }else if (!SplashActivity.btn1stat.equals("2") && !SplashActivity.btn1stat.equals(null) && !SplashActivity.btn1stat.equals("null") && !SplashActivity.btn1stat.equals("")){
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(HomeStart_Activity.this, R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(HomeStart_Activity.this, Uri.parse(SplashActivity.btn1url));
                }
            }
        });

    }
    /**
     * These lifecycle overrides only forward to the superclass and add no behaviour of their own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
