/*
 * Supplies one open input stream per scenario file to the scenario reader.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

import java.io.InputStream

interface IhrnScenarioAccessor {
    fun get() : ArrayList<InputStream>
}
