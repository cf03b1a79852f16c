package com.samsung.android.shealthmonitor.ui.pdflibrary;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder.ImageRegionDecoder;

import java.io.File;
import java.io.IOException;

/**
 * Decodes regions of a PDF with the platform's PdfRenderer. The image is the document's pages one
 * below the other, left-aligned, at RENDER_SCALE source pixels per PDF point, with a gap between
 * pages; pages are white, the space around them grey.
 */
public class PDFRegionDecoder implements ImageRegionDecoder {
    private static final float RENDER_SCALE = 2f;
    private static final int PAGE_GAP = 8;
    private static final int BACKGROUND_COLOR = Color.DKGRAY;

    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;
    /**
     * Each page's rectangle in source pixels.
     */
    private Rect[] mPageRects;

    public PDFRegionDecoder() {
    }

    @Override
    public synchronized Point init(Context context, Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            mFileDescriptor = ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        } else {
            mFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        }
        if (mFileDescriptor == null) {
            throw new IOException("cannot open " + uri);
        }
        mRenderer = new PdfRenderer(mFileDescriptor);
        int pageCount = mRenderer.getPageCount();
        if (pageCount == 0) {
            recycle();
            throw new IOException("no pages in " + uri);
        }
        mPageRects = new Rect[pageCount];
        int width = 0;
        int top = 0;
        for (int i = 0; i < pageCount; i++) {
            try (PdfRenderer.Page page = mRenderer.openPage(i)) {
                int pageWidth = Math.round(page.getWidth() * RENDER_SCALE);
                int pageHeight = Math.round(page.getHeight() * RENDER_SCALE);
                mPageRects[i] = new Rect(0, top, pageWidth, top + pageHeight);
                width = Math.max(width, pageWidth);
                top += pageHeight + PAGE_GAP;
            }
        }
        return new Point(width, top - PAGE_GAP);
    }

    @Override
    public synchronized Bitmap decodeRegion(Rect sRect, int sampleSize) {
        if (!isReady()) {
            throw new IllegalStateException("Cannot decode region after decoder has been recycled");
        }
        int width = Math.max(1, (int) Math.ceil(sRect.width() / (float) sampleSize));
        int height = Math.max(1, (int) Math.ceil(sRect.height() / (float) sampleSize));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BACKGROUND_COLOR);
        Canvas canvas = new Canvas(bitmap);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        for (int i = 0; i < mPageRects.length; i++) {
            Rect pageRect = mPageRects[i];
            if (!Rect.intersects(pageRect, sRect)) {
                continue;
            }
            // The page's rectangle in the bitmap, cut to the bitmap.
            Rect clip = new Rect((pageRect.left - sRect.left) / sampleSize, (pageRect.top - sRect.top) / sampleSize,
                    (pageRect.right - sRect.left) / sampleSize, (pageRect.bottom - sRect.top) / sampleSize);
            if (!clip.intersect(0, 0, width, height)) {
                continue;
            }
            // The renderer draws only the content, over what the bitmap holds.
            canvas.drawRect(clip, white);
            Matrix matrix = new Matrix();
            matrix.setScale(RENDER_SCALE / sampleSize, RENDER_SCALE / sampleSize);
            matrix.postTranslate((pageRect.left - sRect.left) / (float) sampleSize,
                    (pageRect.top - sRect.top) / (float) sampleSize);
            try (PdfRenderer.Page page = mRenderer.openPage(i)) {
                page.render(bitmap, clip, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        return bitmap;
    }

    @Override
    public synchronized boolean isReady() {
        return mRenderer != null;
    }

    @Override
    public synchronized void recycle() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mFileDescriptor != null) {
            try {
                mFileDescriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            mFileDescriptor = null;
        }
    }
}
