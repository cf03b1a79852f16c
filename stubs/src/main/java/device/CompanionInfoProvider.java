/* Stand-in for the watch's companion-info content provider (authority
   com.samsung.android.wcs.extension.provider.companion, a service of the watch that no registry serves), which the
   app's CompanionInfo reads. Each URI's last path segment names one value of the paired phone; the answer is a row
   (key, value), or no row when the phone has no such value. The host that starts the app registers it and pairs
   the phone that it chooses. */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CompanionInfoProvider extends ContentProvider {
    private final Map<String, String> mPhone = new ConcurrentHashMap<>();

    /** Pairs the phone described by these values (vendor, model_number, …), replacing any earlier one. */
    public void pair(Map<String, String> phone) {
        mPhone.clear();
        mPhone.putAll(phone);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
        String key = uri.getLastPathSegment();
        String value = key == null ? null : mPhone.get(key);
        if (value != null) {
            cursor.addRow(new Object[] {key, value});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
