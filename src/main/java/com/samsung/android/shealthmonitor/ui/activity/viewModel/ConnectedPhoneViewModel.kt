/*
 * Hands the repository's vendor check straight to the UI, so each call returns a fresh cold flow
 * from the repository.
 */
package com.samsung.android.shealthmonitor.ui.activity.viewModel

import androidx.lifecycle.ViewModel

import com.samsung.android.shealthmonitor.ui.repository.WearCoreServiceRepository

import kotlinx.coroutines.flow.Flow

class ConnectedPhoneViewModel(
    private val repository: WearCoreServiceRepository
) : ViewModel() {
    fun isSamsungPhoneConnected(): Flow<Boolean> {
        return repository.isSamsungPhoneConnected()
    }
}
