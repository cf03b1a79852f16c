/*
 * Copies a bundled asset to the same relative path in the app's external files directory and
 * returns that File.
 */
package com.samsung.android.shealthmonitor.ui.pdflibrary

import android.content.Context

import java.io.File
import java.io.IOException

import kotlin.io.copyTo

object FileUtils {
    @Throws(IOException::class)
    fun fileFromAsset(context : Context, assetFileName: String): File {
        val outFile = File(context.getExternalFilesDir(null), assetFileName)
        if (assetFileName.contains("/")) { // Sub-directories added
            outFile.parentFile?.mkdirs()
        }
        val inputStream = context.assets.open(assetFileName)
        // Both streams are closed even when copying fails, and an existing file at that path is
        // overwritten.
        inputStream.use { input -> outFile.outputStream().use { output -> input.copyTo(output) } }
        return outFile
    }
}
