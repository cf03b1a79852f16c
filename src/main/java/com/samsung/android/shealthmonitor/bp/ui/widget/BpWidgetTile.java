/*
 * Chooses the BP tile layout and its tappable button from the stored calibration time and whether
 * the phone app is installed. When both are present, the current time is compared with the start
 * of day 28 days after calibration, from BpDateUtils. Past it the tile shows the expired layout
 * with a learn-more button that opens BpMainActivity; before it, the measure layout with a button
 * that launches BpMeasureRunActivity. Otherwise the calibration layout with learn-more is used.
 * getLayoutId and getItems evaluate the same condition independently, so they must stay in sync or
 * a button id may be bound that the chosen layout lacks.
 */
package com.samsung.android.shealthmonitor.bp.ui.widget;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.util.Pair;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpMeasureRunActivity;
import com.samsung.android.shealthmonitor.bp.util.BpDateUtils;
import com.samsung.android.shealthmonitor.ui.widget.tile.BaseWidgetTile;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;

import java.util.ArrayList;

public class BpWidgetTile extends BaseWidgetTile {
    @Override
    protected int getLayoutId() {
        long calibrationSuccessTime = BpSharedPreferenceHelper.getCalibrationSuccessTime();
        long specificDayOfMonth = BpDateUtils.getStartOfDayForElapsed(
                calibrationSuccessTime, 28);
        long currentTime = System.currentTimeMillis();
        int layoutId;
        // A stored time of 0 or less counts as never calibrated, whatever the date comparison
        // would say.
        if (calibrationSuccessTime > 0 && ConnectionManager.getInstance().isMobileAppInstalled()) {
            // Strictly after the cutoff counts as expired; the cutoff moment itself still shows
            // the measure layout.
            if (currentTime > specificDayOfMonth) {
                layoutId = R.layout.bp_widget_expired_layout;
            } else {
                layoutId = R.layout.bp_widget_measure_layout;
            }
        } else {
            layoutId = R.layout.bp_widget_calibration_layout;
        }
        return layoutId;
    }

    @Override
    protected ArrayList<Pair<Integer, PendingIntent>> getItems() {
        // Always exactly one pair: a button id from the chosen layout and the intent it fires.
        ArrayList<Pair<Integer, PendingIntent>> pairArrayList = new ArrayList<>();
        long calibrationSuccessTime = BpSharedPreferenceHelper.getCalibrationSuccessTime();
        long specificDayOfMonth = BpDateUtils.getStartOfDayForElapsed(
                calibrationSuccessTime, 28);
        long currentTime = System.currentTimeMillis();
        if (calibrationSuccessTime > 0 && ConnectionManager.getInstance().isMobileAppInstalled()) {
            if (currentTime > specificDayOfMonth) {
                // if expired
                pairArrayList.add(
                        Pair.create(R.id.bp_widget_learn_more_button, getIntent(false)));
            } else {
                // if calibrated and the mobile app is installed
                pairArrayList.add(
                        Pair.create(R.id.bp_widget_measure_button, getIntent(true)));
            }
        } else {
            // if not calibrated or the mobile app is not installed
            pairArrayList.add(Pair.create(R.id.bp_widget_learn_more_button, getIntent(false)));
        }
        return pairArrayList;
    }

    /**
     * Both branches use request code 0 with FLAG_UPDATE_CURRENT; they stay separate PendingIntents
     * because their target activities differ, and a new task is started because the tile is not an
     * activity.
     */
    private PendingIntent getIntent(boolean isMeasure) {
        if (isMeasure) {
            Intent measureIntent = new Intent(this, BpMeasureRunActivity.class);
            measureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(
                    this,
                    0,
                    measureIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent openAppIntent = new Intent(this, BpMainActivity.class);
            openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(
                    this,
                    0,
                    openAppIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
