/*
 * Wraps Samsung Analytics and DiagMon setup and event sending behind one lazily created singleton.
 * init must succeed before any insert method sends anything. It runs only when
 * SharedPreferenceHelper.getAppInit() is true, and it sets CONFIG_DONE only after both SDKs are
 * configured. The static send helpers fetch the instance and call private insert methods, which
 * drop the event with an error log while configuration is not done. Static methods lock the class
 * and instance methods lock the instance, so calls made through the static helpers hold both
 * locks.
 */
package com.samsung.android.shealthmonitor.manager;

import android.app.Application;

import com.samsung.android.shealthmonitor.helper.DocumentVersion;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.context.sdk.samsunganalytics.AnalyticsException;
import com.samsung.context.sdk.samsunganalytics.Configuration;
import com.samsung.context.sdk.samsunganalytics.LogBuilders$EventBuilder;
import com.samsung.context.sdk.samsunganalytics.LogBuilders$PropertyBuilder;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;
import com.samsung.context.sdk.samsunganalytics.UserAgreement;
import com.sec.android.diagmonagent.log.provider.DiagMonConfig;
import com.sec.android.diagmonagent.log.provider.DiagMonSDK;

import java.util.HashMap;
import java.util.Map;

public class SHealthMonitorLogManager {

    private static final String TAG = "S HealthMonitor - SHealthMonitorLogManager";
    // Tracking id for Samsung Analytics and service id for DiagMon
    private static final String SHEALTH_MONITOR_LOG_ID = "YOUR_TRACKING_ID";

    private static volatile  SHealthMonitorLogManager mInstance;
    /**
     * Guarded by the instance lock; stays false until init finishes both SDK setups and is never
     * reset.
     */
    private boolean CONFIG_DONE;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized SHealthMonitorLogManager getInstance() {
        if (mInstance == null) {
            mInstance = new SHealthMonitorLogManager();
        }
        return mInstance;
    }

    private SHealthMonitorLogManager() {
        CONFIG_DONE = false;
    }

    /**
     * Get app version
     * @return app version(String type)
     */
    private synchronized String getAppVersion() {
        return Utils.getMobileAppVersionName();
    }

    private synchronized void enableConfigDone() {
        CONFIG_DONE = true;
    }

    private synchronized boolean isConfigDone() {
        return CONFIG_DONE;
    }

    public synchronized void init(Application app) {
        // Repeated calls after a successful init do nothing.
        if (isConfigDone()) {
            //already configuration is done.
            return;
        }

        if (SharedPreferenceHelper.getAppInit()) {

            //samsung analytics initialization
            try {
                Configuration configuration = new Configuration();
                configuration.setTrackingId(SHEALTH_MONITOR_LOG_ID);
                configuration.enableAutoDeviceId();
                configuration.setVersion(getAppVersion());
                // The callback rereads getAppInit() each time the SDK asks, so a later change to
                // that flag changes consent without re-initialising.
                configuration.enableUseInAppLogging(new UserAgreement() {
                    @Override
                    public boolean isAgreement(){
                        boolean locationTracking = SharedPreferenceHelper.getAppInit();
                        if(locationTracking) {
                            LOG.i(TAG, "init() : isAgreement() is called. return true.");
                            return true;
                        } else{
                            LOG.i(TAG, "init() : isAgreement() is called. return false.");
                            return false;
                        }
                    }
                });
                // Every later SamsungAnalytics.getInstance().sendLog call relies on this
                // configuration; CONFIG_DONE records that it has run.
                SamsungAnalytics.setConfiguration(app, configuration);

                //Diagmon initialization
                DiagMonConfig diagmon = new DiagMonConfig(app);
                diagmon.setAgree("S");
                diagmon.setServiceId(SHEALTH_MONITOR_LOG_ID);
                DiagMonSDK.setConfiguration(diagmon);
                DiagMonSDK.enableUncaughtExceptionLogging(app);

                // Reached only if every call above returned normally; an AnalyticsException skips
                // it, leaving CONFIG_DONE false so a later init call tries again.
                enableConfigDone();

            } catch (AnalyticsException e) {
                LOG.e(TAG, "initSa() : AnalyticsException -> Samsung Analytics is not initialized. -> " + e.getMessage());
            }
        }else{
            LOG.i(TAG, "init() : SharedPreferenceHelper.getAppInit() is false");
        }
    }

    // Insert log to SAMSUNG analytics
    public static synchronized void sendLog(String screenID, String eventId) {
        try {
            // Exceptions are caught here, but insertLog itself returns without sending when
            // configuration is not done, so such events are dropped rather than queued.
            getInstance().insertLog(screenID, eventId);
        } catch (Exception e) {
            LOG.e(TAG, "sendLog(), Failed to send event : " + e.getMessage());
        }
    }

    public static synchronized void sendCalibrationLog(String screenID, String eventId, int step) {
        try {
            // The step is sent as a "step" dimension, e.g. step 3 becomes "3".
            getInstance().insertLogWithExtra(screenID, eventId, "step", String.valueOf(step));
        } catch (Exception e) {
            LOG.e(TAG, "sendLog(), Failed to send event : " + e.getMessage());
        }
    }

    public static synchronized void sendErrorOnCalibration(String screen, String errorName, int step) {
        // Example: errorName "TIMEOUT" with step 2 sends event BP00 on the given screen with
        // ERROR=CA_TIMEOUT and step=2. There is no try block here because insertErrorLog catches
        // send failures itself.
        String error = "CA_";
        error += errorName;
        getInstance().insertErrorLog(screen,"BP00", error, step);
    }


    // Insert log to SAMSUNG analytics
    private synchronized void insertLog(String screenID, String eventId) {
        if (!isConfigDone()) {
            LOG.e(TAG, "insertLog() : Configuration is not done.");
            return;
        }
        LogBuilders$EventBuilder builder = (LogBuilders$EventBuilder) new LogBuilders$EventBuilder()
                .setScreenView(screenID);
        builder.setEventName(eventId);
        SamsungAnalytics.getInstance().sendLog(builder.build());
        LOG.d0(TAG, "insertLog() : eventName = " + eventId);
    }

    private synchronized void insertLogWithExtra(String screenID, String eventId, String key, String value) {
        if (!isConfigDone()) {
            LOG.e(TAG, "insertLog() : Configuration is not done.");
            return;
        }
        try {
            // A single-entry dimension map carries the caller's key and value along with the
            // event.
            Map<String, String> dimension = new HashMap<>();
            dimension.put(key, value);

            LogBuilders$EventBuilder builder = (LogBuilders$EventBuilder) new LogBuilders$EventBuilder()
                    .setScreenView(screenID);
            builder.setEventName(eventId);
            SamsungAnalytics.getInstance().sendLog(((LogBuilders$EventBuilder) builder
                    .setDimension(dimension))
                    .build());
            LOG.d0(TAG, "insertLogWithValue() : eventName = " + eventId + ", " + key + " : " + value);
        } catch (Exception e) {
            LOG.e(TAG, "insertLogWithValue(), Failed to send event : " + e.getMessage());
        }
    }
    // Insert log to SAMSUNG analytics
    private synchronized void insertErrorLog(String screenID, String eventId, String error, int step) {
        if (!isConfigDone()) {
            LOG.e(TAG, "insertLog() : Configuration is not done.");
            return;
        }
        try {
            Map<String, String> dimension = new HashMap<>();
            dimension.put("ERROR", error);
            dimension.put("step", String.valueOf(step));

            LogBuilders$EventBuilder builder = (LogBuilders$EventBuilder) new LogBuilders$EventBuilder()
                    .setScreenView(screenID);
            builder.setEventName(eventId);
            SamsungAnalytics.getInstance().sendLog(((LogBuilders$EventBuilder) builder
                    .setDimension(dimension))
                    .build());
            LOG.d0(TAG, "insertLog() : eventName = " + eventId + " error : " + error + " step : " + step);
        } catch (Exception e) {
            LOG.e(TAG, "insertErrorLog(), Failed to send event : " + e.getMessage());
        }
    }

    public synchronized void selectEcgWrist(String screen, String deviceName) {
        LOG.d(TAG, "selectEcgWrist(). " + screen + ", " + deviceName);
        // A null device name is sent as an empty string, so the device dimension is always present
        // on event ECG04.
        insertLogWithExtra(screen, "ECG04", "device", deviceName==null?"":deviceName);
    }

    public synchronized void insertUserAgreementLog(String countryCodeString) {
        LOG.d(TAG, "insertUserAgreementLog(). " + countryCodeString);

        //Product version info
        String[] key = {"tc_version", "pp_version", "pc_version", "ph_version"};

        DocumentVersion versionInfo = new DocumentVersion();
        // getVersions must return at least four entries, one per key in the same order, or the
        // loop below indexes past the array's end.
        String[] version = versionInfo.getVersions(countryCodeString);

        // No versions for this country means nothing is sent.
        if(version == null) {
            return;
        }

        //Send versions
        LogBuilders$PropertyBuilder builder = new LogBuilders$PropertyBuilder();
        for(int i = 0; i < key.length; i++){
            // Empty versions are skipped, so only documents with a version become properties; if
            // all four are empty, a property log with no entries is still sent.
            if(!"".equals(version[i])) {
                builder.set(key[i], version[i]);
            }
        }
        SamsungAnalytics.getInstance().sendLog(builder.build());
    }

}
