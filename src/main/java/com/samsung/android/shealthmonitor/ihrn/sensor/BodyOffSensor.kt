/*
 * Tracks whether the watch is being worn by listening to sensor type 69659 through
 * PublicSensorManager and telling one client listener when the reading changes. All state lives in
 * the companion object, so every instance shares the client, the last reading and the registered
 * listener and manager. The first register subscribes to the sensor; any later register only swaps
 * the client and resets the reading. unregister uses the stored listener and manager, so any
 * instance can undo a registration made by another.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.samsung.android.shealthmonitor.sensor.PublicSensorManager
import com.samsung.android.shealthmonitor.util.LOG
import java.util.Timer

class BodyOffSensor(private val sensorManager: PublicSensorManager) : BodyOffSensorController {

    companion object {
        val TAG =
                "SHWearMonitor-" + BodyOffSensor::class.simpleName

        /**
         * Null means no reading since the last register or unregister; isWearOn then reports
         * false, and the next event always triggers a callback.
         */
        private var bodyOnOffState: Boolean? = null
        private var clientListener: BodyOffSensorListener? = null
        private var registeredSensorListener: SensorEventListener? = null
        private var registeredSensorManager: PublicSensorManager? = null

        private var watchDogTimer: Timer? = null
    }

    override fun register(listener: BodyOffSensorListener) {
        // The sensor is already subscribed, so only the client changes; resetting the state makes
        // the new client get a callback on the next event.
        if (clientListener != null) {
            //quick update
            clientListener = listener
            bodyOnOffState = null
        } else {
            LOG.i(TAG, "register body sensor")
            clientListener = listener
            bodyOnOffState = null

            // The listener is per instance, so it is stored here for unregister to reach the exact
            // object that was registered.
            registeredSensorListener = sensorListener
            registeredSensorManager = sensorManager
            sensorManager.register(sensorListener, 69659)
        }
    }

    override fun unregister(listener: BodyOffSensorListener) {
        LOG.i(TAG, "unregister body sensor")
        (registeredSensorManager ?: sensorManager).unregister(registeredSensorListener ?: sensorListener)
        registeredSensorListener = null
        registeredSensorManager = null
        bodyOnOffState = null
        clientListener = null
    }

    override fun isWearOn(): Boolean = bodyOnOffState ?: false

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            watchDogTimer?.cancel()

            if (event == null) {
                LOG.e(TAG, "event is null")
                return
            }

            if (clientListener == null) {
                LOG.e(TAG, "listener is null")
                return
            }

            // The value is truncated to an Int and only exactly 1 counts as worn: 1.0 gives on,
            // while 0.0 or 2.0 give off.
            val value = event.values[0].toInt()
            val newState = value == 1

            LOG.i(TAG, "body off $bodyOnOffState, $newState")
            // The client is called only on the first reading or on a change, so repeated identical
            // readings notify nothing.
            if (bodyOnOffState == null || bodyOnOffState != newState) {
                if (newState)
                    clientListener?.onWearOn()
                else
                    clientListener?.onWearOff()
            }
            bodyOnOffState = newState
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
