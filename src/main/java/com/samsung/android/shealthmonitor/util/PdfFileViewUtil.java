/*
 * Opens PDF documents in the app's own viewer activity, in an external PDF app, or through a
 * server lookup. Each in-app path packs the request into a Bundle whose "type" key says where the
 * file comes from (1 for a File object, 2 for an asset name) and starts the viewer class by its
 * name. The server path runs only when the named asset is missing: an OkHttp call fetches JSON
 * with a link on a background thread, then either opens that link with an ACTION_VIEW intent or
 * posts an error dialog to the main thread. When no external app can show a file, a dialog offers
 * a store search instead.
 */
package com.samsung.android.shealthmonitor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNetworkCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfFileViewUtil {
    private static final String TAG = "S HealthMonitor - PdfFileViewUtil";

    public static boolean showPdfView(Context context, File file, String ttsText) {
        // Defaults removeCopiedFile to true.
        return showPdfView(context, file, ttsText, true);
    }

    /**
     * Sends the File itself as a Serializable extra under type 1. Unlike the asset overloads, it
     * checks nothing first and always returns true.
     */
    public static boolean showPdfView(Context context, File file, String ttsText, boolean removeCopiedFile) {
        LOG.d(TAG, "showPdfView()");
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putSerializable("file", file);
        bundle.putString("tts",ttsText);
        bundle.putBoolean("needToRemoveCopiedFile", removeCopiedFile);
        String className = "com.samsung.android.shealthmonitor.ui.activity.SHealthMonitorPdfViewerActivity";
        Utils.startActivityByClassNameNewTask(context, className, bundle);
        return true;
    }

    /**
     * Opens the file view activity by passing the pdf file path.
     *
     * @param assetFileName name of a file at the root of the assets folder.
     */
    public static boolean showPdfView(Context context, String assetFileName, String ttsAssetFileName) {
        // Defaults removeCopiedFile to true.
        return PdfFileViewUtil.showPdfView(context, assetFileName, ttsAssetFileName, true);
    }

    /**
     * Returns false without starting anything when assetFileName is not at the assets root.
     * Otherwise it passes only the name under type 2, not the file content.
     */
    public static boolean showPdfView(Context context, String assetFileName, String ttsAssetFileName, boolean removeCopiedFile) {
        LOG.d(TAG, "showPdfView()");
        if(!PdfFileViewUtil.isAssetExist(context, assetFileName)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("assetName", assetFileName);
        bundle.putString("ttsAssetName",ttsAssetFileName);
        bundle.putBoolean("needToRemoveCopiedFile", removeCopiedFile);
        String className = "com.samsung.android.shealthmonitor.ui.activity.SHealthMonitorPdfViewerActivity";
        Utils.startActivityByClassNameNewTask(context, className, bundle);
        return true;
    }

    /**
     * Starts the viewer for a result with showAcceptButton added, so the calling activity gets the
     * outcome in onActivityResult under request code 1234. FLAG_ACTIVITY_CLEAR_TOP closes
     * activities above an existing viewer instance in the task instead of stacking a new one. A
     * missing viewer class is only logged, and the method still returns true.
     */
    public static boolean showPdfView(Activity activity, String assetFileName, String ttsAssetFileName, boolean removeCopiedFile, boolean isNeedAccept) {
        LOG.d(TAG, "showPdfView()");
        if(!PdfFileViewUtil.isAssetExist(activity, assetFileName)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("assetName", assetFileName);
        bundle.putString("ttsAssetName",ttsAssetFileName);
        bundle.putBoolean("needToRemoveCopiedFile", removeCopiedFile);
        bundle.putBoolean("showAcceptButton", isNeedAccept);
        String className = "com.samsung.android.shealthmonitor.ui.activity.SHealthMonitorPdfViewerActivity";

        Intent intent;
        try {
            // The class is resolved by name at run time, so renaming the viewer class is not
            // caught at compile time and ends in the catch below.
            Class<?> curr = Class.forName(className);
            intent = new Intent(activity, curr);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1234);

        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }
        return true;
    }

    /**
     * The fallback runs only when the asset is missing. The device string is appended raw after
     * "?", so it must already be an encoded query string. The method returns false at once, before
     * the network call ends, and the listener learns the outcome later through the popup or link
     * path.
     */
    public static boolean showPdfViewFromServer(Context context, String assetFileName, String ttsAssetFileName,
            boolean removeCopiedFile, String device, OnNetworkCompleteListener listener) {
        LOG.d(TAG, "showPdfViewFromServer()");
        if(!PdfFileViewUtil.isAssetExist(context, assetFileName)) {
            String url = "https://api.docs-host.example/knowledge-ws/v1.3/hms/documents/latest?" + device;
            openInBrowser(context, url, listener);
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("assetName", assetFileName);
        bundle.putString("ttsAssetName",ttsAssetFileName);
        bundle.putBoolean("needToRemoveCopiedFile", removeCopiedFile);
        Utils.startActivityByClassNameNewTask(context, "com.samsung.android.shealthmonitor.ui.activity.SHealthMonitorPdfViewerActivity", bundle);
        return true;
    }


    /**
     * Check if the asset file exist in assets folder
     *
     * @param context   context
     * @param assetName asset name
     * @return true if the asset file exist, false otherwise
     */
    private static boolean isAssetExist(Context context, String assetName) {
        try {
            // list("") returns only the names at the assets root, so a name with a folder path
            // such as "docs/a.pdf" never matches, and a null assetName gives false. If list
            // returns null, Arrays.asList throws NullPointerException, which the catch turns into
            // false.
            List<String> assetNameList = Arrays.asList(context.getResources().getAssets().list(""));
            if (assetNameList.contains(assetName)) {
                return true;
            }
        } catch (IOException | NullPointerException e) {
            LOG.e(TAG, "Exception : " + e.toString());
        }
        return false;
    }

    /**
     * Shows the external pdf viewer activity using fileprovider.
     */
    public static void showExternalPdfViewer(FragmentActivity activity, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getUriForFile uses the package name as the provider authority, so a FileProvider
            // with that authority must be declared and the file must lie in one of its configured
            // paths. Otherwise it throws IllegalArgumentException, which, like having no viewer
            // app, ends in the store dialog.
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName(), file), "application/pdf");
            // The read grant lets the receiving app open the content URI without storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            //Show the popup to install a PDF viewer.
            showPlaystoreForPdfViewer(activity);
        }
    }

    private static void showPlaystoreForPdfViewer(FragmentActivity activity) {
        try {
            // The PDF_DIALOG tag stops a second dialog from stacking when opening fails again
            // while one is showing. Errors from the fragment manager are ignored, and the dialog
            // is then built anyway.
            if ((activity.getSupportFragmentManager() != null) && (activity.getSupportFragmentManager().findFragmentByTag("PDF_DIALOG") != null)) {
                return;
            }
        } catch (Exception ignore) {
        }

        int dialogColor = activity.getResources().getColor(R.color.common_base_dialog_color, null);
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(R.string.common_can_not_open_pdf_file_title,
                3);
        builder.setContentText(R.string.common_install_pdf_reader_description);
        builder.setCanceledOnTouchOutside(true);
        builder.setMinHeight((int) Utils.convertDpToPx(activity, 259));
        builder.setPositiveButtonTextColor(dialogColor);
        builder.setNegativeButtonTextColor(dialogColor);
        // The empty handler adds no action of its own to the cancel button.
        builder.setNegativeButtonClickListener(R.string.common_cancel, view -> {
        });
        builder.setPositiveButtonClickListener(R.string.common_pdf_go_to_play_store, view -> {
            try {
                // try to open play store by market url scheme
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=PDF Reader")));
            } catch (ActivityNotFoundException ex) {
                // fall back to the play store web url
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=PDF Reader")));
                } catch (ActivityNotFoundException exc) {
                    // nothing to do, there is no app to open market scheme or play store url.
                }
            }
        });

        SAlertDlgFragment fragment = builder.build();
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, in which case it can be lost when state is restored. Any exception here is
        // swallowed and no dialog appears.
        try {
            if (activity.getSupportFragmentManager() != null) {
                FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
                trans.add(fragment, "PDF_DIALOG");
                trans.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the connect timeout is set, to 20 seconds; read and write keep OkHttp's defaults.
     * enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
     * which is why the failure path posts to the main Looper before touching UI. An exception
     * while building the call, such as from a malformed URL, shows the error popup directly on the
     * calling thread.
     */
    private static void openInBrowser(Context context, String url, OnNetworkCompleteListener listener) {
        OkHttpClient.Builder okHttpClient;
        try {
            okHttpClient = new OkHttpClient().newBuilder();
            okHttpClient.connectTimeout(20, TimeUnit.SECONDS);
            OkHttpClient client = okHttpClient.build();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LOG.e(TAG, " Exception : " + e.toString() + LOG.getStackTraceString(e));
                    new Handler(Looper.getMainLooper()).post(() -> showNetworkErrorPopup(context, listener));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on the OkHttp worker thread, not the main thread.
                    doResponse(context, response, listener);
                }
            });
        } catch (Exception e) {
            showNetworkErrorPopup(context, listener);
        }
    }

    /**
     * The link is used only when the response is 2xx, the body parses as JSON and its "link" value
     * is a non-empty string. Any other case, including a missing key, which throws JSONException,
     * falls through to the error popup.
     */
    private static void doResponse(Context context, Response response, OnNetworkCompleteListener listener) throws IOException {
        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                String url = (String) jsonObject.get("link");
                if (!url.isEmpty()) {
                    LOG.i(TAG, "onResponse sucess and view pdf");
                    String pdfUrl = "https://content.docs-host.example/pdfjs/web/viewer.html?file=";
                    // The link is appended unencoded after "file=", so the hosted viewer receives
                    // it as its file parameter.
                    url = pdfUrl + url;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    // The listener is told only after the view intent has started, so callers can
                    // end their waiting state once the link is open.
                    if (listener != null) {
                        listener.onComplete();
                    }
                    return;
                }
            } catch (JSONException e) {
                //do nothing
            }
        }
        LOG.i(TAG, "onResponse fail");
        new Handler(Looper.getMainLooper()).post(() -> showNetworkErrorPopup(context, listener));
    }

    private static void showNetworkErrorPopup(Context context, OnNetworkCompleteListener listener) {
        // The listener runs before the dialog is built, so the caller's waiting state ends on
        // failure too.
        if(listener != null) {
            listener.onComplete();
        }

        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(
                R.string.base_couldnt_download, 1);
        builder.setContentText(context.getString(R.string.base_network_or_server_error_occured));
        builder.setPositiveButtonClickListener(R.string.baseui_button_ok, view -> {
        });
        builder.setAutoDismiss(true);

        // The cast requires context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        FragmentTransaction trans = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        trans.add(builder.build(), "network_error");
        trans.commitAllowingStateLoss();
    }
}
