package com.samsung.android.hardware.sensormanager;

/**
 * Class for helping Pedometer-related activity recognition applications.
 * @hide
 */
public class SemPedometerSensorParam {
    /** Feature type for requesting coaching inactive time trigger event. */
    public static final String FEATURE_COACHING = "coaching";

    /** Feature type for requesting TPDC service */
    public static final String FEATURE_TPDC = "tpdc";

    /**
     * Enum type for representing gender data.
     * This type can be used in {@link SemPedometerSensorAttribute#setProfile(int, int, int, Gender)}
     *
     * @see SemPedometerSensorAttribute#setProfile(int, int, int, Gender)
     * @hide
     */
    public enum Gender {
        /**
         * These numbers, not ordinals, are what setProfile sends, so reordering the constants is
         * harmless but changing a number changes the wire value.
         */
        MALE(1),
        FEMALE(2);

        public int getValue(){return value;}

        /**
         * Returns the shared cached array, so a caller who writes into it changes what later
         * callers see.
         */
        public static Gender[] getArray() {return array;}

        Gender(int value){this.value = value;}

        private final int value;
        /**
         * Caches values() once, because values() allocates a new array on every call.
         */
        private static final Gender[] array = Gender.values();
    }

    /**
     * Enum type for indicating which step information was updated
     * @see SemPedometerSensorEvent#getEventType()
     * @hide
     */
    public enum EventType {
        /** A new step occurs and contains speed, step frequency, cumulative step count information */
        NORMAL(0),

        /** Indicates that stored data has been flushed out.
         *  @see    SemPedometerSensorAttribute#flush()
          */
        FLUSH_END(2),

        /** Contains scale factor used by step count calculation logic.
         *  @see SemPedometerSensorAttribute#requestScaleFactor()
         */
        SCALE_FACTOR(3),

        /** Indicates inactive time.
         *  This event is configured by {@link SemPedometerSensorAttribute#setCoachingTriggerParam(int, int, int, int, int, int)}
         */
        COACHING(4),

        /**
         * Indicates whether a TPDC session can be started.
         *
         * @see TPDCNoti
         */
        TPDC_NOTI(5),

        /** Contains scale factor used by TPDC */
        TPDC_SCALE_FACTOR(6),

        /** This event returns history data
         *  @see SemPedometerSensorAttribute#requestHistory()
         */
        HISTORY(256);

        /**
         * The numbers are not contiguous: 1 is unused and HISTORY is 256, so the value cannot be
         * used as an index.
         */
        public int getValue() {return value;}
        EventType(int value){this.value = value;}

        private final int value;
    }


    /**
     * Enum type indicating which category of coaching should be notified to apps.
     * This is notified only when {@link SemPedometerSensorAttribute#setCoachingTriggerParam(int, int, int, int, int, int)}
     * has been called with valid arguments.
     *
     * @see SemPedometerSensorAttribute#setCoachingTriggerParam(int, int, int, int, int, int)
     * @see EventType#COACHING
     * @hide
     */
    public enum CoachingType {
        STEP(0),
        DISTANCE(1),
        CALORIE(2);

        public int getValue() {return value;}
        public static CoachingType[] getArray() {return array;}

        CoachingType(int value){ this.value = value; }

        private final int value;
        private static final CoachingType[] array = CoachingType.values();

    }

    /**
     * Enum for requesting TPDC service
     * This is sent by {@link SemPedometerSensorAttribute#setTPDCControl(TPDCControl)}.
     *
     * @see SemPedometerSensorAttribute#setTPDCControl(TPDCControl)
     * @hide
     */
    public enum TPDCControl {
        INIT(0),
        START(1),
        END(2),
        PAUSE(3),
        RESUME(4);

        public int getValue(){return value;}
        public static TPDCControl[] getArray() {return array;}

        TPDCControl(int value){this.value = value;}

        private final int value;
        private static final TPDCControl[] array = TPDCControl.values();
    }

    /**
     * Enum for determining whether TPDCS can be started or not.
     *
     * @see EventType#TPDC_NOTI
     * @see SemPedometerSensorEvent#getTPDCNoti()
     * @hide
     */
    public enum TPDCNoti {
        /** Indicates that TPDC session cannot be started */
        NOT_AVAILABLE(0),

        /** Indicates that TPDC session can be started */
        AVAILABLE(1);

        public int getValue() {return value;}
        public static TPDCNoti[] getArray() {return array;}

        TPDCNoti(int value){this.value = value;}

        private final int value;
        private static final TPDCNoti[] array = TPDCNoti.values();
    }
}
