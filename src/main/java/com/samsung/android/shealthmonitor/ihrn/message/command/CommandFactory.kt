/*
 * Turns action strings into Command instances. Request actions map to factories that take no
 * argument. Response actions map to factories that take the response's JSON data. Each lookup
 * builds a new Command, and an action with no entry yields null.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import org.json.JSONObject

class CommandFactory {
    /**
     * Values are lambdas rather than instances, so every createRequest call returns a new command
     * object.
     */
    private val requestCommandMap: HashMap<String, () -> (Command)> =
            hashMapOf(
                    "connection"                to { RequestConnection() },
                    "information"               to { RequestInformation() },
                    "latest_working_time"       to { LatestWorkingTime() },
                    "enable_ihrn"               to { EnableIhrn() },
                    "disable_ihrn"              to { DisableIhrn() },
                    "create_alert"              to { CreateIhrnAlert() }
            )
    private val responseCommandMap: HashMap<String, (JSONObject) -> (Command)> =
            hashMapOf(
                    "information"               to { data -> HandleInformationResponse(data) }
            )

    fun createRequest(action: String): Command? {
        return requestCommandMap[action]?.invoke()
    }

    fun createResponse(action: String, data: JSONObject): Command? {
        // Only "information" has a response handler, so every other action returns null here.
        return responseCommandMap[action]?.invoke(data)
    }
}
