/*
 * Byte and JSON helpers for stored data: zlib compression and its reverse, reflective conversion
 * of a JSONArray into typed objects, and packing of int or double arrays into big-endian bytes.
 * Failures are logged, and compress and decompress return null instead of throwing.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import com.samsung.android.shealthmonitor.util.LOG;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

public class DataUtil {

    /**
     * Output is zlib-format deflate; a null input throws inside the try and yields null.
     */
    public static byte[] compress(byte[] unZipData){
        try {
            ByteArrayOutputStream compressedBuffer = new ByteArrayOutputStream();
            DeflaterOutputStream compressor = new DeflaterOutputStream(compressedBuffer);
            compressor.write(unZipData);
            compressor.flush();
            // close() finishes the deflate stream, so the buffer is read only afterwards; read
            // earlier, it would miss the final block.
            compressor.close();

            return compressedBuffer.toByteArray();
        } catch (Exception e) {
            LOG.e("SHWearMonitor-DataUtil", " compress: exception " + e.toString() + LOG.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Reverses compress. Returns null on any failure, including null input or data that is not
     * zlib-format.
     */
    public static byte[] decompress(byte[] zipData) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            InflaterOutputStream inflater = new InflaterOutputStream(buffer);
            inflater.write(zipData);
            inflater.close();
            return buffer.toByteArray();
        } catch (Exception e) {
            LOG.e("SHWearMonitor-DataUtil", " decompress: exception " + e.toString());
            return null;
        }
    }

    /**
     * One object per array entry, built by the class's constructor that takes a JSONObject; an
     * entry that fails is logged and left out.
     */
    public static <T> ArrayList<T> makeObject(JSONArray jsonArray, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // getConstructor finds only a public constructor taking a JSONObject; a class
                // without one makes every entry fail, which gives an empty list.
                list.add(cls.getConstructor(org.json.JSONObject.class).newInstance(jsonArray.getJSONObject(i)));
            } catch (Exception e) {
                LOG.e("SHWearMonitor-DataUtil", " makeObject: exception " + e.toString());
            }
        }
        return list;
    }

    /**
     * Four bytes per int, big-endian by ByteBuffer default: {1, 256} becomes 00 00 00 01 00 00 01
     * 00.
     */
    public static byte[] convertIntArrayToByteArray(int[] data){
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length * Integer.BYTES);

        for (int i : data){
            byteBuffer.putInt(i);
        }
        return byteBuffer.array();
    }

    /**
     * Eight bytes per value, big-endian IEEE 754; an empty array gives an empty result.
     */
    public static byte[] convertDoubleToByteArray(double[] data){
        ByteBuffer bb = ByteBuffer.allocate(data.length * Double.BYTES);
        for (double i : data){
            bb.putDouble(i);
        }
        return bb.array();
    }
}
