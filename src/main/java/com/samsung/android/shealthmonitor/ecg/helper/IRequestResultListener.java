/*
 * Callback reporting success and the result object of an asynchronous request.
 */
package com.samsung.android.shealthmonitor.ecg.helper;

public interface IRequestResultListener {
    void onResult(boolean result, Object requestResult);
}
