/*
 * Shows one topic text on a single screen, after optional ad calls. Those calls run only when
 * SplashActivity.adstatus allows them, and one native source is chosen from SplashActivity's
 * fields. The topic comes from the static MainActivity.count, which a MainActivity card tap sets
 * just before this screen starts.
 */
package com.weltadex.freeyourselevenguide;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Final_Activity extends AppCompatActivity {

    TextView txtdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // adstatus values "2", the text "null" or empty turn ads off here. Any other value goes on
        // to pick a native ad source.
        if (SplashActivity.adstatus.equals("2") || SplashActivity.adstatus.equals("null") || SplashActivity.adstatus.equals("") || SplashActivity.adstatus.equals(null)){

        }else {
            // fbnative wins when both sources are set. A source counts as set only when it is
            // non-null, non-empty and not the text "null". If neither is set, no ad call is made.
            if (SplashActivity.fbnative != null && !SplashActivity.fbnative.equals("") && !SplashActivity.fbnative.equals("null")) {
                Adsutils.showAdsDialog(Final_Activity.this);
                Adsutils.loadNativeAda(Final_Activity.this);
            } else if (SplashActivity.admobnative != null && !SplashActivity.admobnative.equals("") && !SplashActivity.admobnative.equals("null")) {
                Adsutils.showAdsDialog(Final_Activity.this);
                Adsutils.refreshAda(Final_Activity.this);
            }
        }

        txtdata = findViewById(R.id.txtdata);

        // Values 0 to 4 each pick a fixed topic. Any other value falls to the last branch, so 5
        // from the withdraw card shows Withdraw.
        if (MainActivity.count == 0){
            txtdata.setText(R.string.whats);
        }else if (MainActivity.count == 1){
            txtdata.setText(R.string.Howtoplay);
        }else if (MainActivity.count == 2){
            txtdata.setText(R.string.Earn);
        }else if (MainActivity.count == 3){
            txtdata.setText(R.string.Cricket);
        }else if (MainActivity.count == 4){
            txtdata.setText(R.string.About);
        }else{
            txtdata.setText(R.string.Withdraw);
        }
    }
}
