// Stand-in for the vendor accessory SDK (com.samsung.android.sdk.accessory, not served by any
// registry), written from the project's callers: an agent on a connected device.
package com.samsung.android.sdk.accessory;

public class SAPeerAgent {
    private final SAPeerAccessory mAccessory;

    public SAPeerAgent(SAPeerAccessory accessory) {
        mAccessory = accessory;
    }

    public SAPeerAccessory getAccessory() {
        return mAccessory;
    }

    @Override
    public String toString() {
        return "SAPeerAgent{" + mAccessory + "}";
    }
}
