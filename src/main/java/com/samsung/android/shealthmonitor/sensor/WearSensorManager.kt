/*
 * Singleton that implements SensorManager by delegating to the "sem_sensor" system service. It
 * looks the service up once, through ContextHolder, when the object is first initialized. When the
 * service is missing, registration, attribute setting and both queries return false, and
 * unregistering does nothing.
 */
package com.samsung.android.shealthmonitor.sensor

import android.annotation.SuppressLint
import com.samsung.android.hardware.sensormanager.SemSensorAttribute
import com.samsung.android.hardware.sensormanager.SemSensorListener
import com.samsung.android.hardware.sensormanager.SemSensorManager
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.LOG

object WearSensorManager : SensorManager {
    private val TAG = "SHWearMonitor-" + WearSensorManager::class.java.simpleName
    /**
     * ContextHolder must already hold a context on first access to this object, because the lookup
     * runs during initialization.
     */
    @SuppressLint("WrongConstant")
    private var wearSensorManager: SemSensorManager? =
        ContextHolder.getContext().getSystemService("sem_sensor") as? SemSensorManager

    override fun registerListener(sensorEventListener: SemSensorListener, type: Int): Boolean {
        // Success is only a return code of 0, and a null manager compares null with 0, which gives
        // false.
        return wearSensorManager?.registerListener(sensorEventListener, type) == 0
    }

    override fun unregisterListener(sensorEventListener: SemSensorListener, type: Int) {
        wearSensorManager?.unregisterListener(sensorEventListener, type)
    }

    override fun setAttribute(sensorEventListener: SemSensorListener, type: Int, sensorAttribute: Any): Boolean {
        return if (wearSensorManager != null) {
            // An attribute that is not a SemSensorAttribute is passed on as null.
            wearSensorManager!!.setAttribute(sensorEventListener, type, sensorAttribute as? SemSensorAttribute)
        } else false
    }

    override fun isAvailable(type: Int): Boolean {
        return (wearSensorManager != null) && wearSensorManager!!.isAvailable(type)
    }

    override fun isFeatureSupported(type: Int, feature: String): Boolean {
        // NoSuchMethodError is an Error, not an Exception, so it needs its own catch. Both paths
        // log the failure and return false.
        return try {
            (wearSensorManager != null) && wearSensorManager!!.isFeatureSupported(type, feature)
        } catch (err: NoSuchMethodError) {
            LOG.e(TAG, "NoSuchMethodError")
            err.printStackTrace()
            false
        } catch (err: Exception) {
            LOG.e(TAG, "Exception")
            err.printStackTrace()
            false
        }
    }
}
