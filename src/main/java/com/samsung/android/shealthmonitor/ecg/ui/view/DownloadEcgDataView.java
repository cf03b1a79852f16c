/*
 * Exports every stored ECG recording to its own CSV file in a fresh timestamped folder when the
 * view is tapped. A tap probes for one record, then shows a confirm dialog, checks the write
 * permission where needed, creates the folder and shows a progress dialog. It then loads records
 * in pages of 100 through LiveData on the main thread and writes each page's files on a worker
 * thread, which asks for the next page when it finishes. The chain stops on an empty page, a
 * cancel, or a 5-second per-file timeout, and each end shows its own popup. mPage, mThreadDoRun,
 * mCurrentCount and mDownloadFolder are shared between the UI thread, the worker threads and the
 * timer thread.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.dataroom.data.DeviceProfile;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.util.EcgConstant;
import com.samsung.android.shealthmonitor.helper.PermissionHelper;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.io.FilesKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A clickable layout whose whole surface starts the export; it must live in a FragmentActivity (an
 * AppCompatActivity for the LiveData calls), because its context is cast to those types for
 * dialogs and observers.
 */
public class DownloadEcgDataView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "S HealthMonitor - DownloadEcgDataView";

    /**
     * Receives one page of records. A non-empty page goes to downloadEcgData; an empty page ends
     * the export.
     */
    private Observer<List<ElectroCardioGramData>> ecgDataReadObserver = new Observer<List<ElectroCardioGramData>> () {
        @Override
        public void onChanged(List<ElectroCardioGramData> ecgRetrievedAtStart) {
            // Detaches before doing any work so that a later change to this LiveData cannot
            // process the same page a second time.
            mEcgLiveData.removeObserver(this);

            if (ecgRetrievedAtStart != null && ecgRetrievedAtStart.size() > 0) {
                downloadEcgData(ecgRetrievedAtStart);
            } else {
                LOG.d(TAG, " [onChanged] data " + mPage + " page is zero");
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // loadEcgData has already advanced mPage, so 1 means the very first page was
                // empty. With 250 records, the queries run at offsets 0, 100, 200 and then 300;
                // the empty result at offset 300 arrives with mPage at 4, so the complete popup is
                // shown.
                if (mPage == 1) {
                    showEmptyDataPopup();
                } else {
                    showDownloadCompletePopup();
                }
            }
        }
    };

    /**
     * Set by createDownloadFolder. It is read when each CSV path is built, when the complete popup
     * shows the path, and when a cancel deletes the folder.
     */
    private File mDownloadFolder;

    private LiveData<List<ElectroCardioGramData>> mEcgLiveData;
    private SHealthMonitorEcgDownloadProgress mProgressDialog = null;

    /**
     * One buffer reused for the sample block of each file; makeOneCsvFile clears it before it
     * fills it.
     */
    private StringBuilder mDataStringBuilder;
    private Thread mDownloadThread;
    private Timer mTimer = null;
    /**
     * Total record count from the four getDataCount categories; it is the denominator of the
     * progress. mCurrentCount counts the files processed so far.
     */
    private long mMaxCount;
    private long mCurrentCount;
    /**
     * Run flag for the worker loop. downloadStart sets it to true; a cancel or a timeout sets it
     * to false, which stops the loop before its next record.
     */
    private boolean mThreadDoRun = false;
    /**
     * Index of the next page that loadEcgData will query; a page holds 100 records.
     */
    private long mPage = 0;
    /**
     * Writes each sample with at most six decimals and no trailing zeros: 0.12345678 becomes
     * 0.123457, and 1.50 becomes 1.5.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.######");
    /**
     * Device profile cache. A current profile is keyed by the device id alone, and a history
     * profile by its uuid followed by its create time.
     */
    private HashMap<String, DeviceProfile> mMapDeviceInfo = new HashMap<>();
    private HashMap<String, String> mTitleMap = new HashMap<>();
    private String mBirthDayString;
    private String mNameString;

    private PermissionHelper mPermissionHelperForR = null;

    /**
     * Time windows, as (create time, update time), of the history profiles that have been cached,
     * so a record time can be matched to an older profile.
     */
    private ArrayList<Pair<Long, Long>> mTimeList = new ArrayList<>();

    public DownloadEcgDataView(Context context) {
        super(context);
        initView();
    }

    public DownloadEcgDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DownloadEcgDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view, which then acts as its own click target.
        inflater.inflate(R.layout.shealth_monitor_permission_download_ecg_data_view, this, true);
        this.setOnClickListener(this);

        // Sets up the permission helper; it is only created on Android R and above.
        registerPermissionHelperForR(true);
    }

    private void registerPermissionHelperForR(boolean isReg) {
        // Below R no helper exists, and hasExportPermission returns true there without asking.
        if (!greaterThanROS()) {
            return;
        }

        if (isReg) {
            mPermissionHelperForR = new PermissionHelper(
                    new PermissionHelper.PermissionInterface() {
                        @Override
                        public void onPermissionGranted() {
                            // Once the user grants the permission, the export goes on along the
                            // same path as when the permission was already held.
                            createFolderAndDownload();
                        }
                        @Override
                        public Context getContext() {
                            return DownloadEcgDataView.this.getContext();
                        }
                    }
            );

        } else {
            if (mPermissionHelperForR != null) {
                mPermissionHelperForR.clear();;
            }
        }
    }

    @Override
    public void onClick(View view) {
        LOG.i(TAG, "onClick() - End");
        // Disabled until the probe query answers, so repeated taps cannot stack probes; the
        // observer enables the view again.
        setEnabled(false);
        /* check */
        checkIsEmptyOrDownload();
    }

    private void checkIsEmptyOrDownload () {
        /* check is null value */
        LiveData<List<ElectroCardioGramData>> floatingCheckDataLiveData = DataRoomEcgManager.getInstance().getElectroCardioGramData(1, 0);
        floatingCheckDataLiveData.observe((AppCompatActivity)getContext(), new Observer<List<ElectroCardioGramData>>() {
            @Override
            public void onChanged(List<ElectroCardioGramData> ecgDataList) {
                floatingCheckDataLiveData.removeObserver(this);

                if (ecgDataList != null && ecgDataList.size() > 0) {
                    // Resets paging so the export starts at offset 0 even after an earlier run.
                    mPage = 0;
                    showDownloadDialog();
                } else {
                    showEmptyDataPopup();
                }
                setEnabled(true);
            }
        });
    }

    private FragmentManager checkGetManager (String tag) {
        FragmentManager fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
        Fragment fragment =  fragmentManager.findFragmentByTag(tag);
        // Returns null while a dialog with this tag is visible, so the caller shows no second
        // copy.
        if (fragment != null && fragment.isVisible()) {
            return null;
        }
        return fragmentManager;
    }

    private void showDownloadDialog () {
        FragmentManager fragmentManager = checkGetManager("dialog");
        if (fragmentManager == null) {
            return;
        }

        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(
                R.string.permission_download_ecg_data_title, 3);

        builder.setHideTitle(false);
        builder.setMinHeight(Utils.convertDpToPx(259));
        builder.setContentText(getResources().getString(R.string.permission_download_ecg_data_start_desc));

        // Positive (Download)
        builder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
        builder.setPositiveButtonClickListener(R.string.permission_download_ecg_data_button_download, v -> {
            // Builds the name, date of birth and title strings before either permission path,
            // because the grant callback goes straight to createFolderAndDownload and needs them
            // ready.
            makeCommonString();

            // Fresh buffer for this run, with a large initial capacity so the sample text seldom
            // has to regrow it.
            mDataStringBuilder = new StringBuilder(211400);

            if (!hasExportPermission()) {
                showPermissionDialog();
            } else {
                createFolderAndDownload();
            }
        });
        builder.setPreventDoubleClick(true);

        // Negative (Cancel)
        builder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
        builder.setNegativeButtonClickListener(R.string.baseui_button_cancel, v -> {});

        builder.setAutoDismiss(true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(builder.build(), "dialog");
        transaction.commitAllowingStateLoss();
    }

    private boolean greaterThanROS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private boolean hasExportPermission() {
        if (!greaterThanROS()) {
            return true;
        }

        if (mPermissionHelperForR == null) {
            return false;
        }

        // On R and above the export goes on only if the helper reports WRITE_EXTERNAL_STORAGE as
        // held; otherwise the permission dialog is shown.
        return mPermissionHelperForR.hasPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void showPermissionDialog() {
        if (mPermissionHelperForR == null) {
            return;
        }

        mPermissionHelperForR.showPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void createFolderAndDownload() {
        LOG.d(TAG, "createFolderAndDownload()");

        // On failure createDownloadFolder has already shown the error popup, so nothing else
        // happens here.
        if (createDownloadFolder() == true) {
            downloadStart();
        }
    }

    private void downloadStart() {
        // Counters are reset before the progress dialog appears, so it starts from zero.
        mMaxCount = 0;
        mCurrentCount = 0;

        showProgressDialog();

        new Thread(() -> {
            // Sums the counts of categories 0 to 3 off the main thread to set the progress
            // maximum.
            for (int i = 0; i < 4; i++) {
                mMaxCount += DataRoomEcgManager.getInstance().getDataCount(i);
            }

            if (mProgressDialog != null) {
                mProgressDialog.updateProgress(0,mMaxCount);
            }
            // Set before the first page is requested, so a cancel or a timeout from an earlier run
            // does not stop this one.
            mThreadDoRun = true;
            // Posted to the UI thread because LiveData.observe must be called on the main thread.
            Utils.runOnUiThread(()-> loadEcgData());
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LOG.i(TAG, "onDetachedFromWindow()");

        if (mDownloadThread != null) {
            // Stops the worker between records if the view leaves the window during an export.
            mDownloadThread.interrupt();
        }

        /* release permission */
        registerPermissionHelperForR(false);
    }

    private void loadEcgData() {
        // Removes the observer from the previous page's LiveData before the new query replaces it.
        if (mEcgLiveData != null) {
            mEcgLiveData.removeObserver(ecgDataReadObserver);
        }

        // Page n reads 100 records from offset n*100; for example, mPage 2 reads records 200 to
        // 299.
        mEcgLiveData = DataRoomEcgManager.getInstance().getElectroCardioGramData(100, mPage*100);
        mEcgLiveData.observe((AppCompatActivity)getContext(), ecgDataReadObserver);

        // Advanced right after the query is made, so the observer sees the number of the following
        // page.
        mPage++;
    }

    private void makeCommonString () {
        UserProfile userProfile = SharedPreferenceHelper.getUserProfile();
        if (userProfile == null) {
            mNameString = "";
            mBirthDayString = "";

            return;
        }

        /* Name */
        if ("KR".equalsIgnoreCase(Locale.getDefault().getCountry())) {
            // For the KR locale country the last name comes first ("Last First"); every other
            // country gets "First Last".
            mNameString = userProfile.getLastName() + " " + userProfile.getFirstName();

        } else {
            mNameString = userProfile.getFirstName() + " " + userProfile.getLastName();
        }

        /* DOB */
        Long dob = BaseDateUtils.getTime(
                userProfile.getDateOfBirth().getYear(),
                userProfile.getDateOfBirth().getMonthInt(),
                userProfile.getDateOfBirth().getDate());

        // The date of birth is turned into epoch millis and then printed as yyyy-MM-dd, for
        // example 1980-03-07.
        mBirthDayString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dob);

        /* Title */
        for (CsvType type : CsvType.values()) {
            // The resource name is built from each CsvType, so NAME looks up
            // shealth_ecg_csv_title_array_name. A type with no string is left out of the map and
            // later gets an empty title cell.
            String titleName = "shealth_ecg_csv_title_array_" + type.name().toLowerCase();
            int resId = Utils.getResId(titleName, R.string.class);
            if (resId != -1) {
                mTitleMap.put(type.name(), getResources().getString(resId));
            }
        }
    }

    private DeviceProfile getDeviceInfo(String deviceId, long time) {
        // The lookup order is the current-profile cache, then a matching history window, then the
        // database, where an older profile is fetched when the current one was created after the
        // record.
        DeviceProfile item = mMapDeviceInfo.get(deviceId);
        if (item != null) {
            return item;
        }

        for (Pair<Long, Long> m : mTimeList) {
            // Both bounds are strict, so a record taken exactly at a window edge does not match
            // it. Only the first matching window is tried before the database query.
            if (m.first < time && time < m.second) {
                item = mMapDeviceInfo.get(deviceId + m.first);
                if (item != null) {
                    return item;
                }
                break;
            }
        }

        item = DataRoomManager.getInstance().getDataSyncByDeviceId(deviceId);
        if (item == null) {
            return null;
        }

        // The synced profile was created after this record, so the profile in effect at the record
        // time is looked up in the history.
        if (item.getCreateTime() > time) {
            DeviceProfile oldInfo = DataRoomManager.getInstance().getProfileHistoryData(item.getDeviceUuid(), time);
            if (oldInfo != null && oldInfo.getDeviceUuid() != null && oldInfo.getDeviceUuid().contains(item.getDeviceUuid())) {
                mTimeList.add(Pair.create(oldInfo.getCreateTime(), oldInfo.getUpdateTime()));
                // The key joins the uuid and the create time as strings; uuid "abc" with time 1000
                // gives "abc1000".
                mMapDeviceInfo.put(oldInfo.getUuid() + oldInfo.getCreateTime(), oldInfo);

                return oldInfo;
            }
        }

        // The current profile is cached under the device id, so later records of this device
        // return at the first check.
        mMapDeviceInfo.put(deviceId, item);
        return item;
    }

    private void makeOneCsvFile (ElectroCardioGramData data) {
        /* check data valid */
        byte[] dataByteData = data.getData();
        // Records with no payload or fewer than 10 bytes produce no file, but they still count as
        // processed for the progress.
        if (dataByteData == null || dataByteData.length < 10) {
            return;
        }

        /* make file name */
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(data.getCreateTime());
        // The file is named after the record's creation second, such as 20240101093015.csv; a
        // second record from the same second finds the file already there and is skipped.
        File csv = new File(mDownloadFolder.toString() + "/" +  fileName + ".csv");

        if (csv == null || csv.exists()) {
            LOG.e(TAG, "csvFile is null or exists");
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        HashMap<String, String> csvContents = new HashMap<>();

        /* make contents */
        String tempString = null;
        String[] tempStringArray = null;
        List<String> arrayList = null;

        try {
            // Without a device profile the record is skipped and no file is created.
            DeviceProfile deviceInfo = getDeviceInfo(data.getDeviceUuid(), data.getCreateTime());
            if (deviceInfo == null) {
                LOG.e(TAG, "device info is null : " + data.getDeviceUuid());
                return;
            }

            /* 1. Name */
            csvContents.put(CsvType.NAME.name(), mNameString);

            /* 2. DOB */
            csvContents.put(CsvType.DOB.name(), mBirthDayString);

            /* 3. Result Create Date */
            csvContents.put(CsvType.CREATE.name(), simpleDateFormat.format(data.getCreateTime()));

            /* 4. HR */
            tempString = String.format(Locale.getDefault(), "%d", data.getAvgHr());
            csvContents.put(CsvType.HR.name(), tempString);

            /* 5. Classification */
            tempString = "ecg_on_boarding_possible_result_"
                    + EcgConstant.CLASSIFICATION_ORDER[data.getClassifications()] + "_title";
            // The classification index picks a token from CLASSIFICATION_ORDER that forms a string
            // resource name. Any exception here, such as an index out of range, ends up in the
            // catch below and skips the file.
            tempString = getResources().getString(Utils.getResId(tempString, R.string.class));
            csvContents.put(CsvType.CLASSIFICATION.name(), tempString);

            /* 6. Symptoms */
            arrayList = new ArrayList<String>();
            int[] arraySymptom = data.getSymptomsArray();
            if (arraySymptom != null && arraySymptom.length > 0) {
                for (int symptom : arraySymptom) {
                    tempString = "ecg_symptom_" + EcgConstant.SYMPTOM_ORDER[symptom];
                    arrayList.add(getResources().getString(Utils.getResId(tempString, R.string.class)));
                }

                // ArrayList.toString gives "[a, b]", and the substring strips the brackets to
                // leave "a, b". With no symptoms the key stays unset and the row is written with
                // an empty value.
                csvContents.put(CsvType.SYMPTOM.name(), arrayList.toString().substring(1, arrayList.toString().length() - 1));
            }

            /* 7. Version */
            String version;
            // The device type value picks one of two platform prefixes, and the platform_version
            // from the capability JSON follows it.
            if (deviceInfo.getDeviceType() == 2003132786) {
                version = "Wear OS ";
            } else {
                version = "Tizen ";
            }
            version += getWatchVersion(deviceInfo);

            csvContents.put(CsvType.VERSION.name(), version);

            /* 8. Device */
            csvContents.put(CsvType.DEVICE.name(), deviceInfo.getFixedName());

            /* 9. Sampling rate */
            tempString = String.format(Locale.getDefault(), "%.3f Hz", data.getSampleRate());
            csvContents.put(CsvType.RATE.name(), tempString);

            /* 10. Lead */
            tempString = "Lead I";
            csvContents.put(CsvType.LEAD.name(), tempString);

            /* 11. Unit */
            tempString = "mV";
            csvContents.put(CsvType.UNIT.name(), tempString);

            /* 12. Graph data */
            tempString = new String(dataByteData, StandardCharsets.UTF_8);
            // The payload is read as UTF-8 text; its first and last characters are dropped and the
            // rest is split on commas. Each part is parsed as a double and written on its own
            // line.
            tempStringArray = tempString.substring(1, tempString.length() - 1).split(",");
            // Clears the text left from the previous record in the shared buffer.
            mDataStringBuilder.setLength(0);
            for (String stringData : tempStringArray) {
                mDataStringBuilder.append(mDecimalFormat.format(Double.parseDouble(stringData))).append("\n");
            }
            tempString = null;
            tempStringArray = null;

        } catch (Exception e) {
            // Any failure while building the contents, including a non-numeric sample, skips the
            // file before it is opened, so no partial file is left behind.
            LOG.e(TAG, " [makeOneCsvFile] make data exception : " + LOG.getStackTraceString(e));
            return;
        }

        /* write file */
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(csv), StandardCharsets.UTF_8);
             BufferedWriter bw = new BufferedWriter(writer)) {
            // A UTF-8 byte order mark is written first, so spreadsheet tools detect the encoding.
            bw.write('\ufeff');

            // Rows follow the CsvType declaration order; each row is "title,value" followed by
            // that type's getLine() newlines.
            for (CsvType type : CsvType.values()) {
                addContents(bw, mTitleMap.get(type.name()), csvContents.get(type.name()), type.getLine());
            }
            // The sample block goes in the title slot, so it is followed by a single comma and no
            // newline.
            addContents(bw, mDataStringBuilder.toString(), null, 0);
            bw.flush();

        } catch (Exception e) {
            LOG.e(TAG, "Thread Exception : " + e.toString() + LOG.getStackTraceString(e));
        }
    }

    /**
     * Writes one page of files on a new worker thread, kept in mDownloadThread so that a cancel, a
     * timeout or a detach can interrupt it.
     */
    public void downloadEcgData (List<ElectroCardioGramData> ecgDataList) {
        LOG.i(TAG, "downloadEcgData data size = " + ecgDataList.size());

        mDownloadThread = new Thread() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis(), endTime = 0;
                for (int i = 0; i < ecgDataList.size(); i++) {
                    // Checked before each record, so a stop request lets the file in progress
                    // finish and then prevents any further files.
                    if (Thread.currentThread().isInterrupted() || !mThreadDoRun) {
                        LOG.d(TAG, "exportEcgInCSV was interrupted : ");
                        return;
                    }

                    /* make one csv file */
                    setTimer();
                    // The 5-second timeout is armed just before this file is made and cancelled
                    // just after, so it measures one file at a time.
                    makeOneCsvFile(ecgDataList.get(i));
                    cancelTimer();

                    /* show progress */
                    if (mProgressDialog != null) {
                        // Counts the record even when makeOneCsvFile skipped it, so the progress
                        // can reach mMaxCount.
                        mProgressDialog.updateProgress(++mCurrentCount, mMaxCount);
                    }

                    endTime = System.currentTimeMillis();
                    LOG.i(TAG, "Profile: " + i + " Time: " + (endTime - startTime));
                }

                // Asks for the next page on the UI thread; the chain goes on until a page comes
                // back empty.
                Utils.runOnUiThread(()-> loadEcgData());
            }
        };
        mDownloadThread.start();
    }

    private void addContents(BufferedWriter bw, String title, String content, int lineCount) throws IOException{
        // Null parts become empty strings, so a row is still written as ",value" or "title,".
        if (content == null) {
            content = "";
        }

        if (title == null) {
            title = "";
        }

        bw.write(title);
        bw.write(",");
        bw.write(content);

        // Writes lineCount newlines; 0 leaves the writer on the same line, and 3 gives two blank
        // lines after the row.
        for (int i = 0 ; i < lineCount ; ++i) {
            bw.write("\n");
        }
    }

    private boolean createDownloadFolder() {
        // The name carries the current second, such as /Download_ECG_20240101093015, so each
        // export gets a new folder.
        final String folderName = "/Download_ECG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(System.currentTimeMillis());

        if (greaterThanROS()) {
            //Samsung Health Monitor > files > Download_ECG_
            String[] stringArray = new String[]{
                    "Samsung Health Monitor",
                    "files",
                    folderName
            };

            // Creates the three levels one at a time with mkdir, which makes a single level; a
            // level that already exists is kept.
            for (int i = 0; i < stringArray.length; i++) {
                String folderTitle = stringArray[i];
                if (i == 0) {
                    mDownloadFolder = new File(Environment.getExternalStorageDirectory(), folderTitle);
                } else {
                    mDownloadFolder = new File(mDownloadFolder, folderTitle);
                }

                if (!mDownloadFolder.exists()) {
                    if (!mDownloadFolder.mkdir()) {
                        showDownloadErrorPopup("Fail to make a mDownloadFolder. " + folderTitle);
                        return false;
                    }
                }
            }

        } else {
            //Android > data > com.samsung.android.shealthmonitor > files > Download_ECG_
            mDownloadFolder = new File(getContext().getExternalFilesDir(null), folderName);

            // Below R the folder goes in the app's own external files directory, which needs no
            // storage permission.
            if (!mDownloadFolder.exists()) {
                if (!mDownloadFolder.mkdir()) {
                    showDownloadErrorPopup("Fail to make a mDownloadFolder.");
                    return false;
                }
            }
        }

        return true;
    }

    private void deleteEcgDownloadFolder() {
        LOG.e(TAG, "deleteEcgDownloadFolder start: ");
        new Thread() {
            @Override
            public void run() {
                // Runs off the main thread. It deletes the whole folder, including any files
                // already written, and does nothing if the folder is missing.
                if (mDownloadFolder.exists()) {
                    if (mDownloadFolder.isDirectory()) {
                        FilesKt.deleteRecursively(mDownloadFolder);
                        mDownloadFolder.delete();
                    }
                }
            }
        }.start();
    }

    private String getWatchVersion(DeviceProfile deviceInfo) {
        String version = "";
        JSONObject capabilityKeyJSONObject;
        // Reads platform_version from the device's capability bytes, parsed as UTF-8 JSON.
        try {
            /* get capability key JSONObject */
            capabilityKeyJSONObject = new JSONObject(new String(deviceInfo.getCapability(), StandardCharsets.UTF_8));

            /* get version */
            version = Utils.getString(capabilityKeyJSONObject, "platform_version");

        } catch (JSONException e) {
            // On malformed JSON the version stays empty, so the CSV shows only the platform
            // prefix.
            LOG.e(TAG, "getWatchVersion JSONException : " + e.toString() + LOG.getStackTraceString(e));
        }
        return version;
    }

    /* Download complete pop-up */
    private static final String DIALOG_TAG_DOWNLOAD_COMPLETE_POPUP = "DIALOG_TAG_DOWNLOAD_COMPLETE_POPUP";
    private void showDownloadCompletePopup() {
        // Skips showing the popup if the same popup is already visible.
        Fragment popupDialog = ((FragmentActivity)getContext()).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG_DOWNLOAD_COMPLETE_POPUP);
        if (popupDialog != null && popupDialog.isVisible()) {
            LOG.d(TAG, "showDownloadCompletePopup is already visible");
            return;
        }

        Activity activity = (FragmentActivity)getContext();
        // Nothing is shown once the activity is finishing or destroyed, because a fragment
        // transaction there would fail.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Create popup
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(
                R.string.permission_download_ecg_download_complte_popup_title_complete, 1);

        String mHeader, mContent;
        mHeader = "";
        // In right-to-left locales a U+200F mark goes before each path segment, so the " > "
        // separators keep their order when displayed.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mHeader += "\u200F";
            if (greaterThanROS()) {
                mHeader += "Samsung Health Monitor";

            } else {
                mHeader += "Android > \u200Fdata > \u200Fcom.samsung.android.shealthmonitor";
            }
            mHeader += " > \u200Ffiles > \u200F";
            mHeader += mDownloadFolder.getName();

            // The path text fills the placeholder in the description string.
            mContent = getResources().getString(R.string.permission_download_ecg_download_complte_popup_description_complete_s, mHeader);

        } else {
            if (greaterThanROS()) {
                mHeader += "Samsung Health Monitor";

            } else {
                mHeader += "Android > data > com.samsung.android.shealthmonitor";
            }
            mHeader += " > files > ";
            mHeader += mDownloadFolder.getName();

            mContent = getResources().getString(R.string.permission_download_ecg_download_complte_popup_description_complete_s, mHeader);
        }

        // Set Content
        builder.setContentText(mContent);

        builder.setCanceledOnTouchOutside(true);
        builder.setDialogDismissListener(dialog -> {});

        builder.setPositiveButtonClickListener(R.string.baseui_button_ok, v -> {});
        builder.setNeutralButtonTextColor(0xFF5280F2);

        SAlertDlgFragment dlgFragment = builder.build();
        // Show
        FragmentTransaction transaction = ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction();
        transaction.add(dlgFragment, DIALOG_TAG_DOWNLOAD_COMPLETE_POPUP);
        // commitAllowingStateLoss lets the popup be added even after the activity has saved its
        // state; this can happen because the popup is triggered from background callbacks.
        transaction.commitAllowingStateLoss();
    }

    private static final String DIALOG_TAG_DOWNLOAD_ERROR_POPUP = "DIALOG_TAG_DOWNLOAD_ERROR_POPUP";
    private void showDownloadErrorPopup(String reason) {

        Fragment popupDialog = ((FragmentActivity)getContext()).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG_DOWNLOAD_ERROR_POPUP);
        if (popupDialog != null && popupDialog.isVisible()) {
            LOG.d(TAG, "showDownloadErrorPopup is already visible");
            return;
        }

        Activity activity = (FragmentActivity)getContext();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Create popup
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(
                R.string.permission_download_ecg_download_complte_popup_title_error, 1);

        // Set Content
        builder.setContentText(getResources().getString(R.string.permission_download_ecg_download_complte_popup_description_error) + (String) null);

        builder.setCanceledOnTouchOutside(true);
        builder.setDialogDismissListener(dialog -> {});

        builder.setPositiveButtonClickListener(R.string.baseui_button_ok, v -> {});
        builder.setNeutralButtonTextColor(0xFF5280F2);

        SAlertDlgFragment dlgFragment = builder.build();
        // Show
        FragmentTransaction transaction = ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction();
        transaction.add(dlgFragment, DIALOG_TAG_DOWNLOAD_ERROR_POPUP);
        transaction.commitAllowingStateLoss();
    }

    private static final String DIALOG_TAG_EMPTY_POPUP = "DIALOG_TAG_EMPTY_POPUP";
    private void showEmptyDataPopup() {
        Fragment popupDialog = ((FragmentActivity)getContext()).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG_EMPTY_POPUP);
        if (popupDialog != null && popupDialog.isVisible()) {
            LOG.d(TAG, "showEmptyDataPopup is already visible");
            return;
        }

        Activity activity = (FragmentActivity)getContext();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Create popup
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(
                R.string.permission_download_ecg_download_complte_popup_title_no_data, 1);

        // Set Content
        builder.setContentText(getResources().getString(R.string.permission_download_ecg_download_complte_popup_description_no_data));

        builder.setCanceledOnTouchOutside(true);
        builder.setDialogDismissListener(dialog -> {});

        builder.setPositiveButtonClickListener(R.string.baseui_button_ok, v -> {});
        builder.setNeutralButtonTextColor(0xFF5280F2);
        SAlertDlgFragment dlgFragment = builder.build();

        // Show
        FragmentTransaction transaction = ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction();
        transaction.add(dlgFragment, DIALOG_TAG_EMPTY_POPUP);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Arms a one-shot 5-second watchdog for the current file. When it fires on the timer thread,
     * it stops the loop, interrupts the worker, and then dismisses the progress and shows the
     * error popup on the UI thread.
     */
    private void setTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        final TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                mThreadDoRun = false;
                mDownloadThread.interrupt();

                Utils.runOnUiThread(()-> {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    showDownloadErrorPopup("Download timeout.");
                });
            }
        };

        // 5000 ms is the limit for making a single file.
        mTimer.schedule(timeoutTask, 5000);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and setTimer builds
            // a new Timer for each file.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    private void showProgressDialog() {
        // The progress dialog instance is reused across exports and is opened again with zero
        // counts each time.
        if (mProgressDialog == null) {
            mProgressDialog = new SHealthMonitorEcgDownloadProgress();
        }

        mProgressDialog.showProgressDialog((FragmentActivity)getContext(),
                getResources().getString(R.string.permission_download_ecg_downloading_progress, 0, 0),
                mCancelListener);
    }

    /**
     * Rows of the CSV header in output order; line is the number of newlines written after a row.
     */
    enum CsvType {
        NAME(1),
        DOB(1),
        CREATE(1),
        HR(1),
        CLASSIFICATION(1),
        SYMPTOM(1),
        VERSION(1),
        DEVICE(1),
        /**
         * RATE adds two blank lines after its row, which separates the sampling-rate row from the
         * LEAD row.
         */
        RATE(3),
        LEAD(1),
        /**
         * UNIT leaves one blank line before the sample block.
         */
        UNIT(2);

        public int getLine() {
            return line;
        }

        private final int line;

        CsvType(int i) {
            line = i;
        }
    }

    /**
     * Invoked when the user cancels from the progress dialog. It stops the loop, interrupts the
     * worker, dismisses the dialog on the UI thread and deletes the export folder.
     */
    private SHealthMonitorEcgDownloadProgress.CancelListener mCancelListener = () -> {
        LOG.e(TAG, " onCancel : start !!");
        // Cleared first, so the worker checks see the stop request before the interrupt arrives.
        mThreadDoRun = false;

        if (mDownloadThread != null) {
            mDownloadThread.interrupt();
            Utils.runOnUiThread(()-> {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            });
        }

        /* delete downloaded folder */
        deleteEcgDownloadFolder();
    };
}
