/* Stand-in for the device's PdfRenderer (native pdfium, which Robolectric, the host here, lacks): a Robolectric
   shadow, named in the tests' robolectric.properties so that every run has it, handing on to Apache PDFBox. */
package device;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Apache PDFBox reads the document and renders a page into the bitmap with the given clip and transform.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer mRealRenderer;
    private PDDocument mDocument;
    private PDFRenderer mPdfBoxRenderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The stream is not closed: the descriptor stays the caller's.
        byte[] bytes = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        mDocument = Loader.loadPDF(bytes);
        mPdfBoxRenderer = new PDFRenderer(mDocument);
    }

    @Implementation
    protected int getPageCount() {
        return mDocument.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // No check is made that index is in range or that no other page is open, where the real
        // PdfRenderer throws in both cases.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, mRealRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        // Only the PDFBox document is closed: the real PdfRenderer owns the descriptor and closes
        // it here, and throws while a page is still open.
        mDocument.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer mRenderer;
        private int mIndex;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            mRenderer = Shadow.extract(renderer);
            mIndex = index;
        }

        private PDRectangle box() {
            return mRenderer.mDocument.getPage(mIndex).getCropBox();
        }

        @Implementation
        protected int getWidth() {
            return Math.round(box().getWidth());
        }

        @Implementation
        protected int getHeight() {
            return Math.round(box().getHeight());
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            int width = destination.getWidth();
            int height = destination.getHeight();
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setBackground(new Color(0, 0, 0, 0));
            if (destClip != null) {
                graphics.setClip(destClip.left, destClip.top, destClip.width(), destClip.height());
            }
            float[] v = new float[9];
            (transform != null ? transform : new Matrix()).getValues(v);
            graphics.transform(new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X],
                    v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]));
            mRenderer.mPdfBoxRenderer.renderPageToGraphics(mIndex, graphics, 1f);
            graphics.dispose();

            // The content goes over what the bitmap holds, as on the device.
            int[] src = image.getRGB(0, 0, width, height, null, 0, width);
            int[] dst = new int[width * height];
            destination.getPixels(dst, 0, width, 0, 0, width, height);
            for (int i = 0; i < dst.length; i++) {
                int alpha = src[i] >>> 24;
                if (alpha == 255) {
                    dst[i] = src[i];
                } else if (alpha > 0) {
                    dst[i] = blend(src[i], dst[i], alpha);
                }
            }
            destination.setPixels(dst, 0, width, 0, 0, width, height);
        }

        private static int blend(int src, int dst, int alpha) {
            int result = 0xff000000;
            for (int shift = 0; shift < 24; shift += 8) {
                int s = (src >> shift) & 0xff;
                int d = (dst >> shift) & 0xff;
                result |= ((s * alpha + d * (255 - alpha)) / 255) << shift;
            }
            return result;
        }

        @Implementation
        protected void close() {
        }
    }
}
