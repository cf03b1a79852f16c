/*
 * Holds one ECG recording as a stored record: sample rate, average heart rate, classification,
 * symptoms as a JSON array string, and the voltage samples packed as big-endian doubles and
 * compressed through DataUtil. The constructors that take voltages pack them, and getDoubleData
 * reverses that path. getSymptomsArray parses the symptom text into ints on first use and caches
 * the result. getJsonObject extends the base record's JSON with these fields and a Base64 copy of
 * the compressed bytes.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import android.util.Base64;

import com.samsung.android.shealthmonitor.dataroom.data.CommonData;
import com.samsung.android.shealthmonitor.dataroom.data.DataUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectroCardioGramData extends CommonData {
    private static final String TAG = "SHWearMonitor-ElectroCardioGramData";
    private double mSampleRate;
    private int mAvgHr;
    private int mClassifications;
    private byte[] mData;
    private String mSymptoms;
    /**
     * Parsed form of mSymptoms, filled lazily by makeSymptomsArray; stays null until
     * getSymptomsArray parses it.
     */
    private int[] mSymptomsArray;

    /**
     * Starts with -1 in the numeric fields; the DAO's cursor readers build records this way and
     * then overwrite every column through the setters.
     */
    public ElectroCardioGramData() {
        mClassifications = -1;
        mAvgHr = -1;
        mSampleRate = -1;
    }

    public ElectroCardioGramData(long startTime, int classifications, int avgHr, double sampleRate, double[] rawVoltage) {
        // Gets a new random UUID and the current device id; create, start and update times all
        // take startTime, and the comment is empty.
        super(UUID.randomUUID().toString(), Utils.getDeviceUUID(), "com.samsung.health.samd.bp", startTime, startTime, startTime, Utils.getTimeOffset(), "");
        mClassifications = classifications;
        mAvgHr = avgHr;
        mSampleRate = sampleRate;
        // compressed byte array from raw voltage data
        mData = DataUtil.compress(convertDoubletoByteArray(rawVoltage));
    }

    public ElectroCardioGramData(String dataUuid, String deviceuuid, String pkgName, long createTime, long startTime, long updateTime, long timeOffset, double mSampleRate, int mAvgHr, int mClassifications, String mSymptoms, double[] rawVoltage) {
        super(dataUuid, deviceuuid, pkgName, createTime, startTime, updateTime, timeOffset, "");
        this.mSampleRate = mSampleRate;
        this.mAvgHr = mAvgHr;
        this.mClassifications = mClassifications;
        this.mSymptoms = mSymptoms;
        // Without voltages mData stays null, which the DAO stores as a NULL blob and getJsonObject
        // leaves out.
        if (rawVoltage != null) {
            this.mData = DataUtil.compress(convertDoubletoByteArray(rawVoltage));
        }
    }

    /**
     * Writes each sample as 8 big-endian bytes, ByteBuffer's default order, so 500 samples become
     * 4000 bytes before compression; a null array throws.
     */
    private byte[] convertDoubletoByteArray(double[] data) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length * Double.BYTES);
        for (double value : data)
            byteBuffer.putDouble(value);
        return byteBuffer.array();
    }

    @Override
    public String toString() {
        return TAG + super.toString() + " sampleRate : " + mSampleRate + " avgHr : " + mAvgHr + " classification : " + mClassifications + " symptoms " + mSymptoms;
    }

    public double getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(double mSampleRate) {
        this.mSampleRate = mSampleRate;
    }

    public int getAvgHr() {
        return mAvgHr;
    }

    public void setAvgHr(int mAvgHr) {
        this.mAvgHr = mAvgHr;
    }

    public int getClassifications() {
        return mClassifications;
    }

    public void setClassifications(int mClassifications) {
        this.mClassifications = mClassifications;
    }


    public void setData(byte[] mData) {
        this.mData = mData;
    }

    public byte[] getData() {
        return mData;
    }

    /**
     * The voltages the record was made from: the data decompressed and read back as the
     * big-endian doubles convertDoubletoByteArray wrote; null without data.
     */
    public double[] getDoubleData() {
        byte[] bytes = mData == null ? null : DataUtil.decompress(mData);
        if (bytes == null) {
            return null;
        }
        // Integer division drops trailing bytes that do not fill a double: 24 bytes give 3 values,
        // and 27 bytes also give 3.
        double[] values = new double[bytes.length / Double.BYTES];
        ByteBuffer.wrap(bytes).asDoubleBuffer().get(values);
        return values;
    }

    public void setSymptoms(String mSymptoms) {
        this.mSymptoms = mSymptoms;
    }

    public String getSymptoms() {
        return mSymptoms;
    }

    private void makeSymptomsArray() {
        // Null or empty symptoms give a null array, not an empty one.
        if (mSymptoms == null || mSymptoms.isEmpty()) {
            mSymptomsArray = null;
            return;
        }
        // For example, "[1,3]" gives {1, 3}. If the text is not a JSON array, the error is logged
        // and the cache stays null, so the next call parses again. If an element is not an int,
        // the array stays allocated with the entries read so far and zeros after them.
        try {
            JSONArray ar = new JSONArray(mSymptoms);
            mSymptomsArray = new int[ar.length()];
            for (int i = 0; i < ar.length(); i++)
                mSymptomsArray[i] = ar.getInt(i);
        } catch (Exception e) {
            LOG.e(TAG, " [] Exception : " + LOG.getStackTraceString(e));
        }
    }

    public int[] getSymptomsArray() {
        // Parses only while the cache is null, so a null result from missing or unparsable text is
        // parsed again on every call.
        if (mSymptomsArray == null) {
            makeSymptomsArray();
        }
        return mSymptomsArray;
    }

    public JSONObject getJsonObject() {
        JSONObject jObject = null;
        jObject = super.makeJsonObject();
        LOG.v(TAG, "jSON Object");
        try {
            jObject.put("sample_rate", mSampleRate);
            jObject.put("avg_hr", mAvgHr);
            jObject.put("classification", mClassifications);
            jObject.put("symptoms", mSymptoms);
            // Base64.encodeToString throws on a null mData, so a record without data leaves report out.
            if (mData != null) {
                jObject.put("report", Base64.encodeToString(mData, Base64.NO_WRAP));
            }
        } catch (JSONException e) {
            // Android's put throws here only for a NaN or infinite double, so a non-finite sample
            // rate leaves out avg_hr and every key after it.
            LOG.e(TAG, "LOG.v");
        }
        return jObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ElectroCardioGramData that = (ElectroCardioGramData) o;
        // Arrays are compared by content. Double.compare treats two NaN sample rates as equal, and
        // treats 0.0 and -0.0 as different.
        return Double.compare(that.mSampleRate, mSampleRate) == 0
                && mAvgHr == that.mAvgHr
                && mClassifications == that.mClassifications
                && Arrays.equals(mData, that.mData)
                && Objects.equals(mSymptoms, that.mSymptoms)
                && Arrays.equals(mSymptomsArray, that.mSymptomsArray);
    }

    @Override
    public int hashCode() {
        // Arrays are folded in with Arrays.hashCode because Objects.hash would hash them by
        // identity, so equal records built from separate arrays would hash differently.
        int result = Objects.hash(super.hashCode(), mSampleRate, mAvgHr, mClassifications, mSymptoms);
        result = 31 * result + Arrays.hashCode(mData);
        result = 31 * result + Arrays.hashCode(mSymptomsArray);
        return result;
    }


}
