/*
 * Shared static helpers for the whole app. Activity starts all go through one private
 * startActivity, which adds the new-task flag when needed, converts key-value extras into typed
 * Intent extras, and logs a missing activity instead of throwing. Several methods use the
 * application context from ContextHolder: the own-package broadcasts, package info, the battery
 * sticky intent and the reset redirect. The device id and user profile are read from
 * SharedPreferenceHelper. getErrorSystemStatus checks the battery before storage, and
 * isCheckSystemError turns its result into a start of the error screen.
 */
package com.samsung.android.shealthmonitor.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by every feature: activity start by class or name, resource lookup by name,
 * unit conversion, JSON field access, app and device identity, and the system checks (battery,
 * storage, profile age) that gate a measurement.
 */
public final class Utils {
    private static final String TAG = "S HealthMonitor - Utils";
    /**
     * The namespace of android: attributes, so getTextSize can read android:textSize from a view's
     * AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * DOTALL lets the annotated text span line breaks. The reluctant (.*?) stops at the first
     * closing tag, so two annotations on one line stay separate.
     */
    private static final Pattern ANNOTATION = Pattern.compile("<annotation type=\"([^\"]*)\">(.*?)</annotation>", Pattern.DOTALL);
    /**
     * Matches a literal size such as "14.5dp" or "-2px": group 1 is the number, group 2 the unit.
     */
    private static final Pattern DIMENSION = Pattern.compile("^(-?[0-9.]+)(sp|dip|dp|px|pt|in|mm)$");
    /**
     * Started by name rather than by class, so this helper needs no compile-time reference to the
     * home or error screens.
     */
    private static final String MAIN_ACTIVITY = "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity";
    private static final String ERROR_ACTIVITY = "com.samsung.android.shealthmonitor.ui.activity.ErrorActivity";
    /** The "Large" font scale; larger settings are capped to it where a view asks for up-to-large. */
    private static final float LARGE_FONT_SCALE = 1.15f;
    /** Error types of ErrorActivity's "intent_error_type". */
    public static final int ERROR_BATTERY_LOW = 0;
    public static final int ERROR_STORAGE_FULL = 1;
    /**
     * Percent of charge below which an unplugged device counts as low (4% is low, 5% is not).
     */
    private static final int LOW_BATTERY_PERCENT = 5;
    /**
     * 100 MiB, that is 104,857,600 bytes of free space on the data partition.
     */
    private static final long LOW_STORAGE_BYTES = 100L * 1024 * 1024;
    /** The age in calendar years below which the measurements are not intended. */
    private static final int MIN_AGE = 22;

    /**
     * Static helpers only; never instantiated.
     */
    private Utils() {
    }

    // ---- activities ----

    public static void startActivityByClassName(Context context, String className) {
        // Flags 0 and no extras. startActivity still adds FLAG_ACTIVITY_NEW_TASK when the context
        // is not an Activity.
        startActivity(context, new Intent().setClassName(context, className), 0, null);
    }

    public static void startActivityByClassName(Context context, String className, String action) {
        // The same start, with the action set on the intent.
        startActivity(context, new Intent(action).setClassName(context, className), 0, null);
    }

    /** The extras are key and value pairs, e.g. "intent_error_type", 2. */
    public static void startActivityByClassName(Context context, String className, int flags, Object... extras) {
        // An odd number of extras drops the last, unpaired key.
        startActivity(context, new Intent().setClassName(context, className), flags, extras);
    }

    public static void startActivityByClassNameNewTask(Context context, String className) {
        // A null bundle adds no extras.
        startActivityByClassNameNewTask(context, className, null);
    }

    public static void startActivityByClassNameNewTask(Context context, String className, Bundle bundle) {
        Intent intent = new Intent().setClassName(context, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // NEW_TASK is always set here, whatever the context type.
        startActivity(context, intent, Intent.FLAG_ACTIVITY_NEW_TASK, null);
    }

    public static void startActivityByClassNameClearTask(Context context, String className) {
        // CLEAR_TASK only takes effect together with NEW_TASK. It removes the whole existing task,
        // so the target becomes its only activity.
        startActivity(context, new Intent().setClassName(context, className),
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null);
    }

    public static void startActivityByClass(Context context, Class<?> cls, String action, Object... extras) {
        // An explicit intent by class; the action only distinguishes the request and does not pick
        // the target.
        startActivity(context, new Intent(context, cls).setAction(action), 0, extras);
    }

    public static void startActivityByClass(Context context, Class<?> cls, int flags, Object... extras) {
        // Extras as key-value pairs; these are typed by putExtra.
        startActivity(context, new Intent(context, cls), flags, extras);
    }

    public static void startActivityByClass(Context context, Class<?> cls, int flags, Bundle extras) {
        // Takes a prepared Bundle instead of pairs, so null is passed on as the extras array and
        // putExtra is never used.
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(context, intent, flags, null);
    }

    /** A start from a context that is no activity always opens a new task, as Android requires. */
    private static void startActivity(Context context, Intent intent, int flags, Object[] extras) {
        // Starting an activity from an application or service context without NEW_TASK throws an
        // AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        // addFlags ORs into flags already on the intent, so nothing set earlier is lost.
        intent.addFlags(flags);
        if (extras != null) {
            // Steps by pairs. With ("intent_error_type", 0, "intent_submodule_color", 5) the loop
            // runs at i = 0 and i = 2, and keys are converted with String.valueOf.
            for (int i = 0; i + 1 < extras.length; i += 2) {
                putExtra(intent, String.valueOf(extras[i]), extras[i + 1]);
            }
        }
        try {
            // Only ActivityNotFoundException is caught and logged, so callers get no signal that
            // nothing started.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.e(TAG, "startActivity() " + e);
        }
    }

    /**
     * Picks the Intent.putExtra overload by runtime type, so the receiver can read an Integer with
     * getIntExtra rather than as a generic object.
     */
    private static void putExtra(Intent intent, String key, Object value) {
        if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Bundle) {
            // Tested before Parcelable because Bundle is itself Parcelable and should go in as a
            // Bundle.
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable && !(value instanceof String)) {
            // Strings are Serializable too; they are excluded so they reach the String overload
            // below.
            intent.putExtra(key, (Serializable) value);
        } else if (value != null) {
            // Any other object is stored as its toString text. A null value adds no extra at all.
            intent.putExtra(key, value.toString());
        }
    }

    /**
     * After the watch resets a feature's data, a screen of that feature (its package prefix) in
     * front is replaced by the home screen.
     */
    public static void showActivityWhenReset(String activityPackagePrefix) {
        // The activity in front as ContextHolder tracks it; when it is null nothing happens.
        Activity current = ContextHolder.getCurrentActivity();
        // A plain prefix match on the fully qualified class name, so every class under the prefix
        // counts.
        if (current != null && current.getClass().getName().startsWith(activityPackagePrefix)) {
            // Clearing the task means Back cannot return to the reset feature's screen.
            startActivityByClassNameClearTask(ContextHolder.getContext(), MAIN_ACTIVITY);
        }
    }

    public static boolean showBluetoothSetting() {
        try {
            // The application context is not an Activity, so NEW_TASK has to be set by hand here.
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextHolder.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LOG.e(TAG, "showBluetoothSetting() " + e);
            return false;
        }
    }

    /**
     * Non-activity contexts, such as the application, count as alive whenever they are non-null.
     */
    public static boolean isActivityContextAlive(Context context) {
        if (context instanceof Activity) {
            return isActivityValid((Activity) context);
        }
        // For non-activity contexts only the null check is applied.
        return context != null;
    }

    public static boolean isActivityValid(Activity activity) {
        // isDestroyed catches activities that were torn down without finishing, such as on a
        // configuration change.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentValid(Activity activity, Fragment fragment) {
        // A fragment being removed or detached no longer has a usable view hierarchy even though
        // its activity is alive.
        return isActivityValid(activity) && fragment != null && fragment.isAdded()
                && !fragment.isRemoving() && !fragment.isDetached();
    }

    public static boolean isViewOngoing(View view) {
        // A view in a GONE or INVISIBLE parent can still report VISIBLE here, because only the
        // view's own visibility is read.
        return view != null && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A new Handler for each call, bound to the main looper.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void showToast(Context context, String text, boolean isLong, boolean isCenter) {
        runOnUiThread(() -> {
            // A Toast must be created and shown on the main thread, which runOnUiThread ensures.
            Toast toast = Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (isCenter) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }

    /** The toast kept in holder[0] is replaced, so repeated calls don't stack toasts. */
    public static void showToast(Context context, Toast[] holder, String text) {
        // holder must have at least one slot and is owned by the caller. It is only touched inside
        // the posted runnable, so all reads and writes happen on the main thread.
        runOnUiThread(() -> {
            // Cancelling the previous toast makes the new text appear at once instead of queuing
            // behind it.
            if (holder[0] != null) {
                holder[0].cancel();
            }
            holder[0] = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            holder[0].show();
        });
    }

    /** Asks the home screen to redraw (SHealthMonitorRefreshReceiver). */
    public static void sendMainRefreshMessage() {
        // Delivered only within this package, as sendOwnBroadcast sets the package.
        sendOwnBroadcast(CommonConstants.COMMON_MAIN_VIEW_FORCE_REFRESH);
    }

    /** Asks the receivers of the features to check the wearable setup (ACTION_CHECK_WEARABLE_SETUP). */
    public static void checkWearableSetup() {
        sendOwnBroadcast(CommonConstants.ACTION_CHECK_WEARABLE_SETUP);
    }

    /**
     * setPackage keeps the broadcast from reaching any other app's receivers.
     */
    private static void sendOwnBroadcast(String action) {
        Context context = ContextHolder.getContext();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) {
        // Enables or disables a component of this app; flags such as PackageManager.DONT_KILL_APP
        // are passed through unchanged.
        ContextHolder.getContext().getPackageManager().setComponentEnabledSetting(componentName, newState, flags);
    }

    // ---- resources and text ----

    /** The id of the field named name in an R class such as R.string.class; -1 if there is none. */
    public static int getResId(String name, Class<?> cls) {
        try {
            // Reflection on the public static int field. getInt(null) works because R fields are
            // static. A missing field, or one that is not an int, falls into the catch.
            return cls.getField(name).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int convertDpToPx(int dp) {
        // Uses the system density, not a Context. The result is rounded, so 12dp at density 2.75
        // gives 33 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float convertDpToPx(Context context, float dp) {
        // Unrounded, using the given context's display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertDpToPx(Context context, int dp) {
        // Widens the int and takes the float path, so the result is not rounded.
        return convertDpToPx(context, (float) dp);
    }

    /**
     * Turns the markup {@code <annotation type="x">text</annotation>} into text carrying an
     * android.text.Annotation("type", "x") over it; the callers style those spans afterwards.
     */
    public static SpannableString convertSpannedString(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null input gives an empty string rather than an exception.
        if (text == null) {
            return new SpannableString(builder);
        }
        // Text between matches is copied unchanged and each tag pair is replaced by its inner
        // text. "Tap <annotation type=\"b\">Start</annotation>" becomes "Tap Start" with a span
        // over "Start" (4 to 9).
        Matcher matcher = ANNOTATION.matcher(text);
        int last = 0;
        while (matcher.find()) {
            // The append is done before reading the length, so start is the span's start in the
            // output, not in the input.
            builder.append(text, last, matcher.start());
            int start = builder.length();
            // Group 2 is copied as plain text; tags nested inside it are not parsed.
            builder.append(matcher.group(2));
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
            builder.setSpan(new Annotation("type", matcher.group(1)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        // Copies the tail after the last match, or the whole text when nothing matched.
        builder.append(text, last, text.length());
        return new SpannableString(builder);
    }

    /**
     * The asset names of a document: its PDF and the text a screen reader reads instead, e.g.
     * "[US] BP IFU" gives ("[US] BP IFU.pdf", "[US] BP IFU.txt").
     */
    public static Pair<String, String> getPdfAndTtsPath(String name) {
        return new Pair<>(name + ".pdf", name + ".txt");
    }

    /** Lines after the first are indented, so a bulleted paragraph wraps under its text. */
    public static SpannableString getLeadingMarginString(String text) {
        SpannableString string = new SpannableString(text);
        // The first line has margin 0 and the rest have 12dp, for example 24 px at density 2.
        // INCLUSIVE_INCLUSIVE keeps the span covering text added at its edges.
        string.setSpan(new LeadingMarginSpan.Standard(0, convertDpToPx(12)), 0, string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    /** The date pattern for the skeleton in the order of the current locale. */
    public static String getBestDateFormat(String skeleton) {
        // Reorders the skeleton's fields for the locale, and DateFormat picks the locale's own
        // separators.
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    public static String getLastSyncTimeText(long time) {
        // Formatted in the device's zone and locale, with an abbreviated month and the time shown.
        return DateUtils.formatDateTime(ContextHolder.getContext(), time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * The android:textSize of a view's XML as (value, unit), e.g. (16, COMPLEX_UNIT_SP); (-1, -1)
     * when it has none.
     */
    public static Pair<Float, Integer> getTextSize(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // First tries a resource reference such as @dimen/x. A literal value has no resource
            // id and returns 0.
            int resId = attrs.getAttributeResourceValue(ANDROID_NS, "textSize", 0);
            if (resId != 0) {
                TypedValue value = new TypedValue();
                // resolveRefs true follows chained references down to the final value.
                context.getResources().getValue(resId, value, true);
                // A reference that does not resolve to a dimension, such as an integer, falls
                // through to the literal parse.
                if (value.type == TypedValue.TYPE_DIMENSION) {
                    return new Pair<>(TypedValue.complexToFloat(value.data), value.getComplexUnit());
                }
            }
            // A literal such as "16sp" is read as raw text; trim allows surrounding spaces.
            String text = attrs.getAttributeValue(ANDROID_NS, "textSize");
            Matcher matcher = text == null ? null : DIMENSION.matcher(text.trim());
            if (matcher != null && matcher.matches()) {
                // "14.5dp" gives (14.5, COMPLEX_UNIT_DIP).
                return new Pair<>(Float.parseFloat(matcher.group(1)), toUnit(matcher.group(2)));
            }
        }
        // Returned for null attrs, a missing attribute, and text the pattern rejects, such as
        // "?attr/x".
        return new Pair<>(-1f, -1);
    }

    private static int toUnit(String unit) {
        // The pattern already limits the unit. Both "dp" and "dip" reach default and map to
        // COMPLEX_UNIT_DIP.
        switch (unit) {
            case "sp": return TypedValue.COMPLEX_UNIT_SP;
            case "px": return TypedValue.COMPLEX_UNIT_PX;
            case "pt": return TypedValue.COMPLEX_UNIT_PT;
            case "in": return TypedValue.COMPLEX_UNIT_IN;
            case "mm": return TypedValue.COMPLEX_UNIT_MM;
            default: return TypedValue.COMPLEX_UNIT_DIP;
        }
    }

    /** The size in sp scaled by the font scale of the settings, at most the "Large" scale, in dp. */
    public static float getApplyUpToLargeTextSizeByDp(Context context, float size) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        // Smaller scales pass through and larger ones are capped. Size 16 gives 14.4 at scale 0.9
        // and 18.4 at scale 1.3.
        return size * Math.min(fontScale, LARGE_FONT_SCALE);
    }

    // ---- JSON ----

    public static Object get(JSONObject object, String key, Object defaultValue) {
        Object value = object == null ? null : object.opt(key);
        // JSONObject.NULL, meaning an explicit null in the JSON, is treated like a missing key. A
        // null object also yields the default.
        return value == null || value == JSONObject.NULL ? defaultValue : value;
    }

    /** Null when the key is absent. */
    public static String getString(JSONObject object, String key) {
        // Unlike get, object must be non-null. Numbers and nested values come back as their JSON
        // text.
        Object value = object.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public static int getInt(JSONObject object, String key) {
        // 0 when the key is absent or its value cannot be read as a number.
        return object.optInt(key, 0);
    }

    public static long getLong(JSONObject object, String key) {
        // 0 when the key is absent or not numeric. ECG row times read through this become 0 when
        // missing.
        return object.optLong(key, 0L);
    }

    public static JSONObject getJSonObject(JSONObject object, String key) {
        // Null when object is null, the key is absent, or the value is not an object.
        return object == null ? null : object.optJSONObject(key);
    }

    /** Like getJSonObject, but also reads an object that was sent as a JSON string. */
    public static JSONObject getJSonObject2(JSONObject object, String key) {
        // Only when the direct read fails is a String value tried as JSON text.
        JSONObject value = getJSonObject(object, key);
        if (value == null && object != null && object.opt(key) instanceof String) {
            try {
                // Text that is not a JSON object is logged and the result stays null.
                value = new JSONObject(object.optString(key));
            } catch (Exception e) {
                LOG.e(TAG, "getJSonObject2() " + e);
            }
        }
        return value;
    }

    /** The UTF-8 bytes of the value's text; null when the key is absent. */
    public static byte[] getBytes(JSONObject object, String key) {
        String value = getString(object, key);
        // Reuses getString, so an explicit JSON null also gives null.
        return value == null ? null : value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The "data" object of a watch reply such as {"action":"information","data":{...}}, as text. */
    public static String getInformationData(String body) {
        // Null or empty input gives null without attempting a parse.
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            // Unparsable bodies are logged and give null, as does a body without a "data" object.
            JSONObject data = new JSONObject(body).optJSONObject("data");
            return data == null ? null : data.toString();
        } catch (Exception e) {
            LOG.e(TAG, "getInformationData() " + e);
            return null;
        }
    }

    // ---- app and device ----

    private static PackageInfo getPackageInfo() {
        Context context = ContextHolder.getContext();
        try {
            // Flags 0 ask for the basic package info only. This app's own package is normally
            // always found, so the catch is a guard.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LOG.e(TAG, "getPackageInfo() " + e);
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // "" rather than null when the info or the version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // versionCode is the deprecated int field, hence the suppression. 0 means no info.
        return info == null ? 0 : info.versionCode;
    }

    public static String getMobileAppVersionName() {
        // Same value as getAppVersionName, under the name other callers use.
        return getAppVersionName();
    }

    public static int getMobileAppVersion() {
        // Same value as getAppVersionCode.
        return getAppVersionCode();
    }

    public static String getMobileAppVersionCode() {
        // The version code as decimal text.
        return String.valueOf(getAppVersionCode());
    }

    /** A random id made once and kept in the preferences; it names this device in the data it writes. */
    public static synchronized String getDeviceUUID() {
        // synchronized so two first calls cannot each create an id and store different ones.
        String uuid = SharedPreferenceHelper.getDeviceUuid();
        // An empty stored value is treated as none and replaced.
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferenceHelper.setDeviceUuid(uuid);
        }
        return uuid;
    }

    public static String getAppUUID() {
        // The same single id as getDeviceUUID.
        return getDeviceUUID();
    }

    public static String getMobileDeviceId() {
        // The same single id as getDeviceUUID.
        return getDeviceUUID();
    }

    /** The wall-clock time of the last boot. */
    public static long getBootingTime() {
        // The wall clock minus time since boot: with 1,000,000 ms now and 400,000 ms since boot,
        // boot was at 600,000. The result shifts when the wall clock is set.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static long getTimeOffset() {
        // Offset from UTC in ms at this instant, including daylight saving if it is in effect, for
        // example 3,600,000 for UTC+1.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    @SuppressWarnings("MissingPermission")
    public static String getBluetoothAddress() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // "" when the device has no Bluetooth adapter; a denied permission gives "" through
            // the catch.
            return adapter == null ? "" : adapter.getAddress();
        } catch (SecurityException e) {
            LOG.e(TAG, "getBluetoothAddress() " + e);
            return "";
        }
    }

    public static boolean isBtOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False on devices without Bluetooth as well as when it is turned off.
        return adapter != null && adapter.isEnabled();
    }

    /** True when the device id is the watch that the terms were agreed with (setConnectedDevice). */
    public static boolean isConnectedDevice(String deviceId) {
        // A null id never matches, even if nothing is stored.
        return deviceId != null && deviceId.equals(SharedPreferenceHelper.getConnectedDevice());
    }

    public static boolean deleteFile(String path) {
        // A null path deletes nothing and returns false.
        return path != null && deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        // listFiles is null for a plain file or an unreadable directory, so those are deleted
        // directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because File.delete fails on a non-empty directory.
                // Their results are ignored and only show up as the parent's failure.
                deleteRecursive(child);
            }
        }
        // The returned value reports only this top-level file or directory.
        return file.delete();
    }

    // ---- system checks ----

    public static boolean isLowStorage() {
        // Free bytes available to the app on the partition holding /data, compared with 100 MiB.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() < LOW_STORAGE_BYTES;
    }

    private static boolean isLowBattery() {
        // Registering a null receiver returns the sticky battery intent without keeping any
        // registration. It is null when no battery state has been broadcast.
        Intent battery = ContextHolder.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // The default scale of 100 makes the level a plain percent when the scale extra is absent.
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Any non-zero plug type (AC, USB or wireless) means charging.
        boolean plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        // Integer percent, truncated: level 9 of scale 200 gives 4, which is low. A missing level
        // (-1) or zero scale never counts as low.
        return !plugged && level >= 0 && scale > 0 && level * 100 / scale < LOW_BATTERY_PERCENT;
    }

    /** The ErrorActivity error type that stops a measurement now, or null when there is none. */
    public static Integer getErrorSystemStatus() {
        // Battery is checked before storage, so when both are low the battery error is reported.
        if (isLowBattery()) {
            return ERROR_BATTERY_LOW;
        }
        if (isLowStorage()) {
            return ERROR_STORAGE_FULL;
        }
        // Null rather than a code, because 0 is itself a valid error type.
        return null;
    }

    /** Shows the error screen in the feature's colour and returns true when a system error stops a measurement. */
    public static boolean isCheckSystemError(Context context, int colorId) {
        // The checks run each time this is called; nothing is cached.
        Integer error = getErrorSystemStatus();
        if (error == null) {
            return false;
        }
        // SINGLE_TOP reuses an error screen already on top instead of stacking a new one. Extras
        // go in as int extras through putExtra.
        startActivityByClassName(context, ERROR_ACTIVITY, Intent.FLAG_ACTIVITY_SINGLE_TOP,
                "intent_error_type", error, "intent_submodule_color", colorId);
        return true;
    }

    /**
     * True when the user profile is missing or its age, counted in calendar years, is under the
     * intended age.
     */
    public static boolean isInvalidAge() {
        UserProfile profile = SharedPreferenceHelper.getUserProfile();
        // A missing profile or birth date counts as invalid, which blocks in the same way as being
        // too young.
        if (profile == null || profile.getDateOfBirth() == null) {
            return true;
        }
        // Only the year fields are subtracted, so the birth month and day are ignored. A
        // difference of exactly 22 passes.
        return Calendar.getInstance().get(Calendar.YEAR) - profile.getDateOfBirth().getYear() < MIN_AGE;
    }
}
