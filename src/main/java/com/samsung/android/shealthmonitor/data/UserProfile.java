/*
 * Gson-mapped user profile holding first and last names, gender as text and as an index, and a
 * nested DateOfBirth object serialized under the key dob.
 */
package com.samsung.android.shealthmonitor.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class UserProfile {
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("last_name")
    private String mLastName;
    @SerializedName("dob")
    private DateOfBirth mDateOfBirth;
    @SerializedName("gender")
    private String mGender;
    /**
     * Gender is also stored as an int beside its text form, and nothing here keeps the two
     * consistent.
     */
    @SerializedName("gender_index")
    private int mGenderIndex;

    /**
     * Starts with an empty DateOfBirth, so getDateOfBirth is non-null on a freshly built profile
     * until setDateOfBirth replaces it.
     */
    public UserProfile() {
        mDateOfBirth = new DateOfBirth();
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setDateOfBirth(DateOfBirth dateOfBirth) {
        mDateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setGenderIndex(int genderIndex) {
        mGenderIndex = genderIndex;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public DateOfBirth getDateOfBirth() {
        return mDateOfBirth;
    }

    public String getGender() {
        return mGender;
    }

    public int getGenderIndex() {
        return mGenderIndex;
    }
}
