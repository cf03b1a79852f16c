// Stand-in for the vendor analytics SDK (com.samsung.context.sdk.samsunganalytics, not served by
// any registry), written from the project's callers: the settings analytics is set up with.
package com.samsung.context.sdk.samsunganalytics;

public class Configuration {
    private String mTrackingId;
    private String mVersion;
    private boolean mAutoDeviceId;
    private UserAgreement mUserAgreement;

    public Configuration setTrackingId(String trackingId) {
        mTrackingId = trackingId;
        return this;
    }

    public Configuration setVersion(String version) {
        mVersion = version;
        return this;
    }

    /** Lets analytics tag logs with a device id of its own instead of one the app gives. */
    public Configuration enableAutoDeviceId() {
        mAutoDeviceId = true;
        return this;
    }

    /** Logs are sent only while the agreement answers true. */
    public Configuration enableUseInAppLogging(UserAgreement userAgreement) {
        mUserAgreement = userAgreement;
        return this;
    }

    String getTrackingId() {
        return mTrackingId;
    }

    String getVersion() {
        return mVersion;
    }

    boolean isAutoDeviceId() {
        return mAutoDeviceId;
    }

    UserAgreement getUserAgreement() {
        return mUserAgreement;
    }
}
