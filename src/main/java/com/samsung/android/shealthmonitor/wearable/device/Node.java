/*
 * Describes one wearable device as a Parcelable value: id, type, Bluetooth address, connection
 * status and a JSON information object. The display name comes from the "device_name" key of the
 * information object, or "unknown" if that key is missing. writeToParcel and readFromParcel move
 * the fields in the same order, and the information object travels as JSON text. Only the
 * connection status can change after construction.
 */
package com.samsung.android.shealthmonitor.wearable.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.shealthmonitor.wearable.utils.WLOG;

import org.json.JSONException;
import org.json.JSONObject;

public class Node implements Parcelable {
    private static final String TAG = "S HealthMonitor - Node";

    public static final Parcelable.Creator<Node> CREATOR = new Parcelable.Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel source) {
            return new Node(source);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    };
    private String mId = "";
    private int mType;
    private String mName = "";
    private String mBtAddress = "";
    /**
     * The default is overwritten by both constructors.
     */
    private int mConnectionStatus = 1;
    private JSONObject mInformation = null;

    /**
     * Every argument is checked before any field is set. The type must be 991 or 992. The name is
     * derived last because it reads mInformation.
     */
    public Node(String objectId, int objectType, String objectBtAddress, int objectConnectionStatus, JSONObject objectInformation) {
        if (objectId == null) {
            throw new IllegalArgumentException("objectId is null");
        }
        // 991 = BP, 992 = ECG
        if ((objectType != 991) && (objectType != 992)) {
            throw new IllegalArgumentException("objectType invalid");
        }
        if (objectBtAddress == null) {
            throw new IllegalArgumentException("objectBtAddress is null");
        }
        if (objectInformation == null) {
            throw new IllegalArgumentException("objectInformation is null");
        }

        mId = objectId;
        mType = objectType;
        mBtAddress = objectBtAddress;
        mConnectionStatus = objectConnectionStatus;
        mInformation = objectInformation;
        mName = getNameFromInformation();
    }

    /**
     * The parcel constructor does no validation; it copies whatever was written.
     */
    public Node(Parcel source) {
        readFromParcel(source);
    }

    public String getId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public String getBtAddress() {
        return mBtAddress;
    }

    public JSONObject getInformation() {
        return mInformation;
    }

    public int getConnectionStatus() {
        return mConnectionStatus;
    }

    public void setConnectionStatus(int status) {
        mConnectionStatus = status;
    }

    private void readFromParcel(Parcel source) {
        // The read order must match writeToParcel exactly: id, type, name, address, status, then
        // the information string.
        mId = source.readString();
        mType = source.readInt();
        mName = source.readString();
        mBtAddress = source.readString();
        mConnectionStatus = source.readInt();

        try {
            // If the JSON text fails to parse, the error is logged and mInformation stays null.
            mInformation = new JSONObject(source.readString());
        } catch (JSONException e) {
            WLOG.logThrowable(TAG, e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeInt(mType);
        dest.writeString(mName);
        dest.writeString(mBtAddress);
        dest.writeInt(mConnectionStatus);
        // The information object is written as its JSON string and parsed again on read.
        dest.writeString(mInformation.toString());
    }

    @Override
    public String toString() {
        return "Name : " + mName + ", id : " + mId + ", type(991[BP], 992[ECG]) : " + mType + ", mBtAddress : " + mBtAddress + ", mConnectionStatus : " + mConnectionStatus + ", mInformation : " + mInformation.toString();
    }

    private String getNameFromInformation() {
        // If reading "device_name" throws, the error is logged and the method falls through to
        // "unknown".
        if (mInformation.has("device_name")) {
            try {
                return mInformation.getString("device_name");
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }
        }

        return "unknown";
    }

    /**
     * Returns the raw stored value, which the caller must cast. It returns null when the key is
     * absent or the read fails.
     */
    public Object getInformation(String key) {
        if (mInformation.has(key)) {
            try {
                return mInformation.get(key);
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }
        } else {
            WLOG.w0(TAG, "key(" + key + ") is empty.");
        }
        return null;
    }

}
