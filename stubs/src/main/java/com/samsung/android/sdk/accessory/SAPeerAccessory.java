// Stand-in for the vendor accessory SDK (com.samsung.android.sdk.accessory, not served by any
// registry), written from the project's callers: the device a peer agent runs on.
package com.samsung.android.sdk.accessory;

public class SAPeerAccessory {
    private final String mAddress;

    public SAPeerAccessory(String address) {
        mAddress = address;
    }

    /** The device's address, which the project uses as its id. */
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String toString() {
        return "SAPeerAccessory{" + mAddress + "}";
    }
}
