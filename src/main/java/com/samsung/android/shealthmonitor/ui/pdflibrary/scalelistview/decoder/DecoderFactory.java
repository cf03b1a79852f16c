/*
 * Generic factory contract whose make may throw any of four reflection exceptions, which are left
 * for callers to handle.
 */
package com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates new decoder instances.
 */
public interface DecoderFactory<T> {

    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
