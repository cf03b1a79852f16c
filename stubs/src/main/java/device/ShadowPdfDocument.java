/* Stand-in for the device's PdfDocument (native Skia PDF writer, which Robolectric, the host here, lacks): a
   Robolectric shadow, named in the tests' robolectric.properties so that every run has it. Each page is drawn on a
   bitmap of the page's size (one pixel a point), and writeTo hands the pages on to Apache PDFBox as images. */
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> mFinished = new ArrayList<>();
    private Bitmap mCurrent;
    private boolean mClosed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        if (mClosed || mCurrent != null) {
            throw new IllegalStateException(mClosed ? "document is closed!" : "Previous page not finished!");
        }
        mCurrent = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        mCurrent.eraseColor(Color.WHITE);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(mCurrent)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Any page argument is accepted, even null or one already finished, where the real
        // PdfDocument throws; only an open page is required.
        if (mCurrent == null) {
            throw new IllegalStateException("invalid page");
        }
        // Only the bitmap is kept: the real finishPage, which records the page's info, never runs,
        // so getPages stays empty.
        mFinished.add(mCurrent);
        mCurrent = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (mClosed || mCurrent != null) {
            throw new IllegalStateException(mClosed ? "document is closed!" : "Current page not finished!");
        }
        try (PDDocument document = new PDDocument()) {
            for (Bitmap bitmap : mFinished) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                PDPage page = new PDPage(new PDRectangle(width, height));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // Each page goes in as one lossless image, so the written PDF holds no text or
                    // vector content, unlike the device's.
                    content.drawImage(LosslessFactory.createFromImage(document, image), 0, 0, width, height);
                }
            }
            document.save(out);
        }
    }

    @Implementation
    protected void close() {
        mClosed = true;
        mFinished.clear();
    }
}
