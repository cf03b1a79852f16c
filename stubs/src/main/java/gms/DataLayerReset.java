/* Part of the Wear data layer stand-in (see PairedPhone): Robolectric calls only ShadowProviders between tests,
   so this one (registered in META-INF/services) runs the stand-in's @Resetter; the shadows themselves are
   listed in the tests' robolectric.properties. */
package gms;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class DataLayerReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker tracker) {
        ShadowMessageClient.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
