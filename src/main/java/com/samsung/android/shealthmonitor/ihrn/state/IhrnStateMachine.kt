/*
 * Drives the flow by switching among five state objects, each built with this machine as its
 * controller and source of shared dependencies. Every transition sets currentState, calls before,
 * notifies the optional listener, then calls run and after, all synchronously on the caller's
 * thread. A state's run may itself start another transition, so transitions nest inside one
 * another. Cancelling asks whichever state is current to cancel and then always moves to stop.
 */
package com.samsung.android.shealthmonitor.ihrn.state

import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarmController
import com.samsung.android.shealthmonitor.ihrn.library.IhrnLibrary
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnDataAccessor
import com.samsung.android.shealthmonitor.ihrn.sensor.BodyOffSensorController
import com.samsung.android.shealthmonitor.ihrn.sensor.IhrnSensorController
import com.samsung.android.shealthmonitor.util.Logger
import kotlinx.coroutines.CoroutineScope

class IhrnStateMachine(
    listener: IhrnStateChangeListener?,
    override val ihrnLibrary: IhrnLibrary,
    override val ihrnSensorController: IhrnSensorController,
    override val wearStatusController: BodyOffSensorController,
    override val ihrnAlarmController: IhrnAlarmController,
    override val ihrnDataAccessor: IhrnDataAccessor,
    override val coroutineScope: CoroutineScope,
    override val logger: Logger?,
): IhrnStateMachineController {
    private val stateChangeListener: IhrnStateChangeListener? = listener

    private val prepareState: IhrnState = IhrnStatePrepare(this)
    private val regularSamplingState: IhrnState = IhrnStateRegularSampling(this)
    private val reSamplingState: IhrnState = IhrnStateReSampling(this)
    private val notificationState: IhrnState = IhrnStateNotification(this)
    private val stopState: IhrnState = IhrnStateStop(this)

    /**
     * Starts as the prepare state, whose run moves straight on to regular sampling.
     */
    private var currentState: IhrnState = prepareState

    override fun changeToRegularSample(){
        currentState = regularSamplingState
        currentState.before()
        stateChangeListener?.onRegularSamplingState()
        currentState.run()
        // after is called on the named state rather than currentState because run may already have
        // switched currentState through a nested transition.
        regularSamplingState.after()
    }
    override fun changeToResample(){
        currentState = reSamplingState
        currentState.before()
        stateChangeListener?.onResamplingState()
        currentState.run()
        reSamplingState.after()
    }

    override fun changeToNotification(){
        currentState = notificationState
        currentState.before()
        stateChangeListener?.onNotificationState()
        currentState.run()
        notificationState.after()
    }
    override fun changeToStop(){
        currentState = stopState
        currentState.before()
        stateChangeListener?.onStopState()
        currentState.run()
        currentState.after()
    }

    override fun changeToCancel(){
        // Whatever is current at this moment gets the cancel, which may be a state entered by a
        // nested transition rather than the one first requested.
        currentState.cancel()
        changeToStop()
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnStateMachine::class.java.simpleName
    }
}
