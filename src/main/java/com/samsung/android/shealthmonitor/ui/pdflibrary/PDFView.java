package com.samsung.android.shealthmonitor.ui.pdflibrary;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.SubsamplingScaleImageView;
import com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder.CompatDecoderFactory;
import com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder.ImageRegionDecoder;
import com.samsung.android.shealthmonitor.util.LOG;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF file one below the other, fitted to the width and scrolled vertically.
 * The file is given by fromFile or copied out of the assets by fromAsset; show() opens it. When
 * asked, the file is deleted once the view leaves its window (the screen is destroyed).
 */
public class PDFView extends SubsamplingScaleImageView {
    private static final String TAG = "S HealthMonitor - PDFView";

    private File mFile;
    private boolean mTrimFileWhenDestroyed = false;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        mFile = file;
        return this;
    }

    /**
     * Copies the asset to the app's external files folder first, since the renderer reads files.
     */
    public PDFView fromAsset(String assetFileName) throws IOException {
        mFile = FileUtils.INSTANCE.fileFromAsset(getContext(), assetFileName);
        return this;
    }

    public PDFView trimFileWhenDestroyed(boolean trim) {
        mTrimFileWhenDestroyed = trim;
        return this;
    }

    public File getFile() {
        return mFile;
    }

    public void show() {
        setRegionDecoderFactory(new CompatDecoderFactory<ImageRegionDecoder>(PDFRegionDecoder.class));
        setImage(Uri.fromFile(mFile));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTrimFileWhenDestroyed && mFile != null && mFile.exists()) {
            LOG.d(TAG, "delete " + mFile.getName() + " : " + mFile.delete());
        }
    }
}
