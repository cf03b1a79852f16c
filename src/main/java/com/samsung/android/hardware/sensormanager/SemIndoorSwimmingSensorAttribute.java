package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

/**
 * @brief 실내 수영 센서 Attribute 클래스
 *
 */
public class SemIndoorSwimmingSensorAttribute extends SemSensorAttribute
{
    public static final int MODE_TEST = 0;
    public static final int MODE_NORMAL = 1;

    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    /**
     * Stays at 25 until a setter runs; the setters then store centimetres, not this meter value.
     */
    private int mPoolLength = 25;
    /**
     * Like mPoolLength, this default is kept only in this field and is not put into the bundle.
     */
    private int mBatchLapCount = 1;
    /**
     * @hide
     */
    public enum Cmd {
        FLUSH,
        MODE,
        POOL_LENGTH,
        BATCH_LAP_COUNT,
        COACHING_TRIGGER_PARAM,
        OFFSET_DATA,
        PAUSE_CTRL,
    };

    public SemIndoorSwimmingSensorAttribute() {
    }

    public SemIndoorSwimmingSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * Adds to the shared set; commands already added stay in it.
     */
    private void setCommand(Cmd cmd)
    {
        mCmd.add(cmd);
    }

    /**
     * 버퍼에 모여있는 데이터 즉시 전달 요청
     *
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean flush() {
        if (mAttribute == null)
            mAttribute = new Bundle();

        setCommand(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);
        // Flush uses the wake-lock call with sensor id 4, the same id as the other setters here.
        super.setWakeLockAttribute(4, mAttribute, 1);

        return true;
    }

    /**
     * 측정 모드 설정
     *
     * @param mode     MODE_TEST / MODE_NORMAL
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean setMode(int mode) {
        if (mode != MODE_TEST && mode != MODE_NORMAL)
            return false;

        if (mAttribute == null)
            mAttribute = new Bundle();

        setCommand(Cmd.MODE);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("mode", mode);
        super.setAttribute(4, mAttribute);

        return true;
    }

    /**
     * 실내 수영장 길이 설정
     *
     * @param length    수영장 길이 (m 단위)
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean setPoolLength(int length) {
        // Zero passes the check; only negative lengths return false.
        if (length < 0)
            return false;

        if (mAttribute == null)
            mAttribute = new Bundle();

        // Meters become centimetres, e.g. 25 becomes 2500. Very large lengths overflow the int.
        mPoolLength = length * 100;
        setCommand(Cmd.POOL_LENGTH);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("pool_length", mPoolLength);
        super.setAttribute(4, mAttribute);

        return true;
    }

    /**
     * 실내 수영장 길이 설정
     *
     * @param length_meter    수영장 길이 (m 단위)
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean setPoolLength(float length_meter) {
        if (length_meter < 0)
            return false;

        if (mAttribute == null)
            mAttribute = new Bundle();

        // The cast truncates, e.g. 33.33 m gives 3333 and 0.999 m gives 99.
        mPoolLength = (int)(length_meter * 100.0);
        setCommand(Cmd.POOL_LENGTH);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("pool_length", mPoolLength);
        super.setAttribute(4, mAttribute);

        return true;
    }

    /**
     * 타영 모드에서 Lap suppress 이벤트 전송 주기
     *
     * @param numLap     이벤트 전송 주기(단위: Lap)
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean setBatchLapCount(int numLap) {
        // Zero is accepted; only negative counts return false.
        if (numLap < 0)
            return false;

        if (mAttribute == null)
            mAttribute = new Bundle();

        mBatchLapCount = numLap;
        setCommand(Cmd.BATCH_LAP_COUNT);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("batch_lap_count", mBatchLapCount);
        super.setAttribute(4, mAttribute);

        return true;
    }

    /**
     * 코칭 알림 전달 조건 설정
     *
     * @param numLap 구간 Lap 수
     * @param calorie 구간 Calorie
     * @param time 구간 수영 시간
     * @param isRepeat 코칭 알림 반복 여부
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean setCoachingTriggerParam(int numLap, int calorie, int time, boolean isRepeat) {
        // Zero is accepted for all three values.
        if (numLap < 0 || calorie < 0 || time < 0)
            return false;

        if (mAttribute == null)
            mAttribute = new Bundle();

        setCommand(Cmd.COACHING_TRIGGER_PARAM);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("coaching_lap", numLap);
        // Calories are sent multiplied by 100, e.g. 150 becomes 15000.
        mAttribute.putInt("coaching_calorie", calorie * 100);
        mAttribute.putInt("coaching_duration", time);
        // The flag is sent as 2 for repeat and 1 for once, never 0.
        mAttribute.putInt("coaching_repeat", isRepeat ? 2 : 1);
        super.setAttribute(4, mAttribute);

        return true;
    }

    /**
     * 오프셋 데이터 설정
     *
     * @param values    acceleration offset data
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean setOffsetData(int[] values) {
        // Only arrays of four or five values are accepted; a null array throws.
        if (values.length < 4 || values.length > 5)
            return false;

        if (mAttribute == null)
            mAttribute = new Bundle();

        setCommand(Cmd.OFFSET_DATA);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putIntArray("offset_values", values);
        super.setAttribute(4, mAttribute);

        return true;
    }

    /**
     * 실내 수영 Pause/Resume 제어
     * @param enable : SemIndoorSwimmingSensorParam.PauseControl.PAUSE | SemIndoorSwimmingSensorParam.PauseControl.RESUME
     * @return 성공일 경우 true, 실패일 경우 false를 리턴한다.
     */
    public boolean setPauseControl(SemIndoorSwimmingSensorParam.PauseControl enable) {
        if (mAttribute == null)
            mAttribute = new Bundle();

        setCommand(Cmd.PAUSE_CTRL);
        mAttribute.putSerializable("cmd", mCmd);
        // Stored as the enum object, not its int value.
        mAttribute.putSerializable("pause_ctrl", enable);
        super.setAttribute(4, mAttribute);

        return true;
    }

    /**
     * Instances made from a Parcel keep the field defaults of 25 and 1.
     */
    public static final Parcelable.Creator<SemIndoorSwimmingSensorAttribute> CREATOR =
            new Parcelable.Creator<SemIndoorSwimmingSensorAttribute>() {

                @Override
                public SemIndoorSwimmingSensorAttribute[] newArray(int size) {
                    return new SemIndoorSwimmingSensorAttribute[size];
                }

                @Override
                public SemIndoorSwimmingSensorAttribute createFromParcel(Parcel source) {
                    return new SemIndoorSwimmingSensorAttribute(source);
                }
            };
}
