// Stand-in for the vendor health data SDK (com.samsung.android.sdk.healthdata, not served by any
// registry), written from the project's callers: the key of a permission (data type and access)
// that the app asks the health platform for. The health platform itself is not here.
package com.samsung.android.sdk.healthdata;

import java.util.Objects;

public class HealthPermissionManager {
    private HealthPermissionManager() {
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
