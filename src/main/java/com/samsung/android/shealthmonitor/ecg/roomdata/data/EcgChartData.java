/*
 * Holds one stored ECG chart record: a row id, a record uuid and a byte payload, plus a
 * decompressed copy that is filled on demand. The JSON constructor reads the uuid from "datauuid"
 * and the payload from the "value" field of the nested "report" object. It compresses payloads
 * longer than 100 bytes before keeping them. Database rows are rebuilt through the no-argument
 * constructor and the setters instead. getData returns the payload as stored, while
 * getDecompressData inflates it when asked and caches the result.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import com.samsung.android.shealthmonitor.dataroom.data.DataUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class EcgChartData implements Serializable {

    private static final String TAG = "S HealthMonitor - EcgChartData";

    private long mId;
    private String mUuid;
    private byte[] mData = null;
    /**
     * Cache filled only by getDecompressData.
     */
    private byte[] mDecompressedData = null;

    public EcgChartData() {
        mUuid = "";
        mData = null;
        mDecompressedData = null;
    }

    public EcgChartData(JSONObject data) {
        LOG.i0(TAG, " [EcgChartData] start : " + data.toString());
        mUuid = Utils.getString(data, "datauuid");
        JSONObject report = Utils.getJSonObject2(data, "report");
        if (report != null) {
            mData = Utils.getBytes(report, "value");
            // Payloads of 100 bytes or fewer are kept as read, and a 101-byte payload is
            // compressed. If compression returns null, mData becomes null and the record carries
            // no payload.
            if (mData != null && mData.length > 100) {
                LOG.i(TAG, " orignal size = " + mData.length);
                mData = DataUtil.compress(mData);
                if (mData != null) {
                    LOG.i(TAG, " compress size = " + mData.length);
                } else {
                    LOG.e(TAG, " compress data is null ");
                }
            }
        }
        LOG.i(TAG, " [EcgChartData] start : " + toString());
    }

    @Override
    public String toString() {
        return "S HealthMonitor - EcgChartData id : " + mId + "uuid = " + mUuid
                + " length : " + (mData == null ? 0 : mData.length);
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }


    public byte[] getDecompressData() {
        if (mDecompressedData != null) {
            LOG.i(TAG, " getData() : mDecompressedData " + mDecompressedData.length);
        }
        if (mData != null) {
            LOG.i(TAG, " getData() : mData " + mData.length);
        }
        // A cached copy shorter than 10 bytes is treated as unusable, so decompression runs again.
        if (mDecompressedData == null || mDecompressedData.length < 10) {
            if (mData != null) {
                mDecompressedData = DataUtil.decompress(mData);
                if (mDecompressedData != null) {
                    LOG.i(TAG, " getData() : mDecompressedData " + mDecompressedData.length);
                } else {
                    LOG.e(TAG, " getData() : mDecompressedData is null ");
                }
            }
        }

        // Falls back to the stored bytes when decompression yields null or there is no payload.
        return mDecompressedData != null ? mDecompressedData : mData;
    }
}
