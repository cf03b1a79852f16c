// Stand-in for the vendor analytics SDK (com.samsung.context.sdk.samsunganalytics, not served by
// any registry), written from the project's callers, which name the builders as the top-level
// classes LogBuilders$EventBuilder and LogBuilders$PropertyBuilder: the common part of a log
// builder, which collects the log's fields into a map.
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

public abstract class LogBuilders$LogBuilder<T extends LogBuilders$LogBuilder<T>> {
    protected final Map<String, String> mLog = new HashMap<>();

    protected abstract T self();

    public T set(String key, String value) {
        mLog.put(key, value);
        return self();
    }

    public Map<String, String> build() {
        return new HashMap<>(mLog);
    }
}
