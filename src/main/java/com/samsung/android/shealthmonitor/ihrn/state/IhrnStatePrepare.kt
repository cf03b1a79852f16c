/*
 * Entry state with no setup or teardown; running it hands control straight to regular sampling as
 * a nested transition.
 */
package com.samsung.android.shealthmonitor.ihrn.state

class IhrnStatePrepare(private val stateMachineController: IhrnStateMachineController) :
    IhrnState {
    override fun before() {
    }

    override fun run() {
        stateMachineController.changeToRegularSample()
    }

    override fun cancel() {
        super.cancel()
    }

    override fun after() {
    }
}
