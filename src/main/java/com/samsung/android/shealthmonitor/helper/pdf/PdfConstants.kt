/*
 * Shared constants for the PDF helpers. PdqGeneratorTaskHelper reads the page sizes and logs under
 * TAG.
 */
package com.samsung.android.shealthmonitor.helper.pdf

/**
 * Page sizes of the PDF reports, in PostScript points (A4 portrait); a landscape page swaps them.
 */
object PdfConstants {
    const val TAG = "S HealthMonitor - Pdf"

    const val PAGE_WIDTH = 595
    const val PAGE_HEIGHT = 842

    const val PAGE_ECG_LR_PADDING_SIZE = 20
}
