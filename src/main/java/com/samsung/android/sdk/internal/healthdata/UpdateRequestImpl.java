/*
 * Holds an update request made of a data type name, a HealthData object, a filter and a list of
 * device UUIDs, and writes it to a Parcel so it can be rebuilt elsewhere. The two constructors and
 * the getters only store and return those four values. writeToParcel and the Parcel constructor
 * must use the same field order: the type string, then the data, then the filter, then the UUID
 * list.
 */
package com.samsung.android.sdk.internal.healthdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;

import java.util.ArrayList;
import java.util.List;

public final class UpdateRequestImpl implements Parcelable, HealthDataResolver.UpdateRequest {
   public static final Creator<UpdateRequestImpl> CREATOR = new Creator<UpdateRequestImpl>() {
      public UpdateRequestImpl createFromParcel(Parcel source) {
         return new UpdateRequestImpl(source);
      }

      public UpdateRequestImpl[] newArray(int size) {
         return new UpdateRequestImpl[size];
      }
   };
   private final HealthData mData;
   private final String mDataType;
   private final HealthDataResolver.Filter mFilter;
   /**
    * Stays null when the four-argument constructor is given null; the Parcel constructor always
    * sets a new list.
    */
   private List<String> mDeviceUuids = null;

   public UpdateRequestImpl(Parcel source) {
      this.mDataType = source.readString();
      this.mData = (HealthData)source.readParcelable(HealthData.class.getClassLoader());
      this.mFilter = (HealthDataResolver.Filter)source.readParcelable(HealthDataResolver.Filter.class.getClassLoader());
      // readStringList fills an existing list, so one is created first.
      this.mDeviceUuids = new ArrayList();
      source.readStringList(this.mDeviceUuids);
   }

   public UpdateRequestImpl(String datatype, HealthData data, HealthDataResolver.Filter filter, List<String> deviceUuids) {
      this.mDataType = datatype;
      this.mData = data;
      this.mFilter = filter;
      this.mDeviceUuids = deviceUuids;
   }

   public int describeContents() {
      return 0;
   }

   /**
    * Field order must match the Parcel constructor. The incoming flags are ignored, and 0 is
    * passed for the nested parcelables.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.mDataType);
      dest.writeParcelable(this.mData, 0);
      dest.writeParcelable(this.mFilter, 0);
      dest.writeStringList(this.mDeviceUuids);
   }

   public String getDataType() {
      return this.mDataType;
   }

   public HealthData getDataObject() {
      return this.mData;
   }

   public HealthDataResolver.Filter getFilter() {
      return this.mFilter;
   }

   public List<String> getDeviceUuids() {
      return this.mDeviceUuids;
   }
}
