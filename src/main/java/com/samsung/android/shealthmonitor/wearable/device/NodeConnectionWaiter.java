/*
 * Runs a task once a device of the target type is connected. If NodeMonitor already reports a
 * connected node, the task starts at once on a new thread. Otherwise the waiter subscribes to that
 * type's observable on the io scheduler and runs the task for the first emitted node that passes
 * isConnected. A main-thread timeout can cancel the subscription. mSyncObject guards
 * mNodeDisposable, so either the task or the timeout acts first, and the other sees null and does
 * nothing.
 */
package com.samsung.android.shealthmonitor.wearable.device;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.wear.connectivity.WearConnectionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NodeConnectionWaiter {
    private static final String TAG = "S HealthMonitor - " + NodeConnectionWaiter.class.getSimpleName();

    /**
     * Holds a single subscription; a later call on the same instance replaces the reference.
     */
    private Disposable mNodeDisposable;

    private Object mSyncObject = new Object();

    public void addConnectionListener(CommonConstants.WearableType type, int targetDeviceType, Runnable runnable, long timeOutMillis) {
        Node targetNode = NodeMonitor.getInstance().getConnectedTargetNode(targetDeviceType);
        if (targetNode != null) {
            // The fast path ignores both the wearable type and the timeout.
            new Thread(runnable).start();
            return;
        }

        Observable<Node> observable = NodeMonitor.getInstance().getBehaviorSubject(targetDeviceType);
        if (observable == null) {
            LOG.e(TAG, "There is no behaviorSubject. " + targetDeviceType);
            return;
        }
        mNodeDisposable = observable.observeOn(Schedulers.io())
                .subscribe(node -> {
                    if (isConnected(type, node)) {
                        synchronized (mSyncObject) {
                            // Clearing the disposable under the lock makes the runnable run at
                            // most once, even if more nodes are emitted. The runnable runs while
                            // the lock is held.
                            if (mNodeDisposable != null) {
                                mNodeDisposable.dispose();
                                mNodeDisposable = null;
                                runnable.run();
                            }
                        }
                    }
                });

        // A value of -1 means wait indefinitely. With 5000, if no qualifying node arrives within 5
        // s, the subscription is disposed and the runnable never runs.
        if (timeOutMillis != -1) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                synchronized (mSyncObject) {
                    if (mNodeDisposable != null) {
                        mNodeDisposable.dispose();
                        mNodeDisposable = null;
                        LOG.e(TAG, "timeout");
                    }
                }
            }, timeOutMillis);
        }
    }

    public void addConnectionListener(int targetDeviceType, Runnable runnable) {
        // Waits with no wearable-type check and no timeout.
        addConnectionListener(CommonConstants.WearableType.NONE, targetDeviceType, runnable, -1);
    }

    private boolean isConnected(CommonConstants.WearableType type, Node node) {
        LOG.d(TAG, "isConnected().");
        // A null node or one that NodeMonitor does not report as connected is rejected first.
        if (node == null || !NodeMonitor.getInstance().isConnectedNode(node)) {
            return false;
        }

        if (type == CommonConstants.WearableType.NONE) {
            return true;
        } else if (type == CommonConstants.WearableType.WEAR) {
            // Only WEAR adds the WearConnectionManager check for the node's type. NONE and any
            // other type accept the node as it is.
            return WearConnectionManager.getInstance().isWearConnected(node.getType());
        } else {
            return true;
        }
    }

}
