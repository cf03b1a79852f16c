/* Stand-in for the watch's native irregular heart rhythm library libshm-ihrn.so (not served by any registry): the
   JNI methods that ihrn/library/IhrnLibrary declares. Plain pulse analysis, no medical algorithm: a window of PPG
   and accelerometer samples is skipped when the wrist moved (the acceleration's magnitude varies by more than
   0.5 m/s²); otherwise the pulses are found (the highest sample within a quarter second each way), their
   intervals give the heart rates, and the rhythm counts as irregular when successive intervals differ by more
   than a tenth of their mean (root mean square). The decision: too few pulses or a skipped window asks for more
   data; an irregular window is saved as such, or notified once it and the irregular votes handed in make five;
   a regular one is saved as normal. */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define IHRN "com/samsung/android/shealthmonitor/ihrn/library/IhrnLibrary$"
#define MAX_SAMPLES 4096

typedef struct {
    double rate;
    double ppg[MAX_SAMPLES];
    int count, skipped, irregularVotes;
    int peaks[MAX_SAMPLES], peakCount;
    int rhythm; /* -1 unknown, 0 regular, 1 irregular */
} Ihrn;

JNIEXPORT jlong JNICALL Java_com_samsung_android_shealthmonitor_ihrn_library_IhrnLibrary_getInitializedIHRNLibPtr(
        JNIEnv *env, jobject self, jdouble rate) {
    Ihrn *h = calloc(1, sizeof(Ihrn));
    h->rate = rate;
    return (jlong) (intptr_t) h;
}

JNIEXPORT jint JNICALL Java_com_samsung_android_shealthmonitor_ihrn_library_IhrnLibrary_inputIHRNData(
        JNIEnv *env, jobject self, jlong handle, jobject inputs, jint length) {
    Ihrn *h = (Ihrn *) (intptr_t) handle;
    jclass inClass = (*env)->GetObjectClass(env, inputs);
    jobjectArray data = (*env)->GetObjectField(env, inputs, (*env)->GetFieldID(env, inClass, "sensorData", "[L" IHRN "IhrnRawSensorData;"));
    jobject history = (*env)->GetObjectField(env, inputs, (*env)->GetFieldID(env, inClass, "history", "L" IHRN "IhrnHistory;"));
    h->irregularVotes = (*env)->GetIntField(env, history, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, history), "irregularRhythmVotes", "I"));
    jclass s = (*env)->FindClass(env, IHRN "IhrnRawSensorData");
    jfieldID ppg = (*env)->GetFieldID(env, s, "ppg", "D"), ax = (*env)->GetFieldID(env, s, "accx", "D"),
            ay = (*env)->GetFieldID(env, s, "accy", "D"), az = (*env)->GetFieldID(env, s, "accz", "D");
    int n = length < (*env)->GetArrayLength(env, data) ? length : (*env)->GetArrayLength(env, data);
    double sum = 0, sq = 0;
    h->count = n < MAX_SAMPLES ? n : MAX_SAMPLES;
    h->peakCount = 0;
    h->rhythm = -1;
    for (int i = 0; i < h->count; i++) {
        jobject e = (*env)->GetObjectArrayElement(env, data, i);
        double x = (*env)->GetDoubleField(env, e, ax), y = (*env)->GetDoubleField(env, e, ay), z = (*env)->GetDoubleField(env, e, az);
        double m = sqrt(x * x + y * y + z * z);
        h->ppg[i] = (*env)->GetDoubleField(env, e, ppg);
        sum += m;
        sq += m * m;
        (*env)->DeleteLocalRef(env, e);
    }
    double mean = h->count > 0 ? sum / h->count : 0;
    h->skipped = h->count == 0 || sqrt(fmax(sq / h->count - mean * mean, 0)) > 0.5;
    return h->skipped ? 0 : 1;
}

JNIEXPORT void JNICALL Java_com_samsung_android_shealthmonitor_ihrn_library_IhrnLibrary_ibiDetector(
        JNIEnv *env, jobject self, jlong handle) {
    Ihrn *h = (Ihrn *) (intptr_t) handle;
    int w = (int) (h->rate / 4);
    double mean = 0;
    for (int i = 0; i < h->count; i++) mean += h->ppg[i] / h->count;
    h->peakCount = 0;
    for (int i = w; i < h->count - w; i++) {
        int top = h->ppg[i] > mean;
        for (int j = i - w; top && j <= i + w; j++) top = h->ppg[j] < h->ppg[i] || (h->ppg[j] == h->ppg[i] && j >= i);
        if (top) h->peaks[h->peakCount++] = i;
    }
}

JNIEXPORT void JNICALL Java_com_samsung_android_shealthmonitor_ihrn_library_IhrnLibrary_rhythmClassifier(
        JNIEnv *env, jobject self, jlong handle) {
    Ihrn *h = (Ihrn *) (intptr_t) handle;
    int n = h->peakCount - 1;
    if (n < 3) {
        h->rhythm = -1;
        return;
    }
    double mean = (double) (h->peaks[n] - h->peaks[0]) / n, sq = 0;
    for (int k = 2; k <= n; k++) {
        double d = (h->peaks[k] - h->peaks[k - 1]) - (h->peaks[k - 1] - h->peaks[k - 2]);
        sq += d * d;
    }
    h->rhythm = sqrt(sq / (n - 1)) / mean > 0.1;
}

JNIEXPORT jobject JNICALL Java_com_samsung_android_shealthmonitor_ihrn_library_IhrnLibrary_ihrnDecisionMaker(
        JNIEnv *env, jobject self, jlong handle) {
    Ihrn *h = (Ihrn *) (intptr_t) handle;
    jclass c = (*env)->FindClass(env, IHRN "IhrnAlgorithmOutputs");
    jobject out = (*env)->AllocObject(env, c);
    int n = h->skipped ? 0 : h->peakCount - 1 > 0 ? h->peakCount - 1 : 0;
    jint *rates = malloc(sizeof(jint) * (n > 0 ? n : 1)), *indices = malloc(sizeof(jint) * (n > 0 ? n : 1));
    for (int k = 0; k < n; k++) {
        rates[k] = (jint) lround(60.0 * h->rate / (h->peaks[k + 1] - h->peaks[k]));
        indices[k] = h->peaks[k + 1];
    }
    jintArray hr = (*env)->NewIntArray(env, n), idx = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, hr, 0, n, rates);
    (*env)->SetIntArrayRegion(env, idx, 0, n, indices);
    free(rates);
    free(indices);
    int action = h->skipped || h->rhythm < 0 ? 5 : h->rhythm == 0 ? 1 : h->irregularVotes + 1 >= 5 ? 4 : 2;
    (*env)->SetIntField(env, out, (*env)->GetFieldID(env, c, "heartRateListSize", "I"), n);
    (*env)->SetIntField(env, out, (*env)->GetFieldID(env, c, "requiredAction", "I"), action);
    (*env)->SetObjectField(env, out, (*env)->GetFieldID(env, c, "heartRateList", "[I"), hr);
    (*env)->SetObjectField(env, out, (*env)->GetFieldID(env, c, "heartRateIndices", "[I"), idx);
    return out;
}
