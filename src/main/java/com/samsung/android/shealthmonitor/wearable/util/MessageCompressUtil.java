/*
 * Turns a string into GZIP-compressed, Base64-encoded text and turns GZIP bytes back into a
 * string, with UTF-8 on both sides. The two methods are not exact inverses: compressString returns
 * Base64 text, while decompressByteToString takes raw GZIP bytes, so a caller must Base64-decode
 * first.
 */
package com.samsung.android.shealthmonitor.wearable.util;

import android.util.Base64;

import com.samsung.android.shealthmonitor.util.LOG;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class MessageCompressUtil {
    private static final String TAG = "SHWearMonitor-" + MessageCompressUtil.class.getSimpleName();

    /**
     * Needs a non-null string, since its length sizes the output buffer before any work is done;
     * on an IOException the result is the empty string rather than partial output.
     */
    public static String compressString(String stringData) {
        String compressedData = "";
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(stringData.length());
        try {
            GZIPOutputStream zipOutput = new GZIPOutputStream(byteOutput);
            zipOutput.write(stringData.getBytes(StandardCharsets.UTF_8));
            // Closing the GZIP stream writes its trailer, so the compressed bytes are only
            // complete after this call and must be read afterwards.
            zipOutput.close();
            byte[] compressedBytes = byteOutput.toByteArray();
            byteOutput.close();

            // NO_WRAP keeps the result on one line with no inserted line breaks.
            compressedData = Base64.encodeToString(compressedBytes, Base64.NO_WRAP);
        } catch (IOException e) {
            LOG.e(TAG, "Compress Fail");
        }
        return compressedData;
    }

    /**
     * Null input returns an empty string. A read error is logged rather than thrown, and whatever
     * bytes were gathered before it are still decoded and returned.
     */
    public static String decompressByteToString(byte[] compressedData) {
        if (compressedData == null) {
            return "";
        }
        ByteArrayInputStream byteInput = new ByteArrayInputStream(compressedData);
        StringBuilder stringBuilder = new StringBuilder();

        int byteLength = 100 * 1024;
        byte[] tmp = new byte[byteLength];
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();

        int n;
        GZIPInputStream zipInput = null;
        try {
            zipInput = new GZIPInputStream(byteInput, byteLength);
            while ((n = zipInput.read(tmp)) != -1) {
                // Bytes are collected first and decoded once, so a multi-byte UTF-8 character
                // split across two reads stays whole.
                byteOutput.write(tmp, 0, n);
            }
        } catch (IOException e) {
            LOG.v(TAG, "Decompress Error : " + e.getMessage());
        }

        stringBuilder.append(new String(byteOutput.toByteArray(), StandardCharsets.UTF_8));

        if (zipInput != null) {
            try {
                zipInput.close();
            } catch (IOException e) {
                LOG.e(TAG, "GZIPInputStream close Error");
            }
        }
        try {
            byteInput.close();
        } catch (IOException e) {
            LOG.e(TAG, "ByteArrayInputStream close Error");
        }
        return stringBuilder.toString();
    }
}
