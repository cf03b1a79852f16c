/*
 * Drives a Bluetooth LE blood pressure cuff through three flows. A filtered scan reports each
 * newly seen device. A register flow connects to a scanned device, syncs its clock and reads its
 * manufacturer name. A measure flow reconnects to every bonded device that is also in the saved
 * register list and parses blood pressure notifications. The register list lives in shared
 * preferences as a Gson list of pairs whose second item is the device address, and the bond
 * helpers keep it in step with the adapter's bonded set. GATT steps are chained through callbacks
 * (connect, discover services, write the current time if that service exists, then read the
 * manufacturer name or enable notifications), while a main-looper handler ends each flow on
 * timeout.
 */
package com.samsung.android.shealthmonitor.bp.helper.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * S Health Blood Pressure
 */
public class BpBleCuffController {
    private static final String TAG = "S HealthMonitor - BpBleCuffController";
    /**
     * Held weakly so the controller does not keep the context alive. The constructor dereferences
     * it without a check, so it must be non-null there; later methods check get() and bail out
     * once it has been collected.
     */
    private final WeakReference<Context> mContext;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBluetoothLeScanner;
    /**
     * Receives each new device during a scan. It is nulled by stopBpBleDevice and clear, so
     * results arriving after a stop are not reported.
     */
    private ScanFoundListener mScanFoundListener = null;
    /**
     * Set only when doRegisterDevice finds the address. While it is null, callPairCompleteEvent
     * falls back to a broadcast, which is the case after a register timeout has fired.
     */
    private RegisterDeviceEventListener mRegisterListener = null;
    /**
     * Devices found in the current scan, keyed by address and cleared when a scan starts. It
     * suppresses repeat reports and is the only source doRegisterDevice looks up, so registering
     * needs a scan that saw the address first.
     */
    private final HashMap<String, BluetoothDevice> mDeviceMap = new HashMap<>();

    /**
     * Gate for processResult: results are recorded only while this is true. scanBpBleDevice sets
     * it true and the scan timeout sets it false.
     */
    private boolean mIsScanning = false;

    /**
     * These are message codes for mTimeOutHandler, not durations. The delays are passed
     * separately: 30000 ms for scan and register, 25000 ms for reads.
     */
    private static final int CONNECTION_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 25;
    private static final int REGISTER_TIMEOUT = 31;
    /**
     * Set by startBleMeasure. It receives a parsed measurement, or a failure with -1 values when
     * READ_TIMEOUT fires while it is still set.
     */
    private BpBleMonitorValueReadListener mValueReadListener;

    /**
     * Runs on the main looper, so timeouts, listener callbacks and the cleanup of read connections
     * happen on the main thread. CONNECTION_TIMEOUT is used for the scan timeout and
     * REGISTER_TIMEOUT for the register timeout; READ_TIMEOUT ends a measurement read.
     */
    private final Handler mTimeOutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CONNECTION_TIMEOUT) {
                // scan timeout
                LOG.i(TAG, " [handleMessage] SCAN Timeout !!! ");
                if (mScanFoundListener != null) {
                    // Null name and address tell the listener the scan ended by timeout, unlike
                    // the empty strings sent by onScanFailed.
                    mScanFoundListener.onFound(null, null);
                }
                mIsScanning = false;
                // Stops the LE scan and nulls the listener, so it must come after onFound above or
                // the timeout would never be reported.
                stopBpBleDevice();
            } else if (msg.what == REGISTER_TIMEOUT) {
                // register timeout
                LOG.i(TAG, " [handleMessage] Register Timeout !!! ");
                // Reports completion even though no disconnect arrived. The listener is nulled
                // afterwards, so a later disconnect of the same connection sends the broadcast
                // instead of calling it again.
                callPairCompleteEvent();
                mRegisterListener = null;
            } else if (msg.what == READ_TIMEOUT) {
                // Acts only while a read is pending, so a second queued READ_TIMEOUT after the
                // listener was nulled does nothing.
                if (mValueReadListener != null) {
                    mValueReadListener.onValueRead(false, -1, -1, -1);
                    mValueReadListener = null;
                    // Every read connection is closed on timeout, not just one, because
                    // startBleMeasure may have opened one per matching bonded device.
                    if (mReadValueGatt.size() > 0) {
                        for (String address : mReadValueGatt.keySet()) {
                            BluetoothGatt gatt = mReadValueGatt.get(address);
                            if (gatt != null) {
                                gatt.close();
                            }
                        }
                    }
                    mReadValueGatt.clear();
                }
            }
        }
    };

    /**
     * Receives results from the filtered scan started in scanBpBleDevice; single and batch results
     * both go through processResult.
     */
    private final ScanCallback mBpDeviceScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            processResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                processResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LOG.i0(TAG, " [onScanFailed] : errorCode = " + errorCode);
            if (mScanFoundListener != null) {
                // Empty strings signal a scan failure to the listener. Scanning state is left as
                // it is, and the pending scan timeout still fires later.
                mScanFoundListener.onFound("", "");
            }
        }

        private void processResult(ScanResult result) {
            // Results without a device, address or name are dropped, so the listener never sees an
            // unnamed device.
            if (result == null || result.getDevice() == null || TextUtils.isEmpty(result.getDevice().getAddress()) || TextUtils.isEmpty(result.getDevice().getName())) {
                LOG.d(TAG, "processResult() : invalid result");
                return;
            }

            // On API 26 and 27 only, devices whose name matches the fixed pattern in
            // isFilteredName are hidden.
            if (isFilteredName(result)) {
                return;
            }

            BluetoothDevice newDevice = result.getDevice();
            // Each address is reported once per scan: the map is the dedupe set and is cleared in
            // scanBpBleDevice.
            if (!mDeviceMap.containsKey(newDevice.getAddress())) {
                if (mIsScanning) {
                    LOG.i0(TAG, "processResult() : name = " + newDevice.getName() + " address = " + newDevice.getAddress() + " rssi = " + result.getRssi());
                    mDeviceMap.put(newDevice.getAddress(), newDevice);
                    if (mScanFoundListener != null) {
                        mScanFoundListener.onFound(newDevice.getName(), newDevice.getAddress());
                    }
                }
            }
        }
    };

    /**
     * Manufacturer flag shared by both GATT callbacks. It is reset to false on each connect, set
     * from the manufacturer name read, and written to preferences on disconnect.
     */
    private boolean mIsSamsungDeviceUsed = false;

    /**
     * Services from the last discovery on either callback, shared by the pair and read flows. It
     * is cleared on disconnect and nulled by clear(); both readCharacteristicFromServer overloads
     * return early while it is null.
     */
    private List<BluetoothGattService> mGattServices;

    /**
     * The register connection from doRegisterDevice. readCharacteristicFromServer(UUID, UUID)
     * issues its read on this object, not on the callback's gatt.
     */
    private BluetoothGatt mConnectedGatt;

    /**
     * Register-flow callback, in this order: connect, discover, write current time, then on write
     * completion read the manufacturer name. The disconnect that ends the connection reports
     * completion and stores the manufacturer flag.
     */
    private final BluetoothGattCallback mPairGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LOG.i(TAG, " [onConnectionStateChange] mPairGattCallback : STATE_CONNECTED ");
                // Reset per connection, so a previous device's manufacturer result does not carry
                // over when this one has no readable name.
                mIsSamsungDeviceUsed = false;
                // The address is saved as soon as the link is up, before discovery, so it is
                // stored even if later steps fail.
                BpSharedPreferenceHelper.setBpLastPairedDeviceAddress(gatt.getDevice().getAddress());
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LOG.i(TAG, " [onConnectionStateChange] mPairGattCallback : STATE_DISCONNECTED ");
                LOG.i(TAG, " [mPairGattCallback] RegisterListener = " + mRegisterListener);
                if (mGattServices != null) {
                    mGattServices.clear();
                }
                // Completion is reported on disconnect. The register timeout is cancelled right
                // after, so the timeout cannot report a second completion after this one.
                callPairCompleteEvent();
                mTimeOutHandler.removeMessages(REGISTER_TIMEOUT);
                // Stores whatever the manufacturer read left in the flag, which is false if that
                // read never completed on this connection.
                BpSharedPreferenceHelper.setBpLastPairedSamsungDevice(mIsSamsungDeviceUsed);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LOG.d(TAG, "onServicesDiscovered");
            super.onServicesDiscovered(gatt, status);
            // Cached for readCharacteristicFromServer(UUID, UUID), which runs later from
            // onCharacteristicWrite.
            mGattServices = gatt.getServices();
            if (mGattServices == null) {
                LOG.d(TAG, "|Gatt Error: Gatt Services null|");
                return;
            }

            // With a current-time service, the clock is synced first and the manufacturer read
            // follows the write callback. Without it, the flow goes straight to enabling
            // notifications and no manufacturer name is read.
            if (gatt.getService(BpBleConstants.GATTAttributes.Service.CURRENT_TIME_SERVICE) != null) {
                for (BluetoothGattService service : mGattServices) {
                    if (service.getUuid().equals(BpBleConstants.GATTAttributes.Service.CURRENT_TIME_SERVICE)) {
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            if (BpBleConstants.GATTAttributes.Characteristics.CurrentTimeServiceCharacteristic.CURRENT_TIME.equals(characteristic.getUuid())) {
                                //Sync Current Time to Device
                                Log.d(TAG, "Write Current Time Characteristics");
                                // Each characteristic with the CURRENT_TIME UUID in that service
                                // is written; the next step is triggered by onCharacteristicWrite.
                                characteristic.setValue(BleUtil.getTimeInCurrentTimeByteFormat());
                                gatt.writeCharacteristic(characteristic);
                            }
                        }
                    }
                }
            } else {
                //Enable Notifications
                enableNotification(gatt);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Only the current-time write moves the flow on; other writes reaching this callback
            // are ignored.
            if (characteristic.getUuid().equals(BpBleConstants.GATTAttributes.Characteristics.CurrentTimeServiceCharacteristic.CURRENT_TIME)) {
                LOG.d(TAG, "Time Sync is successful");
                //Read manufacturer identification value for Samsung/Non Samsung check
                readCharacteristicFromServer(BpBleConstants.GATTAttributes.Service.DEVICE_INFORMATION_SERVICE, BpBleConstants.GATTAttributes.Characteristics.DeviceInformationServiceCharacteristic.MANUFACTURE_NAME_STRING);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (BpBleConstants.GATTAttributes.Characteristics.DeviceInformationServiceCharacteristic.MANUFACTURE_NAME_STRING.equals(characteristic.getUuid())) {
                // Reads the value from offset 0 as a string. The flag becomes true only for a
                // case-insensitive match with the constant below; a null name gives false.
                String manufactureName = characteristic.getStringValue(0);
                LOG.d(TAG, "|MANUFACTURE_NAME_STRING received from the peripheral: |" + manufactureName);
                final String SAMSUNG = "SAMSUNG";
                mIsSamsungDeviceUsed = SAMSUNG.equalsIgnoreCase(manufactureName);
            }
        }

    };

    /**
     * Read connections keyed by device address, filled from the worker threads started in
     * startBleMeasure. They are closed and emptied on READ_TIMEOUT and in clear().
     */
    private HashMap<String, BluetoothGatt> mReadValueGatt = new HashMap<>();
    /**
     * Measure-flow callback with the same connect and discovery steps as mPairGattCallback. After
     * the time write it enables notifications instead, and each measurement then triggers parsing
     * plus a manufacturer read on the same gatt.
     */
    private final BluetoothGattCallback mGattReadCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LOG.i(TAG, " [onConnectionStateChange] mGattReadCallback : STATE_CONNECTED ");
                mIsSamsungDeviceUsed = false;
                BpSharedPreferenceHelper.setBpLastPairedDeviceAddress(gatt.getDevice().getAddress());
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LOG.i(TAG, " [onConnectionStateChange] mGattReadCallback : STATE_DISCONNECTED ");
                if (mGattServices != null) {
                    mGattServices.clear();
                }
                // No completion callback here; only the manufacturer flag is persisted. The
                // measure flow ends through the listener in readReceivedData or through
                // READ_TIMEOUT.
                BpSharedPreferenceHelper.setBpLastPairedSamsungDevice(mIsSamsungDeviceUsed);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LOG.d(TAG, "onServicesDiscovered");
            super.onServicesDiscovered(gatt, status);
            // Overwrites the shared cache, so with several cuffs connecting it holds whichever one
            // discovered last.
            mGattServices = gatt.getServices();
            if (mGattServices == null) {
                LOG.d(TAG, "|Gatt Error: Gatt Services null|");
                return;
            }

            if (gatt.getService(BpBleConstants.GATTAttributes.Service.CURRENT_TIME_SERVICE) != null) {
                for (BluetoothGattService service : mGattServices) {
                    if (service.getUuid().equals(BpBleConstants.GATTAttributes.Service.CURRENT_TIME_SERVICE)) {
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            if (BpBleConstants.GATTAttributes.Characteristics.CurrentTimeServiceCharacteristic.CURRENT_TIME.equals(characteristic.getUuid())) {
                                //Sync Current Time to Device
                                Log.d(TAG, "Write Current Time Characteristics");
                                characteristic.setValue(BleUtil.getTimeInCurrentTimeByteFormat());
                                gatt.writeCharacteristic(characteristic);
                            }
                        }
                    }
                }
            } else {
                //Enable Notifications
                enableNotification(gatt);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (characteristic.getUuid().equals(BpBleConstants.GATTAttributes.Characteristics.CurrentTimeServiceCharacteristic.CURRENT_TIME)) {
                LOG.d(TAG, "Time Sync is successful");
                // Notifications are enabled only after the time write completes, so the two GATT
                // operations are not issued at once.
                enableNotification(gatt);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (BpBleConstants.GATTAttributes.Characteristics.DeviceInformationServiceCharacteristic.MANUFACTURE_NAME_STRING.equals(characteristic.getUuid())) {
                String manufactureName = characteristic.getStringValue(0);
                LOG.d(TAG, "|MANUFACTURE_NAME_STRING received from the peripheral: |" + manufactureName);
                final String SAMSUNG = "SAMSUNG";
                mIsSamsungDeviceUsed = SAMSUNG.equalsIgnoreCase(manufactureName);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LOG.d(TAG, " [onCharacteristicChanged] uuid : " + characteristic.getUuid());
            super.onCharacteristicChanged(gatt, characteristic);
            final byte[] data = characteristic.getValue();
            if (BpBleConstants.GATTAttributes.Characteristics.BloodPressureCharacteristics.BLOOD_PRESSURE_MEASUREMENT.equals(characteristic.getUuid())) {
                LOG.d0(TAG, " [onCharacteristicChanged] BLOOD_PRESSURE_MEASUREMENT ");
                readReceivedData(characteristic, data);
                // The manufacturer name is requested through the gatt passed in, not
                // mConnectedGatt, so the read goes to the cuff that sent the value.
                readCharacteristicFromServer(gatt, BpBleConstants.GATTAttributes.Service.DEVICE_INFORMATION_SERVICE, BpBleConstants.GATTAttributes.Characteristics.DeviceInformationServiceCharacteristic.MANUFACTURE_NAME_STRING);
            } else if (BpBleConstants.GATTAttributes.Characteristics.BloodPressureCharacteristics.INTERMEDIATE_CUFF_PRESSURE.equals(characteristic.getUuid())) {
                LOG.d0(TAG, " [onCharacteristicChanged] INTERMEDIATE_CUFF_PRESSURE ");
                // Intermediate cuff pressure is parsed and logged, but readReceivedData forwards
                // values to the listener only for BLOOD_PRESSURE_MEASUREMENT.
                readReceivedData(characteristic, data);
                readCharacteristicFromServer(gatt, BpBleConstants.GATTAttributes.Service.DEVICE_INFORMATION_SERVICE, BpBleConstants.GATTAttributes.Characteristics.DeviceInformationServiceCharacteristic.MANUFACTURE_NAME_STRING);
            }
        }
    };

    /**
     * Only fetches the system BluetoothManager; the adapter and scanner are resolved lazily in
     * initAdapter.
     */
    public BpBleCuffController(Context context) {
        mContext = new WeakReference<>(context);
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.get().getSystemService(Context.BLUETOOTH_SERVICE);
        }
    }

    /**
     * Resolves the adapter and LE scanner on first use and re-checks on every call that Bluetooth
     * is on. With showErrorToast true, a disabled adapter gets a toast on the UI thread and an
     * enable() request; with false, a disabled adapter is left as is.
     */
    private void initAdapter(boolean showErrorToast) {
        if (mBluetoothAdapter == null) {
            if (mContext != null && mContext.get() != null) {
                BluetoothManager bluetoothManager = (BluetoothManager) mContext.get().getSystemService(Context.BLUETOOTH_SERVICE);
                mBluetoothAdapter = bluetoothManager.getAdapter();
                if (mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        if (showErrorToast) {
                            Utils.runOnUiThread(() -> {
                                if (mContext.get() != null) {
                                    Toast.makeText(mContext.get(), mContext.get().getString(R.string.shealth_monitor_bp_bt_enable), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // enable() only starts turning Bluetooth on; the adapter can still be
                            // off right after, so the scanner fetched below may come back null.
                            mBluetoothAdapter.enable();
                        }
                    }
                }
            }
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                if (showErrorToast) {
                    Utils.runOnUiThread(() -> {
                        if (mContext != null && mContext.get() != null) {
                            Toast.makeText(mContext.get(), mContext.get().getString(R.string.shealth_monitor_bp_bt_enable), Toast.LENGTH_SHORT).show();
                        }
                    });
                    mBluetoothAdapter.enable();
                }
            }
        }

        // The scanner is cached once found. clear() nulls it so a later call fetches a fresh one.
        if (mBluetoothLeScanner == null && mBluetoothAdapter != null) {
            mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
    }

    /**
     * Reads the services of the given gatt, which must already be discovered.
     * BLOOD_PRESSURE_MEASUREMENT uses indications and INTERMEDIATE_CUFF_PRESSURE uses
     * notifications, as the Blood Pressure profile defines.
     */
    private void enableNotification(BluetoothGatt gatt) {
        LOG.d(TAG, "|Enable Notification |");
        for (BluetoothGattService service : gatt.getServices()) {
            if (BpBleConstants.GATTAttributes.Service.BLOOD_PRESSURE_SERVICE.equals(service.getUuid())) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    if (characteristic != null && BpBleConstants.GATTAttributes.Characteristics.BloodPressureCharacteristics.BLOOD_PRESSURE_MEASUREMENT.equals(characteristic.getUuid())) {
                        LOG.d(TAG, "|BLOOD_PRESSURE_MEASUREMENT |");
                        final List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            if (BpBleConstants.GATTAttributes.Descriptors.CLIENT_CHARACTERISTIC_CONFIGURATION.equals(descriptor.getUuid())) {
                                LOG.d(TAG, "Write Descriptor BLOOD_PRESSURE_MEASUREMENT");

                                // Both steps are needed: enabling local delivery routes changes to
                                // onCharacteristicChanged, and writing the client configuration
                                // descriptor tells the cuff to send them.
                                gatt.setCharacteristicNotification(characteristic, true);
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                gatt.writeDescriptor(descriptor);
                            }
                        }
                    } else if (characteristic != null && BpBleConstants.GATTAttributes.Characteristics.BloodPressureCharacteristics.INTERMEDIATE_CUFF_PRESSURE.equals(characteristic.getUuid())) {
                        LOG.d(TAG, "|INTERMEDIATE_CUFF_PRESSURE |");
                        final List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            LOG.d(TAG, "|Write Descriptor: INTERMEDIATE_CUFF_PRESSURE|");

                            gatt.setCharacteristicNotification(characteristic, true);
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Register-flow reader. It looks the characteristic up in the cached mGattServices and reads
     * it on mConnectedGatt, requesting a read for each match. It does nothing if services were
     * never discovered or the register connection is null.
     */
    private void readCharacteristicFromServer(UUID serviceUUID, UUID characteristicUUID) {
        if (mGattServices == null) {
            return;
        }
        for (BluetoothGattService service : mGattServices) {
            if (serviceUUID.equals(service.getUuid())) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    if (characteristicUUID.equals(characteristic.getUuid())) {
                        if (mConnectedGatt != null) {
                            mConnectedGatt.readCharacteristic(characteristic);
                        }
                    }
                }
            }
        }
    }

    /**
     * Measure-flow reader. It searches the given gatt's own services and reads on that gatt, so it
     * works per device. It returns early while mGattServices is null, for instance before any
     * discovery or after clear().
     */
    private void readCharacteristicFromServer(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID) {
        if (mGattServices == null) {
            return;
        }
        for (BluetoothGattService service : gatt.getServices()) {
            if (serviceUUID.equals(service.getUuid())) {
                final List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    if (characteristicUUID.equals(characteristic.getUuid())) {
                        if (gatt != null) {
                            gatt.readCharacteristic(characteristic);
                        }
                    }
                }
            }
        }
    }

    /**
     * A single service-UUID filter means the scan callback only sees devices advertising the blood
     * pressure service.
     */
    private ArrayList<ScanFilter> getBpDeviceScanFilters() {
        ArrayList<ScanFilter> scanFiltersList = new ArrayList<>();
        scanFiltersList.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(BpBleConstants.GATTAttributes.Service.BLOOD_PRESSURE_SERVICE)).build());
        return scanFiltersList;
    }

    /**
     * Returns true, hiding the device, only on API 26 and 27 and only when the whole name matches:
     * the fixed text followed by exactly four characters in parentheses. Other API levels keep
     * every device.
     */
    private boolean isFilteredName(ScanResult result) {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            return Pattern.matches("S BPM\\(.{4}\\)", result.getDevice().getName());
        }

        return false;
    }

    /**
     * Polls for the LE scanner up to 10 times, 200 ms apart, so the calling thread can block for
     * about 2 seconds while Bluetooth turns on after initAdapter's enable() request. It does
     * nothing when a scanner is already cached or there is no adapter.
     */
    private void waitBleScanner() {
        if (mBluetoothLeScanner == null && mBluetoothAdapter != null) {
            for (int i = 0; i < 10; i++) {
                if (mBluetoothAdapter != null) {
                    mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                    if (mBluetoothLeScanner != null) {
                        break;
                    }
                }

                try {
                    // Interruption is caught and ignored, so the loop keeps polling.
                    Thread.sleep(200);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Returns false without starting anything when the context is gone, or when no adapter or
     * scanner is available after waiting. On success it stores the listener, resets the
     * found-device map and arms a 30-second timeout that reports null to the listener and stops
     * the scan.
     */
    public boolean scanBpBleDevice(ScanFoundListener scanFoundListener) {
        if (mContext == null || mContext.get() == null) {
            return false;
        }
        initAdapter(true);
        waitBleScanner();

        if (mBluetoothAdapter == null || mBluetoothLeScanner == null) {
            return false;
        }

        mScanFoundListener = scanFoundListener;
        final ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        ArrayList<ScanFilter> scanFilters = getBpDeviceScanFilters();
        // The flag is raised and the map cleared before startScan, so the first result is accepted
        // and checked against an empty set.
        mIsScanning = true;
        mDeviceMap.clear();
        mBluetoothLeScanner.startScan(scanFilters, scanSettings, mBpDeviceScanCallback);
        // Each call queues its own timeout message; stopBpBleDevice and clear remove all of them
        // at once.
        mTimeOutHandler.sendEmptyMessageDelayed(CONNECTION_TIMEOUT, 30000);
        LOG.i(TAG, " [scanBpBleDevice] scan started!");
        return true;
    }

    /**
     * Stops scanning, drops the listener and cancels the scan timeout. The found-device map is
     * kept, so doRegisterDevice can still use addresses from the stopped scan.
     */
    public void stopBpBleDevice() {
        mScanFoundListener = null;

        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(mBpDeviceScanCallback);
            LOG.i(TAG, " [stopBpBleDevice] stop!");
        }
        mTimeOutHandler.removeMessages(CONNECTION_TIMEOUT);
    }

    /**
     * Connects to a device found by the last scan, with autoConnect false for a direct attempt.
     * The register timeout is queued before the lookup, so for an unknown address no connection is
     * made and no listener is stored, yet after 30 seconds the timeout still runs
     * callPairCompleteEvent.
     */
    public void doRegisterDevice(String address, RegisterDeviceEventListener listener) {
        final BluetoothDevice selDevice = mDeviceMap.get(address);
        LOG.i(TAG, " [doRegisterDevice] selDevice : " + selDevice + " address : " + address);
        mTimeOutHandler.sendEmptyMessageDelayed(REGISTER_TIMEOUT, 30000);
        if (selDevice != null) {
            mRegisterListener = listener;
            mConnectedGatt = selDevice.connectGatt(mContext.get(), false, mPairGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
    }

    /**
     * Notifies the register listener if one is set. Otherwise it sends the
     * SHEALTH_ACTION_BT_CONNECTED broadcast through the context from ContextHolder, not mContext,
     * and does nothing if that context is null.
     */
    private void callPairCompleteEvent() {
        if (mRegisterListener != null) {
            mRegisterListener.onComplete();
        } else {
            if (ContextHolder.getContext() != null) {
                Intent intent = new Intent("SHEALTH_ACTION_BT_CONNECTED");
                ContextHolder.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Checks the adapter's bonded set, ignoring the case of the address. initAdapter(false) means
     * no toast or enable request, and false is returned when there is no adapter. Unlike
     * hasBondList, it never reads preferences.
     */
    public boolean isBondSuccess(String address) {
        initAdapter(false);
        if (mBluetoothAdapter == null) {
            return false;
        }

        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        if (bondedDevices != null && bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (device.getAddress().equalsIgnoreCase(address)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks only the saved register list in preferences, not the adapter. It returns true when
     * any saved pair's second item equals the address, ignoring case; an unreadable or empty saved
     * value gives false.
     */
    public boolean hasBondList(String address) {
        ArrayList<Pair<String, String>> savedList;
        try {
            Gson gson = new Gson();
            // Any parse failure is caught and treated like a missing list.
            savedList = gson.fromJson(BpSharedPreferenceHelper.getBpRegisterBleDevice(), new TypeToken<ArrayList<Pair<String, String>>>() {
            }.getType());
        } catch (Exception e) {
            savedList = null;
        }
        if (savedList == null || savedList.size() == 0) {
            return false;
        } else {
            for (Pair<String, String> pair : savedList) {
                if (pair.second.equalsIgnoreCase(address)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the saved pairs whose address is still bonded, in saved order, and rewrites
     * preferences with that pruned list. Null comes back when there is no adapter, no bonded
     * devices, or no readable saved entries, so callers must handle null as well as an empty list.
     * Example: saved [(n1, A), (n2, B)] with only B bonded returns [(n2, B)] and stores it,
     * dropping A.
     */
    public ArrayList<Pair<String, String>> getBondDeviceList() {
        LOG.i(TAG, " [getBondDeviceList] start !");
        initAdapter(false);
        if (mBluetoothAdapter == null) {
            return null;
        }

        ArrayList<Pair<String, String>> showList = null;
        ArrayList<Pair<String, String>> savedList;
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        if (bondedDevices != null && bondedDevices.size() > 0) {
            try {
                Gson gson = new Gson();
                savedList = gson.fromJson(BpSharedPreferenceHelper.getBpRegisterBleDevice(), new TypeToken<ArrayList<Pair<String, String>>>() {
                }.getType());
            } catch (Exception e) {
                savedList = null;
            }
            if (savedList != null && savedList.size() > 0) {
                showList = new ArrayList<>();
                for (Pair<String, String> pair : savedList) {
                    for (BluetoothDevice device : bondedDevices) {
                        // The address match here is case-sensitive, unlike the other lookups in
                        // this class. The inner break adds each saved pair at most once.
                        if (device.getAddress().equals(pair.second)) {
                            showList.add(pair);
                            break;
                        }
                    }
                }
                Gson gson = new Gson();
                // The write-back happens even when nothing matched, storing an empty list.
                BpSharedPreferenceHelper.setBpRegisterBleDevice(gson.toJson(showList));
            }
            LOG.i(TAG, " [getBondDeviceList] showList: " + showList);
        }

        return showList;
    }

    /**
     * Removes the system bond through reflection, then the saved entry. It returns true only when
     * the bond removal reports success and a saved pair with that address was found. A failed
     * removal, a missing entry, or an address not in the bonded set all give false.
     */
    public boolean doUnRegisterDevice(String address) {
        LOG.i0(TAG, " [doUnRegisterDevice] address : " + address);
        initAdapter(false);
        if (mBluetoothAdapter == null) {
            return false;
        }

        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        if (bondedDevices != null && bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (device.getAddress().equalsIgnoreCase(address)) {
                    boolean result = false;
                    try {
                        // removeBond is not public API, so it is looked up by reflection. If that
                        // lookup or call throws, the alternative method name is tried; if that
                        // throws too, the method returns false.
                        Method m = device.getClass().getMethod("removeBond");
                        result = (boolean) (m.invoke(device));
                    } catch (Exception e) {
                        try {
                            result = (boolean) device.getClass().getMethod("semRemoveBond").invoke(device);
                        } catch (Exception e1) {
                            return false;
                        }
                    }

                    if (result) {
                        ArrayList<Pair<String, String>> savedList;
                        try {
                            Gson gson = new Gson();
                            savedList = gson.fromJson(BpSharedPreferenceHelper.getBpRegisterBleDevice(), new TypeToken<ArrayList<Pair<String, String>>>() {
                            }.getType());
                        } catch (Exception e) {
                            savedList = null;
                        }
                        LOG.i0(TAG, " [doUnRegisterDevice] savedList : " + savedList);
                        if (savedList != null && savedList.size() > 0) {
                            for (Pair<String, String> pair : savedList) {
                                if (pair.second.equalsIgnoreCase(address)) {
                                    // The return right after the remove means the for-each
                                    // iterator is never advanced after the change, so no
                                    // ConcurrentModificationException occurs. Only the first
                                    // matching pair is removed.
                                    savedList.remove(pair);
                                    LOG.i0(TAG, " [doUnRegisterDevice] removed savedList : " + savedList);
                                    Gson gson = new Gson();
                                    BpSharedPreferenceHelper.setBpRegisterBleDevice(gson.toJson(savedList));
                                    return true;
                                }
                            }
                        }
                        LOG.i0(TAG, " [doUnRegisterDevice] false savedList : " + savedList);
                    }
                    // A bond removal that succeeded but found no saved entry to remove still
                    // returns false.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Resets the controller: stops the scan, cancels all three timeouts without firing them, drops
     * every listener and cached object, and closes each read connection. The next scan or
     * measurement then starts again from initAdapter.
     */
    public void clear() {
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(mBpDeviceScanCallback);
            mBluetoothLeScanner = null;
        }
        if (mGattServices != null) {
            mGattServices.clear();
            mGattServices = null;
        }
        mTimeOutHandler.removeMessages(CONNECTION_TIMEOUT);
        mTimeOutHandler.removeMessages(READ_TIMEOUT);
        mTimeOutHandler.removeMessages(REGISTER_TIMEOUT);
        mDeviceMap.clear();
        mScanFoundListener = null;
        mBluetoothAdapter = null;
        mRegisterListener = null;
        mValueReadListener = null;
        if (mReadValueGatt.size() > 0) {
            mReadValueGatt.forEach((s, bluetoothGatt) -> {
                if (bluetoothGatt != null) {
                    bluetoothGatt.close();
                }
            });
        }
        mReadValueGatt.clear();
    }

    /**
     * Starts a measure connection for each bonded device whose address appears in the saved list,
     * each on its own thread. It returns true when there are bonded devices and saved entries,
     * even if no address matched and nothing was started; it returns false when the adapter is
     * missing or either list is empty. The read timeout is not armed here; callers use
     * setStartReadTimerOut.
     */
    public boolean startBleMeasure(BpBleMonitorValueReadListener l) {
        LOG.i(TAG, " [startBleMeasure] start! ");
        initAdapter(true);
        if (mBluetoothAdapter == null) {
            return false;
        }
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        if (bondedDevices != null && bondedDevices.size() > 0) {
            ArrayList<Pair<String, String>> savedList;
            try {
                Gson gson = new Gson();
                savedList = gson.fromJson(BpSharedPreferenceHelper.getBpRegisterBleDevice(), new TypeToken<ArrayList<Pair<String, String>>>() {
                }.getType());
            } catch (Exception e) {
                savedList = null;
            }
            if (savedList != null && savedList.size() > 0) {
                for (BluetoothDevice device : bondedDevices) {
                    for (Pair<String, String> pair : savedList) {
                        if (device.getAddress().equalsIgnoreCase(pair.second)) {
                            mValueReadListener = l;
                            // The connect call runs off the caller's thread. The same listener is
                            // stored for every match, so each matching device reports through it.
                            new Thread(() -> startScanMeasureData(device)).start();
                        }
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Arms the 25-second read timeout; only clear() removes the message. When it fires, the
     * handler acts only if mValueReadListener is still set.
     */
    public void setStartReadTimerOut() {
        LOG.i(TAG, " [setStartReadTimerOut] send READ_TIMEOUT message ");
        mTimeOutHandler.sendEmptyMessageDelayed(READ_TIMEOUT, 25000);
    }

    /**
     * Opens a read connection with autoConnect true, so the stack connects whenever the cuff
     * becomes available instead of needing it in range now. The connection is stored by address
     * for later closing.
     */
    private void startScanMeasureData(BluetoothDevice device) {
        if (mContext == null || mContext.get() == null) {
            LOG.i(TAG, " [startScanMeasureData] Error : context is null");
            return;
        }
        LOG.i(TAG, " [startScanMeasureData] START bp Data : " + device.getName());
        BluetoothGatt connectedGatt = device.connectGatt(mContext.get(), true, mGattReadCallback, BluetoothDevice.TRANSPORT_LE);
        mReadValueGatt.put(device.getAddress(), connectedGatt);
    }

    /**
     * Parses a blood pressure measurement value: a flags byte, three SFLOAT pressures, then
     * optional timestamp, pulse rate, user id and status, in that order. Each present field
     * advances offset, so the order of the blocks below must match the byte layout.
     */
    private void readReceivedData(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (data == null || data.length < 1) {
            LOG.d(TAG, "sendData() : empty data");
            return;
        }
        int offset = 1;
        // Bit 0 clear means the pressures are in mmHg, so meanUnit true is mmHg and false is kPa.
        // Bits 1 to 4 mark which optional fields follow.
        final boolean meanUnit = (data[0] & 0x01) == 0;
        final boolean timeStampPresent = (data[0] & 0x02) != 0;
        boolean pulseRatePresent = (data[0] & 0x04) != 0;
        boolean userIdPresent = (data[0] & 0x08) != 0;
        boolean measurementStatusPresent = (data[0] & 0x10) != 0;

        LOG.i0(TAG, "sendData() : meanUnit = " + meanUnit + " timeStampPresent = " + timeStampPresent + " pulseRatePresent = " + pulseRatePresent
                + " userIdPresent = " + userIdPresent + " measurementStatusPresent = " + measurementStatusPresent);

        // Minimum length before parsing: 1 flags byte plus 6 bytes of pressures, plus 7 for the
        // timestamp, 2 for pulse, and 1 each for user id and status. Example: flags 0x06 (mmHg,
        // timestamp, pulse) needs 7 + 7 + 2 = 16 bytes; a shorter value is dropped without calling
        // the listener.
        final int expectedLength = 7
                + (timeStampPresent ? 7 : 0)
                + (pulseRatePresent ? 2 : 0)
                + (userIdPresent ? 1 : 0)
                + (measurementStatusPresent ? 1 : 0);
        if (data.length < expectedLength) {
            LOG.d(TAG, "sendData() : invalid data length = " + data.length + " expected = " + expectedLength);
            return;
        }

        // The three pressures sit at offsets 1, 3 and 5. With flags 0x06 the timestamp then starts
        // at 7 and the pulse at 14.
        float systolic = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
        offset += 2;
        float diastolic = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
        offset += 2;
        float mean = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
        offset += 2;

        // values reported in kPa are converted to mmHg
        if (!meanUnit) {
            // Example: 16.0 kPa times 7.5006156 gives about 120.01, which the int cast at the
            // listener call turns into 120.
            systolic = systolic * 7.5006156F;
            diastolic = diastolic * 7.5006156F;
        }

        LOG.i(TAG, "sendData() : Systolic = " + systolic + " Diastolic = " + diastolic + " Mean = " + mean);

        // Defaults to the current time, so when the value carries no timestamp the listener gets
        // the time of receipt.
        Calendar calendar = Calendar.getInstance();
        if (timeStampPresent) {
            // The year is a little-endian uint16 over two bytes; month, day, hour, minute and
            // second are one byte each, read directly from the array.
            int year = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset);
            offset += 2;
            int month = data[offset];
            offset += 1;
            int day = data[offset];
            offset += 1;
            int hour = data[offset];
            offset += 1;
            int minute = data[offset];
            offset += 1;
            int second = data[offset];
            offset += 1;

            // Calendar months start at 0, hence month - 1.
            calendar.set(year, month - 1, day, hour, minute, second);

            LOG.i(TAG, "sendData() : time = " + new SimpleDateFormat(Utils.getBestDateFormat("yyyy-MM-dd hh:mm:ss"), Locale.getDefault()).format(calendar.getTimeInMillis()) + " , " + calendar.getTimeInMillis());
        }
        // Pulse rate, user id and status are only logged, but each must still advance offset so
        // that later fields are read from the right place.
        if (pulseRatePresent) {
            float pulseRate = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
            offset += 2;
            LOG.i(TAG, "sendData() : pulse rate = " + pulseRate);
        }
        if (userIdPresent) {
            int userID = data[offset];
            offset += 1;
            LOG.i(TAG, "sendData() : user id = " + userID);
        }
        if (measurementStatusPresent) {
            int measurementStatus = data[offset];
            LOG.i(TAG, "sendData() : measurementStatus1 = " + measurementStatus);
        }
        // Only the final measurement reaches the listener. Values are truncated to int, and the
        // listener stays set after reporting.
        if (mValueReadListener != null && BpBleConstants.GATTAttributes.Characteristics.BloodPressureCharacteristics.BLOOD_PRESSURE_MEASUREMENT.equals(characteristic.getUuid())) {
            mValueReadListener.onValueRead(true, (int) systolic, (int) diastolic, calendar.getTimeInMillis());
        }
    }

    /**
     * Called with name and address for each new device during a scan, with nulls on scan timeout,
     * and with empty strings when the scan fails.
     */
    public interface ScanFoundListener {
        void onFound(String deviceName, String address);
    }

    /**
     * Called when a register connection disconnects, or when the register timeout fires first.
     */
    public interface RegisterDeviceEventListener {
        void onComplete();
    }

    /**
     * success true carries truncated mmHg values and a millisecond timestamp; false comes from
     * READ_TIMEOUT with -1 for all three numbers.
     */
    public interface BpBleMonitorValueReadListener {
        void onValueRead(boolean success, int systolic, int diastolic, long timestamp);
    }
}
