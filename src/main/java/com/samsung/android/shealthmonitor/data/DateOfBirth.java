/*
 * Mutable birth-date holder that Gson maps to and from JSON under the keys month, month_int, date
 * and year, and that @Keep protects from shrinking and renaming.
 */
package com.samsung.android.shealthmonitor.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class DateOfBirth {
    /**
     * The month is held twice, as text and as an int, and the setters do not keep the two in step.
     */
    @SerializedName("month")
    private String mMonth;
    @SerializedName("month_int")
    private int mMonthInt;
    @SerializedName("date")
    private int mDate;
    @SerializedName("year")
    private int mYear;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public int getMonthInt() {
        return mMonthInt;
    }

    public void setMonthInt(int monthInt) {
        mMonthInt = monthInt;
    }

    public int getDate() {
        return mDate;
    }

    public void setDate(int date) {
        mDate = date;
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }
}
