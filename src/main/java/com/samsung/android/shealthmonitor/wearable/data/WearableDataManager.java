/*
 * Process-wide singleton that sends every record read to one shared WearableProvider. It passes
 * the caller's per-type progress map, target node and listener through unchanged and returns the
 * provider's answer. DataTypeInfo is the mutable progress holder that the caller builds and reads
 * back.
 */
package com.samsung.android.shealthmonitor.wearable.data;

import com.samsung.android.shealthmonitor.wearable.device.Node;

import java.util.Map;

import org.json.JSONArray;

/**
 * Entry point of the phone-side sync for reading local records: hands each request to the
 * WearableProvider of this package.
 */
public class WearableDataManager {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final WearableDataManager mInstance = new WearableDataManager();

    /**
     * One provider serves all calls, so any state it keeps is shared between requests.
     */
    private final WearableProvider mProvider = new WearableProvider();

    private WearableDataManager() {
    }

    public static WearableDataManager getInstance() {
        return mInstance;
    }

    /**
     * Reads the records of each data type in the map from its time on; the listener gets them as
     * one JSON array, and each entry's count and time are advanced in place.
     */
    public boolean getDataJsonObject(Map<String, DataTypeInfo> dataTypeInfoMap, Node node, DataReadListener dataReadListener) {
        return mProvider.getDataJsonObject(dataTypeInfoMap, node, dataReadListener);
    }

    public interface DataReadListener {
        void onDataReceived(JSONArray jsonArray, boolean isLastChunk);
    }

    /**
     * Progress of one data type: the time read up to and the number of records read so far.
     */
    public static class DataTypeInfo {
        private long mTime;
        /**
         * No constructor sets it, so a new entry starts at a count of 0.
         */
        private int mCount;

        public DataTypeInfo(long time) {
            mTime = time;
        }

        public long getTime() {
            return mTime;
        }

        public void setTime(long time) {
            mTime = time;
        }

        public int getCount() {
            return mCount;
        }

        public void setCount(int count) {
            mCount = count;
        }
    }
}
