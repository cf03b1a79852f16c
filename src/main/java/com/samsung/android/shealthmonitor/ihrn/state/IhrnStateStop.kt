/*
 * Idle end state: its hooks do nothing, and cancel only defers to the IhrnState default.
 */
package com.samsung.android.shealthmonitor.ihrn.state

class IhrnStateStop(private val stateMachineController: IhrnStateMachineController) : IhrnState {
    override fun before() {}

    override fun run() {
    }

    override fun cancel() {
        super.cancel()
    }

    override fun after() {}
}
