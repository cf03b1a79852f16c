/* Stand-in for Google Play services' MessageClient (play-services-wearable 17.1.0's implementation class
   internal.zzfi, shadowed): messages go to the paired phone that PairedPhone plays. */
package gms;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.google.android.gms.wearable.internal.zzfi", isInAndroidSdk = false)
public class ShadowMessageClient {
    /** Recorded for the phone when nodeId is its node, with the request id; else TARGET_NODE_NOT_CONNECTED. */
    @Implementation
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        try {
            return Tasks.forResult(PairedPhone.sendMessage(nodeId, path, data));
        } catch (ApiException e) {
            return Tasks.forException(e);
        }
    }

    @Resetter
    public static void reset() {
        PairedPhone.reset();
    }
}
