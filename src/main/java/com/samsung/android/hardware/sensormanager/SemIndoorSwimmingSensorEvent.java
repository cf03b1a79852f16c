package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

/**
 * @brief 실내 수영 센서 Event 클래스
 */
public class SemIndoorSwimmingSensorEvent extends SemSensorEvent
{
    /**
     * @hide
     */
    public SemIndoorSwimmingSensorEvent(int sensorId, Bundle context) {
        mSensorId = sensorId;
        mContext = context;
    }

    /**
     * @return Indoor Swmming 총 누적 카운트를 리턴한다.
     */
    public int getLoggingCount() {
        // This reads "count", while the HR event reads "total_count".
        return mContext.getInt("count");
    }

    /**
     * @return 이벤트 타입을 리턴한다.
     */
    public SemIndoorSwimmingSensorParam.EventType getEventType() {
        return (SemIndoorSwimmingSensorParam.EventType)mContext.getSerializable("event_type");
    }

    /**
     * accumulated Lap count 이벤트 발생 시 Timestamp를 리턴한다.
     * @return timestamp
     */
    public long[] getTimestampList() {
        // Note the plural key "timestamps"; getTimestamp reads the singular "timestamp".
        return mContext.getLongArray("timestamps");
    }

    /**
     * @return 각 랩당 Timestamp change를 리턴한다.
     */
    public int[] getDurationList() {
        // The per-lap lists are parallel, so index i in each refers to the same lap.
        return mContext.getIntArray("durations");
    }

    /**
     * @return 각 랩에서 추정한 스윔타입을 리턴한다.
     */
    public SemIndoorSwimmingSensorParam.SwimType[] getSwimTypeList() {
        return (SemIndoorSwimmingSensorParam.SwimType[])mContext.getSerializable("swim_type");
    }

    /**
     * 각 랩당 Stroke 수를 리턴한다.
     * @return stroke count
     */
    public int[] getStrokeList() {
        return mContext.getIntArray("stroke_array");
    }

    /**
     * @return 각 랩당 SWOLF를 리턴한다.
     */
    public float[] getSwolfList() {
        return mContext.getFloatArray("swolf");
    }

    /**
     * @return 각 랩당 분당 Stroke 수를 리턴한다.
     */
    public float[] getStrokePerMinList() {
        // Reads the "speed" key even though it returns strokes per minute.
        return mContext.getFloatArray("speed");
    }

    /**
     * @return 각 랩당 칼로리 소비량을 리턴한다.
     */
    public float[] getCalorieList() {
        return mContext.getFloatArray("calorie_array");
    }

    /**
     * @return 각 랩당 pace를 리턴한다.
     */
    public float[] getPaceList() {
        return mContext.getFloatArray("pace");
    }

    /**
     * @return 각 랩당 휴식시간을 리턴한다.
     */
    public int[] getPreRestList() {
        return mContext.getIntArray("pre_rest");
    }

    /**
     * * SemIndoorSwimmingSensorParam.EventType : COACHING 이벤트 타임스탬프를 리턴한다.
     *
     * @return timestamp
     */
    public long getTimestamp() {
        // Only meaningful for COACHING events; other event types give 0 for a missing key.
        return mContext.getLong("timestamp");
    }

    /**
     * * SemIndoorSwimmingSensorParam.EventType : COACHING 이벤트 구간 수영 경과 시간을 리턴한다.
     *
     * @return duration(s)
     */
    public int getDuration() {
        return mContext.getInt("duration");
    }

    /**
     * * SemIndoorSwimmingSensorParam.EventType : COACHING 이벤트 구간 수영 거리를 리턴한다.
     *
     * @return distance(m)
     */
    public int getDistance() {
        return mContext.getInt("distance");
    }

    /**
     * * SemIndoorSwimmingSensorParam.EventType : COACHING 이벤트 구간 Lap 수를 리턴한다.
     *
     * @return lap count
     */
    public int getLapCount() {
        // This reads the "distance" key, the same key as getDistance, so both return the same
        // number.
        return mContext.getInt("distance");
    }

    /**
     * * SemIndoorSwimmingSensorParam.EventType : COACHING 이벤트 구간 Calorie 소모량을 리턴한다.
     *
     * @return calorie(Kcal)
     */
    public float getCalorie() {
        return mContext.getFloat("calorie");
    }

    /**
     * * SemIndoorSwimmingSensorParam.EventType : COACHING 이벤트 구간 Stroke 수를 리턴한다.
     *
     * @return stroke count
     */
    public int getStrokeCount() {
        return mContext.getInt("stroke");
    }

    /**
     * 코칭 이벤트 타입 획득
     * * SemIndoorSwimmingSensorParam.EventType : COACHING 인 경우만 유효한다.
     * @return 코칭 타입 (duration, calorie, distance)
     */
    public SemIndoorSwimmingSensorParam.CoachingType getCoachingType() {
        // Null when the event is not a COACHING event and the key is absent.
        return (SemIndoorSwimmingSensorParam.CoachingType)mContext.getSerializable("coaching_type");
    }
}
