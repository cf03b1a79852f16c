/*
 * Contract for a single action: execute returns the ReplyData to send back, or null.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

interface Command {
    fun execute(): ReplyData?
}
