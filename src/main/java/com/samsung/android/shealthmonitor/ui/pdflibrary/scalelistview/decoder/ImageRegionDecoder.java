package com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface for classes that can load an image and decode regions of it, given coordinates.
 */
public interface ImageRegionDecoder {

    /**
     * Initialise the decoder.
     * @param context context for resources.
     * @param uri URI of image file.
     * @return dimensions of full size image.
     * @throws Exception if initialisation fails.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image, using the specified subsample size.
     * @param sRect the region to be loaded.
     * @param sampleSize amount to subsample.
     * @return the decoded region as a bitmap.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Is the decoder ready for use?
     * @return ready TRUE if ready for use.
     */
    boolean isReady();

    /**
     * Release the decoder's resources.
     */
    void recycle();

}
