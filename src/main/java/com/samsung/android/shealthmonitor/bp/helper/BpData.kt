/*
 * Immutable holder for one reading: date, time, systolic, diastolic, pulse rate and notes.
 */
package com.samsung.android.shealthmonitor.bp.helper

class BpData(
    val mDate: String,
    val mTime: String,
    val mSystolic: Int,
    val mDiastolic: Int,
    val mPulseRate: Int,
    val mNotes: String
)
