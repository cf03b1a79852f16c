/*
 * Bluetooth LE helpers. One encodes the current local time as a 10-byte record. Another reconciles
 * the stored list of registered cuff devices with the adapter's currently bonded devices. A third
 * decides whether GPS must be on before scanning. getBondDeviceList reads the registered list as
 * JSON of string pairs from preferences, keeps only entries whose second element matches a bonded
 * device address, and writes the filtered list back.
 */
package com.samsung.android.shealthmonitor.bp.helper.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

public class BleUtil {
    public static byte[] getTimeInCurrentTimeByteFormat() {
        Calendar calendar;
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar numbers Sunday as 1 through Saturday as 7; it is mapped to Monday as 1 through Sunday as 7.
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;

        // Layout: year low byte, year high byte, month, day, hour, minute, second, day of week,
        // then two zero bytes. Example: year 2024 is 0x07E8, giving 0xE8 then 0x07. For day of
        // week, Sunday (1) gives (1+5)%7+1 = 7 and Monday (2) gives 1.
        byte[] currentTime = {
                (byte) (year & 0xff),
                (byte) ((year >> 8) & 0xff),
                (byte) month,
                (byte) day,
                (byte) (calendar.get(Calendar.HOUR_OF_DAY)),
                (byte) (calendar.get(Calendar.MINUTE)),
                (byte) (calendar.get(Calendar.SECOND)),
                (byte) dayOfWeek,
                (byte) 0x00, (byte) 0x00
        };

        return currentTime;
    }

    public static ArrayList<Pair<String, String>> getBondDeviceList(Context context) {
        BluetoothAdapter bdAdapter;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        // Each failure path returns an empty list, never null: no Bluetooth service, no adapter,
        // or no bonded devices.
        if (bluetoothManager != null) {
            bdAdapter = bluetoothManager.getAdapter();
        }
        else {
            return new ArrayList<>();
        }

        if (bdAdapter == null) {
            return new ArrayList<>();
        }

        Set<BluetoothDevice> devices = bdAdapter.getBondedDevices();
        if (devices == null || devices.isEmpty()) {
            return new ArrayList<>();
        }

        // Retrieve Bond LE device list from preference
        ArrayList<Pair<String, String>> deviceList = null;
        try {
            Gson gson = new Gson();
            // Any parse error is swallowed and leaves deviceList null, so an empty list is
            // returned and the stored preference is left untouched.
            deviceList = gson.fromJson(BpSharedPreferenceHelper.getBpRegisterBleDevice(), new TypeToken<ArrayList<Pair<String, String>>>() {
            }.getType());
        } catch (Exception e) {
            // Nothing to do
        }

        ArrayList<Pair<String, String>> bondDeviceList = new ArrayList<>();

        // The preference is rewritten only when the stored list had entries. Registered devices
        // that are no longer bonded are dropped from storage this way.
        if (deviceList != null && deviceList.size() > 0) {

            // Keeps the stored order and matches each entry's second element against bonded
            // addresses, ignoring case; the first match ends the inner loop.
            for (Pair<String, String> item : deviceList) {
                for (BluetoothDevice device : devices) {
                    if (device.getAddress().equalsIgnoreCase(item.second)) {
                        bondDeviceList.add(item);
                        break;
                    }
                }
            }

            // Reflect un-bond updates
            BpSharedPreferenceHelper.setBpRegisterBleDevice(new Gson().toJson(bondDeviceList));
        }
        return bondDeviceList;
    }

    public static boolean isNeedGpsOnForBTScan(Context context) {
        boolean isNeedGpsOn = false;
        // From Android Q on, BLE scan needs GPS on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A missing location service counts as needing GPS; below Android Q the result is
            // always false.
            isNeedGpsOn = (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
        return isNeedGpsOn;
    }
}
