/*
 * A data source implements this contract to sync its records. It names its SDK data type and
 * permissions, tracks the last synced id, counts records from an id, and builds sync entries by id
 * range or uuid.
 */
package com.samsung.android.shealthmonitor.data

import com.samsung.android.sdk.healthdata.HealthPermissionManager

interface HealthSdkHelperInterface {
    fun getSdkDataType(): String

    fun getSdkPermission(): Set<HealthPermissionManager.PermissionKey>

    fun getLastSyncedId(): Long

    fun setLastSyncedId(syncedId: Long)

    fun getSyncableDataCount(startId: Long): Int

    fun makeHealthSyncData(startId: Long, count: Int): List<HealthSyncData>

    fun makeHealthSyncData(uuid: String): HealthSyncData?
}
