package com.samsung.android.shealthmonitor.sensor

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener

class PublicWearSensorManager(private val context: Context) : PublicSensorManager {
    private var sensorManager: android.hardware.SensorManager? = null
    private var sensor: Sensor? = null

    @SuppressLint("ServiceCast")
    override fun register(listener: SensorEventListener, sensorType: Int) {
        // The system service is looked up once and then cached. If the cast fails, it stays null
        // and every later call does nothing.
        sensorManager = sensorManager ?: context.getSystemService(Context.SENSOR_SERVICE) as? android.hardware.SensorManager
        // The sensor is looked up for the type passed in on every call. The lookup
        // asks for the wake-up variant.
        sensor = sensorManager?.getDefaultSensor(sensorType, true)
        sensorManager?.registerListener(listener, sensor, android.hardware.SensorManager.SENSOR_DELAY_UI)
    }

    override fun unregister(listener: SensorEventListener) {
        // Every sensor this listener was registered on is unregistered.
        sensorManager?.unregisterListener(listener)
    }
}
