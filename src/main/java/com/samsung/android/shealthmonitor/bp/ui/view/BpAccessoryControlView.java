/*
 * Lists the blood-pressure cuffs bonded over Bluetooth LE and lets the user scan for new ones or
 * unpair existing ones. BpBleCuffController supplies the bonded list and performs unregistration,
 * BpBleScannerDialog runs scanning and calls onComplete back, and onComplete rebuilds the rows. A
 * scan starts only once BLE permissions are held and location is not required, reached from the
 * scan button, the permission callback or the return from location settings. A Bluetooth-state
 * receiver clears or rebuilds the rows, and an open unpair dialog and scanner dialog survive state
 * save and restore through the selected device address and a scanner bundle.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.ble.BleUtil;
import com.samsung.android.shealthmonitor.bp.helper.ble.BpBleCuffController;
import com.samsung.android.shealthmonitor.bp.ui.view.ble.BpBleScannerDialog;
import com.samsung.android.shealthmonitor.bp.util.BpConstants;
import com.samsung.android.shealthmonitor.controller.internal.AccessoryPageListener;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.PermissionHelper;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.ArrayList;

public class BpAccessoryControlView extends LinearLayout implements BpBleScannerDialog.ScannerCompleteListener, AccessoryPageListener {
    private LinearLayout mListView;
    private BpBleCuffController mController;
    private BpBleScannerDialog mScanDialog;
    /**
     * Requests BLE permissions; its callback resumes the same scan path the scan button uses once
     * permission is granted.
     */
    private PermissionHelper mPermissionHelperForR = null;
    /**
     * Row whose unpair dialog is open: set on tap and cleared when that dialog is dismissed, so it
     * is non-null only while the dialog exists.
     */
    private BpAccessoryControlItem mSelectedItem =  null;
    /**
     * Registered in initView and unregistered in onDetachedFromWindow, where it is nulled so it is
     * not unregistered twice.
     */
    private BroadcastReceiver mBtReceiver = null;

    public BpAccessoryControlView(Context context) {
        super(context);
        initView();
    }

    public BpAccessoryControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BpAccessoryControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors end here, so inflation, controller creation and receiver registration
     * happen once per view instance.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_bp_accessory_control_view,
                this, true);

        mController = new BpBleCuffController(getContext());
        mListView = findViewById(R.id.bp_accessory_list);
        if (mScanDialog == null) {
            mScanDialog = new BpBleScannerDialog(
                    getContext(), mController);
        }
        mPermissionHelperForR = new PermissionHelper(
                new PermissionHelper.PermissionInterface() {
                    @Override
                    public void onPermissionGranted() {
                        // Even after a grant, scanning waits if BleUtil reports that location must
                        // be on; the location dialog is shown instead.
                        if (BleUtil.isNeedGpsOnForBTScan(getContext())) {
                            showLocationSetting();
                        } else {
                            mScanDialog.startScanner(BpAccessoryControlView.this);
                        }
                    }
                    @Override
                    public Context getContext() {
                        return BpAccessoryControlView.this.getContext();
                    }
                });
        findViewById(R.id.bp_accessory_scan_button)
                .setOnClickListener(v -> {
                    // If permissions are missing the request is shown and this click does nothing
                    // more; the scan then begins from onPermissionGranted without a second tap.
                    if (mPermissionHelperForR.hasPermission(
                            BpConstants.BLE_PERMISSIONS)) {
                        if (BleUtil.isNeedGpsOnForBTScan(getContext())) {
                            showLocationSetting();
                        } else {
                            mScanDialog.startScanner(BpAccessoryControlView.this);
                        }
                    } else {
                        mPermissionHelperForR.showPermission(
                                BpConstants.BLE_PERMISSIONS);
                    }
                    return;
                });
        // Rows are built and the receiver registered during construction, so the list is populated
        // before any saved state is restored.
        getRegisteredList();
        registerBTListener();
        // A fixed id is needed because Android saves and restores view state only for views that
        // have an id; without it the onSaveInstanceState and onRestoreInstanceState overrides
        // below would not be called.
        this.setId(R.id.BpAccessoryControlView);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // When the view stops being visible any cuff connection and any running scan are stopped;
        // becoming visible again does not restart them.
        if (!isVisible) {
            mController.stopBpBleDevice();
            mScanDialog.setScanStop();
        }
    }

    private final View.OnClickListener mItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast holds because getRegisteredList attaches this listener only to
            // BpAccessoryControlItem rows.
            mSelectedItem = (BpAccessoryControlItem) v;
            SAlertDlgFragment.Builder builder =
                    new SAlertDlgFragment.Builder("",
                            3);
            // The title string is empty and hidden, so the dialog shows only the content layout
            // and the two buttons.
            builder.setHideTitle(true);
            builder.setContent(
                    R.layout.shealth_monitor_bp_ble_unpair_dialog,
                    (view, activity, dialog, s, b) -> {
                        TextView contentTextView = (TextView) view.findViewById(R.id.shealth_monitor_bp_ble_unpair_text);
                        // Without a selected item the text stays as defined in the layout.
                        if (mSelectedItem != null) {
                            contentTextView.setText(getResources()
                                    .getString(R.string.shealth_monitor_bp_unpair_device,
                                            mSelectedItem.getName()));
                        }
                    });
            builder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
            builder.setPositiveButtonClickListener(R.string.shealth_monitor_bp_unpair, (v1) -> {
                // A missing selection and a false return from doUnRegisterDevice both show the
                // error toast; on success onComplete rebuilds the rows so the removed device
                // disappears.
                if (mSelectedItem != null &&
                        mController.doUnRegisterDevice(mSelectedItem.getAddress())) {
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.shealth_monitor_bp_unpaired),
                            Toast.LENGTH_SHORT).show();
                    onComplete();
                } else {
                    Toast.makeText(getContext(), "Error unpaired",
                            Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
            builder.setNegativeButtonClickListener(R.string.baseui_button_cancel, (v1) -> {
            });
            // Clearing the selection on dismiss stops onSaveInstanceState from recording an
            // address once the dialog is gone.
            builder.setDialogDismissListener((activity) -> mSelectedItem = null);
            builder.setAutoDismiss(true);

            // The context must be a FragmentActivity or this cast throws; the "unpair" tag is what
            // recreateSelectedItem searches for, and commitAllowingStateLoss lets the dialog be
            // added even after the activity saved its state.
            FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext())
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(builder.build(), "unpair");
            fragmentTransaction.commitAllowingStateLoss();
        }
    };

    private void getRegisteredList() {
        // Each pair becomes one clickable row, with first and second passed to setData as they
        // are; a null or empty list adds nothing. Rows are appended without clearing, so every
        // caller after construction removes the old rows first.
        ArrayList<Pair<String, String>> deviceList = mController.getBondDeviceList();

        if (deviceList != null && deviceList.size() > 0) {
            for (Pair<String, String> item : deviceList) {
                BpAccessoryControlItem controlItem = new BpAccessoryControlItem(getContext());
                controlItem.setData(item.first, item.second);
                controlItem.setOnClickListener(mItemClickListener);
                mListView.addView(controlItem);
            }
        }
    }

    @Override
    public void onComplete() {
        // The rebuild is posted through Utils.runOnUiThread, and removing the rows before
        // re-reading keeps them from being duplicated.
        Utils.runOnUiThread(() -> {
            mListView.removeAllViews();
            getRegisteredList();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The Bluetooth receiver is unregistered before the controller is cleared and nulled.
        if (mBtReceiver != null) {
            getContext().unregisterReceiver(mBtReceiver);
            mBtReceiver = null;
        }
        if (mController != null) {
            mController.clear();
            mController = null;
        }
        // The scanner dialog and permission helper are cleared but their references kept, unlike
        // mController, which is set to null.
        if (mScanDialog != null) {
            mScanDialog.clear();
        }
        if (mPermissionHelperForR != null) {
            mPermissionHelperForR.clear();
        }
    }

    private void registerBTListener() {
        mBtReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // -1 is the fallback when the extra is absent; it matches neither STATE_OFF
                    // nor STATE_ON, so it is ignored just like the turning-on and turning-off
                    // states.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    try {
                        // Bluetooth off empties the list and Bluetooth on re-reads the bonded
                        // devices; any exception or error thrown while doing so is caught and
                        // ignored.
                        if (state == BluetoothAdapter.STATE_OFF) {
                            mListView.removeAllViews();
                        } else if (state == BluetoothAdapter.STATE_ON) {
                            mListView.removeAllViews();
                            getRegisteredList();
                        }
                    } catch (Exception | Error ignore) {}
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(mBtReceiver, filter);
    }

    /**
     * Tells the user that location must be on and offers to open the system location settings,
     * reusing the unpair dialog layout for its text view.
     */
    private void showLocationSetting() {
        SAlertDlgFragment.Builder builder =
                new SAlertDlgFragment.Builder(R.string.shealth_monitor_bp_location_turn_on_location,
                        3);
        builder.setHideTitle(false);
        builder.setContent(
                R.layout.shealth_monitor_bp_ble_unpair_dialog,
                (view, activity, dialog, s, b) -> {
                    TextView contentTextView = (TextView) view.findViewById(R.id.shealth_monitor_bp_ble_unpair_text);
                    contentTextView.setText(getResources().getString(R.string.shealth_monitor_bp_location_desc));
                });
        builder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
        builder.setPositiveButtonClickListener(R.string.base_settings, (v1) -> {
            Intent intrent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // With a current activity the settings screen is opened for result with request code
            // 99, which onActivityResult checks to resume scanning; without one it is started from
            // the view's context and no result comes back.
            Activity activity = ContextHolder.getCurrentActivity();
            if (activity != null) {
                activity.startActivityForResult(intrent, 99);
            } else {
                getContext().startActivity(intrent);
            }
        });
        builder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
        builder.setNegativeButtonClickListener(R.string.baseui_button_cancel, (v1) -> {
        });
        builder.setAutoDismiss(true);

        FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext())
                .getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(builder.build(), "location");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from the location settings screen opened with code 99; scanning
        // starts only if location is no longer required, otherwise nothing happens until the user
        // taps scan again.
        if (requestCode == 99) {
            if (!BleUtil.isNeedGpsOnForBTScan(getContext())) {
                if (mScanDialog != null) {
                    mScanDialog.startScanner(this);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The saved state is a Bundle holding the parent state under "superState", plus "address"
        // only while an unpair dialog is open and "scanning" only while the scan dialog is
        // showing.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        if (mSelectedItem != null) {
            bundle.putString("address", mSelectedItem.getAddress());
        }
        //save scanning dialog status
        if (mScanDialog != null && mScanDialog.isDialogShow()) {
            bundle.putBundle("scanning", mScanDialog.onSaveInstanceState());
        }
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("superState");
            String address = bundle.getString("address");
            // A missing key skips its step: no address means no unpair dialog is reopened, and no
            // scanner bundle leaves the scanner closed.
            if (!TextUtils.isEmpty(address)) {
                // Relies on the rows already rebuilt in initView, since recreateSelectedItem
                // searches them by address.
                recreateSelectedItem(address);
            }
            Bundle scannerBundle = bundle.getBundle("scanning");
            if (scannerBundle != null) {
                mScanDialog.onRestoreInstanceState(scannerBundle, this);
            }
            super.onRestoreInstanceState(superState);
        }
    }

    private void recreateSelectedItem(String address) {
        // Any unpair dialog the fragment manager restored is dismissed first, so clicking the row
        // below leaves one fresh dialog wired to this view instance instead of two.
        SAlertDlgFragment dialog = (SAlertDlgFragment) ((FragmentActivity)
                getContext()).getSupportFragmentManager().findFragmentByTag("unpair");
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        // Linear search of the rows; only the first row whose address matches is clicked, and if
        // that device is no longer bonded no dialog reopens.
        for (int i = 0; i < mListView.getChildCount(); i++) {
            BpAccessoryControlItem item = (BpAccessoryControlItem) mListView.getChildAt(i);
            if (address.equals(item.getAddress())) {
                item.performClick();
                break;
            }
        }
    }
}
