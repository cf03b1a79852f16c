/*
 * Opens the PDF viewer on files and checks what it shows and what it does with the file
 * afterwards. waitUntil bridges the view's loading on other threads by idling the main looper
 * between checks. Native graphics mode lets draw() render real pixels, so the page's colours can
 * be read back. One test goes from a file made by TestPdf to pixels and to the file's deletion.
 * One hands a shown file to another app through the menu. One feeds in a file that is not a PDF
 * and checks that the viewer closes but keeps the file.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.ui.pdflibrary.PDFView;
import com.samsung.android.shealthmonitor.ui.pdflibrary.TestPdf;
import com.samsung.android.shealthmonitor.util.PdfFileViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The PDF viewer opens a PDF file made here and draws its pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SHealthMonitorPdfViewerActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 500 times, 10 ms apart, which is about 5 seconds plus the time spent idling.
     * Idling before each check lets callbacks posted from worker threads run first. It throws
     * AssertionError on timeout, so a hang fails the test instead of blocking it.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static Bitmap draw(PDFView view) {
        // The view must already be laid out: Bitmap.createBitmap throws IllegalArgumentException
        // for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void showsThePdfFileAndDeletesItWhenClosed() throws Exception {
        File pdf = TestPdf.make(mApp);
        // Only the type and the file are given. needToRemoveCopiedFile is left unset, which leads
        // to the deletion checked at the end.
        Intent intent = new Intent(mApp, SHealthMonitorPdfViewerActivity.class)
                .putExtra("type", 1)
                .putExtra("file", pdf);
        ActivityController<SHealthMonitorPdfViewerActivity> controller =
                Robolectric.buildActivity(SHealthMonitorPdfViewerActivity.class, intent).setup();
        SHealthMonitorPdfViewerActivity activity = controller.get();
        // The viewer has accepted the file and not closed at once.
        assertFalse(activity.isFinishing());

        PDFView view = activity.findViewById(R.id.pdf_view);
        // isReady turns true only after the document is opened on another thread, so the size
        // checks below must wait for it.
        waitUntil(view::isReady);
        // The progress shown while loading goes once the pages are known.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two source pixels a point.
        assertEquals(400, view.getSWidth());
        assertEquals(600, view.getSHeight());
        assertTrue(view.getWidth() > 0);

        // The first draw asks for the strips; they come from the decoder thread.
        draw(view);
        // scale maps source pixels to view pixels. For a view 800 px wide, scale is 2, redY is 300
        // and whiteY is 900. Source rows 150 and 450 are the middles of the red top half and the
        // white bottom half of the 600-row page.
        float scale = view.getWidth() / 400f;
        int x = view.getWidth() / 2;
        int redY = Math.round(150 * scale);
        int whiteY = Math.round(450 * scale);
        // Until the decoder's strips arrive, a draw shows no page content, so the view is redrawn
        // until the red appears.
        waitUntil(() -> draw(view).getPixel(x, redY) == Color.RED);
        // The white half is checked only after the red one, when the strips have come in.
        assertEquals(Color.WHITE, draw(view).getPixel(x, whiteY));

        // Without "needToRemoveCopiedFile" the viewer deletes the file when it closes.
        controller.pause().stop().destroy();
        assertFalse(pdf.exists());
    }

    @Test
    public void viewInPdfAppHandsTheShownFileToAViewer() throws Exception {
        // The viewer's files lie in the external files folder, where assets are copied to.
        File pdf = new File(mApp.getExternalFilesDir(null), "shown.pdf");
        // renameTo reports failure by returning false instead of throwing, so the result is
        // asserted.
        assertTrue(TestPdf.make(mApp).renameTo(pdf));
        PdfFileViewUtil.showPdfView(mApp, pdf, null);
        // showPdfView does not open the viewer itself. It starts it through an intent, which is
        // read back here.
        Intent start = shadowOf(mApp).getNextStartedActivity();
        SHealthMonitorPdfViewerActivity activity =
                Robolectric.buildActivity(SHealthMonitorPdfViewerActivity.class, start).setup().get();
        // The menu item is clicked only after loading, once a shown file exists.
        waitUntil(((PDFView) activity.findViewById(R.id.pdf_view))::isReady);

        shadowOf(activity).clickMenuItem(R.id.view_in_pdf_app);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file goes out as a content URI, not a file path. The read-grant flag on the next
        // line lets the receiving app open it.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the URI through the app's own resolver and comparing the size shows that it
        // serves the same file.
        assertEquals(pdf.length(), mApp.getContentResolver().openFileDescriptor(view.getData(), "r").getStatSize());
    }

    @Test
    public void aFileThatIsNoPdfClosesTheViewer() throws Exception {
        File notPdf = new File(mApp.getCacheDir(), "broken.pdf");
        // The bytes are plain text, so opening them as a PDF fails.
        java.nio.file.Files.write(notPdf.toPath(), "not a pdf".getBytes());
        Intent intent = new Intent(mApp, SHealthMonitorPdfViewerActivity.class)
                .putExtra("type", 1)
                .putExtra("file", notPdf)
                .putExtra("needToRemoveCopiedFile", false);
        SHealthMonitorPdfViewerActivity activity =
                Robolectric.buildActivity(SHealthMonitorPdfViewerActivity.class, intent).setup().get();
        // The failure is noticed on the loading thread, so the viewer finishes later and the test
        // polls for it.
        waitUntil(activity::isFinishing);
        assertTrue(notPdf.exists());
    }
}
