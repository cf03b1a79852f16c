// Stand-in for the vendor analytics SDK (com.samsung.context.sdk.samsunganalytics, not served by
// any registry), written from the project's callers. There is no analytics server: a log that
// the code sends, after setup and while the user agrees, is written to the device log as it was
// handed over, with the tracking id and version; nothing else is collected.
package com.samsung.context.sdk.samsunganalytics;

import android.app.Application;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class SamsungAnalytics {
    private static final String TAG = "SamsungAnalytics";
    private static SamsungAnalytics sInstance;

    private final Configuration mConfiguration;

    private SamsungAnalytics(Configuration configuration) {
        mConfiguration = configuration;
    }

    /** Sets analytics up for the app; a configuration without a tracking id is refused. */
    public static synchronized void setConfiguration(Application application, Configuration configuration) {
        if (application == null || configuration == null) {
            throw new AnalyticsException("application or configuration is null");
        }
        if (configuration.getTrackingId() == null || configuration.getTrackingId().isEmpty()) {
            throw new AnalyticsException("no tracking id");
        }
        sInstance = new SamsungAnalytics(configuration);
    }

    /** The analytics set up by setConfiguration. */
    public static synchronized SamsungAnalytics getInstance() {
        if (sInstance == null) {
            throw new AnalyticsException("SamsungAnalytics is not configured");
        }
        return sInstance;
    }

    /** Returns 0 when the log was taken, -1 when it was dropped because the user did not agree. */
    public int sendLog(Map<String, String> log) {
        UserAgreement agreement = mConfiguration.getUserAgreement();
        if (agreement != null && !agreement.isAgreement()) {
            return -1;
        }
        Log.i(TAG, mConfiguration.getTrackingId() + " v" + mConfiguration.getVersion()
                + (mConfiguration.isAutoDeviceId() ? " (auto device id) " : " ") + new TreeMap<>(log));
        return 0;
    }
}
