// Stand-in for the vendor health data SDK (com.samsung.android.sdk.healthdata, not served by any
// registry), written from the project's callers: the query filter base that the project's own
// filters (internal.healthdata.query) extend, and the update request type that its
// UpdateRequestImpl implements, and the insert of records. The health platform that runs
// queries and keeps records is not installed here, so no store is connected to take them.
package com.samsung.android.sdk.healthdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HealthDataResolver {
    public HealthDataResolver(HealthDataStore store) {
    }

    /** Writes the records to the platform's data of dataType; none is connected here. */
    public void insert(String dataType, List<HealthData> data) {
        throw new IllegalStateException("the health platform is not connected");
    }

    /** A request to change the records that a filter selects to the values of one HealthData. */
    public interface UpdateRequest {
    }

    /**
     * A query condition. It parcels its kind first; CREATOR reads the kind and builds the
     * project's filter class of that kind from the parcel.
     */
    public abstract static class Filter implements Parcelable {
        protected enum ParcelType {
            AND("AndFilter"),
            OR("OrFilter"),
            NOT("NotFilter"),
            STRING("StringFilter"),
            STRING_ARRAY("StringArrayFilter"),
            NUMBER_ARRAY("NumberArrayFilter");

            private final String mClassName;

            ParcelType(String className) {
                mClassName = className;
            }
        }

        private static final String FILTER_PACKAGE = "com.samsung.android.sdk.internal.healthdata.query.";

        public static final Creator<Filter> CREATOR = new Creator<Filter>() {
            @Override
            public Filter createFromParcel(Parcel source) {
                int start = source.dataPosition();
                ParcelType type = ParcelType.valueOf(source.readString());
                source.setDataPosition(start);
                try {
                    return (Filter) Class.forName(FILTER_PACKAGE + type.mClassName)
                            .getConstructor(Parcel.class).newInstance(source);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot read a " + type + " filter", e);
                }
            }

            @Override
            public Filter[] newArray(int size) {
                return new Filter[size];
            }
        };

        protected ParcelType mType;
        protected ArrayList<Filter> mFilters = new ArrayList<>();

        protected Filter() {
        }

        /** A filter may not take a missing filter as its operand. */
        protected static void checkFilter(Filter filter) {
            if (filter == null) {
                throw new IllegalArgumentException("filter is null");
            }
        }

        protected void readFromParcel(Parcel p) {
            mType = ParcelType.valueOf(p.readString());
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(mType.name());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
