package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

/**
 * Class that represents event and context values that can be delivered to the main application from PedometerSensor.
 * @hide
 */
public class SemPedometerSensorEvent extends SemSensorEvent{

    /**
     * Mandatory context field for all event types.
     * @return event type
     * @hide
     */
    public SemPedometerSensorParam.EventType getEventType(){
        // The stored value is cast to EventType, so a value of any other type throws
        // ClassCastException; a missing key gives null.
        return (SemPedometerSensorParam.EventType)mContext.getSerializable("event_type");
    }

    /**
     * @return timestamp of the event
     * @hide
     */
    public long getTimestamp(){
        // Bundle.getLong returns 0 when the key is missing, so 0 here cannot be told apart from an
        // absent timestamp.
        return mContext.getLong("timestamp");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * Cumulative step count for walk
     * @return getWalkStepCount
     * @hide
     */
    public long getWalkStepCount(){
        // Like the other getters, a missing key gives 0 instead of an error, so calling these for
        // a non-NORMAL event yields zeros.
        return mContext.getLong("walk");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * Cumulative step count for run
     * @return getRunStepCount
     * @hide
     */
    public long getRunStepCount(){
        return mContext.getLong("run");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * Total step count
     * @return total step count
     * @hide
     */
    public long getTotalStepCount(){
        return mContext.getLong("steps");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return expected speed
     * @hide
     */
    public float getSpeed(){
        // Missing float keys read as 0.0f.
        return mContext.getFloat("speed");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return distance
     * @hide
     */
    public float getDistance(){
        return mContext.getFloat("distance");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return consumed calorie
     * @hide
     */
    public float getCalorie(){
        return mContext.getFloat("calorie");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return step frequency
     * @hide
     */
    public float getFrequency(){
        return mContext.getFloat("frequency");
    }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return step status
     * @hide
     */
    public int getStepStatus(){ return mContext.getInt("state"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return difference between the current distance and last distance
     * @see #getDistance()
     * @hide
     */
    public float getDistanceDiff(){ return mContext.getFloat("distance_diff"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return difference between the current calorie and last calorie
     * @see #getCalorie()
     * @hide
     */
    public float getCalorieDiff(){ return mContext.getFloat("calorie_diff");}

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return difference between the current step count and last step count
     * @see #getTotalStepCount()
     * @hide
     */
    public long getTotalStepCountDiff(){ return mContext.getLong("step_diff"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return difference between the current walk step count and last step count
     * @see #getWalkStepCount()
     * @hide
     */
    public long getWalkStepCountDiff(){ return mContext.getLong("walk_diff"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * @return difference between the current run step count and last step count
     * @see #getRunStepCount()
     * @hide
     */
    public long getRunStepCountDiff(){ return mContext.getLong("run_diff"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * The number of meaningful elements in each difference array.
     * Only the first <b>count</b> elements of the difference arrays hold valid values.
     * Example:
     *      0  1  2  3  4  5  6  7  8  9  10 11 12 13 ...
     *      7  8  9  10 11 0  0  0  0  0  0  0  0  0 ...
     *
     *      [ meaningful elements ]    [ invalid elements ]
     * @return size of active log
     * @see #getTimestampList()
     * @see #getDistanceDiffList()
     * @see #getCalorieDiffList()
     * @hide
     */
    public int getLoggingCount(){ return mContext.getInt("diff_count"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * The array of timestamp values.
     * @return array of delta timestamp values
     * @see #getLoggingCount()
     * @hide
     */
    public long[] getTimestampList(){ return mContext.getLongArray("timestamp_diffs"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * The array of distance difference values.
     * @return array of delta distance values
     * @see #getLoggingCount()
     * @hide
     */
    public double[] getDistanceDiffList(){ return mContext.getDoubleArray("distance_diffs"); }

    /**
     * The array of speed difference values.
     * @hide
     */
    public double[] getSpeedDiffList(){ return mContext.getDoubleArray("speed_diffs"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * The array of calorie difference values.
     * @return array of delta calorie values
     * @see #getLoggingCount()
     * @hide
     */
    public double[] getCalorieDiffList(){ return mContext.getDoubleArray("calorie_diffs"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * The array of total step count difference values
     * @see #getLoggingCount()
     * @hide
     */
    public long[] getTotalStepCountDiffList(){ return mContext.getLongArray("step_diffs");}

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * The array of step count difference values for walk
     * @see #getLoggingCount()
     * @see #getTotalStepCountDiffList()
     * @hide
     */

    public long[] getWalkStepCountDiffList(){ return mContext.getLongArray("walk_diffs");}

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#NORMAL}.
     * The array of step count difference values for run
     * @see #getLoggingCount()
     * @see #getTotalStepCountDiffList()
     * @hide

     */
    public long[] getRunStepCountDiffList(){ return mContext.getLongArray("run_diffs");}

    /**
     * Returns scale factor which is used for step count calculation.
     * @hide
     */
    public int[] getScaleFactorList(){ return mContext.getIntArray("scale_factor");}

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#COACHING}.
     * @return coaching type which has reached inactive time
     * @see SemPedometerSensorParam.CoachingType
     * @hide
     */
    public SemPedometerSensorParam.CoachingType getCoachingType(){ return (SemPedometerSensorParam.CoachingType)mContext.getSerializable("coaching_type"); }

    /**
     * Valid only for {@link SemPedometerSensorParam.EventType#TPDC_NOTI}.
     * returns whether TPDCS can be started or not.
     * <ul>
     *  <li>{@link SemPedometerSensorParam.TPDCNoti#NOT_AVAILABLE}: cannot be started,</li>
     *  <li>{@link SemPedometerSensorParam.TPDCNoti#AVAILABLE}: can be started.</li>
     * </ul>
     * @see SemPedometerSensorParam.TPDCNoti
     * @hide
     */
    public SemPedometerSensorParam.TPDCNoti getTPDCNoti(){ return (SemPedometerSensorParam.TPDCNoti) mContext.getSerializable("tpdc_noti");}

    /**
     * Sets the fields inherited from SemSensorEvent directly; the bundle is kept as given and read
     * lazily by each getter.
     */
    public SemPedometerSensorEvent(int mSensorId, Bundle mContext){
        this.mSensorId = mSensorId;
        this.mContext = mContext;
    }

}
