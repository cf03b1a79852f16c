/*
 * Shared static string keys and code lists for ECG screens; the fields are public and non-final,
 * so any caller can reassign them.
 */
package com.samsung.android.shealthmonitor.ecg.util;

public class EcgConstant {
    public static String ITEM_DETAIL_UUID = "detail_uuid";
    public static String VIEW_ACTIVITY_TARGET = "target_layout";

    public static String[] POSSIBLES = {"sinus", "atrial", "inconclusive", "poor"};
    /**
     * Holds the same four codes as POSSIBLES, reordered with poor first.
     */
    public static String[] CLASSIFICATION_ORDER = {"poor", "sinus", "atrial", "inconclusive"};
    public static String[] SYMPTOM_ORDER = {"none", "rapid", "skipped", "fatigue", "shorten", "chest", "fainting", "dizziness", "other"};

}
