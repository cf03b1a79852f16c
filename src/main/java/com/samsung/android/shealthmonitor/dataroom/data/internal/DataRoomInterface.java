/*
 * Contract for a handler that inserts a JSONArray of records.
 */
package com.samsung.android.shealthmonitor.dataroom.data.internal;

import java.util.List;

import org.json.JSONArray;

public interface DataRoomInterface {
    List<Long> insert(String type, JSONArray obj);
}
