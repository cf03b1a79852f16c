/*
 * Generic one-shot result callback; these classes pass Boolean success flags through it.
 */
package com.samsung.android.shealthmonitor.wearable.wear.listener;

public interface OnCompleteListener<T> {
    void onComplete(T param);
}
