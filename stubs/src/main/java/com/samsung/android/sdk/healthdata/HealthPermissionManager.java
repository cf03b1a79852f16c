// Stand-in for the vendor health data SDK (com.samsung.android.sdk.healthdata, not served by any
// registry), written from the project's callers: the key of a permission (data type and access)
// that the app asks the health platform for, and the check of the keys granted. The health
// platform itself is not installed here, so no store is connected to answer that check.
package com.samsung.android.sdk.healthdata;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    public HealthPermissionManager(HealthDataStore store) {
    }

    /** Whether each key is granted; asked of the connected platform, and none is connected here. */
    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        throw new IllegalStateException("the health platform is not connected");
    }

    public enum PermissionType {
        READ,
        WRITE
    }

    /** Equal keys name the same data type and access, so a set holds each permission once. */
    public static class PermissionKey {
        private final String mDataType;
        private final PermissionType mPermissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            mDataType = dataType;
            mPermissionType = permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) {
                return false;
            }
            PermissionKey other = (PermissionKey) o;
            return Objects.equals(mDataType, other.mDataType) && mPermissionType == other.mPermissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mDataType, mPermissionType);
        }
    }
}
