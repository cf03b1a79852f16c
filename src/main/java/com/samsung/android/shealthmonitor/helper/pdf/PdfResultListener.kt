package com.samsung.android.shealthmonitor.helper.pdf

import java.io.File

interface PdfResultListener {
    /**
     * newFile and e are nullable; which is set presumably depends on result.
     */
    fun pdfResult(result: Boolean, newFile: File?, e: Exception?)
}
