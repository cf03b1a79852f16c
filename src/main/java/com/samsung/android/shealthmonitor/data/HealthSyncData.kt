/*
 * Pairs a record's local id and uuid with its SDK HealthData. Only samsungDataStoreUuid can be
 * reassigned.
 */
package com.samsung.android.shealthmonitor.data

import com.samsung.android.sdk.healthdata.HealthData

open class HealthSyncData (
    val id: Long,
    val uuid: String,
    var samsungDataStoreUuid: String,
    val healthData: HealthData)
