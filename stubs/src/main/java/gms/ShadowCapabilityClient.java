/* Stand-in for Google Play services' CapabilityClient (play-services-wearable 17.1.0's implementation class
   internal.zzaf, shadowed): a capability has the paired phone's node while PairedPhone has it advertise that
   capability; listeners are told on the main looper when the phone connects or goes away. */
package gms;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.wearable.internal.zzaf", isInAndroidSdk = false)
public class ShadowCapabilityClient {
    /** The phone is the only other node, so reachable and all nodes are the same. */
    @Implementation
    public Task<CapabilityInfo> getCapability(String name, int filter) {
        return Tasks.forResult(PairedPhone.capability(name));
    }

    @Implementation
    public Task<Void> addListener(CapabilityClient.OnCapabilityChangedListener listener, String name) {
        PairedPhone.addCapabilityListener(listener, name);
        return Tasks.forResult(null);
    }

    @Implementation
    public Task<Boolean> removeListener(CapabilityClient.OnCapabilityChangedListener listener) {
        return Tasks.forResult(PairedPhone.removeCapabilityListener(listener));
    }
}
