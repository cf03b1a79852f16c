/*
 * Serves as the one encrypted Room store for IHRN data: candidate raw samples, alert records, and
 * the raw samples kept for each alert. The database opens lazily on first use through getDb, and
 * reset wipes the file and reopens it. Creating an alert moves the positive candidates into the
 * raw table, tagged with the alert's uuid, and clears the candidate table in one transaction.
 * Alert deletions remove the matching raw rows in the same transaction.
 */
package com.samsung.android.shealthmonitor.ihrn.room

import androidx.room.Room
import com.samsung.android.shealthmonitor.dataroom.secureroom.SecureHelperFactory
import com.samsung.android.shealthmonitor.dataroom.util.KeyUtil
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnDataType
import com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnDataAccessor
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import kotlinx.coroutines.flow.Flow

object DataRoomIhrnManager : IhrnDataAccessor {
    private val TAG = "SHWearMonitor-" + DataRoomIhrnManager::class.java.simpleName

    /**
     * Null until the first initialize or DAO access, and again briefly inside reset.
     */
    private var db: SHealthMonitorIhrnDatabase? = null
    private val lock = object {}

    fun initialize() {
        if (db == null) {
            db = getDatabase()
        }
    }

    /**
     * Every accessor goes through here, so callers never need to call initialize first.
     */
    private fun getDb(): SHealthMonitorIhrnDatabase {
        initialize()
        return db!!
    }

    private fun getDbFileName(): String {
        return SHealthMonitorIhrnDatabase::class.java.simpleName + ".db"
    }

    /**
     * The file is opened through a key-based secure helper. With destructive migration, a schema
     * version change that has no migration drops and recreates the tables, so stored data is lost.
     */
    private fun getDatabase(): SHealthMonitorIhrnDatabase {
        return Room.databaseBuilder(
            ContextHolder.getContext(),
            SHealthMonitorIhrnDatabase::class.java,
            getDbFileName()
        ).openHelperFactory(SecureHelperFactory(KeyUtil.getSecureKey()))
            .fallbackToDestructiveMigration().build()
    }

    /**
     * Closes the connection before deleting the file so no open handle points at it, then reopens
     * an empty database under the same name.
     */
    fun reset() {
        synchronized(lock) {
            val absolutePath = ContextHolder.getContext().getDatabasePath(getDbFileName()).absolutePath
            LOG.d(TAG, "reset database, [$absolutePath]")
            db?.close()
            db = null
            Utils.deleteFile(absolutePath)
            initialize()
        }
    }

    override suspend fun insert(data: IhrnCandidateRawData) {
        getDb().ihrnCandidateRawDao().insert(data)
    }

    override suspend fun deleteIhrnCandidateRawData(startTime: Long, endTime: Long) {
        getDb().ihrnCandidateRawDao().delete(startTime, endTime)
    }

    override suspend fun deleteAllIhrnCandidateRawData() {
        getDb().ihrnCandidateRawDao().deleteAll()
    }

    override suspend fun selectAllIhrnCandidateRawData(): List<IhrnCandidateRawData> {
        return getDb().ihrnCandidateRawDao().getAllData()
    }

    suspend fun selectIhrnAlertData(uuids: List<String>): List<IhrnAlertData> {
        return getDb().ihrnAlertDataDao().getData(uuids)
    }

    override fun selectAllIhrnAlertDataAsFlow(): Flow<List<IhrnAlertData>> {
        return getDb().ihrnAlertDataDao().getAllDataAsFlow()
    }

    suspend fun getDataUUIDs(): List<String> {
        return getDb().ihrnAlertDataDao().getDataUUIDs()
    }

    /**
     * Alert rows and their linked raw rows are removed together, so either both deletions apply or
     * neither does.
     */
    suspend fun deleteIhrnAlertAndRawData(uuids: List<String>) {
        getDb().runInTransaction {
            val d = getDb()
            d.ihrnAlertDataDao().deleteByIds(uuids)
            uuids.forEach {
                d.ihrnRawDataDao().deleteByIhrnUuid(it)
            }
        }
    }

    suspend fun selectByIhrnAlertUuid(ihrnAlertUuid: String): List<IhrnRawData> {
        return getDb().ihrnRawDataDao().selectByIhrnUuid(ihrnAlertUuid)
    }

    /**
     * Example: with three candidates, two of them POSITIVE, this adds one alert row and two raw
     * rows carrying the alert's uuid. It then leaves the candidate table empty, the non-positive
     * row included.
     */
    override suspend fun insertIHRNData(ihrnAlertData: IhrnAlertData) {
        getDb().runInTransaction {
            val d = getDb()
            d.ihrnAlertDataDao().insert(ihrnAlertData)
            val candidateData = d.ihrnCandidateRawDao().getAllData()
            val positiveData = candidateData.asSequence().filter { it.type == IhrnDataType.POSITIVE }

            positiveData.forEach {
                d.ihrnRawDataDao().insert(
                    IhrnRawData(it.uuid, it.deviceUuid, it.pkgName).let { data ->
                        data.createTime = it.createTime
                        data.startTime = it.startTime
                        data.updateTime = it.updateTime
                        data.timeOffset = it.timeOffset
                        data.tachogramData = it.tachogramData
                        data.ihrnDataUuid = ihrnAlertData.uuid
                        data
                    }
                )
            }
            d.ihrnCandidateRawDao().deleteAll()
        }
    }

    suspend fun removeExpiredData(startTimeData: TimeData, endTimeData: TimeData) {
        getDb().runInTransaction {
            val d = getDb()
            // Picks alerts whose start-to-end span overlaps the given window: for a window of
            // 100..200, an alert spanning 150..250 matches, and one spanning 50..90 does not.
            val uuids = d.ihrnAlertDataDao().getDataUUIDs(startTimeData.localTimeMillisec, endTimeData.localTimeMillisec)

            LOG.i(TAG, "remove expired data " + uuids.size)
            if (uuids.isNotEmpty()) {
                d.ihrnAlertDataDao().deleteByIds(uuids)
                uuids.forEach {
                    d.ihrnRawDataDao().deleteByIhrnUuid(it)
                }
            }
        }
    }
}
