/*
 * Receives length-prefixed payloads on the two data channel paths, decrypts each through
 * WsmController, decompresses it, and passes the text to WearableSyncManager with an Intent built
 * for the matching sub-module. ECG payloads are first rewritten so each row's compressed report
 * becomes an array of doubles. The channel reader and the per-payload worker threads share
 * mReceivedByteQueue. A WSM connection must already be up when data arrives, otherwise decryption
 * yields null and the listener gets false. Sync requests go the other way as small JSON messages.
 */
package com.samsung.android.shealthmonitor.wearable.wear.sync;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.shealthmonitor.dataroom.data.DataUtil;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.sync.WearableSyncManager;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.wear.listener.OnCompleteListener;
import com.samsung.android.shealthmonitor.wearable.wear.wsm.WsmController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WearSyncManager {

    private static final String TAG = "WearSyncManager";

    /**
     * Upper bound on the read buffer: a 100-byte payload uses a 100-byte buffer, while a
     * 20000-byte payload is read through one 8192-byte buffer in three or more reads.
     */
    private static final int READ_CHUNK_SIZE = 8192;

    /**
     * Hands frames from the channel reader to worker threads; each frame adds one entry and starts
     * one thread that polls one entry, so the order in which frames are processed is not fixed.
     */
    private Queue<byte[]> mReceivedByteQueue = new LinkedBlockingQueue<>();

    private WearSyncManager() {}

    /**
     * Holder-class idiom: the JVM creates the instance once, on first call, with class
     * initialisation keeping it thread-safe.
     */
    public static WearSyncManager getInstance() {
        return LazyLoader.mInstance;
    }

    private static class LazyLoader {
        private static final WearSyncManager mInstance = new WearSyncManager();
    }

    /**
     * Sends {"type":"request_sync"} to the node on path "/" + type + "c", e.g. type 991 gives
     * "/991c"; the send result is only logged and a JSON error is logged, not thrown.
     */
    public void requestSync(String nodeId, int type) {
        LOG.d(TAG, "requestSync(). " + type);
        try {
            JSONObject message = new JSONObject();
            message.put("type", "request_sync");

            Wearable.getMessageClient(ContextHolder.getContext())
                    .sendMessage(nodeId, "/" + type + "c",
                            message.toString().getBytes(StandardCharsets.UTF_8))
                    .addOnCompleteListener(task -> LOG.d(TAG, "sendSyncMessage(). " + task.isSuccessful()));
        } catch (JSONException e) {
            LOG.e(TAG, "JSONException : " + e.toString());
        }
    }

    /**
     * Exact, case-sensitive match on the two data paths; any other path gives null and the caller
     * then skips dispatch.
     */
    private WearableConstants.SubModule getSubModule(String path) {
        if (path.equals("/991d")) {
            return WearableConstants.SubModule.BP;
        } else if (path.equals("/992d")) {
            return WearableConstants.SubModule.ECG;
        }

        LOG.v(TAG, "no Type");
        return null;
    }

    /**
     * Steps run in order: decrypt, decompress, UTF-8 decode and trim, ECG conversion, dispatch;
     * onComplete gets false only when decryption returns null, and true otherwise, even for an
     * unknown path.
     */
    private void processReceivedData(byte[] byteData, String path, OnCompleteListener<Boolean> onComplete) {
        LOG.i(TAG, "processReceivedData(). Start. receivedLength" + byteData.length);
        byte[] decrypted = WsmController.getInstance().decrypt(byteData);
        // WsmController returns null when there is no holder, it is not connected, it was canceled
        // or cleared, or the library output could not be turned into bytes.
        if (decrypted == null) {
            LOG.e(TAG, "Wsm is not connected or data is encrypted by previous wsm key.");
            onComplete.onComplete(false);
            return;
        }
        LOG.i(TAG, "decryptedLength : " + decrypted.length);

        byte[] decompressed = DataUtil.decompress(decrypted);
        // Trimming drops leading and trailing whitespace and control characters before the text is
        // parsed as JSON.
        String message = new String(decompressed, StandardCharsets.UTF_8).trim();
        LOG.d(TAG, "receivedString : " + message);

        WearableConstants.SubModule wearType = getSubModule(path);
        if (wearType == WearableConstants.SubModule.ECG) {
            message = convertSyncString(message);
        }

        if (wearType != null) {
            WearableSyncManager.getInstance().onReceiveRequestMessage(
                    wearType.getChannelId(), makeWearableMessageIntent(wearType), message);
        }
        onComplete.onComplete(true);
        LOG.d(TAG, "processReceivedData(). End");
    }

    /**
     * The action and the "receiver" extra are both the sub-module's sender name; setting the
     * package limits delivery to this app.
     */
    private Intent makeWearableMessageIntent(WearableConstants.SubModule subModule) {
        Intent intent = new Intent();
        intent.setAction(subModule.getSyncManagerSender());
        intent.putExtra("sender", subModule.getSyncManagerReceiver());
        intent.putExtra("receiver", subModule.getSyncManagerSender());
        intent.putExtra("type", "DATA");
        intent.setPackage(ContextHolder.getContext().getPackageName());

        return intent;
    }

    /**
     * Blocks the calling thread: waits for the input stream, then reads frames until
     * readDataLength returns 0 or less. Each frame is processed on its own thread, so onComplete
     * may be called once per frame; other paths return without calling it.
     */
    public void onDataChannelOpened(ChannelClient.Channel channel, OnCompleteListener<Boolean> onComplete) {
        LOG.v(TAG, "Channel Open");

        if (channel.getPath().equalsIgnoreCase("/991d")
                || channel.getPath().equalsIgnoreCase("/992d")) {
            ChannelClient channelClient = Wearable.getChannelClient(ContextHolder.getContext());

            try {
                // Tasks.await blocks until the stream is ready and must not be called on the main
                // thread.
                InputStream istream = Tasks.await(channelClient.getInputStream(channel));
                int dataLength;
                LOG.v(TAG, "start");
                // Each payload is preceded by its length as a 4-byte int
                while ((dataLength = readDataLength(istream)) > 0) {
                    // e.g. dataLength 20000 gives an 8192-byte chunk; the output stream grows as
                    // needed.
                    int chunkSize = Math.min(dataLength, READ_CHUNK_SIZE);
                    ByteArrayOutputStream received = new ByteArrayOutputStream(chunkSize);
                    byte[] chunk = new byte[chunkSize];
                    int totalReadLen = dataLength;

                    // read may return fewer bytes than asked, so the loop stops exactly at the
                    // frame end and the next length prefix stays aligned.
                    while (totalReadLen > 0) {
                        int readLen = istream.read(chunk, 0, Math.min(chunk.length, totalReadLen));
                        // End of stream inside a frame stops the whole channel; the partial frame
                        // is dropped and onComplete is not called for it.
                        if (readLen < 0) {
                            LOG.e(TAG, "Can't read stream. stream.read() returns -1");
                            return;
                        }
                        received.write(chunk, 0, readLen);
                        totalReadLen -= readLen;
                    }
                    byte[] buffer = received.toByteArray();
                    LOG.v(TAG, "byte Size : " + dataLength);
                    mReceivedByteQueue.add(buffer);

                    // Processing runs off the reading thread so the next frame can be read while
                    // the previous one is decrypted.
                    new Thread(() -> {
                        if (!mReceivedByteQueue.isEmpty()) {
                            byte[] data = mReceivedByteQueue.poll();
                            if (data != null) {
                                processReceivedData(data, channel.getPath(), onComplete);
                            }
                        }
                    }).start();
                }
                LOG.v(TAG, "End");
            } catch (ExecutionException | NullPointerException | IndexOutOfBoundsException | InterruptedException
                    | IOException e) {
                // Any error ends the reading loop; frames already queued are still processed by
                // their threads.
                LOG.e(TAG, "Data Receive Error " + e);
            }

        }
    }

    /**
     * Returns 0 on end of stream or an error, and a length of 0 or less ends the read loop. Reads
     * are repeated until all 4 bytes arrive; a prefix cut short by end of stream gives 0.
     */
    private int readDataLength(InputStream iStream) {
        int doneRead = 0;
        byte[] data = new byte[4];
        try {
            int byteRead = 0;
            while (byteRead < data.length) {
                int n = iStream.read(data, byteRead, data.length - byteRead);
                if (n < 0) {
                    break;
                }
                byteRead += n;
            }
            if (byteRead == data.length) {
                // ByteBuffer is big-endian by default, so bytes 00 00 01 00 give 256.
                ByteBuffer wrapped = ByteBuffer.wrap(data);
                doneRead = wrapped.getInt();
            }
        } catch (NullPointerException | IOException e) {
            LOG.e(TAG, "read Data Length Error" + e);
        }
        LOG.v(TAG, "dataLength : " + doneRead);
        return doneRead;
    }

    /**
     * For each row, "report" is Base64 (NO_WRAP) decoded, decompressed and read as doubles, then
     * replaced by {"value": "<array text>"}; rows end up under data = [{"com.samsung.health.ecg":
     * rows}]. A missing "message_info.id" throws and is logged. If the text does not parse, "" is
     * returned; after a successful parse, the object is returned with whatever changes were made
     * before an error.
     */
    private String convertSyncString(String message) {
        LOG.v(TAG, "Converting Started");
        JSONObject dataJsonObject = null;
        try {
            JSONObject jsonObject = new JSONObject(message);
            dataJsonObject = jsonObject;
            JSONArray dataArray = jsonObject.getJSONArray("data");
            JSONObject messageIdJsonObject = jsonObject.getJSONObject("message_info");
            int id = messageIdJsonObject.getInt("id");
            LOG.v(TAG, "id : " + id);
            JSONArray resultArray = new JSONArray();

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject row = dataArray.getJSONObject(i);
                double[] resultDouble = convertByteToDouble(DataUtil.decompress(Base64.decode(row.getString("report"), Base64.NO_WRAP)));
                JSONArray decompressArray = new JSONArray(resultDouble);
                JSONObject valueJsonObject = new JSONObject();
                // The array is stored as its string form, e.g. "[0.5,1.25]", not as a nested JSON
                // array.
                valueJsonObject.put("value", decompressArray.toString());
                row.remove("report");
                row.put("report", valueJsonObject);
                resultArray.put(row);
            }

            jsonObject.remove("data");
            JSONObject downloadJsonObject = new JSONObject();
            downloadJsonObject.put("com.samsung.health.ecg", resultArray);
            JSONArray downloadArray = new JSONArray();
            downloadArray.put(downloadJsonObject);

            jsonObject.put("data", downloadArray);

        } catch (JSONException e) {
            LOG.e(TAG, "Convert Sync String Error : " + e);
        }
        LOG.v(TAG, "Converting Finished");
        return dataJsonObject != null ? dataJsonObject.toString() : "";
    }

    /**
     * Reads big-endian 8-byte doubles by absolute index; leftover bytes are ignored, so 20 bytes
     * give 2 doubles and the last 4 are dropped.
     */
    private double[] convertByteToDouble(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        double[] result = new double[bytes.length / 8];
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getDouble(i * 8);
        }
        return result;
    }
}
