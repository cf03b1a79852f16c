// Stand-in for the vendor analytics SDK (com.samsung.context.sdk.samsunganalytics, not served by
// any registry), written from the project's callers: thrown when analytics can't be set up.
package com.samsung.context.sdk.samsunganalytics;

public class AnalyticsException extends RuntimeException {
    public AnalyticsException(String message) {
        super(message);
    }
}
