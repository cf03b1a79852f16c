/*
 * Declares the storage operations IHRN needs: candidate raw records can be inserted, read in full,
 * or deleted all at once or by a start and finish time, and alert records can be inserted and
 * watched as a Flow.
 */
package com.samsung.android.shealthmonitor.ihrn.manager

import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData
import kotlinx.coroutines.flow.Flow

/**
 * Ihrn DataBase Accessor Interface
 */
interface IhrnDataAccessor {
    suspend fun insert(data: IhrnCandidateRawData)
    suspend fun selectAllIhrnCandidateRawData(): List<IhrnCandidateRawData>
    suspend fun deleteAllIhrnCandidateRawData()
    suspend fun deleteIhrnCandidateRawData(startTime: Long, finishTime: Long)
    suspend fun insertIHRNData(ihrnData: IhrnAlertData)
    fun selectAllIhrnAlertDataAsFlow(): Flow<List<IhrnAlertData>>
}
