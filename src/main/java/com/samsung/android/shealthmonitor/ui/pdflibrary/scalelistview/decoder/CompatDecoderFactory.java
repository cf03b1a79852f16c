/*
 * Without a config, make calls the class's public no-argument constructor. With one, it looks up a
 * public constructor taking a single Bitmap.Config.
 */
package com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder;

import android.graphics.Bitmap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates decoder instances by reflection, passing the bitmap config to the constructor when one is set.
 */
public class CompatDecoderFactory<T> implements DecoderFactory<T> {

    private final Class<? extends T> mClazz;
    private final Bitmap.Config mBitmapConfig;

    public CompatDecoderFactory(Class<? extends T> clazz) {
        this(clazz, null);
    }

    public CompatDecoderFactory(Class<? extends T> clazz, Bitmap.Config bitmapConfig) {
        mClazz = clazz;
        mBitmapConfig = bitmapConfig;
    }

    @Override
    public T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Every reflection failure propagates to the caller. A class missing the needed public
        // constructor ends in InstantiationException, IllegalAccessException or
        // NoSuchMethodException.
        if (mBitmapConfig == null) {
            return mClazz.newInstance();
        } else {
            Constructor<? extends T> ctor = mClazz.getConstructor(Bitmap.Config.class);
            return ctor.newInstance(mBitmapConfig);
        }
    }

}
