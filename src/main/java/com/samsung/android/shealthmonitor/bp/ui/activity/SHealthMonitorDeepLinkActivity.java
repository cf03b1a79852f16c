/*
 * Opens a screen from a deep-link URI passed in the "parameter" extra, then finishes at once
 * without showing any UI. Only a target query value naming the how-to-use detail screen launches
 * anything. The action and extra query values are forwarded as intent extras, together with
 * from_outside set to true. An empty parameter or any other target just closes.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.shealthmonitor.util.LOG;

public class SHealthMonitorDeepLinkActivity extends FragmentActivity {
    private static final String TAG = "S HealthMonitor - " + SHealthMonitorDeepLinkActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.i(TAG, " [onCreate]  start !");
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        parseIntent(intent);

        // Finishes whatever the outcome, since this activity has no UI of its own.
        finish();
        LOG.i(TAG, " [onCreate]  END !");
    }

    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String deepLink = intent.getStringExtra("parameter");

        if (deepLink != null && !deepLink.isEmpty()) {
            Uri uri = Uri.parse(deepLink);
            String target = uri.getQueryParameter("target");
            String action = uri.getQueryParameter("action");
            String extra = uri.getQueryParameter("extra");

            LOG.d0(TAG, " [parseIntent] target : " + target);
            LOG.d0(TAG, " [parseIntent] action : " + action);
            LOG.d0(TAG, " [parseIntent] extra : " + extra);

            // The target match ignores case, and only this one target is handled.
            if ("SHealthMonitorBpHowToUseDetailActivity".equalsIgnoreCase(target)) {
                startActivity("com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHowToUseDetailActivity", action, extra);
            }
        }
    }

    /**
     * Resolves the class by name; if it is not found, the error is only logged and nothing starts.
     */
    private void startActivity(String componentName, String action, String extra) {
        try {
            Class itemClass = Class.forName(componentName);

            Intent itemActivity = new Intent(this, itemClass);
            if (action != null && !action.isEmpty()) {
               itemActivity.putExtra("action", action);
            }
            try {
                // extra is given as "name=intValue"
                if (extra != null && !extra.isEmpty()) {
                    // Example: extra "step=2" gives param "step" and value 2. With no '=', indexOf
                    // returns -1 and substring throws; a non-integer value throws from parseInt.
                    // Both are caught, so the activity still starts without that extra.
                    String param = extra.substring(0, extra.indexOf('='));
                    int value = Integer.parseInt(extra.substring(param.length() + 1));
                    itemActivity.putExtra(param, value);
                }
            } catch (Exception e) {
                LOG.e(TAG, " [parseIntent] extra parameter exception : " + LOG.getStackTraceString(e));
            }
            // Always set on the launched intent, whether or not action or extra were present.
            itemActivity.putExtra("from_outside", true);
            startActivity(itemActivity);
        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }
    }
}
