package com.samsung.android.shealthmonitor.ui.activity;

public class BaseSetupActivity extends BaseAppCompatActivity {

    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    public boolean couldFinish() {
        return !isDestroyed() && !isFinishing();
    }
}
