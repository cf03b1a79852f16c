/* Stand-in for Google Play services' NodeClient (play-services-wearable 17.1.0's implementation class
   internal.zzfv, shadowed): the connected nodes are the paired phone's, while PairedPhone has it connected. */
package gms;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(className = "com.google.android.gms.wearable.internal.zzfv", isInAndroidSdk = false)
public class ShadowNodeClient {
    @Implementation
    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(PairedPhone.connectedNodes());
    }
}
