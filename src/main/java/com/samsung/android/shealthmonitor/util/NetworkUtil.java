/*
 * Reads SIM and network operator values from TelephonyManager for the support URL. getSimOperator
 * returns the operator code, or empty when the SIM is not ready. getMCC takes the first three
 * characters of that code and getMNC the rest.
 */
package com.samsung.android.shealthmonitor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

public class NetworkUtil {
    private static String getSimOperator(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Logs the SIM state and returns empty when the telephony service is missing or the SIM is
        // not ready.
        if (telMgr == null || telMgr.getSimState() != TelephonyManager.SIM_STATE_READY) {
            String state = telMgr != null ? String.valueOf(telMgr.getSimState()) :
                    "telMgr is null";
            LOG.e("S HealthMonitor - NetworkUtil", "Fail to get getSimInfo(): " + state);
            return "";
        }
        return telMgr.getSimOperator();
    }

    public static String getMCC(Context context) {
        String mcc = "";
        String simOperator = getSimOperator(context);
        if (simOperator != null && !simOperator.isEmpty()) {
            // For example, an operator code of 310260 gives MCC 310 here and MNC 260 in getMNC.
            mcc = simOperator.substring(0, 3);
        }

        // Accepts up to three digits. The empty string also passes, so a missing SIM yields an
        // empty MCC rather than an error log.
        if (mcc.length() <= 3 && Pattern.matches("^[0-9]*$", mcc)) {
            LOG.d("S HealthMonitor - NetworkUtil", "mcc : " + mcc);
            return mcc;
        }
        LOG.e("S HealthMonitor - NetworkUtil", "setMCC: failed to set " + mcc);
        return "";
    }

    public static String getMNC(Context context) {
        String mnc = "";
        String simOperator = getSimOperator(context);
        if (simOperator != null && !simOperator.isEmpty()) {
            mnc = simOperator.substring(3);
        }
        return mnc;
    }

    public static String getNetworkOperatorName(Context context) {
        String networkOperator;
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        LOG.i("S HealthMonitor - NetworkUtil", "getNetworkOperatorName() - " +
                " telMgr is NULL");

        // Empty when the telephony service is unavailable; otherwise the operator name of the
        // registered network.
        if (telMgr == null) {
            LOG.i("S HealthMonitor - NetworkUtil", "getNetworkOperatorName() - "
                    + " telMgr is NULL");
            networkOperator = "";
        } else {
            networkOperator = telMgr.getNetworkOperatorName();
        }

        return networkOperator;
    }
}
