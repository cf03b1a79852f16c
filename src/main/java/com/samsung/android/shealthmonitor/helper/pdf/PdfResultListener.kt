package com.samsung.android.shealthmonitor.helper.pdf

import java.io.File

interface PdfResultListener {
    /**
     * newFile is the file that was to be written; e is set when writing it failed.
     */
    fun pdfResult(result: Boolean, newFile: File, e: Exception?)
}
