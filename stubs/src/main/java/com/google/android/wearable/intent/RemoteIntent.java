// Stand-in for the wearable support library's RemoteIntent (com.google.android.wearable, not
// served by any registry), written from the project's callers. It would open the intent on the
// paired phone; no phone is paired with this stand-in, so the intent is written to the log and
// the optional receiver is told that nothing was opened.
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

public final class RemoteIntent {
    private static final String TAG = "RemoteIntent";

    /** Result code sent to the receiver when the intent could not be opened on the phone. */
    private static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        Log.i(TAG, "startRemoteActivity from " + context.getPackageName() + ": " + intent.toUri(0)
                + " (no paired phone)");
        if (resultReceiver != null) {
            resultReceiver.send(RESULT_FAILED, null);
        }
    }
}
