/*
 * Abstract base for one pluggable health feature controller. Subclasses supply its selector and
 * card views, its health SDK helper, its date-change receiver, its notification switch and its
 * process status. getAction and doAction are optional hooks that default to doing nothing.
 * nodeInit cancels any pending connection check stored in checkConnectionDispose before it
 * notifies the listener, so a subclass that keeps its subscription there has it disposed on each
 * re-init.
 */
package com.samsung.android.shealthmonitor.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.shealthmonitor.controller.internal.NodeInitListener;
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ui.view.BaseSelector;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeTopView;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeView;
import com.samsung.android.shealthmonitor.util.CommonConstants;

import io.reactivex.disposables.Disposable;

public abstract class ControlInterface {
    public enum ViewType {
        ABOUT_VIEW, HOW_TO_USE, WRIST_SELECTION, DOWNLOAD_DATA, WRIST_ACTIVITY, BP_APS_ACCESSORY
    }

    /**
     * Subscription of an in-flight connection check. nodeInit disposes it and sets it to null, so
     * an older check cannot report after a new init has started.
     */
    protected Disposable checkConnectionDispose = null;


    public abstract void initInterface();
    public abstract void onUpdate();
    public abstract void setErrorDemo(boolean enable);

    public abstract BaseSelector getSelector(Context context);
    public abstract ProtoTypeTopView getTopCardView(Context context);
    public abstract ProtoTypeView getCardView(Context context);
    public abstract void clearView(AppCompatActivity activity);

    public abstract InformationJsonObject getInformation();

    public abstract HealthSdkHelperInterface getHealthSdkHelper();
    public abstract BroadcastReceiver getDateChangeBroadcastReceiver();

    public abstract View getView(ViewType type);

    public abstract boolean isProcessDone();

    public abstract void setEnableNotification(boolean enable);

    /**
     * Default returns null for every type, so any caller that casts or unboxes the result depends
     * on the subclass overriding this.
     */
    public Object getAction(CommonConstants.GET_TYPE type) { return null; }
    public void doAction(CommonConstants.ACTION_TYPE type, Object object) {}

    /**
     * The base version ignores checkOnlyConnection. It only cancels the pending check and then
     * calls the listener once.
     */
    public void nodeInit(NodeInitListener listener, boolean checkOnlyConnection) {
        if(checkConnectionDispose != null) {
            checkConnectionDispose.dispose();
            checkConnectionDispose = null;
        }

        // A null listener is allowed. The pending check is still disposed.
        if(listener != null) {
            listener.onInit();
        }
    }
}
