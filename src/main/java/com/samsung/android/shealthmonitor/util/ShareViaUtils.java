/*
 * Builds files in the app's external files directory and offers them to other apps through the
 * system share chooser. The file-based showShareViaDialog starts a background task. That task
 * turns the file into a content URI with FileProvider.getUriForFile, stores it in the static
 * shareUris list and requests a media scan. Its onPostExecute then opens the chooser through the
 * URI-list showShareViaDialog, or shows an error toast. The static isShareViaInProgress flag
 * admits one task at a time and is cleared only when a task finishes, while the nested
 * FileProvider answers the receiving app's reads with read-only descriptors and a one-row metadata
 * cursor.
 */
package com.samsung.android.shealthmonitor.util;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShareViaUtils {

    /**
     * Authority placed in every content URI built for sharing; receiving apps can resolve these
     * URIs only through a provider registered under this same authority.
     */
    private static final String FILE_SHARE_AUTHORITY_NAME = "com.samsung.android.shealthmonitors.fileprovider";

    /**
     * Reset to null and then filled with one URI by the background task, and read in
     * onPostExecute; a non-null value is what marks the task as successful.
     */
    private static ArrayList<Uri> shareUris;
    /**
     * Set before a task starts and cleared at the end of onPostExecute, so calls made while a task
     * runs are dropped without any callback.
     */
    private static boolean isShareViaInProgress = false;

    /**
     * Called on the main thread at the end of every started task whose notifier is non-null,
     * whether or not the chooser opened.
     */
    public interface ShareCompleteNotifier {
        void onShareCompleted();
    }

    /**
     * Starts the background share task unless one is already running or the user is a monkey test
     * run. The task reads the file and context through weak references, so if either is collected
     * first no chooser is opened.
     */
    public static void showShareViaDialog(Context context, File imageFile, String filePathToScan, ShareCompleteNotifier notifier) {
        if (!ActivityManager.isUserAMonkey()) {
            // A call that arrives while a task is running, or during a monkey run, does nothing at
            // all: no task, no toast and no notifier call.
            if (!isShareViaInProgress) {
                isShareViaInProgress = true;
                ProgressShareViaAsyncTask progressShareViaAsyncTask= new ProgressShareViaAsyncTask(context, imageFile, filePathToScan, notifier);
                // The thread pool executor keeps this task from waiting behind other AsyncTasks
                // queued on the default serial executor.
                progressShareViaAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Appends month, day, hour, minute, second and millisecond as "_MMdd_HHmm_ssSSS", so "ecg"
     * becomes "ecg_" plus those digits, with second 9 and millisecond 123 giving "09123" at the
     * end. Two names made in the same millisecond are identical.
     */
    public static String createShareFileName(String filename) {
        long curtime = Calendar.getInstance().getTimeInMillis();
        filename += "_" + (new SimpleDateFormat("MMdd_HHmm_ssSSS").format(new Date(curtime)));
        return filename;
    }

    /**
     * Creates an empty file under the external files directory, or under its dirName subfolder,
     * and returns it. It returns null when the directory is unavailable or cannot be made. Being
     * synchronized, two callers cannot interleave the mkdirs and createNewFile steps.
     */
    public static synchronized File makeShareFileToSdCard(Context context, String type, String dirName, String fileName) {
        if (context == null) {
            LOG.e("S HealthMonitor - ShareViaUtils", "Either context is NULL");
            throw new IllegalArgumentException("context is " + context);
        }
        File file = null;
        try {
            // A null or empty dirName means the root of the external files directory;
            // getExternalFilesDir gives null when shared storage is unavailable, which the next
            // check turns into a null result.
            File mShareDir = TextUtils.isEmpty(dirName)? context.getExternalFilesDir(null): new File(context.getExternalFilesDir(null), dirName);
            if (mShareDir == null) {
                return null;
            }
            if (!mShareDir.exists() && !mShareDir.mkdirs()) {
                return null;
            }
            // The final name is the app name with spaces removed, the caller's name, the timestamp
            // and the extension, so type "png" and name "ecg" give
            // "<AppName>_ecg_MMdd_HHmm_ssSSS.png" with digits in place of the letters.
            fileName = context.getString(R.string.shealthmonitor_app_name).replaceAll(" ", "") + "_" + fileName;
            fileName = createShareFileName(fileName);
            if (!fileName.endsWith("." + type)) {
                fileName = fileName + "." + type;
            }
            file = new File(mShareDir.getAbsolutePath(), fileName);
            // An existing file with the same name is reused rather than replaced; a false result
            // from createNewFile yields null.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (Exception fe) {
            // Any exception is only printed, and the method then returns whatever file held: null
            // if the failure came before the File object was built.
            fe.printStackTrace();
        }
        return file;
    }

    /**
     * Runs one share: doInBackground builds the URI and starts the scan off the main thread, and
     * onPostExecute opens the chooser or shows the toast and then releases the in-progress flag.
     */
    private static class ProgressShareViaAsyncTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Weak references let the caller's context and file be collected while the task runs. A
         * collected file makes the share end with the error toast, while a collected context skips
         * both the chooser and the toast.
         */
        private WeakReference<Context> contextReference;
        private WeakReference<File> fileReference;
        private String mFilePathToScan;
        private ShareCompleteNotifier listener;

        ProgressShareViaAsyncTask(Context context, File file, String filePath, ShareCompleteNotifier notifier) {
            contextReference = new WeakReference(context);
            fileReference = new WeakReference(file);
            mFilePathToScan = filePath;
            listener = notifier;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LOG.d("S HealthMonitor - ShareViaUtils", " onPreExecute() ");
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            LOG.d("S HealthMonitor - ShareViaUtils", " doInBackground() ");
            WeakReference<Context> weakReference = contextReference;
            // Cleared first so a URI list left by an earlier task cannot make this run count as a
            // success.
            shareUris = null;
            share(weakReference != null ? weakReference.get() : null, null);
            return shareUris != null ? Boolean.TRUE : Boolean.FALSE;
        }

        /**
         * Whenever the weak reference exists, the file argument is replaced by the weakly held
         * file; the only caller passes null.
         */
        private void share(Context context, File file) {
            WeakReference<File> weakReference = fileReference;
            if (weakReference != null) {
                file = fileReference.get();
            }
            if (context == null || file == null) {
                return;
            }

            final String filePath = file.getAbsolutePath();
            LOG.d0("S HealthMonitor - ShareViaUtils", " doInBackground(): Image file path  " + filePath);

            // Get a URI for the File and parse it
            Uri uri = FileProvider.getUriForFile(FILE_SHARE_AUTHORITY_NAME, file);
            LOG.d0("S HealthMonitor - ShareViaUtils", " doInBackground(): share Uri through FileProvider  " + uri.toString());
            shareUris = new ArrayList<Uri>();
            shareUris.add(uri);

            // The instance initializer connects as soon as the anonymous client is built, and the
            // connection holds the client from then on. The scan runs asynchronously and the
            // chooser does not wait for it; with a collected context nothing is scanned.
            new MediaScannerConnection.MediaScannerConnectionClient() {
                private MediaScannerConnection msc = null;
                {
                    if (contextReference != null && contextReference.get() != null) {
                        msc = new MediaScannerConnection(contextReference.get(), this);
                        msc.connect();
                    }
                }

                public void onMediaScannerConnected() {
                    // scanFile takes a MIME type as its second argument, so mFilePathToScan serves
                    // as the content type here and again on the share intent.
                    msc.scanFile(filePath, mFilePathToScan);
                }

                public void onScanCompleted(String path, Uri uri) {
                    // Disconnects after the single scan so the connection to the scanner service
                    // is not kept open.
                    msc.disconnect();
                }
            };
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // doInBackground returns FALSE when no URI was built, and the toast branch runs then.
            if (!result) {
                if (contextReference != null && contextReference.get() != null) {
                    Toast.makeText(contextReference.get(), R.string.share_image_storage_error, Toast.LENGTH_LONG).show();
                }
            } else {
                if (contextReference != null && contextReference.get() != null) {
                    // Passes the static list filled by doInBackground; mFilePathToScan again
                    // becomes the intent's MIME type.
                    showShareViaDialog(contextReference.get(), mFilePathToScan, shareUris);
                }
            }
            // Reached on success and failure alike, so a new share can start and the notifier
            // hears the end of this task either way.
            isShareViaInProgress = false;
            if (listener != null) {
                listener.onShareCompleted();
            }
        }
    }

    /**
     * @param context       Context
     * @param mFilePathToScan MIME type of the shared content
     * @param shareUris     ArrayList Supports more than one URI so that multiple files can be shared.
     */
    public static void showShareViaDialog(Context context, String mFilePathToScan, ArrayList<Uri> shareUris) {
        // A null context or list shows the storage-error toast through the holder's context, while
        // an empty list below returns with no toast.
        if (context == null || shareUris == null) {
            LOG.e("S HealthMonitor - ShareViaUtils", "Either context or Uri list object is null");
            Toast.makeText(ContextHolder.getContext(), R.string.share_image_storage_error, Toast.LENGTH_LONG).show();
            return;
        }
        if (shareUris.size() <= 0) {
            LOG.e("S HealthMonitor - ShareViaUtils", "Uri list is empty");
            return;
        }
        Intent chooserIntent = null;
        // One URI uses ACTION_SEND with a single stream extra; two or more, say three, use
        // ACTION_SEND_MULTIPLE with all of them in one list extra.
        if (shareUris.size() == 1) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mFilePathToScan);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUris.get(0));
            shareIntent.putExtra("theme", 5);
            // The read grant travels with the intent to whichever app the user picks.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            CharSequence shareVia = context.getResources().getText(R.string.share_via);
            chooserIntent = Intent.createChooser(shareIntent, shareVia);
        } else if (shareUris.size() > 1) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType(mFilePathToScan);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
            shareIntent.putExtra("theme", 5);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            CharSequence shareVia = context.getResources().getText(R.string.share_via);
            chooserIntent = Intent.createChooser(shareIntent, shareVia);
        }

        if (chooserIntent != null) {
            // setFlags replaces any flags already on the chooser intent, leaving only single-top
            // and the read grant.
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String chooserPackageName;
            // Need to allow the permissions to wrap the share intent for the activity
            List<ResolveInfo> resList = context.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each package that resolves the chooser intent gets an explicit read grant; only the
            // first URI in the list is granted this way.
            for (ResolveInfo resolveInfo : resList) {
                chooserPackageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(chooserPackageName, shareUris.get(0), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            LOG.d0("S HealthMonitor - ShareViaUtils", " showShareViaDialog() : chooser activity is starting " + chooserIntent.getClass());
            context.startActivity(chooserIntent);
        }
    }

    /**
     * Serves read-only files from the app's external files directory.
     */
    public static class FileProvider extends AbstractFileProvider {
        /**
         * Reloaded on demand by the methods below when onCreate found no directory.
         */
        private File shareDir;

        /**
         * Returning false reports the provider as not started when external storage or the
         * directory is missing.
         */
        @Override
        public boolean onCreate() {
            shareDir = getContext().getExternalFilesDir(null);
            return shareDir != null && shareDir.exists();
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Same on-demand lookup as in getDataLength and getData; a missing directory returns
            // null rather than throwing.
            if (shareDir == null && getContext() != null) {
                shareDir = getContext().getExternalFilesDir(null);
            }
            if (shareDir == null || !shareDir.exists()) {
                LOG.e("S HealthMonitor - ShareViaUtils", " openFile(): share directory is null!");
                return null;
            }

            // The URI path keeps its leading slash, e.g. "/share/a.png", and is joined under
            // shareDir.
            final File file = new File(shareDir, uri.getPath());
            try {
                // Find the absolute path to the file specified
                final String fileCanonicalPath = file.getCanonicalPath();
                // For a URI path such as "/../x" the absolute form still contains "..", while the
                // canonical form resolves outside shareDir; the two differ and the request is
                // refused, as is any path whose canonical form cannot be computed.
                final String fileSharePath = file.getAbsolutePath();
                /**
                 * Check canonical path is same with the absolute path with mount dir.
                 * This case will occurs the security error,
                 * when canonical path differs from the absolute path of the file.
                 */
                if (!fileCanonicalPath.equals(fileSharePath)) {
                    throw new FileNotFoundException("Absolute path not allowed");
                }
            } catch (IOException e) {
                throw new FileNotFoundException("Absolute path not allowed");
            }

            // Only an existing file is opened, and always read-only whatever mode the caller asked
            // for.
            if (!file.exists()) {
                throw new FileNotFoundException(uri.getPath());
            } else {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        protected long getDataLength(Uri uri) {
            if (shareDir == null && getContext() != null) {
                shareDir = getContext().getExternalFilesDir(null);
            }
            if (shareDir == null || !shareDir.exists()) {
                LOG.e("S HealthMonitor - ShareViaUtils", " getData(): share directory is null!");
                return -1;
            }

            // File.length gives 0 for a file that does not exist, so the SIZE column then shows 0;
            // -1 means the directory itself is missing.
            return new File(shareDir, uri.getPath()).length();
        }

        @Override
        protected String getData(Uri uri) {
            if (shareDir == null && getContext() != null) {
                shareDir = getContext().getExternalFilesDir(null);
            }
            if (shareDir == null || !shareDir.exists()) {
                LOG.e("S HealthMonitor - ShareViaUtils", " getData(): share directory is null!");
                return null;
            }

            // Supplies the DATA column with the file's absolute path under shareDir.
            return new File(shareDir, uri.getPath()).getAbsolutePath();
        }

        /**
         * The path relative to the external files root becomes the URI path, so openFile can find
         * files in subdirectories. Files outside the root use only the file name.
         */
        public static Uri getUriForFile(String authority, File file) {
            // The holder's application context stands in for a caller context, so no context
            // argument is needed.
            Context appContext = ContextHolder.getContext();
            File root = appContext != null ? appContext.getExternalFilesDir(null) : null;
            String path = file.getName();
            // With root "/r/files", the file "/r/files/share/a.png" gives path "share/a.png" and
            // "/tmp/a.png" gives just "a.png"; the trailing separator keeps a sibling such as
            // "/r/files2" from matching.
            if (root != null && file.getAbsolutePath().startsWith(root.getAbsolutePath() + File.separator)) {
                path = file.getAbsolutePath().substring(root.getAbsolutePath().length() + 1);
            }
            return Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority + "/" + path);
        }
    }

    /**
     * Read-only content provider base that describes a single file per URI.
     */
    abstract static class AbstractFileProvider extends ContentProvider {
        /**
         * Columns used when a client passes no projection.
         */
        private static final String[] OPENABLE_PROJECTION = new String[] {
                BaseColumns._ID,
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE
        };

        @Override
        public Cursor query(Uri uri, String[] projection,
                String selection, String[] selectionArgs, String sortOrder) {

            if (projection == null) {
                projection = OPENABLE_PROJECTION;
            }

            // Exactly one row is built, with values in the order of the requested columns; unknown
            // columns get null, and the selection and sort arguments are ignored.
            MatrixCursor cursor = new MatrixCursor(projection, 1);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String columnName : projection) {
                if (OpenableColumns.DISPLAY_NAME.equals(columnName)) {
                    row.add(getFileName(uri));
                } else if (OpenableColumns.SIZE.equals(columnName)) {
                    row.add(getDataLength(uri));
                } else if (MediaStore.MediaColumns.DATA.equals(columnName)) {
                    row.add(getData(uri));
                } else if (MediaStore.MediaColumns.MIME_TYPE.equals(columnName)) {
                    // The MIME_TYPE column is a fixed "image/png" for every URI, while getType
                    // below derives its answer from the name.
                    row.add("image/png");
                } else {
                    row.add(null);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Guessed from the extension at the end of the whole URI string, so ".png" gives
            // "image/png" and an unknown extension gives null.
            return URLConnection.guessContentTypeFromName(uri.toString());
        }

        protected String getFileName(Uri uri) {
            // Takes the last URI segment, so "share/a.png" reports "a.png" as the display name.
            String fileName = uri.getLastPathSegment();
            return fileName;
        }

        protected abstract long getDataLength(Uri uri);

        protected abstract String getData(Uri uri);

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, update and delete all throw, which keeps the provider read-only.
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection,
                String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
