/*
 * Carries the patient, device and result text for an ECG PDF report, together with the sample list
 * supplied later through setData. getDataForm then returns the samples inside a time window
 * measured from the first sample. All text fields are fixed at construction; only the samples and
 * mDeviceType can change afterwards.
 */
package com.samsung.android.shealthmonitor.ecg.helper

class EcgPdfInfo(
    name: String,
    birthday: String,
    gender: String,
    avgBpm: String,
    predictText: String,
    predictTextDes: String,
    recordedDate: String,
    watchName: String,
    tizenVersion: String,
    watchAppVersion: String,
    frequencyHz: String,
    androidVersion: String,
    mobileAppVersion: String,
    symptomList: ArrayList<String>,
) {
    val mName: String = name
    val mBirthDay: String = birthday
    /**
     * This field is private and is read only by toString.
     */
    private val mGender: String = gender
    val mBpm: String = avgBpm
    val mRecordedDate: String = recordedDate
    val mPredictText: String = predictText
    val mPredictTextDes: String = predictTextDes
    val mWatchName: String = watchName
    val mTizenVersion: String = tizenVersion
    val mWatchAppVersion: String = watchAppVersion
    val mfrequencyHz: String = frequencyHz
    val mAndroidVersion: String = androidVersion
    val mMobileAppVersion: String = mobileAppVersion
    val mSymptoms: ArrayList<String> = symptomList
    /**
     * The list stays empty until setData is called, and getDataForm returns an empty list until
     * then.
     */
    private var mEcgDataList: ArrayList<EcgData> = arrayListOf()
    /**
     * The default is 0, and the value is mutable from outside.
     */
    var mDeviceType = 0

    fun setData(ecgDataList: ArrayList<EcgData>) {
        // The caller's list object is kept, so later changes to it show up in getDataForm.
        mEcgDataList = ecgDataList
    }

    /**
     * Each offset is measured from the first sample's timestamp, and both window ends are
     * inclusive. The scan stops at the first sample past toTimeMsec, which relies on timestamps
     * rising as createEcgList produces them. With 2 ms samples and a window of 100..104, the
     * samples at offsets 100, 102 and 104 are returned, and 106 ends the scan.
     */
    fun getDataForm(formTimeMsec: Long, toTimeMsec: Long): ArrayList<EcgData> {
        val retData = arrayListOf<EcgData>()
        if (mEcgDataList.size > 0) {
            val startTimeMsec = mEcgDataList[0]
            for (item in mEcgDataList) {
                val timeMsec: Long = item.timeStamp - startTimeMsec.timeStamp
                if (timeMsec > toTimeMsec) {
                    return retData
                }
                if (formTimeMsec <= timeMsec) {
                    retData.add(item)
                }
            }
        }
        return retData
    }

    override fun toString(): String {
        return "EcgPdfInfo(" +
                "mName='$mName', " +
                "mBirthDay='$mBirthDay', " +
                "mGender='$mGender', " +
                "mBpm='$mBpm', " +
                "mRecordedDate='$mRecordedDate', " +
                "mPredictText='$mPredictText', " +
                "mPredictTextDes='$mPredictTextDes', " +
                "mWatchName='$mWatchName', " +
                "mTizenVersion='$mTizenVersion', " +
                "mWatchAppVersion='$mWatchAppVersion', " +
                "mfrequencyHz='$mfrequencyHz', " +
                "mAndroidVersion='$mAndroidVersion', " +
                "mMobileAppVersion='$mMobileAppVersion', " +
                "mSymptoms=$mSymptoms" +
                "), " +
                "mDeviceType=$mDeviceType"
    }
}
