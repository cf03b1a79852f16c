/*
 * Extends AsyncTask. doInBackground lays out, draws and writes the pages on a worker thread and
 * returns a success flag. onPostExecute then passes that flag, the target file and any caught
 * exception to the listener. mException is set in the worker and read afterwards, which relies on
 * AsyncTask's ordering of the two steps. The context is held weakly so a task that outlives its
 * screen does not keep it alive.
 */
package com.samsung.android.shealthmonitor.helper.pdf;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.view.View;

import com.samsung.android.shealthmonitor.util.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Writes the views of a PdfViewMakerInterface into a PDF file, one view a page, off the main thread, and
 * tells the listener on the main thread how it went.
 */
public class PdqGeneratorTaskHelper extends AsyncTask<Void, Void, Boolean> {
    private final WeakReference<Context> mContext;
    private final long mCurrentTime;
    private final File mFile;
    private final PdfViewMakerInterface mViewMaker;
    private final PdfResultListener mListener;
    private final boolean mIsLandscape;
    /**
     * Stays null on failures that throw nothing, such as a collected context or an empty view
     * list.
     */
    private Exception mException;

    public PdqGeneratorTaskHelper(Context context, long currentTime, File file, PdfViewMakerInterface viewMaker,
                                  PdfResultListener listener, boolean isLandscape) {
        mContext = new WeakReference<>(context);
        mCurrentTime = currentTime;
        mFile = file;
        mViewMaker = viewMaker;
        mListener = listener;
        mIsLandscape = isLandscape;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Context context = mContext.get();
        // A collected context ends the task with false before the file is opened.
        if (context == null) {
            return false;
        }
        // Landscape swaps the pair, giving 842 by 595 instead of 595 by 842.
        int width = mIsLandscape ? PdfConstants.PAGE_HEIGHT : PdfConstants.PAGE_WIDTH;
        int height = mIsLandscape ? PdfConstants.PAGE_WIDTH : PdfConstants.PAGE_HEIGHT;
        PdfDocument document = new PdfDocument();
        // The stream is opened before the views are made, so an empty view list still creates or
        // truncates the file while returning false.
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            List<View> views = mViewMaker.makeContentViews(context, mCurrentTime);
            if (views == null || views.isEmpty()) {
                return false;
            }
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                // Page numbers start at 1, so view i becomes page i + 1.
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, i + 1).create());
                // EXACTLY specs force each view to the full page size, whatever its own layout
                // params ask for.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, width, height);
                view.draw(page.getCanvas());
                document.finishPage(page);
            }
            document.writeTo(out);
            return true;
        } catch (Exception e) {
            LOG.e(PdfConstants.TAG, "making a pdf file failed : " + e);
            mException = e;
            return false;
        } finally {
            // Runs on every path, the early returns included, so the document is always closed.
            document.close();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        mListener.pdfResult(result, mFile, mException);
    }
}
