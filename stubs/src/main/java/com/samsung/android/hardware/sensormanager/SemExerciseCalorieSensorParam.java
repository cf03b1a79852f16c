/* Stand-in for the watch's sensor service (not served by any registry): the parameter types of SemExerciseCalorieSensorParam that the
   project's attribute and event classes name. No caller names a constant, so none is declared. */
package com.samsung.android.hardware.sensormanager;

public class SemExerciseCalorieSensorParam {
    public enum Control {
    }

    public enum Gender {
        ;

        public int getValue() {
            return ordinal();
        }
    }
}
