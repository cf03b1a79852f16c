/*
 * Shows the result of a blood pressure measurement held in a serializable BloodPressureData under
 * the key "DATA". The data is taken from saved state first, then from the launching intent;
 * onNewIntent replaces it, and onSaveInstanceState writes it back so a recreated activity shows
 * the same reading. initFragment picks between an out-of-range layout, whose button sends a deep
 * link to the connected device, and a BpResultFragment that gets the data in its arguments after a
 * long vibration.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.wearable.intent.RemoteIntent;
import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.ui.fragment.BpResultFragment;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.ui.activity.BtErrorActivity;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;

public class BpResultActivity extends BaseActivity {
    private final String TAG = ("SHWearMonitor-" + BpResultActivity.class.getSimpleName());

    private FragmentManager mFragmentManager;
    private long mLastClickTime = 0;
    private long mLastIntentTime = 0;
    private BloodPressureData mData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.i(TAG, "onCreate");
        setContentView(R.layout.bp_result_activity);
        mFragmentManager = getSupportFragmentManager();

        mData = null;
        // Restored state takes priority over the intent, so a recreated activity keeps the reading
        // it showed before.
        if (savedInstanceState != null) {
            mData = (BloodPressureData) savedInstanceState.getSerializable("DATA");
            if (mData != null) {
                initFragment();
            }
        }

        // The intent is read only when nothing was restored.
        if (mData == null && getIntent() != null) {
            mData = (BloodPressureData) getIntent().getSerializableExtra("DATA");
            if (mData != null) {
                initFragment();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores mData, which may be null, so onCreate can restore it.
        outState.putSerializable("DATA", mData);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LOG.i(TAG, "onNewIntent");

        if (intent != null) {
            // mData is replaced even when the extra is missing; then the fragment already shown
            // stays on screen.
            mData = (BloodPressureData) intent.getSerializableExtra("DATA");
            if (mData != null) {
                initFragment();
            }
        }
    }

    private void initFragment() {
        Fragment baseFragment;

        // Out-of-range readings get a fixed layout with no result fragment and no vibration.
        if (isOutOfRange(mData.getSystolic(), mData.getDiastole())) {
            LOG.i(TAG, "initFragment::isOutOfRange");
            baseFragment = new Fragment(R.layout.bp_out_of_range_fragment);
            mFragmentManager.beginTransaction().replace(R.id.bp_result_main, baseFragment)
                    .commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();

            // Posted to the decor view so the lookups run on a later main-thread pass, after the
            // fragment's views have been attached.
            getWindow().getDecorView().post(() -> {
                View v = getWindow().getDecorView().getRootView();
                Button seeHow = v.findViewById(R.id.bp_out_of_range_done_button);
                if (seeHow != null) {
                    seeHow.setSelected(true);
                    // The button sends a deep link to the paired device through sendRemoteIntent.
                    seeHow.setOnClickListener(view -> sendRemoteIntent("shealthmonitors://deeplink.example/deepLink?type=BP&target=SHealthMonitorBpHowToUseDetailActivity&extra=HOW_TO_USE_TYPE=3"));
                }
                TextView content = v.findViewById(R.id.bp_out_of_range_content);
                if (content != null) {
                    content.setText(
                            getResources().getString(R.string.bp_reading_falls_outside) + "\n\n"
                                    + getResources().getString(R.string.bp_learn_more_in_app));
                }

                setTitle(getResources().getString(R.string.bp_out_of_range));
            });
        } else {
            LOG.i(TAG, "initFragment::Show result");
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(CommonConstants.VIBRATION_LONG_PATTERN, -1);
            baseFragment = new BpResultFragment();
            Bundle args = new Bundle();
            // BpResultFragment reads the reading from its arguments under "bp_result_key".
            args.putSerializable("bp_result_key", mData);
            baseFragment.setArguments(args);
            mFragmentManager.beginTransaction()
                    .replace(R.id.bp_result_main, baseFragment)
                    .commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
            setTitle(getResources().getString(R.string.bp_result));
        }
    }

    /**
     * If the Bluetooth LiveData value is true, this builds a browsable ACTION_VIEW intent from the
     * link plus "&time=" and sends it to the connected device with RemoteIntent. A false or null
     * value opens BtErrorActivity instead.
     */
    private void sendRemoteIntent(String deepLinkUri) {
        Boolean isBtConnected = ConnectionManager.getInstance().getIsBluetoothConnectedLiveData()
                .getValue();
        if (isBtConnected != null && isBtConnected) {
            // Example: clicks at 10000, 10500 and 11200 ms all send time=10000. Each gap is
            // measured from the previous click, not from the stored intent time, so a chain of
            // quick clicks keeps the same value.
            long clickTime = System.currentTimeMillis();
            // Clicks within a second of the previous one reuse the earlier intent time
            if ((clickTime - mLastClickTime) > 1000) {
                mLastIntentTime = clickTime;
            }

            mLastClickTime = clickTime;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(deepLinkUri + "&time=" + mLastIntentTime));
            RemoteIntent.startRemoteActivity(this, intent, null);
        } else {
            startActivity(new Intent(this, BtErrorActivity.class));
        }
    }

    /**
     * Values are in range when systolic is 70 to 180 and diastole is 40 to 120, bounds included.
     * For example 180/120 is shown as a result, while 181/80 or 120/39 is out of range.
     */
    boolean isOutOfRange(int systolic, int diastole) {
        if ((70 > systolic) || (180 < systolic) || (40 > diastole) || (120 < diastole)) {
            return true;
        }
        return false;
    }
}
