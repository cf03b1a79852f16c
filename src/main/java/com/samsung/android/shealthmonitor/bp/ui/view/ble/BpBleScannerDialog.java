/*
 * Shows a dialog that scans for Bluetooth blood-pressure cuffs through BpBleCuffController, lists
 * each found device, and registers the one the user taps. startScanner builds the dialog fragment,
 * whose content callback binds the views and starts a scan on a background thread; onFound adds a
 * row per device or, with null arguments, switches the dialog to its result state. Tapping a row
 * stops scanning and hands mRegisterListener to doRegisterDevice. On bond success that listener
 * stores the name and address in a JSON list in shared preferences; otherwise it shows a
 * can't-pair dialog. In both cases it then dismisses the dialog and calls the
 * ScannerCompleteListener. mRegistering carries the pending device through onSaveInstanceState and
 * onRestoreInstanceState, where a broadcast receiver waits to finish the registration.
 */
package com.samsung.android.shealthmonitor.bp.ui.view.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.helper.ble.BpBleCuffController;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BpBleScannerDialog implements BpBleCuffController.ScanFoundListener {
    private WeakReference<Context> mContext;
    private WeakReference<BpBleCuffController> mController;
    /**
     * Null until startScanner builds the fragment; cleared again by clear.
     */
    private WeakReference<SAlertDlgFragment> mScanDialog = null;
    private ScannerCompleteListener mScannerCompleteListener = null;
    private ProgressBar mScanProgress;
    private LinearLayout mGuideText;
    private LinearLayout mNoDeviceLayout;
    private LinearLayout mScanResult;
    private TextView mTitleText;
    private TextView mPositiveButton;
    private TextView mNegativeButton;

    /**
     * Name and address of the device being registered, null when none; set by a row tap or by
     * restore, saved by onSaveInstanceState.
     */
    private Pair<String, String> mRegistering = null;

    /**
     * One toast is reused so a repeated message replaces the shown text rather than queueing
     * another toast.
     */
    private Toast mToast = null;

    private void showToastMessage(Context context, String message) {
        if (mToast == null) {
            mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * Called by the controller when registration ends, and by mConnectionReceiver after a restore;
     * the positive button disabled at tap time is re-enabled first either way.
     */
    private final BpBleCuffController.RegisterDeviceEventListener mRegisterListener = new BpBleCuffController.RegisterDeviceEventListener() {
        @Override
        public void onComplete() {
            mPositiveButton.setEnabled(true);
            mPositiveButton.setAlpha(1);
            // After clear, or with no tap pending, nothing beyond re-enabling the button happens.
            if (mRegistering == null) {
                return;
            }
            LOG.i0("S HealthMonitor - BpBleScannerDialog",
                    " [onRegisterComplete] target address : " + mRegistering.second);

            // If the controller has been collected, the dialog is neither dismissed nor is the
            // completion listener called.
            if (mController != null && mController.get() != null) {
                if (mController.get().isBondSuccess(mRegistering.second)) {
                    ArrayList<Pair<String, String>> list = null;
                    // A missing or unparsable stored value leaves list null, which is handled as
                    // no saved devices.
                    try {
                        Gson gson = new Gson();
                        list = gson.fromJson(BpSharedPreferenceHelper.getBpRegisterBleDevice(),
                                new TypeToken<ArrayList<Pair<String, String>>>(){}.getType());
                    } catch (Exception e) {
                        // don't anything
                    }
                    LOG.i0("S HealthMonitor - BpBleScannerDialog",
                            " [onRegisterComplete] saved List = " + list);
                    boolean has = false;
                    if (list != null) {
                        // Matches by address ignoring case; the old entry is removed and re-added
                        // at the end with the new name, and the loop breaks at once so the changed
                        // list is not iterated further.
                        for (Pair<String, String> item : list) {
                            if (item.second.equalsIgnoreCase(mRegistering.second)) {
                                list.remove(item);
                                list.add(Pair.create(mRegistering.first, mRegistering.second));
                                has = true;
                                break;
                            }
                        }
                        // Appends when no saved entry had this address. Example: stored [(A,
                        // aa:bb)] and registering (B, cc:dd) gives [(A, aa:bb), (B, cc:dd)].
                        if (!has || list.size() == 0) {
                            list.add(Pair.create(mRegistering.first, mRegistering.second));
                        }
                    } else {
                        list = new ArrayList<>();
                        list.add(Pair.create(mRegistering.first, mRegistering.second));
                    }
                    LOG.i("S HealthMonitor - BpBleScannerDialog",
                            " [onRegisterComplete] saved size = " + list.size());
                    BpSharedPreferenceHelper.setBpRegisterBleDevice(
                            new Gson().toJson(list));
                } else {
                    // The failure dialog is shown through Utils.runOnUiThread and only if the
                    // context is still alive.
                    Utils.runOnUiThread(() -> {
                        if (mContext != null && mContext.get() != null) {
                            showCantPairDialog(mContext.get());
                        }
                    });
                }
                if (mScanDialog != null && mScanDialog.get() != null && mScanDialog.get().isAdded()) {
                    mScanDialog.get().dismissAllowingStateLoss();
                }
                if (mScannerCompleteListener != null) {
                    mScannerCompleteListener.onComplete();
                }
            }
        }
    };

    /**
     * Dismisses any scan dialog still registered under the "bp_ble_scan_dialog" tag from an
     * earlier instance.
     */
    public BpBleScannerDialog(Context context, BpBleCuffController controller) {
        mContext = new WeakReference<>(context);
        mController = new WeakReference<>(controller);
        checkAndCloseDialog();
    }

    /**
     * After this, the weak references are null, so most methods skip their work; the bound view
     * fields are kept.
     */
    public void clear() {
        if (mScanDialog != null) {
            if (mScanDialog.get() != null) {
                mScanDialog.get().dismissAllowingStateLoss();
            }
            mScanDialog = null;
        }
        mContext = null;
        mController = null;
        mScannerCompleteListener = null;
        mRegistering = null;
    }

    private void doStartScan() {
        LOG.i("S HealthMonitor - BpBleScannerDialog", " [doStartScan] request start scan");
        setStartText();
        // scanBpBleDevice is called off the calling thread; a false result is taken as a failed
        // start and switches the dialog to its result state on the UI thread.
        new Thread(() -> {
            if (mController != null && mController.get() != null
                    && !mController.get().scanBpBleDevice(BpBleScannerDialog.this)) {
                Utils.runOnUiThread(() -> setScanStop());
            }
        }).start();
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener is attached only to BpBleScanResultItem rows in addFoundItem, so the
            // cast holds.
            BpBleScanResultItem item = (BpBleScanResultItem) v;
            if (mController != null && mController.get() != null && item.getAddress() != null) {
                // An already bonded device only produces a toast; registration is not started
                // again.
                if (mController.get().hasBondList(item.getAddress())) {
                    showToastMessage(mContext.get(), mContext.get().getString(
                            R.string.shealth_monitor_bp_already_paired, item.getName()));
                } else {
                    // The button stays dimmed and disabled until mRegisterListener.onComplete
                    // re-enables it.
                    mPositiveButton.setEnabled(false);
                    mPositiveButton.setAlpha(0.3f);
                    mController.get().stopBpBleDevice();
                    setScanStop();
                    item.showProgress();
                    // Recorded before doRegisterDevice so the completion listener and
                    // onSaveInstanceState can find the pending device.
                    mRegistering = Pair.create(item.getName(), item.getAddress());
                    mController.get().doRegisterDevice(item.getAddress(), mRegisterListener);
                }
            }
        }
    };

    public void startScanner(ScannerCompleteListener listener) {
        checkAndCloseDialog();

        mScannerCompleteListener = listener;
        // The fragment is built only when no live one is held; the content lambda runs when the
        // fragment builds its view, so the view fields are null before that.
        if (mScanDialog == null || mScanDialog.get() == null) {
            SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder("", 0);
            builder.setHideTitle(true);
            builder.setContent(R.layout.shealth_monitor_bp_ble_scan_dialog, (view, activity, dialog,
                    bundle, handler) -> {
                mScanProgress = view.findViewById(R.id.scanning_progress);
                mScanResult = view.findViewById(R.id.bp_ble_scan_dialog_result);
                TextView type = view.findViewById(R.id.bp_ble_scan_dialog_type);
                // Cuts the type label at its last slash, so "A/B" shows as "A"; a slash at index 0
                // or none leaves it unchanged.
                int idx = type.getText().toString().lastIndexOf("/");
                if (idx > 0) {
                    type.setText(type.getText().toString().substring(0, idx));
                }
                mGuideText = view.findViewById(R.id.bp_ble_scan_dialog_guide_text);
                mNoDeviceLayout = view.findViewById(R.id.bp_ble_scan_dialog_no_device);
                mTitleText = view.findViewById(R.id.bp_ble_scan_dialog_title);
                mPositiveButton = view.findViewById(R.id.bp_ble_scan_dialog_positive);
                // The button's action follows its label: the refresh text starts a new scan, any
                // other text stops the current one.
                mPositiveButton.setOnClickListener(v -> {
                    if (mPositiveButton.getContext().getString(
                            R.string.shealth_monitor_bp_scan_refresh).equalsIgnoreCase(
                            mPositiveButton.getText().toString())) {
                        doStartScan();
                    } else {
                        if (mController != null && mController.get() != null) {
                            mController.get().stopBpBleDevice();
                        }
                        setScanStop();
                    }
                });
                mNegativeButton = view.findViewById(R.id.bp_ble_scan_dialog_negative);
                mNegativeButton.setOnClickListener(v -> {
                    if (mScanDialog != null && mScanDialog.get() != null) {
                        mScanDialog.get().dismissAllowingStateLoss();
                    }
                });
                doStartScan();
            });
            // Automatic dismissal is off; the dialog closes through the negative button,
            // registration completion, checkAndCloseDialog or clear.
            builder.setAutoDismiss(false);
            builder.setCanceledOnTouchOutside(false);
            // Any dismissal stops scanning and unregisters the restore receiver;
            // unregisterReceiver tolerates a receiver that was never registered.
            builder.setDialogDismissListener(activity -> {
                if (mController != null && mController.get() != null) {
                    mController.get().stopBpBleDevice();
                }
                unregisterReceiver();
            });
            mScanDialog = new WeakReference<>(builder.build());
        }

        if (mScanDialog != null && mScanDialog.get() != null) {
            // Assumes the context is a FragmentActivity; the tag here is the one
            // checkAndCloseDialog looks up.
            FragmentTransaction fragmentTransaction = ((FragmentActivity)
                    mContext.get()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(mScanDialog.get(), "bp_ble_scan_dialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Views are touched only while the fragment is added, because they are bound in its content
     * callback.
     */
    public void setScanStop() {
        if (mScanDialog != null && mScanDialog.get() != null && mScanDialog.get().isAdded()) {
            setStopText();
        }
    }

    private void setStopText() {
        mTitleText.setText(R.string.shealth_monitor_bp_scan_title_result);
        mPositiveButton.setText(R.string.shealth_monitor_bp_scan_refresh);
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setEnabled(true);
        mPositiveButton.setAlpha(1.0f);
        mScanProgress.setVisibility(View.GONE);
        // With no rows found, the guide text gives way to the no-device layout.
        if (mScanResult.getChildCount() == 0) {
            mGuideText.setVisibility(View.GONE);
            mNoDeviceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setStartText() {
        mTitleText.setText(R.string.shealth_monitor_bp_scan_title);
        mPositiveButton.setText(R.string.shealth_monitor_bp_stop);
        // The stop button stays hidden until addFoundItem shows it for the first found device.
        mPositiveButton.setVisibility(View.GONE);
        mPositiveButton.setEnabled(true);
        mPositiveButton.setAlpha(1.0f);
        mScanProgress.setVisibility(View.VISIBLE);
        mGuideText.setVisibility(View.VISIBLE);
        mNoDeviceLayout.setVisibility(View.GONE);
        // Removing old rows makes each refresh start from an empty list.
        mScanResult.removeAllViews();
    }

    /**
     * Checks two places, the fragment registered under the tag in the activity and the fragment
     * this object holds, so a dialog from another instance is closed too.
     */
    private void checkAndCloseDialog() {

        if (mContext != null && mContext.get() != null) {
            SAlertDlgFragment exist = (SAlertDlgFragment)
                    ((FragmentActivity) mContext.get()).getSupportFragmentManager()
                            .findFragmentByTag("bp_ble_scan_dialog");
            if (exist != null) {
                exist.dismissAllowingStateLoss();
            }
        }
        if (mScanDialog != null && mScanDialog.get() != null && mScanDialog.get().isAdded()) {
            mScanDialog.get().dismissAllowingStateLoss();
        }
    }

    @Override
    public void onFound(String modelName, String macAddress) {
        // A null name or address marks the end of the scan rather than a device.
        if (modelName == null || macAddress == null) {
            setScanStop();
        } else {
            addFoundItem(modelName, macAddress, false);
        }
    }

    private void addFoundItem(String modelName, String macAddress, boolean progress) {
        // The first found device replaces the guide text and reveals the stop button.
        mGuideText.setVisibility(View.GONE);
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(R.string.shealth_monitor_bp_stop);
        BpBleScanResultItem item = new BpBleScanResultItem(mContext.get());
        item.setOnClickListener(itemClickListener);
        item.setData(modelName, macAddress);
        if (progress) {
            item.showProgress();
        }
        mScanResult.addView(item);
        mScanResult.setVisibility(View.VISIBLE);
    }

    public boolean isDialogShow() {
        // Reports true only while the fragment is actually visible, not merely built or added.
        return (mScanDialog != null) && (mScanDialog.get() != null)
                && mScanDialog.get().isVisible();
    }

    public interface ScannerCompleteListener {
        void onComplete();
    }

    /**
     * Returns an empty bundle when no registration is pending, which onRestoreInstanceState then
     * ignores.
     */
    public Bundle onSaveInstanceState() {
        Bundle mBundle = new Bundle();
        if (mRegistering != null) {
            mBundle.putString("name", mRegistering.first);
            mBundle.putString("address", mRegistering.second);
        }
        return mBundle;
    }

    public void onRestoreInstanceState(Bundle mBundle, ScannerCompleteListener listener) {
        String name = mBundle.getString("name");
        String address = mBundle.getString("address");
        // Restores only when both values are non-empty, then reopens the dialog and waits for the
        // connection broadcast.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)) {
            mRegistering = Pair.create(name, address);
            startScanner(listener);
            if (mContext != null && mContext.get() != null) {
                IntentFilter intentFilter = new IntentFilter("SHEALTH_ACTION_BT_CONNECTED");
                mContext.get().registerReceiver(mConnectionReceiver, intentFilter);

                // Posted rather than run directly because the views it uses are bound only when
                // the dialog content is created, after the fragment transaction commits.
                new Handler().post(() -> {
                    addFoundItem(mRegistering.first, mRegistering.second, true);
                    mNoDeviceLayout.setVisibility(View.GONE);
                });
            }
        }
    }

    /**
     * Any broadcast with the registered action unregisters the receiver and runs the completion
     * path, which then checks the bond itself.
     */
    BroadcastReceiver mConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver();
            mRegisterListener.onComplete();
        }
    };

    private void unregisterReceiver() {
        // Unregistering a receiver that is not registered throws, so the exception is swallowed to
        // make repeated calls harmless.
        try {
            if (mContext != null && mContext.get() != null) {
                mContext.get().unregisterReceiver(mConnectionReceiver);
            }
        } catch (Exception e) {
            // don't anything.
        }
    }

    private void showCantPairDialog(Context context) {
        // Shown when bonding failed; its OK button does nothing beyond the automatic dismissal.
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(R.string
                .shealth_monitor_bp_ble_cant_pair, 1);
        builder.setContentText(R.string.shealth_monitor_bp_scan_no_device_need_manual);
        builder.setPositiveButtonClickListener(R.string.baseui_button_ok,
                v -> { });
        builder.setPositiveButtonTextColor(context.getColor(R.color.dialog_color));
        builder.setAutoDismiss(true);
        builder.setCanceledOnTouchOutside(false);
        FragmentTransaction fragmentTransaction =
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(builder.build(), "bp_ble_cant_pair_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
