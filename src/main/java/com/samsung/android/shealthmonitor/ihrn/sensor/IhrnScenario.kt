/*
 * Empty marker type implemented by IhrnScenarioImpl; it declares no members.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

interface IhrnScenario {
}
