/* Stand-in for the watch's native ECG library libshm-ecg.so (not served by any registry): the JNI methods that
   ecg/library/EcgLibrary declares. Plain signal processing, no medical algorithm: the annotator removes the
   baseline of the samples it is given, finds the R peaks (the largest deflections, at least 250 ms apart, from
   2 s on, when that baseline has settled), gives the heart rate from their intervals and the signal quality from
   how recently a beat was seen; the final classification comes from the number and the regularity of those
   intervals and the bradycardia and tachycardia thresholds it was made with. */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define LIB "com/samsung/android/shealthmonitor/ecg/library/"
#define MAX_BEATS 4096

typedef struct {
    int brady, tachy;
    double base, peak, prev, start, now, lastBeat;
    int hasBase, flatRun;
    double beats[MAX_BEATS];
    int beatCount;
    int classification;
} Annotator;

static jobject enumConstant(JNIEnv *env, const char *cls, const char *name) {
    char sig[256];
    jclass c = (*env)->FindClass(env, cls);
    strcpy(sig, "L");
    strcat(sig, cls);
    strcat(sig, ";");
    return (*env)->GetStaticObjectField(env, c, (*env)->GetStaticFieldID(env, c, name, sig));
}

static int enumValue(JNIEnv *env, jobject e) {
    jclass c = (*env)->GetObjectClass(env, e);
    return (*env)->CallIntMethod(env, e, (*env)->GetMethodID(env, c, "getValue", "()I"));
}

static double meanRr(Annotator *a, int last) {
    int n = a->beatCount - 1, from = last > 0 && n > last ? n - last : 0;
    if (n - from < 1) return 0;
    return (a->beats[a->beatCount - 1] - a->beats[from]) / (n - from);
}

static int heartRate(Annotator *a, int last) {
    double rr = meanRr(a, last);
    return rr > 0 ? (int) lround(60.0 / rr) : 0;
}

JNIEXPORT jlong JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_nativeAnnotator_1Init(
        JNIEnv *env, jobject self, jint brady, jint tachy, jint minPauses, jobject filterMode, jint minDuration,
        jint minNormalRr, jint minRr, jint maxRr, jint noiseBound, jint ectopicThreshold) {
    Annotator *a = calloc(1, sizeof(Annotator));
    a->brady = brady;
    a->tachy = tachy;
    return (jlong) (intptr_t) a;
}

JNIEXPORT jint JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_nativeAnnotator_1Reset(
        JNIEnv *env, jobject self, jlong handle) {
    Annotator *a = (Annotator *) (intptr_t) handle;
    int brady = a->brady, tachy = a->tachy;
    memset(a, 0, sizeof(Annotator));
    a->brady = brady;
    a->tachy = tachy;
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_nativeAnnotator_1Free(
        JNIEnv *env, jobject self, jlong handle) {
    free((void *) (intptr_t) handle);
}

/* Takes one sample (seconds, millivolts) and gives the baseline-free value; flags a flat run of 1 s or more. The
   baseline starts from the first sample, so beats are sought only once it has settled, 2 s after it. */
static double feed(Annotator *a, double t, double x, int *flat) {
    if (!a->hasBase) {
        a->base = x;
        a->prev = x;
        a->start = t;
        a->lastBeat = t;
        a->hasBase = 1;
    }
    a->flatRun = fabs(x - a->prev) < 1e-9 ? a->flatRun + 1 : 0;
    *flat = a->flatRun >= 500;
    a->prev = x;
    a->base += 0.005 * (x - a->base);
    double y = x - a->base, m = fabs(y);
    double dt = t - a->now;
    a->peak = m > a->peak ? m : a->peak * exp(-(dt > 0 ? dt : 0) / 2.0);
    if (m > 0.05 && m >= 0.6 * a->peak && t - a->start >= 2 && t - a->lastBeat >= 0.25) {
        if (a->beatCount < MAX_BEATS) a->beats[a->beatCount++] = t;
        a->lastBeat = t;
    }
    a->now = t;
    return y;
}

JNIEXPORT jobject JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_nativeAnnotator_1Process(
        JNIEnv *env, jobject self, jlong handle, jobject record, jobject mode, jint dataLossFlag) {
    Annotator *a = (Annotator *) (intptr_t) handle;
    jclass reportClass = (*env)->FindClass(env, LIB "EcgLibrary$Report");
    jobject report = (*env)->AllocObject(env, reportClass);
    const char *type = "rptUndefined", *quality = "sqUndefined";
    if (record != NULL) {
        jclass recordClass = (*env)->GetObjectClass(env, record);
        jobjectArray in = (*env)->GetObjectField(env, record, (*env)->GetFieldID(env, recordClass, "samples",
                "[L" LIB "data/EcgRecord$EcgSample;"));
        jclass sampleClass = (*env)->FindClass(env, LIB "data/EcgRecord$EcgSample");
        jfieldID inTime = (*env)->GetFieldID(env, sampleClass, "timeStamp", "D");
        jfieldID inValue = (*env)->GetFieldID(env, sampleClass, "value", "D");
        jclass outClass = (*env)->FindClass(env, LIB "EcgLibrary$OnlineOutputEcgSample");
        jfieldID outTime = (*env)->GetFieldID(env, outClass, "timeStamp", "D");
        jfieldID outFlag = (*env)->GetFieldID(env, outClass, "zero_flag", "B");
        jfieldID outValue = (*env)->GetFieldID(env, outClass, "value", "D");
        jsize n = (*env)->GetArrayLength(env, in);
        jobjectArray out = (*env)->NewObjectArray(env, n, outClass, NULL);
        for (jsize i = 0; i < n; i++) {
            jobject s = (*env)->GetObjectArrayElement(env, in, i);
            double t = (*env)->GetDoubleField(env, s, inTime);
            int flat;
            double y = feed(a, t, (*env)->GetDoubleField(env, s, inValue), &flat);
            jobject o = (*env)->AllocObject(env, outClass);
            (*env)->SetDoubleField(env, o, outTime, t);
            (*env)->SetByteField(env, o, outFlag, (jbyte) flat);
            (*env)->SetDoubleField(env, o, outValue, y);
            (*env)->SetObjectArrayElement(env, out, i, o);
            (*env)->DeleteLocalRef(env, o);
            (*env)->DeleteLocalRef(env, s);
        }
        jclass displayClass = (*env)->FindClass(env, LIB "EcgLibrary$OnlineOutputEcgRecord");
        jobject display = (*env)->AllocObject(env, displayClass);
        (*env)->SetObjectField(env, display, (*env)->GetFieldID(env, displayClass, "samples",
                "[L" LIB "EcgLibrary$OnlineOutputEcgSample;"), out);
        (*env)->SetObjectField(env, report, (*env)->GetFieldID(env, reportClass, "filteredDisplayEcg",
                "L" LIB "EcgLibrary$OnlineOutputEcgRecord;"), display);
        type = "rptDisplayingEcg";
        if (a->now - a->lastBeat >= 2.5) quality = "sqInsufficient";
        else if (a->beatCount > 1) quality = "sqSufficient";
    }
    if (enumValue(env, mode) == 2) {
        int rr = a->beatCount - 1;
        double mean = meanRr(a, 0), var = 0;
        for (int i = 1; i < a->beatCount; i++) {
            double d = a->beats[i] - a->beats[i - 1] - mean;
            var += d * d;
        }
        int hr = heartRate(a, 0);
        if (rr < 5) a->classification = 0;
        else if (sqrt(var / rr) / mean > 0.15) a->classification = 2;
        else if (hr < a->brady || hr > a->tachy) a->classification = 3;
        else a->classification = 1;
        type = rr >= 5 && a->now - a->start >= 10 ? "rptFullReport" : "rptOnlineReport";
    }
    (*env)->SetObjectField(env, report, (*env)->GetFieldID(env, reportClass, "reportType", "L" LIB "EcgLibrary$ReportType;"),
            enumConstant(env, LIB "EcgLibrary$ReportType", type));
    (*env)->SetObjectField(env, report, (*env)->GetFieldID(env, reportClass, "signalQuality", "L" LIB "EcgLibrary$SignalQuality;"),
            enumConstant(env, LIB "EcgLibrary$SignalQuality", quality));
    (*env)->SetIntField(env, report, (*env)->GetFieldID(env, reportClass, "hr", "I"), heartRate(a, 5));
    (*env)->SetIntField(env, report, (*env)->GetFieldID(env, reportClass, "hr_ave", "I"), heartRate(a, 0));
    return report;
}

JNIEXPORT jobject JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_getFinalClassificationResult(
        JNIEnv *env, jobject self) {
    static const char *names[] = {"POOR_SIGNAL", "SINUS_RHYTHM", "AFIB", "INCONCLUSIVE"};
    jclass c = (*env)->GetObjectClass(env, self);
    Annotator *a = (Annotator *) (intptr_t) (*env)->GetLongField(env, self, (*env)->GetFieldID(env, c, "mAnnotator", "J"));
    return enumConstant(env, LIB "EcgLibrary$ClassificationType", names[a != NULL ? a->classification : 0]);
}

/* The rate at which samples really come: the samples counted since the first call over the seconds passed since
   then (0 until a second has passed). The caller hands the samples of the call and the current whole second. */
static long fsSamples;
static int fsStart = -1;

JNIEXPORT void JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_initCalcTrueFs(
        JNIEnv *env, jobject self) {
    fsSamples = 0;
    fsStart = -1;
}

JNIEXPORT jdouble JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_calcTrueFs(
        JNIEnv *env, jobject self, jint samples, jint second) {
    if (fsStart < 0) fsStart = second;
    fsSamples += samples;
    return second > fsStart ? (double) fsSamples / (second - fsStart) : 0;
}

/* Removes the baseline: each sample less the mean of the half second around it. */
JNIEXPORT jdoubleArray JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_nativeOfflineSignalFiltering(
        JNIEnv *env, jobject self, jint rate, jdoubleArray samples) {
    jsize n = (*env)->GetArrayLength(env, samples);
    jdouble *x = (*env)->GetDoubleArrayElements(env, samples, NULL);
    double *y = malloc(sizeof(double) * (n > 0 ? n : 1)), sum = 0;
    int half = rate / 4 > 0 ? rate / 4 : 1, lo = 0, hi = -1;
    for (jsize i = 0; i < n; i++) {
        while (hi < i + half && hi + 1 < n) sum += x[++hi];
        while (lo < i - half) sum -= x[lo++];
        y[i] = x[i] - sum / (hi - lo + 1);
    }
    (*env)->ReleaseDoubleArrayElements(env, samples, x, JNI_ABORT);
    jdoubleArray out = (*env)->NewDoubleArray(env, n);
    (*env)->SetDoubleArrayRegion(env, out, 0, n, y);
    free(y);
    return out;
}

/* First-order high pass at 0.5 Hz for the 500 Hz recording. */
JNIEXPORT jdoubleArray JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_offlineFilter(
        JNIEnv *env, jobject self, jdoubleArray samples) {
    jsize n = (*env)->GetArrayLength(env, samples);
    jdouble *x = (*env)->GetDoubleArrayElements(env, samples, NULL);
    double *y = malloc(sizeof(double) * (n > 0 ? n : 1));
    double rc = 1 / (2 * M_PI * 0.5), dt = 1 / 500.0, k = rc / (rc + dt);
    for (jsize i = 0; i < n; i++) y[i] = i == 0 ? 0 : k * (y[i - 1] + x[i] - x[i - 1]);
    (*env)->ReleaseDoubleArrayElements(env, samples, x, JNI_ABORT);
    jdoubleArray out = (*env)->NewDoubleArray(env, n);
    (*env)->SetDoubleArrayRegion(env, out, 0, n, y);
    free(y);
    return out;
}

JNIEXPORT jlong JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_nativeOnlineSignalFilter_1Init(
        JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) calloc(1, sizeof(double) * 2);
}

JNIEXPORT void JNICALL Java_com_samsung_android_shealthmonitor_ecg_library_EcgLibrary_nativeOnlineSignalFilter_1Free(
        JNIEnv *env, jobject self, jlong handle) {
    free((void *) (intptr_t) handle);
}
