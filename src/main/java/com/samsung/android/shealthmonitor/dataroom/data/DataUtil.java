package com.samsung.android.shealthmonitor.dataroom.data;

import com.samsung.android.shealthmonitor.util.LOG;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.DeflaterOutputStream;

public class DataUtil {

    /**
     * The output is zlib-format deflate. close must come before toByteArray because close writes
     * the final block and checksum. Returns null on any failure, including null input.
     */
    public static byte[] compress(byte[] unZipData){
        try {
            ByteArrayOutputStream compressedBuffer = new ByteArrayOutputStream();
            DeflaterOutputStream compressor = new DeflaterOutputStream(compressedBuffer);
            compressor.write(unZipData);
            compressor.flush();
            compressor.close();

            return compressedBuffer.toByteArray();
        } catch (Exception e) {
            LOG.e("SHWearMonitor-DataUtil", " compress: exception " + e.toString() + LOG.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Four bytes per value, big-endian; {1} gives 00 00 00 01, and empty input gives an empty
     * array.
     */
    public static byte[] convertIntArrayToByteArray(int[] data){
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length * Integer.BYTES);

        for (int i : data){
            byteBuffer.putInt(i);
        }
        return byteBuffer.array();
    }

    /**
     * Eight big-endian IEEE 754 bytes per value; empty input gives an empty array.
     */
    public static byte[] convertDoubleToByteArray(double[] data){
        ByteBuffer bb = ByteBuffer.allocate(data.length * Double.BYTES);
        for (double i : data){
            bb.putDouble(i);
        }
        return bb.array();
    }
}
