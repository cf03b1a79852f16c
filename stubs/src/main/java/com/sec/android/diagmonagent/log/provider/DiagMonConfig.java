// Stand-in for the vendor crash-report SDK (com.sec.android.diagmonagent, not served by any
// registry), written from the project's callers: the service id and the user's agreement
// that crash reporting is set up with.
package com.sec.android.diagmonagent.log.provider;

import android.content.Context;

public class DiagMonConfig {
    private String mServiceId;
    private String mAgree;

    /** The app whose crashes are reported; the stand-in reports through the device log only. */
    public DiagMonConfig(Context context) {
    }

    public DiagMonConfig setServiceId(String serviceId) {
        mServiceId = serviceId;
        return this;
    }

    /** The kind of agreement the user gave; none means nothing is reported. */
    public DiagMonConfig setAgree(String agree) {
        mAgree = agree;
        return this;
    }

    String getServiceId() {
        return mServiceId;
    }

    String getAgree() {
        return mAgree;
    }
}
