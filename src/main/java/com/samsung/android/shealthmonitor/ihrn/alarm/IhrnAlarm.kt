/*
 * Holds an alarm's delay from scheduling time in milliseconds and its broadcast action.
 */
package com.samsung.android.shealthmonitor.ihrn.alarm

data class IhrnAlarm(val timeInMillisecond: Long, val action: String) {

}
