/*
 * Builds an ECG PDF report into a share file and, once it is written, opens a share dialog for it.
 * sharePdfReport creates the target file and passes it to PdqGeneratorTaskHelper together with a
 * PdfEcgViewMaker and a result callback, then starts the task. The callback either deletes the
 * file and reports failure, or shows the share sheet. The caller's IRequestResultListener gets
 * false right after a failed generation, and true two seconds after sharing starts.
 */
package com.samsung.android.shealthmonitor.ecg.helper

import android.app.Activity
import android.os.Handler
import com.samsung.android.shealthmonitor.helper.pdf.PdfConstants
import com.samsung.android.shealthmonitor.helper.pdf.PdfResultListener
import com.samsung.android.shealthmonitor.helper.pdf.PdqGeneratorTaskHelper
import com.samsung.android.shealthmonitor.manager.SHealthMonitorLogManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.ShareViaUtils
import java.io.File

object PdfEcgGenHelper {

    fun sharePdfReport(
            activity: Activity,
            ecgPdfData: EcgPdfInfo,
            resultListener: IRequestResultListener
    ) {
        val pdfFile: File = ShareViaUtils.makeShareFileToSdCard(activity, "pdf", null, "ECG")
        val viewMaker =
                PdfEcgViewMaker(ecgPdfData)
        val pdfResultListener = object : PdfResultListener {
            override fun pdfResult(isSuccess: Boolean, file: File, exception: Exception?) {
                // On failure the file is deleted before the caller is told, and the exception is
                // not passed on; the caller only receives false with a null second argument.
                if (!isSuccess) {
                    file.delete()
                    resultListener.onResult(false, null)
                } else {
                    LOG.d(PdfConstants.TAG, "Success!!! making a pdf file")

                    ShareViaUtils.showShareViaDialog(activity, file, "application/pdf", object : ShareViaUtils.ShareCompleteNotifier {
                        override fun onShareCompleted() {
                            LOG.d(PdfConstants.TAG, "Start sharing pdf file")

                            // Report success only after a short delay once sharing has started
                            Handler().postDelayed({ resultListener.onResult(true, null) }, 2000L)
                        }
                    })
                }
            }
        }

        val pdfGeneratorTask = PdqGeneratorTaskHelper(activity, -1L, pdfFile, viewMaker, pdfResultListener, true)
        pdfGeneratorTask.execute()

        // The usage log is sent right after the task is started, without waiting for the result
        // callback.
        SHealthMonitorLogManager.sendLog(activity.componentName.shortClassName, "ECG03")
    }
}
