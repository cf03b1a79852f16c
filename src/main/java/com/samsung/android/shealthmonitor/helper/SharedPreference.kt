/*
 * Base class for named preference stores that keep every value as an encrypted string. A subclass
 * only supplies the file name. putInternal encrypts the value's toString() and writes it, and a
 * null value removes the key instead. getInternal decrypts the value and converts it back
 * according to the runtime type of the default. A failure to encrypt skips the write, and a
 * failure to decrypt returns the default.
 */
package com.samsung.android.shealthmonitor.helper

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.shealthmonitor.util.DataKeyUtil
import com.samsung.android.shealthmonitor.util.LOG

abstract class SharedPreference {
    companion object {
        private val TAG = "SHWearMonitor-" + SharedPreference::class.java.simpleName
    }

    /**
     * This is the SharedPreferences file name, so each subclass with a distinct name uses its own
     * file.
     */
    abstract val name: String

    private fun getPermanentSharedPreferences(): SharedPreferences? {
        return ContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)
    }

    fun clear() {
        try {
            // commit writes synchronously, unlike the apply used in putInternal.
            getPermanentSharedPreferences()?.edit()?.clear()?.commit()
        } catch (e: Exception) {
            LOG.e(TAG, " [clear] exception($e)")
        }
    }

    fun <T> putInternal(key: String, data: T?) {
        getPermanentSharedPreferences()?.apply {
            if (data == null) {
                edit().remove(key).apply()
            } else {
                // If encryption throws, nothing is written and any earlier value under the key
                // stays.
                var encryptData: String?
                try {
                    encryptData = DataKeyUtil.dataEncrypt(data.toString())
                } catch (exception: Exception) {
                    encryptData = null
                    LOG.e(TAG, " [putInternal] exception($key) : ${LOG.getStackTraceString(exception)}")
                }
                encryptData?.let {
                    edit().putString(key, encryptData).apply()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getInternal(key: String, defValue: T?): T? {
        var decryptData: String? = null

        // A missing key yields "", which is treated the same as an absent value.
        getPermanentSharedPreferences()?.getString(key, "")?.let { encryptedData ->
            if (encryptedData.isNotEmpty()) {
                try {
                    decryptData = DataKeyUtil.dataDecrypt(encryptedData)
                } catch (e: Exception) {
                    // an unreadable value falls back to the default value
                }
            }
        }
        return decryptData?.let {
            if (it.isNotEmpty()) {
                when (defValue) {
                    is Boolean -> it.toBoolean() as T
                    is Int -> it.toInt() as T
                    is Long -> it.toLong() as T
                    else -> it as T
                }
            } else {
                defValue
            }
        } ?: run {
            defValue
        }
    }
}
