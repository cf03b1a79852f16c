/*
 * Refreshes the home card container when the force-refresh broadcast arrives. It registers itself
 * on the given activity in the constructor. It calls the container's onResume on the UI thread,
 * but only while the activity still exists, is not finishing or destroyed, and is in the
 * foreground. Weak references keep it from holding the activity or view alive, and unRegister
 * removes the registration.
 */
package com.samsung.android.shealthmonitor.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.shealthmonitor.home.ui.card.CardContainerLayout;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.lang.ref.WeakReference;

public class SHealthMonitorRefreshReceiver extends BroadcastReceiver {
    private static final String TAG = "S HealthMonitor - SHealthMonitorRefreshReceiver";

    /**
     * Weak, so this receiver does not keep a closed activity or its view in memory.
     */
    private WeakReference<BaseAppCompatActivity> mWeakActivity = null;
    private WeakReference<CardContainerLayout> mWeakMainView = null;


    public SHealthMonitorRefreshReceiver(BaseAppCompatActivity activity, CardContainerLayout mainView) {
        mWeakActivity = new WeakReference<>(activity);
        mWeakMainView = new WeakReference<>(mainView);

        // The activity must be non-null here, since the reference is read right after it is made.
        mWeakActivity.get().registerReceiver(this, new IntentFilter(CommonConstants.COMMON_MAIN_VIEW_FORCE_REFRESH));
    }

    public void unRegister() {
        // If the activity has already been collected, no unregister call is made.
        if (null != mWeakActivity && null != mWeakActivity.get()) {
            mWeakActivity.get().unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.i(TAG, " [SHealthMonitorRefreshReceiver] action : " + intent.getAction());
        if (CommonConstants.COMMON_MAIN_VIEW_FORCE_REFRESH.equalsIgnoreCase(intent.getAction())) {
            Utils.runOnUiThread(() -> {
                // These checks run when the posted task executes on the UI thread, not when the
                // broadcast arrives.
                if ((null == mWeakActivity || null == mWeakActivity.get()
                        || mWeakActivity.get().isFinishing()
                        || mWeakActivity.get().isDestroyed()
                        || !mWeakActivity.get().isForeground())) {
                    return;
                }

                // If the view has been collected, the refresh does nothing.
                if (null != mWeakMainView && null != mWeakMainView.get()) {
                    mWeakMainView.get().onResume();
                }
            });
        }
    }
}
