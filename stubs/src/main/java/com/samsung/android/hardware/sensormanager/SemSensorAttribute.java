/* Stand-in for the watch's sensor service (not served by any registry): the base of the attributes that
   SemSensorManager.setAttribute takes. It keeps, per sensor type, the Bundle its subclasses set. */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Keeps one Bundle and an optional wake-lock value per sensor type; the parcel holds the entry
 * count, then each type, its Bundle and its wake lock, where -1 means none.
 */
public class SemSensorAttribute implements Parcelable {
    private final SparseArray<Bundle> mAttributes = new SparseArray<>();
    private final SparseArray<Integer> mWakeLocks = new SparseArray<>();

    public SemSensorAttribute() {
    }

    public SemSensorAttribute(Parcel in) {
        for (int n = in.readInt(); n > 0; n--) {
            int type = in.readInt();
            mAttributes.put(type, in.readBundle(getClass().getClassLoader()));
            int wakeLock = in.readInt();
            if (wakeLock >= 0) {
                mWakeLocks.put(type, wakeLock);
            }
        }
    }

    public boolean setAttribute(int type, Bundle attribute) {
        mAttributes.put(type, attribute);
        return true;
    }

    public boolean setWakeLockAttribute(int type, Bundle attribute, int wakeLock) {
        mWakeLocks.put(type, wakeLock);
        return setAttribute(type, attribute);
    }

    Bundle getAttribute(int type) {
        return mAttributes.get(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAttributes.size());
        for (int i = 0; i < mAttributes.size(); i++) {
            int type = mAttributes.keyAt(i);
            dest.writeInt(type);
            dest.writeBundle(mAttributes.valueAt(i));
            dest.writeInt(mWakeLocks.get(type, -1));
        }
    }
}
