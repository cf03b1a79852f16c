/*
 * Hands an incoming wearable message to WorkManager and then delivers it to
 * WearableMessageManager. run packs the event's path, source node id and payload into the work
 * input data and enqueues a one-time request. WorkManager later builds this worker and calls
 * doWork. doWork reads the three values back under the same keys and passes them to
 * WearableMessageManager's onMessageReceived. The three key constants are the only link between
 * the enqueue side and the worker side.
 */
package com.samsung.android.shealthmonitor.wearable.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;

public class MessageWorker extends Worker {
    private static final String TAG = "SHWearMonitor-" + MessageWorker.class.getSimpleName();
    /**
     * run writes and doWork reads under these same names, so changing a key on only one side makes
     * doWork fail.
     */
    private static String WORKER_PATH_KEY = "path";
    private static String WORKER_NODE_ID_KEY = "node_id";
    private static String WORKER_DATA_KEY = "data";


    public MessageWorker(Context context, WorkerParameters params) {
        super(context, params);
        LOG.v(TAG, "Message Worker");
    }

    static public void run(MessageEvent messageEvent) {
        Data.Builder dataBuilder = new Data.Builder();

        dataBuilder.putString(WORKER_PATH_KEY, messageEvent.getPath());
        dataBuilder.putString(WORKER_NODE_ID_KEY, messageEvent.getSourceNodeId());
        dataBuilder.putByteArray(WORKER_DATA_KEY, messageEvent.getData());

        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(MessageWorker.class);
        workRequestBuilder.setInputData(dataBuilder.build());

        OneTimeWorkRequest request = workRequestBuilder.build();
        // run is static, so the app-wide context from ContextHolder is what gives it access to
        // WorkManager.
        WorkManager.getInstance(ContextHolder.getContext()).enqueue(request);
    }

    @Override
    public ListenableWorker.Result doWork() {
        LOG.v(TAG, "do Work");
        Data inputData = getInputData();
        final String path = inputData.getString(WORKER_PATH_KEY);
        final String nodeId = inputData.getString(WORKER_NODE_ID_KEY);
        final byte[] data = inputData.getByteArray(WORKER_DATA_KEY);

        // An empty path or node id, or a missing payload, ends the work as failure without
        // notifying the manager, and WorkManager does not retry a failure.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(nodeId) || data == null) {
            LOG.v(TAG, "path or nodeId or data is null");
            return ListenableWorker.Result.failure();
        }

        WearableMessageManager.getInstance().onMessageReceived(data, path, nodeId);
        LOG.v(TAG, "notify Complete");
        return ListenableWorker.Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        LOG.v(TAG, "Stopped");
    }
}
