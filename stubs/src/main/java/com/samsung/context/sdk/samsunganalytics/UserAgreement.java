// Stand-in for the vendor analytics SDK (com.samsung.context.sdk.samsunganalytics, not served by
// any registry), written from the project's callers: asked before each log whether the user
// agreed to in-app logging.
package com.samsung.context.sdk.samsunganalytics;

public abstract class UserAgreement {
    public abstract boolean isAgreement();
}
