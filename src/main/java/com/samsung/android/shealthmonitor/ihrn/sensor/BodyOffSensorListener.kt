/*
 * Callbacks for the watch going from not worn to worn, and back.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

interface BodyOffSensorListener {
    fun onWearOn()
    fun onWearOff()
}
