// Part of the ad SDK stand-ins, not of any SDK: the plain dialog that both interstitial
// stand-ins show. The real SDKs open an ad screen of their own on top of the app, so the dialog
// goes over the next screen that comes up after show().
package standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public final class InterstitialScreen {

    public static void show(Context context, final String text, final Runnable onShown, final Runnable onClosed) {
        final Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                application.unregisterActivityLifecycleCallbacks(this);
                new AlertDialog.Builder(activity)
                        .setMessage(text)
                        .setPositiveButton("Close", null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                onClosed.run();
                            }
                        })
                        .show();
                onShown.run();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
