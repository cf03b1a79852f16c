package com.samsung.android.shealthmonitor.ui.activity;

import com.samsung.android.shealthmonitor.util.Utils;

public class BaseSetupActivity extends BaseAppCompatActivity {

    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    public boolean couldFinish() {
        return !isDestroyed() && !isFinishing();
    }

    /**
     * Opens the app's home screen; the setup screen closes behind it where couldFinish allows.
     */
    public void startLibrary() {
        Utils.startActivityByClassName(this, "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity");
        if (couldFinish()) {
            finish();
        }
    }
}
