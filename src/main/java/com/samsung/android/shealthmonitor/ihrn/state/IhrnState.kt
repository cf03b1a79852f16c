/*
 * A state's lifecycle is before, run and after, in that order; cancel defaults to doing nothing.
 */
package com.samsung.android.shealthmonitor.ihrn.state

interface IhrnState {
    fun before()
    fun run()
    fun after()
    fun cancel() {}
}
