/*
 * Builds the PDF data for one ECG record on a background thread and reports it to a listener.
 * shareViaPdf runs the task and passes a non-null result on to PdfEcgGenHelper for sharing.
 * doInBackground gathers the symptoms, the user profile, phone and watch versions, and the device
 * profile in effect when the record was made, and resolves the classification text through the
 * activity. The activity is held weakly: if it is gone, the background step returns null and
 * onPostExecute calls no listener. Any exception while building also ends in a null result.
 */
package com.samsung.android.shealthmonitor.ecg.helper;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.dataroom.data.DeviceProfile;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.util.EcgConstant;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SinglePdfAsyncTask extends AsyncTask<ElectroCardioGramData, Void, EcgPdfInfo> {
    private final static String LOG_TAG = "S HealthMonitor - SinglePdfAsyncTask";

    /**
     * Held weakly so the task does not keep the activity alive; it is checked before the work and
     * again before the callback.
     */
    private WeakReference<Activity> mWeakActivity;
    private IRequestResultListener mRequestResultListener;

    /**
     * The inner listener ignores the success flag and branches only on whether the result is null.
     * A non-null result is cast to EcgPdfInfo and shared, and the caller's listener gets the final
     * outcome.
     */
    public static void shareViaPdf(Activity activity, ElectroCardioGramData item, IRequestResultListener requestResultListener) {
        SinglePdfAsyncTask task = new SinglePdfAsyncTask(activity, new IRequestResultListener() {
            @Override
            public void onResult(boolean success, Object result) {
                if (result == null) {
                    requestResultListener.onResult(false, null);
                } else {
                    PdfEcgGenHelper pdfHelper = PdfEcgGenHelper.INSTANCE;
                    pdfHelper.sharePdfReport(activity, (EcgPdfInfo)result, requestResultListener);
                }
            }
        });
        // Only the first item is read by doInBackground.
        task.execute(item);
    }

    public SinglePdfAsyncTask(Activity activity, IRequestResultListener requestResultListener) {
        this.mWeakActivity = new WeakReference<>(activity);
        this.mRequestResultListener = requestResultListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected EcgPdfInfo doInBackground(ElectroCardioGramData... items) {
        try {
            if (mWeakActivity.get() == null) {
                LOG.e(LOG_TAG, "mWeakActivity.get() is null");
                return null;
            }

            // Empty varargs throw here, and the catch below turns that into a null result.
            ElectroCardioGramData ecg = items[0];
            ArrayList<String> symptomList = new ArrayList<>();
            int[] symptomsArray = ecg.getSymptomsArray();
            if (symptomsArray != null) {
                for (int sym : symptomsArray) {
                   // Each stored symptom value is an index into SYMPTOM_ORDER, and the resulting
                   // resource name must exist in R.string; a bad index is caught below and gives a
                   // null result.
                   String resName = "ecg_symptom_" + EcgConstant.SYMPTOM_ORDER[sym];
                   symptomList.add(mWeakActivity.get().getString(Utils.getResId(resName, R.string.class)));
                }
            }
            UserProfile userProfile = SharedPreferenceHelper.getUserProfile();
            String userName;
            // In a KR default locale the last name comes first: first name "A" and last name "B"
            // give "B A", otherwise "A B".
            if ("KR".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                userName = userProfile.getLastName() + " " + userProfile.getFirstName();
            } else {
                userName = userProfile.getFirstName() + " " + userProfile.getLastName();
            }
            // The birth date is built from year, getMonthInt and getDate, then formatted as a date
            // that includes the year.
            String userBirth = BaseDateUtils.getDateTime(BaseDateUtils.getTime(userProfile.getDateOfBirth().getYear(),
                    userProfile.getDateOfBirth().getMonthInt(), userProfile.getDateOfBirth().getDate()), BaseDateUtils.Type.DATE_TIME_YEAR);

            String userGender = userProfile.getGender();
            String smAppVersion = Utils.getMobileAppVersionName();
            String smOSVersion = Build.VERSION.RELEASE;
            // Uses three decimals with the default locale: 500.0 becomes "500.000", with the
            // locale's decimal separator.
            String sampleRate = String.format(Locale.getDefault(), "%.3f", ecg.getSampleRate());

            // Without a matching device profile the whole report is dropped.
            DeviceProfile deviceProfile = getSavedMatchDeviceInfo(ecg);
            if (deviceProfile == null) {
                LOG.e(LOG_TAG, "device info is null : " + ecg.getDeviceUuid());
                return null;
            }

            String watchModelName = deviceProfile.getFixedName();
            String watchOsVersion = getWatchPlatformVersion(deviceProfile);
            String watchAppVersion = getWatchAppVersion(deviceProfile);

            // The classification value indexes CLASSIFICATION_ORDER, and the key found there forms
            // both the title and the description resource names. A bad index or a missing resource
            // throws and ends in null.
            String result = EcgConstant.CLASSIFICATION_ORDER[ecg.getClassifications()];
            String classificationTitle = mWeakActivity.get().getString(Utils.getResId("ecg_on_boarding_possible_result_"
                    + result + "_title", R.string.class));
            String classificationDesc;
            // Value 0 uses a fixed description resource filled with two strings instead of a
            // derived resource name.
            if (ecg.getClassifications() == 0) {
                classificationDesc = mWeakActivity.get().getString(R.string.ecg_item_detail_poor_desc,
                        mWeakActivity.get().getString(R.string.how_to_use_ecg_record_ecg),
                        mWeakActivity.get().getString(R.string.how_to_use));
            } else {
                classificationDesc = mWeakActivity.get().getString(Utils.getResId("ecg_item_detail_"
                        + result + "_desc", R.string.class));
            }

            // An average of 72 gives "72", while 0 or less gives an empty string.
            String avgHr = ecg.getAvgHr() > 0 ? String.format(Locale.getDefault(), "%d", ecg.getAvgHr()) : "";
            EcgPdfInfo ecgInfo = new EcgPdfInfo(userName, userBirth, userGender, avgHr, classificationTitle,
                    classificationDesc, getPdfDate(ecg.getStartTime(), ecg.getTimeOffset()), watchModelName, watchOsVersion, watchAppVersion,
                    sampleRate, smOSVersion, smAppVersion, symptomList);
            ecgInfo.setMDeviceType(deviceProfile.getDeviceType());

            // The waveform samples are attached after the info object is built.
            ecgInfo.setData(EcgData.Companion.createEcgList(ecg));

            LOG.d0(LOG_TAG, "ecgInfo : " + ecgInfo.toString());
            return ecgInfo;
        } catch (Exception e) {
            LOG.e(LOG_TAG, e.toString() + LOG.getStackTraceString(e));
        }
        return null;
    }

    @Override
    protected void onPostExecute(EcgPdfInfo ecgInfo) {
        // When the activity is gone neither branch runs, so the caller is never notified.
        if (mWeakActivity.get() == null) {
            return;
        }

        if (ecgInfo != null) {
            mRequestResultListener.onResult(true, ecgInfo);
        } else {
            mRequestResultListener.onResult(false, null);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    /**
     * The capability bytes are decoded as UTF-8 JSON. On a parse failure the method logs and
     * returns an empty string.
     */
    private String getWatchPlatformVersion(DeviceProfile dp) {
        String watchPlatformVersion = "";
        try {
            JSONObject listJson = new JSONObject(new String(dp.getCapability(), StandardCharsets.UTF_8));
            watchPlatformVersion = Utils.getString(listJson, "platform_version");
        } catch (JSONException e) {
            LOG.e(LOG_TAG, " [parseCapability] parse exception ");
        }

        return watchPlatformVersion;
    }

    /**
     * Repeats the capability parse on its own to read app_version, with the same empty-string
     * fallback.
     */
    private String getWatchAppVersion(DeviceProfile dp) {
        String watchAppVersion = "";
        try {
            JSONObject listJson = new JSONObject(new String(dp.getCapability(), StandardCharsets.UTF_8));
            watchAppVersion = Utils.getString(listJson, "app_version");
        } catch (JSONException e) {
            LOG.e(LOG_TAG, " [parseCapability] parse exception ");
        }

        return watchAppVersion;
    }

    /**
     * Chooses the device profile that was in effect when the ECG was created.
     */
    private DeviceProfile getSavedMatchDeviceInfo(ElectroCardioGramData savedEcg) {
        LOG.i0(LOG_TAG, " [getSavedMatchDeviceInfo] data time : " + savedEcg.getCreateTime());

        DeviceProfile deviceProfile = DataRoomManager.getInstance().getDataSyncByDeviceId(savedEcg.getDeviceUuid());
        if (deviceProfile == null) {
            LOG.i(LOG_TAG, "device info is null : " + savedEcg.getDeviceUuid());
            return null;
        }

        LOG.i0(LOG_TAG, " [getSavedMatchDeviceInfo] device make time : " + deviceProfile.getCreateTime());
        // The profile was created after the recording, so look up the profile that was valid at recording time
        if (deviceProfile.getCreateTime() > savedEcg.getCreateTime()) {
            DeviceProfile his = DataRoomManager.getInstance().getProfileHistoryData(deviceProfile.getDeviceUuid(), savedEcg.getCreateTime());
            // A history profile is used only if it exists and its uuid contains the current
            // profile's uuid; otherwise the newer current profile is returned.
            if (his != null && his.getDeviceUuid() != null && his.getDeviceUuid().contains(deviceProfile.getDeviceUuid())) {
                LOG.d0(LOG_TAG, " [getSavedMatchDeviceInfo] selected history profile : " + his.toString());
                return his;
            }
        }

        return deviceProfile;
    }

    private String getPdfDate(long startTime, long timeOffset) {
        // The offset is cast to int before formatting the start time with the date and year.
        return  BaseDateUtils.getDateTime(startTime, (int) timeOffset, BaseDateUtils.Type.TIME_DATE_YEAR);
    }
}
