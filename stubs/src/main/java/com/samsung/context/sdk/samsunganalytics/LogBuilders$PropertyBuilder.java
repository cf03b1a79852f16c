// Stand-in for the vendor analytics SDK (com.samsung.context.sdk.samsunganalytics, not served by
// any registry), written from the project's callers: builds a property log (settings such as the
// document versions) as a map of fields.
package com.samsung.context.sdk.samsunganalytics;

public class LogBuilders$PropertyBuilder extends LogBuilders$LogBuilder<LogBuilders$PropertyBuilder> {
    public LogBuilders$PropertyBuilder() {
        mLog.put("type", "property");
    }

    @Override
    protected LogBuilders$PropertyBuilder self() {
        return this;
    }
}
