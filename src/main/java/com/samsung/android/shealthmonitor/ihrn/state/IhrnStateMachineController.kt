/*
 * Lists the transition methods and shared dependencies that states use. States hold this interface
 * instead of the concrete machine, so they can trigger transitions and reach the library, sensors,
 * wear status, alarms, data store, coroutine scope and optional logger.
 */
package com.samsung.android.shealthmonitor.ihrn.state

import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarmController
import com.samsung.android.shealthmonitor.ihrn.library.IhrnLibrary
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnDataAccessor
import com.samsung.android.shealthmonitor.ihrn.sensor.BodyOffSensorController
import com.samsung.android.shealthmonitor.ihrn.sensor.IhrnSensorController
import com.samsung.android.shealthmonitor.util.Logger
import kotlinx.coroutines.CoroutineScope

interface IhrnStateMachineController {
    fun changeToRegularSample()
    fun changeToResample()
    fun changeToNotification()
    fun changeToStop()
    fun changeToCancel()
    val ihrnLibrary: IhrnLibrary
    val ihrnSensorController: IhrnSensorController
    val wearStatusController: BodyOffSensorController
    val ihrnAlarmController: IhrnAlarmController
    val ihrnDataAccessor: IhrnDataAccessor
    val coroutineScope: CoroutineScope
    val logger: Logger?
}
