/*
 * Plain value holder for one card entry: a type, a text id, an image id and a click listener, all
 * fixed at construction and read back through getters. The fields are protected so subclasses can
 * reach them.
 */
package com.samsung.android.shealthmonitor.controller;

import android.view.View;

public class BaseCardItem {
    protected View.OnClickListener mClickListener;
    protected int mImageId;
    protected int mTextId;
    protected int mType;

    public BaseCardItem(int type, int textId, int imageId, View.OnClickListener clickListener) {
        mType = type;
        mTextId = textId;
        mImageId = imageId;
        mClickListener = clickListener;
    }

    public int getTextId() {
        return mTextId;
    }

    public int getImageId() {
        return mImageId;
    }

    public int getType() {
        return mType;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
