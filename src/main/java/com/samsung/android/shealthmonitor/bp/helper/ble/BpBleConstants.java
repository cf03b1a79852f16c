/*
 * Builds the fixed UUIDs that a BP cuff connection looks up, all through uuid16; the nested
 * classes only group the constants by service, characteristic and descriptor.
 */
package com.samsung.android.shealthmonitor.bp.helper.ble;

import java.util.UUID;

/**
 * The Bluetooth GATT services, characteristics and descriptors a BP cuff is read through: the
 * assigned numbers of the Bluetooth SIG's Blood Pressure, Current Time and Device Information
 * services on the Bluetooth base UUID.
 */
public class BpBleConstants {

    /**
     * Puts the number as eight hex digits into the first group of the base UUID, e.g. 0x1810 gives
     * 00001810-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid16(int assigned) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", assigned));
    }

    public static class GATTAttributes {
        public static class Service {
            public static final UUID BLOOD_PRESSURE_SERVICE = uuid16(0x1810);
            public static final UUID CURRENT_TIME_SERVICE = uuid16(0x1805);
            public static final UUID DEVICE_INFORMATION_SERVICE = uuid16(0x180A);
        }

        public static class Characteristics {
            public static class BloodPressureCharacteristics {
                public static final UUID BLOOD_PRESSURE_MEASUREMENT = uuid16(0x2A35);
                public static final UUID INTERMEDIATE_CUFF_PRESSURE = uuid16(0x2A36);
            }

            public static class CurrentTimeServiceCharacteristic {
                public static final UUID CURRENT_TIME = uuid16(0x2A2B);
            }

            public static class DeviceInformationServiceCharacteristic {
                public static final UUID MANUFACTURE_NAME_STRING = uuid16(0x2A29);
            }
        }

        public static class Descriptors {
            /**
             * The descriptor that is written to turn on notifications or indications for a
             * characteristic such as BLOOD_PRESSURE_MEASUREMENT.
             */
            public static final UUID CLIENT_CHARACTERISTIC_CONFIGURATION = uuid16(0x2902);
        }
    }
}
