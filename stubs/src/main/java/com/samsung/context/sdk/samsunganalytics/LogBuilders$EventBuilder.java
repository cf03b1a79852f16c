// Stand-in for the vendor analytics SDK (com.samsung.context.sdk.samsunganalytics, not served by
// any registry), written from the project's callers: builds an event log (screen, event name and
// extra dimensions) as a map of fields.
package com.samsung.context.sdk.samsunganalytics;

import java.util.Map;

public class LogBuilders$EventBuilder extends LogBuilders$LogBuilder<LogBuilders$EventBuilder> {
    public LogBuilders$EventBuilder() {
        mLog.put("type", "event");
    }

    @Override
    protected LogBuilders$EventBuilder self() {
        return this;
    }

    public LogBuilders$EventBuilder setScreenView(String screenId) {
        return set("screen", screenId);
    }

    public LogBuilders$EventBuilder setEventName(String eventName) {
        return set("event", eventName);
    }

    /** Each dimension is kept as a field of the log under its own key. */
    public LogBuilders$EventBuilder setDimension(Map<String, String> dimension) {
        for (Map.Entry<String, String> entry : dimension.entrySet()) {
            set("dimension." + entry.getKey(), entry.getValue());
        }
        return this;
    }
}
