/*
 * Helpers for the wearable message path. They gzip strings and wrap them as Base64 text and
 * reverse that, build a JSON response that echoes a request's action and id, launch the watch
 * manager app or Bluetooth settings, and read a node's stored insert time and connection state.
 * getCompressedBody and getDecompressedBody are inverses: UTF-8 bytes are gzipped and then
 * Base64-encoded without line breaks, and decoding runs the same steps backwards. Most failures
 * are logged and come back as null or empty strings rather than exceptions.
 */
package com.samsung.android.shealthmonitor.wearable.utils;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WearableUtil {
    /**
     * Gzips the UTF-8 bytes of str. The initial buffer size of str's length is only a sizing hint,
     * and the buffer grows as needed. Returns null if an IOException occurs; a null str throws
     * NullPointerException.
     */
    public static byte[] compressStringToByte(String str) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream((str.length()));
        GZIPOutputStream os;
        byte[] result = null;
        try {
            os = new GZIPOutputStream(baos);
            os.write(str.getBytes(StandardCharsets.UTF_8));
            // Closing the gzip stream writes its trailer, so reading baos before this point would
            // give incomplete gzip data.
            os.close();

            result = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            WLOG.logThrowable("S HealthMonitor - WearableUtil", e);
        }
        return result;
    }

    /**
     * Null input, or bytes that are not valid gzip, yield an empty string rather than an
     * exception.
     */
    public static String decompressByteToString(byte[] compressStr) {
        ByteArrayOutputStream decompressed;
        if (compressStr == null) {
            return  "";
        }

        decompressed = new ByteArrayOutputStream();
        // 100 KiB read chunk, matching the gzip stream's own input buffer size.
        byte[] buffer = new byte[102400];
        try (ByteArrayInputStream bais = new ByteArrayInputStream(compressStr);
             GZIPInputStream gis = new GZIPInputStream(bais, 102400);) {
            int len = 0;
            while ((len = gis.read(buffer)) != -1) {
                // The bytes are collected and decoded once, so a multibyte UTF-8 character split
                // across a chunk boundary stays whole.
                decompressed.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return "";
        }
        return new String(decompressed.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Returns null if any step throws.
     */
    public static String getCompressedBody(String data) {
        WLOG.d("S HealthMonitor - WearableUtil", "getCompressedBody()");
        String body = null;
        try {
            byte[] compressedData = compressStringToByte(data);
            body = Base64.encodeToString(compressedData, Base64.NO_WRAP);
        } catch (Exception e) {
            WLOG.logThrowable("S HealthMonitor - WearableUtil", e);
        }
        return body;
    }

    /**
     * A Base64 decode failure gives null through the catch, while a gzip failure gives "" through
     * decompressByteToString, so callers can see either value.
     */
    public static String getDecompressedBody(String data) {
        WLOG.d("S HealthMonitor - WearableUtil", "getDecompressedBody()");
        String request_data = null;
        try {
                byte[] decompressedData = Base64.decode(data, Base64.NO_WRAP);
                request_data = decompressByteToString(decompressedData);
        } catch (Exception e) {
            WLOG.logThrowable("S HealthMonitor - WearableUtil", e);
        }
        return request_data;
    }

    /**
     * Echoes the request's message_info action and id into a RESPONSE. For example, body
     * {"message_info":{"action":"X","id":5}} with result "OK" yields message_info {action X,
     * result OK, type RESPONSE, id 5} plus device_info. A missing action becomes "" and a missing
     * id becomes -1. If decompressedBody is not valid JSON, the JSONException is caught before
     * anything is added, and "{}" is returned.
     */
    public static String getResponseData(String decompressedBody,
        String result) {
        JSONObject resData = new JSONObject();
        try {
            JSONObject data = new JSONObject(decompressedBody);
            String action = "";
            long id = -1;
            if (data.has("message_info")) {
                JSONObject requestMsgInfo = (JSONObject) data.get("message_info");
                if (requestMsgInfo.has("action")) {
                    action = requestMsgInfo.getString("action");
                }
                else {
                    WLOG.e("S HealthMonitor - WearableUtil", "There is no action in message info.");
                }

                if (requestMsgInfo.has("id")) {
                    id = requestMsgInfo.getLong("id");
                }
                else {
                    WLOG.e("S HealthMonitor - WearableUtil", "There is no id in message info.");
                }
            }
            else {
                WLOG.e("S HealthMonitor - WearableUtil", "There is no message info.");
            }

            JSONObject resMsgInfo = new JSONObject();
            resMsgInfo.put("action", action);
            resMsgInfo.put("result", result);
            resMsgInfo.put("type", "RESPONSE");
            resMsgInfo.put("id", id);
            resData.put("message_info", resMsgInfo);

            JSONObject resDevInfo = new JSONObject();
            // Only the model and the app version vary; device_type, last_sync_time and
            // is_last_sync are fixed values.
            resDevInfo.put("device", Build.MODEL);
            resDevInfo.put("device_type", 0);
            resDevInfo.put("version", getVersion());
            resDevInfo.put("last_sync_time", 0);
            resDevInfo.put("is_last_sync", true);
            resData.put("device_info", resDevInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        WLOG.d("S HealthMonitor - WearableUtil", "getResponseData()", " : " + resData.toString());
        return resData.toString();
    }

    /**
     * Returns the app's versionName, or "" if the package lookup fails.
     */
    private static String getVersion()
    {
        String version = "";
        try {
            PackageInfo pInfo;
            pInfo = ContextHolder.getContext().getPackageManager().getPackageInfo(
                ContextHolder.getContext().getPackageName(), 0);
            version = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            WLOG.logThrowable("S HealthMonitor - WearableUtil", e);
        }
        return version;
    }


    /**
     * Launches the watch manager package's launch activity in a new, cleared task. It returns true
     * only when that package is installed, enabled and has a launch intent; a missing package is
     * logged and gives false.
     */
    public static boolean showGalaxyWearable() {
        PackageManager pm = ContextHolder.getContext().getPackageManager();
        ApplicationInfo appInfo;
        boolean result = false;
        try {
            String packageName = "com.samsung.android.app.watchmanager";
            appInfo = pm.getApplicationInfo(packageName, 0);
            if (appInfo.enabled) {
                Intent intent = pm.getLaunchIntentForPackage(packageName);

                if (intent == null) {
                    WLOG.d("S HealthMonitor - WearableUtil", "getLaunchIntentForPackage is null");
                    return false;
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ContextHolder.getContext().startActivity(intent);
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            WLOG.logThrowable("S HealthMonitor - WearableUtil", e);
        }
        return result;
    }

    public static boolean showBluetoothSetting() {
        return Utils.showBluetoothSetting();
    }

    /**
     * The key is the node id, a semicolon and the module name, so node "abc" with ECG reads the
     * suffix "abc;ECG". The result is Long.MIN_VALUE when nothing is stored. A null node throws,
     * but module is not checked.
     */
    public static long getLastWearableDataInsertTime(Node node, WearableConstants.SubModule module) {
        if (node == null) {
            throw new IllegalArgumentException("Node is null");
        }
        String id = node.getId() + ";" + module.name();
        long timestamp = WearableSharedPreference.getWearableDataInsertTime(id);
        return timestamp;
    }

    /**
     * A null node counts as not connected.
     */
    public static boolean isConnected(Node node) {
        // connection status 2 means connected
        if (node != null && node.getConnectionStatus() == 2) {
            return true;
        }
        return false;
    }
}
