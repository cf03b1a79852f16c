package com.samsung.android.shealthmonitor.notification

/**
 * Supplies everything HealthMonitorNotificationManager.request reads when it builds one
 * notification.
 */
interface Notification {

    /**  title property **/
    val title: String

    /** body property of cover view **/
    val coverViewBody: String

    /** body property of detail view **/
    val detailViewBody: String

    /** button name property of action area **/
    val actionButtonName: String

    /** operation property **/
    val operation: String
}
