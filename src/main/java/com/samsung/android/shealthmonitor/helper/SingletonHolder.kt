/*
 * Lazily creates a single shared instance per holder, using double-checked locking on a volatile
 * field.
 */
package com.samsung.android.shealthmonitor.helper

open class SingletonHolder<T>(private val creator: () -> T) {
    @Volatile
    private var mInstance: T? = null

    fun getInstance(): T {
        mInstance?.let { return it }
        return synchronized(this) {
            mInstance ?: creator().also { mInstance = it }
        }
    }
}
