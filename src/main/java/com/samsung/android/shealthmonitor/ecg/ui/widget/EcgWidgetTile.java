/*
 * Chooses the tile layout and its one clickable button from the same readiness check, which
 * getLayoutId and getItems each evaluate. The button ID from getItems has to exist in the layout
 * that getLayoutId picked, which is why both branch on isReady.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.util.Pair;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity;
import com.samsung.android.shealthmonitor.ui.widget.tile.BaseWidgetTile;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;

import java.util.ArrayList;

/**
 * Home tile of ECG: the onboarding layout until the phone app is installed and the terms and the
 * wrist are set, else the record layout; its button opens the ECG main screen.
 */
public class EcgWidgetTile extends BaseWidgetTile {
    /**
     * All three conditions must hold, and an empty wrist position string counts as not set.
     */
    private boolean isReady() {
        return ConnectionManager.getInstance().isMobileAppInstalled()
                && EcgSharedPreferenceHelper.getTermsAndConditionComplete()
                && !EcgSharedPreferenceHelper.getWristPosition().isEmpty();
    }

    @Override
    protected int getLayoutId() {
        return isReady() ? R.layout.ecg_widget_layout : R.layout.ecg_widget_onboarding_layout;
    }

    @Override
    protected ArrayList<Pair<Integer, PendingIntent>> getItems() {
        Intent intent = new Intent(this, EcgMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with UPDATE_CURRENT makes repeated calls share one PendingIntent and
        // refresh its extras. IMMUTABLE stops the receiver from changing the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ArrayList<Pair<Integer, PendingIntent>> pairArrayList = new ArrayList<>();
        // One intent backs both buttons. Only the view ID it is bound to changes with readiness,
        // so the learn-more and record buttons both open the ECG main screen.
        pairArrayList.add(Pair.create(isReady() ? R.id.ecg_widget_record_button : R.id.ecg_widget_learn_more_button,
                pendingIntent));
        return pairArrayList;
    }
}
