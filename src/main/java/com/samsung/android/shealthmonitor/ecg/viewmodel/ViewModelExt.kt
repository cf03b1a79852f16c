/*
 * Uses the given coroutine scope, or the ViewModel's own lifecycle-bound scope when null is
 * passed.
 */
package com.samsung.android.shealthmonitor.ecg.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope

fun ViewModel.getScope(scope: CoroutineScope?): CoroutineScope {
    return scope ?: viewModelScope
}
