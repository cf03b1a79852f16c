/*
 * Writes a one-page PDF with PDFBox to test.pdf in the app's cache folder and returns that file.
 * Every call overwrites the same path, so a test that needs the file elsewhere must move it, as
 * the viewer test does with renameTo.
 */
package com.samsung.android.shealthmonitor.ui.pdflibrary;

import android.content.Context;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.io.IOException;

/**
 * The tests' PDF file: one 200 x 300 pt page, red in its top half, empty below.
 */
public final class TestPdf {
    private TestPdf() {
    }

    public static File make(Context context) throws IOException {
        File file = new File(context.getCacheDir(), "test.pdf");
        try (PDDocument document = new PDDocument()) {
            // The size is in points. At the viewer's 2 px a point this gives a source size of 400
            // x 600.
            PDPage page = new PDPage(new PDRectangle(200, 300));
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                // The components run from 0 to 1, so this fills with pure red.
                content.setNonStrokingColor(1f, 0f, 0f);
                // PDF coordinates start at the bottom left. A rectangle from y 150, 150 high,
                // covers y 150 to 300, the top half of the page.
                content.addRect(0, 150, 200, 150);
                content.fill();
            }
            // Saving happens after the content stream's try block has closed the stream, so the
            // red fill is written.
            document.save(file);
        }
        return file;
    }
}
