/*
 * Singleton that decides when to look for a newer mobile app version and shows the update popups.
 * checkMobileUpdate reuses the cached version when the last check was under a day ago and caching
 * is enabled. Otherwise it queries the server through StubApiWrapper, and postProcess or
 * errorProcess then store the result in shared preferences. All popups pass through the
 * synchronized showUpdateDialog, where isPopupShown allows only one at a time until the dialog's
 * dismiss listener clears it. A positive click opens the store page and then runs the callback,
 * which requests fresh info without showing another dialog.
 */
package com.samsung.android.shealthmonitor.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.data.UpdateCheckXmlResponse;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.network.StubApiWrapper;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import io.reactivex.schedulers.Schedulers;

public final class UpdateCheckController {
	
	private static final String TAG = "UpdateCheckController";

	/**
	 * Set when a popup is queued and cleared only by that dialog's dismiss listener. While it is
	 * true, further showUpdateDialog calls do nothing.
	 */
	private boolean isPopupShown = false;

	private static volatile UpdateCheckController mInstance = null;

	private UpdateCheckController() {}
	
	public static synchronized UpdateCheckController getInstance() {
		if (mInstance == null) {
			mInstance = new UpdateCheckController();
		}
		return mInstance;
	}
	
	/**
	 * Example: with caching enabled and the last check 3 hours ago, the cached version code is
	 * compared and no request is made. After 25 hours, a request is sent with isSetAlarm true, so
	 * a newer version found then shows the dialog.
	 */
	public void checkMobileUpdate() {
		LOG.i(TAG, " [checkMobileUpdate] start !!!");

		long mCurrentTime = System.currentTimeMillis();
		long timeDiff = mCurrentTime - SharedPreferenceHelper.getLastUpdateCheckTime();

		long timeDiffAdd;

		// one day
		timeDiffAdd = 24 * 60 * 60 * 1000;

		if ((timeDiffAdd > timeDiff) && SharedPreferenceHelper.isEnabledUpdateCache()) {
			showUpdateDialog(SharedPreferenceHelper.getLatestAppVersionCode(), () -> requestMobileAppUpdateInfo(false));
		} else {
			requestMobileAppUpdateInfo(true);
		}
	}

	/**
	 * Both codes are parsed with Long.valueOf, so a non-numeric string throws
	 * NumberFormatException. The "0" stored after a failed check parses to 0, which is never
	 * greater than a positive installed code, so no dialog appears.
	 */
	private void showUpdateDialog(String versionCode, UpdateCheckCallback updateCheckCallback) {
		long newVer = Long.valueOf(versionCode);
		long MobileAppVersion = Long.valueOf(Utils.getMobileAppVersionCode());

		if (newVer > MobileAppVersion) {
			String updateText = ContextHolder.getContext().getResources().getString(R.string.popup_update_popup_description_samsung_health_monitor, SharedPreferenceHelper.getLatestAppVersion());
			showUpdateDialog(updateText, null, null, updateCheckCallback);
		}
	}

	/**
	 * A non-null appId selects the wearable dialog. A null appId shows the mobile dialog for this
	 * app's own package. Nothing happens when a popup is already showing or the stored popup
	 * setting is off.
	 */
	public synchronized void showUpdateDialog(String content, String appId, CommonConstants.WearableType type, UpdateCheckCallback updateCheckCallback) {
		if ((isPopupShown == false) && SharedPreferenceHelper.showUpdatePopupStatus()) {
			isPopupShown = true;
			if (appId != null) {
				showWearableAppUpdateDialog(type, content, appId, updateCheckCallback);
			} else {
				String packageName = ContextHolder.getContext().getPackageName();
				showMobileAppUpdateDialog(content, packageName, updateCheckCallback);
			}
		}
	}

	/**
	 * The returned Disposable is discarded, which is why the lint check is suppressed. observeOn
	 * makes postProcess and errorProcess run on an io scheduler thread.
	 */
	@SuppressLint("CheckResult")
	private void requestMobileAppUpdateInfo(boolean isSetAlarm) {
		final String message = "requestMobileAppUpdateInfo start";
		LOG.i(TAG, message);

		new StubApiWrapper().getLatestVersionForMobile(ContextHolder.getContext().getPackageName())
			.observeOn(Schedulers.io())
			.subscribe(
				(data) -> {
					postProcess(data, isSetAlarm);
				}, (e) -> {
					errorProcess(e);
				}
			);

	}

	/**
	 * The check time is saved before the null check, so even a null response starts a new one-day
	 * cache window.
	 */
	private void postProcess(final UpdateCheckXmlResponse data, boolean isSetAlarm) {

		final String message = "postProcess";
		LOG.i(TAG, message + " start");

		SharedPreferenceHelper.setLastUpdateCheckTime(System.currentTimeMillis());

		if (data == null) {
			return;
		}
		LOG.i(TAG, "postProcess ResultCode: " + data.getResulCode());

		// First maps the result code string to an index, then acts on that index. A code not
		// listed leaves res at -1 and falls to the default branch.
		int res = -1;
		switch (data.getResulCode()) {
			case "1" :
				res = 0;
				break;
			case "2" :
				res = 1;
				break;
			case "0" :
				res = 2;
				break;
			case "-1" :
				res = 3;
				break;
			case "8800" :
				res = 4;
				break;
			case "2000" :
				res = 5;
				break;
			case "1002" :
				res = 6;
				break;
			case "1000" :
				res = 7;
				break;
		}

		switch ( res) {
			// Index 0 stores the new version name and code but never shows a dialog.
			case 0:
				SharedPreferenceHelper.setLatestAppVersion(data.getVersionName());
				SharedPreferenceHelper.setLatestAppVersionCode(data.getVersionCode());

				break;
			// Index 1 also stores them, and shows the dialog only for scheduled checks. The
			// follow-up request made from the dialog passes false, so it cannot reopen the popup.
			case 1:
				SharedPreferenceHelper.setLatestAppVersion(data.getVersionName());
				SharedPreferenceHelper.setLatestAppVersionCode(data.getVersionCode());

				if (isSetAlarm) {
					showUpdateDialog(data.getVersionCode(), () -> requestMobileAppUpdateInfo(false));
				}
				break;
			// Every other result resets the cached version to "0", which keeps the cached path
			// from showing a dialog until a later check succeeds.
			default:
				SharedPreferenceHelper.setLatestAppVersion("0");
				SharedPreferenceHelper.setLatestAppVersionCode("0");
				break;
		}

	}

	/**
	 * Applies the same reset as an unknown result code and records the time, so within the next
	 * day the cached path is used and shows nothing.
	 */
	private void errorProcess(Throwable e) {
		LOG.i(TAG, "errorProcess :" + e.getMessage());

		SharedPreferenceHelper.setLastUpdateCheckTime(System.currentTimeMillis());
		SharedPreferenceHelper.setLatestAppVersion("0");
		SharedPreferenceHelper.setLatestAppVersionCode("0");

	}

	/**
	 * The dialog cannot be closed by touching outside it, and pressing back kills the app process.
	 * The positive button is the only way to continue in the app.
	 */
	private void showMobileAppUpdateDialog(String content, final String packageName, UpdateCheckCallback updateCheckCallback) {

		LOG.d(TAG, "showUpdateDialog() start");

		String title = ContextHolder.getContext().getResources().getText(R.string.popup_update_popup_title).toString();

		SAlertDlgFragment.Builder fragBuilder = new SAlertDlgFragment.Builder(title, 1);
		fragBuilder.setHideTitle(false);
		fragBuilder.setCanceledOnTouchOutside(false);
		fragBuilder.setContentText(content);
		fragBuilder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
		fragBuilder.setPositiveButtonClickListener(R.string.baseui_button_ok,(View v) -> {
			LOG.d(TAG, "showUpdateDialog onClick() OnPositiveButtonClickListener");
			String url = "http://apps.samsung.com/appquery/appDetail.as?appId=" + packageName;
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ContextHolder.getContext().startActivity(i);
			updateCheckCallback.checkUpdate();
		});


		fragBuilder.setBackPressedListener(() -> {
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		});
		fragBuilder.setDialogDismissListener((activity) -> isPopupShown = false);

		// The dialog is only added when a current activity exists. commitAllowingStateLoss lets
		// the transaction commit even after the activity has saved its state.
		if (ContextHolder.getCurrentActivity() != null) {
			FragmentTransaction ft = ((FragmentActivity) ContextHolder.getCurrentActivity()).getSupportFragmentManager()
					.beginTransaction();
			ft.add(fragBuilder.build(), "POPUP_UPDATE");
			ft.commitAllowingStateLoss();
		}
	}


	/**
	 * Unlike the mobile dialog, this one has a cancel button. The cancel button's handler does
	 * nothing itself, and back press is not overridden.
	 */
	private synchronized void showWearableAppUpdateDialog(CommonConstants.WearableType type, String content, String appId, UpdateCheckCallback updateCheckCallback) {

		LOG.d(TAG, "showUpdateDialog() start");

		String title = ContextHolder.getContext().getResources().getText(R.string.popup_update_popup_title).toString();

		SAlertDlgFragment.Builder fragBuilder = new SAlertDlgFragment.Builder(title, 3);
		fragBuilder.setHideTitle(false);
		fragBuilder.setContentText(content);
		fragBuilder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
		fragBuilder.setPositiveButtonClickListener(R.string.baseui_button_ok,(View v) -> {
			LOG.d(TAG, "showUpdateDialog onClick() OnPositiveButtonClickListener");

			String url = getWearableUrl(type, appId);

			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ContextHolder.getContext().startActivity(i);
			updateCheckCallback.checkUpdate();
		});
		fragBuilder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
		fragBuilder.setNegativeButtonClickListener(R.string.baseui_button_cancel,
				(View v) -> {});
		fragBuilder.setDialogDismissListener((activity) -> isPopupShown = false);

		if (ContextHolder.getCurrentActivity() != null) {
			FragmentTransaction ft = ((FragmentActivity) ContextHolder.getCurrentActivity()).getSupportFragmentManager()
					.beginTransaction();
			ft.add(fragBuilder.build(), "POPUP_UPDATE");
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * The TIZEN type builds the link from the given appId. Any other type, including null, uses
	 * this app's own package name instead.
	 */
	private String getWearableUrl(CommonConstants.WearableType type, String appId) {
		String url;


		if ( (type != null) && (type == CommonConstants.WearableType.TIZEN)) {
			url = "http://apps.samsung.com/gear/appDetail.as?appId=" + appId;

		} else {
			url = "http://apps.samsung.com/wear/appDetail.as?appId=" + ContextHolder.getContext().getPackageName();
		}

		return url;
	}

	/**
	 * Runs after the store page has been launched from the positive button.
	 */
	public interface UpdateCheckCallback {
		void checkUpdate();
	}

	/**
	 * Records the version only when it is higher than the stored one and returns true in exactly
	 * that case. For example, with 5 stored, a call with 7 stores 7 and returns true, and a second
	 * call with 7 returns false.
	 */
	public synchronized boolean checkLastWearableVersion(CommonConstants.WearableType type, long version) {
		long lastVer = SharedPreferenceHelper.getLastWearableAppVersion(type);

		if (lastVer < version) {
			SharedPreferenceHelper.setLastWearableAppVersion(type, version);
			return true;
		}
		return false;
	}
}
