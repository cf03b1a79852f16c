/*
 * Reads one ECG record through DataRoomEcgManager and fills four text views with it. Without a
 * uuid it observes the latest-data LiveData, which calls setData again on the main thread whenever
 * that query's result changes. With a uuid it reads the record synchronously on a worker thread
 * and posts setData to the UI thread. A missing record leaves the layout's defaults.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.util.EcgConstant;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One ECG record: its result name, average heart rate, date and time and symptoms. A history row
 * or the ECG card's item opens it with the record's uuid (EcgConstant.ITEM_DETAIL_UUID); the
 * new-record notification opens it without one, and then the latest record is shown.
 */
public class SHealthMonitorEcgItemDetailActivity extends BaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shealth_monitor_ecg_item_detail_activity);

        String uuid = getIntent().getStringExtra(EcgConstant.ITEM_DETAIL_UUID);
        if (uuid == null) {
            // Only the first element is used; an empty list, before any record exists, leaves the
            // screen unfilled.
            DataRoomEcgManager.getInstance().getElectroCardioGramLatestData().observe(this, dataList -> {
                if (dataList != null && dataList.size() > 0) {
                    setData(dataList.get(0));
                }
            });
        } else {
            // The record is read off the UI thread and shown on it.
            new Thread(() -> {
                // A uuid with no stored row yields null, and then nothing is posted.
                ElectroCardioGramData data = DataRoomEcgManager.getInstance().getElectroCardioGramDataSync(uuid);
                if (data != null) {
                    Utils.runOnUiThread(() -> setData(data));
                }
            }).start();
        }
    }

    /**
     * The result name and the time as the history row shows them, the average and the symptoms as
     * the result screen names them; no symptom shows the list's first entry.
     */
    private void setData(ElectroCardioGramData data) {
        ((TextView) findViewById(R.id.ecg_item_title)).setText(Utils.getResId("ecg_on_boarding_possible_result_"
                + EcgConstant.CLASSIFICATION_ORDER[data.getClassifications()] + "_title", R.string.class));
        ((TextView) findViewById(R.id.ecg_item_pulse)).setText(getString(R.string.ecg_pd_bpm, data.getAvgHr()));

        // The pattern goes through Utils.getBestDateFormat before use, and the start time is
        // formatted together with the record's stored time offset.
        SimpleDateFormat dformat = new SimpleDateFormat(Utils.getBestDateFormat("MMM dd, hh:mm a"), Locale.getDefault());
        ((TextView) findViewById(R.id.ecg_item_time)).setText(BaseDateUtils.getTimeString(data.getStartTime(), data.getTimeOffset(), dformat));

        // Symptoms are stored as indices into the ecg_symptoms array; for example, stored [1, 3]
        // shows the names at positions 1 and 3, one per line.
        String[] symptomNames = getResources().getStringArray(R.array.ecg_symptoms);
        List<String> symptoms = new ArrayList<>();
        if (data.getSymptomsArray() != null) {
            for (int index : data.getSymptomsArray()) {
                symptoms.add(symptomNames[index]);
            }
        }
        if (symptoms.isEmpty()) {
            symptoms.add(symptomNames[0]);
        }
        ((TextView) findViewById(R.id.ecg_item_symptom_one)).setText(String.join("\n", symptoms));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
