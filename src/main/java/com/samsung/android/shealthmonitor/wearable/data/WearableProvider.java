/*
 * Collects records for each data type in a map and hands them to a listener as one JSON array.
 * Only the "delete_data" key is handled: it reads DataRoomManager's delete table from the entry's
 * saved time up to a single end time. Each row becomes a JSON object, and the rows are grouped
 * under the type key and appended to a shared result array. The entry's count and time are then
 * updated. The next entry is started from inside the previous query's callback, so the types are
 * read one after another. When the index passes the last entry, the listener receives the array
 * with true.
 */
package com.samsung.android.shealthmonitor.wearable.data;

import com.samsung.android.shealthmonitor.dataroom.data.DeleteTable;
import com.samsung.android.shealthmonitor.dataroom.data.internal.DataRoomResultListener;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WearableProvider {
    private static final String TAG = "S HealthMonitor - WearableProvider";

    WearableProvider() {
    }

    /***************************************
     * get data
     ***************************************/
    public boolean getDataJsonObject(Map<String, WearableDataManager.DataTypeInfo> dataTypeInfoMap, Node node, WearableDataManager.DataReadListener dataReadListener) {
        // An empty or null map throws before the try block, so this exception reaches the caller
        // instead of the listener.
        if (dataTypeInfoMap == null || dataTypeInfoMap.size() == 0) {
            WLOG.e0(TAG, "dataTypeInfoMap is null or size 0");
            throw new IllegalArgumentException("dataTypeInfoMap is null or size 0");
        }

        // The entries are copied into a list so the callback chain can address them by index.
        // Their order is the map's iteration order.
        List<Map.Entry<String, WearableDataManager.DataTypeInfo>> dataTypeEntries = new ArrayList<>(dataTypeInfoMap.entrySet());
        int startIndex = 0;

        try {
            // The end time is fixed once for the whole chain. Every type is queried up to it, and
            // every updated entry stores it as its new time.
            long queryEndTime = System.currentTimeMillis();

            JSONArray resultJsonArray = new JSONArray();
            queryAllData(resultJsonArray, dataTypeInfoMap, dataTypeEntries, startIndex, dataReadListener, queryEndTime, 1000000, 0, true);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            // This path is reached only when something throws synchronously before any query
            // callback runs. The listener then gets an empty array flagged true, and the method
            // returns false.
            dataReadListener.onDataReceived(new JSONArray(), true);
            return false;
        }
        // True only means the chain started; the results arrive through the listener, possibly
        // later.
        return true;
    }

    private void queryAllData(JSONArray resultJsonArray, Map<String, WearableDataManager.DataTypeInfo> dataTypeInfoMap, List<Map.Entry<String, WearableDataManager.DataTypeInfo>> dataTypeEntries, int index, WearableDataManager.DataReadListener dataReadListener, long queryEndTime, int maxDataSize, int clientDataSize, boolean continueQuery) {
        // A false flag ends the chain early and reports the partial array with false.
        if (!continueQuery) {
            dataReadListener.onDataReceived(resultJsonArray, false);
            return;
        }

        // This is true once index reaches the entry count. For example, with one entry, index 1
        // gives 2 > 1, so the array is reported with true.
        if ((index + 1) > dataTypeEntries.size()) {
            dataReadListener.onDataReceived(resultJsonArray, true);
            return;
        }

        String dataType = dataTypeEntries.get(index).getKey();
        WearableDataManager.DataTypeInfo dataTypeInfo = dataTypeEntries.get(index).getValue();

        WLOG.d(TAG, "queryAllData()  dataType : " + dataType + ", count : " + dataTypeInfo.getCount() + ", time : " + dataTypeInfo.getTime());
        // For any other key this call only logs, so no later entry is queried from here and the
        // listener is not called on this path.
        switch (dataType) {
            case "delete_data":
                getDbData(resultJsonArray, dataType, dataTypeInfoMap, dataTypeEntries, index, dataTypeInfo, dataReadListener, queryEndTime, maxDataSize, clientDataSize);
                break;
            default:
                WLOG.e0(TAG, "Invalid dataType. dataType : " + dataType);
                break;
        }
    }

    private void getDbData(JSONArray resultJsonArray, String dataType, Map<String, WearableDataManager.DataTypeInfo> dataTypeInfoMap, List<Map.Entry<String, WearableDataManager.DataTypeInfo>> dataTypeEntries, int index, WearableDataManager.DataTypeInfo dataTypeInfo, WearableDataManager.DataReadListener dataReadListener, long queryEndTime, int maxDataSize, int clientDataSize) {
        long startTime = dataTypeInfo.getTime();

        // The clamped start time is used only for the log below; getDeleteDataList reads the time
        // again itself.
        if (startTime < 0) {
            startTime = 0;
        }
        WLOG.d(TAG, "getDataPlatformData() dataType : " + dataType + ", from : " + startTime + ", to : " + queryEndTime);

        boolean supported = true;
        switch (dataType) {
            case "delete_data":
                getDeleteDataList(resultJsonArray, dataTypeInfoMap, dataTypeEntries, index, dataReadListener, queryEndTime, maxDataSize, clientDataSize, supported, dataType);
                break;
            default:
                WLOG.e0(TAG, "Invalid dataType. dataType : " + dataType);
                break;
        }
    }

    private void getDeleteDataList(JSONArray resultJsonArray, Map<String, WearableDataManager.DataTypeInfo> dataTypeInfoMap, List<Map.Entry<String, WearableDataManager.DataTypeInfo>> dataTypeEntries, int index, WearableDataManager.DataReadListener dataReadListener, long queryEndTime, int maxDataSize, int clientDataSize, boolean continueQuery, String dataType) {
        DataRoomResultListener dataRoomResultListener = new DataRoomResultListener() {

            @Override
            public <T> void onResult(int resultId, T resultObject) {

                // A null result skips this type and continues the chain with the next entry.
                if (resultObject == null) {
                    WLOG.d(TAG, " [read DATA] response is null. status :  " + resultId);
                    queryAllData(resultJsonArray, dataTypeInfoMap, dataTypeEntries, index + 1, dataReadListener, queryEndTime, maxDataSize, clientDataSize, continueQuery);
                } else {
                    // The result is cast unchecked to a list of DeleteTable rows.
                    ArrayList<DeleteTable> deleteDataList = (ArrayList<DeleteTable>) resultObject;
                    WLOG.d(TAG, " [read DATA] read_data = " + deleteDataList.size());

                    int tempSize = 0;
                    JSONArray jsonArrayTmp = new JSONArray();
                    for (DeleteTable deleteTable : deleteDataList) {
                        JSONObject jsonObjTmp = new JSONObject();
                        makeDeleteDataJsonObject(jsonObjTmp, deleteTable);
                        // tempSize counts JSON keys, not bytes. With three keys per row, two rows
                        // add 6, and the sum is added to clientDataSize for the next step.
                        tempSize += jsonObjTmp.length();
                        jsonArrayTmp.put(jsonObjTmp);
                    }

                    try {
                        // With no rows nothing is appended, but the count and time below are still
                        // updated.
                        if (jsonArrayTmp.length() == 0) {
                            WLOG.d(TAG, "getDeleteDataList length is 0");
                        } else {
                            JSONObject jsonObjTotalTmp = new JSONObject();
                            jsonObjTotalTmp.put(dataType, jsonArrayTmp);
                            resultJsonArray.put(jsonObjTotalTmp);
                        }
                    } catch (JSONException e) {
                        WLOG.logThrowable(TAG, e);
                    }

                    // The list holds the map's own entries, so this lookup finds the same
                    // DataTypeInfo object. Its count grows by the row count, for example 5 + 3 =
                    // 8, and its time moves to queryEndTime.
                    WearableDataManager.DataTypeInfo dataTypeInfoTemp = dataTypeInfoMap.get(dataType);
                    if (dataTypeInfoTemp == null) {
                        WLOG.d(TAG, "getDataPlatformData() dataTypeInfoTemp is null");
                    } else {
                        dataTypeInfoTemp.setCount(dataTypeInfoTemp.getCount() + jsonArrayTmp.length());
                        dataTypeInfoTemp.setTime(queryEndTime);
                    }

                    // Advancing inside the callback is what keeps the queries sequential.
                    queryAllData(resultJsonArray, dataTypeInfoMap, dataTypeEntries, index + 1, dataReadListener, queryEndTime, maxDataSize, tempSize + clientDataSize, continueQuery);
                }
            }

        };

        try {
            // The time range runs from the entry's saved time, clamped to 0, to queryEndTime.
            long startTime = Math.max(0L, dataTypeEntries.get(index).getValue().getTime());
            DataRoomManager.getInstance().getDeleteTableData(startTime, queryEndTime, dataRoomResultListener);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            // If the query call itself throws, this type is skipped and the chain moves on with
            // unchanged sizes.
            queryAllData(resultJsonArray, dataTypeInfoMap, dataTypeEntries, index + 1, dataReadListener, queryEndTime, maxDataSize, clientDataSize, continueQuery);
        }
    }

    private void makeDeleteDataJsonObject(JSONObject jsonObjTmp, DeleteTable deleteTable) {
        // If a put fails, the object keeps only the keys added before the failure.
        try {
            jsonObjTmp.put("update_time", deleteTable.getUpdateTime());
            jsonObjTmp.put("table_name", deleteTable.getTableName());
            jsonObjTmp.put("data_uuid", deleteTable.getDataUuid());
        } catch (JSONException e) {
            WLOG.logThrowable(TAG, e);
        }
    }

}
