/*
 * Keeps process-wide static state: the application context for code that has no Context of its
 * own, and a list of weakly referenced activities. The list is ordered so the most recently
 * registered or re-registered activity is last. getCurrentActivity reads that last entry, and
 * isActivityForeground scans the whole list. Entries leave the list only through
 * removeCurrentActivity.
 */
package com.samsung.android.shealthmonitor.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ContextHolder {
    private static Context sContext;
    /**
     * Weak references let a destroyed activity be collected; its entry then returns null from get
     * until it is removed.
     */
    private static ArrayList<WeakReference<Activity>> mWeakActivity = new ArrayList<>();

    /**
     * Null until setContext runs.
     */
    public static Context getContext() {
        return sContext;
    }

    public static synchronized void setContext(Application application) {
       // The application context outlives any activity, so holding it statically keeps no screen
       // alive.
       sContext = application.getApplicationContext();
    }

    public static void removeCurrentActivity(Activity activity) {
        for (int i = 0; i < ContextHolder.mWeakActivity.size(); i = i + 1) {
            // Matches by identity and removes only the first matching entry.
            if (ContextHolder.mWeakActivity.get(i).get() == activity) {
                ContextHolder.mWeakActivity.remove(i);
                return;
            }
        }
    }

    public static Activity getCurrentActivity() {
        if (ContextHolder.mWeakActivity.size() <= 0) {
            return null;
        } else {
            ArrayList<WeakReference<Activity>> mWeakActivity = ContextHolder.mWeakActivity;
            // May be null if the last activity has been collected, even though the list is not
            // empty.
            return mWeakActivity.get(mWeakActivity.size() - 1).get();
        }
    }

    /**
     * Both base screens register here: BaseActivity and BaseAppCompatActivity.
     */
    public static void setCurrentActivity(Activity baseActivity) {
        int i = -1;
        // The loop keeps the last matching index. For [A, B, C], setCurrentActivity(A) finds index
        // 0 and moves A to the end, giving [B, C, A]; setCurrentActivity(C) changes nothing.
        for (int i1 = 0; i1 < ContextHolder.mWeakActivity.size(); i1 = i1 + 1) {
            if (ContextHolder.mWeakActivity.get(i1).get() == baseActivity) {
                i = i1;
            }
        }
        if (i < 0) {
            mWeakActivity.add(new WeakReference<>(baseActivity));
            return;
        }
        // Move an already known activity to the end of the list
        if (i != mWeakActivity.size() - 1) {
            WeakReference<Activity> ecgActivityWeakReference = mWeakActivity.get(i);
            mWeakActivity.remove(i);
            mWeakActivity.add(ecgActivityWeakReference);
        }
    }

    public static boolean isActivityForeground() {
        for (WeakReference<Activity> next : ContextHolder.mWeakActivity) {
            Activity activity = next.get();
            // Cleared references give null, which fails both instanceof checks, so they are
            // skipped.
            if (activity instanceof BaseActivity && ((BaseActivity) activity).isForeground()
                    || activity instanceof BaseAppCompatActivity && ((BaseAppCompatActivity) activity).isForeground()) {
                return true;
            }
        }
        return false;
    }
}
