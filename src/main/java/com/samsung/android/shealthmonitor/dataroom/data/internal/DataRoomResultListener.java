/*
 * Callback for asynchronous results: an error code plus a payload.
 */
package com.samsung.android.shealthmonitor.dataroom.data.internal;

public interface DataRoomResultListener {
        <T> void onResult(int error, T data);
}
