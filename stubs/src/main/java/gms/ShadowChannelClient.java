/* Stand-in for Google Play services' ChannelClient (play-services-wearable 17.1.0's implementation class
   internal.zzav, shadowed): channels to the paired phone that PairedPhone plays; what the watch writes is kept
   per path for the host's part to read; the phone writes nothing back. */
package gms;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.ChannelClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Implements(className = "com.google.android.gms.wearable.internal.zzav", isInAndroidSdk = false)
public class ShadowChannelClient {
    @Implementation
    public Task<ChannelClient.Channel> openChannel(String nodeId, String path) {
        try {
            return Tasks.forResult(PairedPhone.openChannelTo(nodeId, path));
        } catch (ApiException e) {
            return Tasks.forException(e);
        }
    }

    @Implementation
    public Task<OutputStream> getOutputStream(ChannelClient.Channel channel) {
        final String path = channel.getPath();
        return Tasks.forResult(new OutputStream() {
            @Override
            public void write(int b) {
                PairedPhone.channel(path).write(b);
            }

            @Override
            public void write(byte[] bytes, int offset, int length) {
                PairedPhone.channel(path).write(bytes, offset, length);
            }
        });
    }

    @Implementation
    public Task<InputStream> getInputStream(ChannelClient.Channel channel) {
        // Always empty, so reads end at once; in Play services this stream carries what the other
        // node writes.
        return Tasks.forResult(new ByteArrayInputStream(new byte[0]));
    }

    @Implementation
    public Task<Void> close(ChannelClient.Channel channel) {
        // Does nothing, whereas Play services closes the channel; the output stream keeps writing
        // to the path's record.
        return Tasks.forResult(null);
    }
}
