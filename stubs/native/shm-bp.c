/* Stand-in for the watch's native blood pressure library libshm-bp.so (not served by any registry): the JNI
   methods that bp/library/BpLibrary declares. Plain pulse analysis, no medical algorithm: the green PPG samples
   (100 Hz, handed on in blocks) are gathered for 50 blocks; then the pulses are found (the highest sample within a
   quarter second each way) and sixteen features are taken from them (heart rate, interval, amplitude, rise, fall
   and width of the pulses). Calibration returns those features; an estimate scales the calibration's reference
   pressures by how the pulse's rise time and rate differ from the calibration's. */
#include <jni.h>
#include <math.h>
#include <string.h>

#define BP "com/samsung/android/shealthmonitor/bp/library/BpLibrary$"
#define BLOCKS 50
#define MAX_SAMPLES 4096
#define RATE 100.0
#define FEATURES 16

static double samples[MAX_SAMPLES];
static int sampleCount, blockCount;

static void gather(JNIEnv *env, jintArray data, jshort n, jboolean reset) {
    if (reset) sampleCount = blockCount = 0;
    jint *x = (*env)->GetIntArrayElements(env, data, NULL);
    for (int i = 0; i < n && sampleCount < MAX_SAMPLES; i++) samples[sampleCount++] = x[i];
    (*env)->ReleaseIntArrayElements(env, data, x, JNI_ABORT);
    blockCount++;
}

/* Fills f with the features of the gathered pulses; returns the number of pulses (0 when fewer than three). */
static int features(double *f) {
    int peaks[MAX_SAMPLES], p = 0, w = (int) (RATE / 4);
    double mean = 0;
    memset(f, 0, sizeof(double) * FEATURES);
    for (int i = 0; i < sampleCount; i++) mean += samples[i] / sampleCount;
    for (int i = w; i < sampleCount - w; i++) {
        int top = samples[i] > mean;
        for (int j = i - w; top && j <= i + w; j++) top = samples[j] < samples[i] || (samples[j] == samples[i] && j >= i);
        if (top) peaks[p++] = i;
    }
    if (p < 3) return 0;
    double sum[8] = {0}, sq[2] = {0};
    int beats = 0;
    for (int k = 1; k < p; k++) {
        int trough = peaks[k - 1], next = k + 1 < p ? peaks[k + 1] : sampleCount - 1, after = peaks[k];
        for (int i = peaks[k - 1]; i < peaks[k]; i++) if (samples[i] < samples[trough]) trough = i;
        for (int i = peaks[k]; i < next; i++) if (samples[i] < samples[after]) after = i;
        double ibi = (peaks[k] - peaks[k - 1]) / RATE, amp = samples[peaks[k]] - samples[trough], width = 0;
        for (int i = trough; i <= after; i++) if (samples[i] >= samples[trough] + amp / 2) width += 1 / RATE;
        sum[0] += ibi; sq[0] += ibi * ibi;
        sum[1] += amp; sq[1] += amp * amp;
        sum[2] += samples[trough];
        sum[3] += (peaks[k] - trough) / RATE;
        sum[4] += (after - peaks[k]) / RATE;
        sum[5] += width;
        sum[6] += samples[peaks[k]];
        beats++;
    }
    double ibi = sum[0] / beats, amp = sum[1] / beats, rise = sum[3] / beats;
    f[0] = 60 / ibi;
    f[1] = ibi;
    f[2] = sqrt(fmax(sq[0] / beats - ibi * ibi, 0));
    f[3] = amp;
    f[4] = sum[2] / beats;
    f[5] = rise;
    f[6] = sum[4] / beats;
    f[7] = sum[5] / beats;
    f[8] = f[4] != 0 ? amp / f[4] : 0;
    f[9] = rise / ibi;
    f[10] = f[7] / ibi;
    f[11] = sqrt(fmax(sq[1] / beats - amp * amp, 0));
    f[12] = rise > 0 ? amp / rise : 0;
    f[13] = sum[6] / beats;
    f[14] = beats;
    f[15] = sampleCount;
    return beats;
}

static jdoubleArray doubles(JNIEnv *env, const double *v, int n) {
    jdoubleArray a = (*env)->NewDoubleArray(env, n);
    (*env)->SetDoubleArrayRegion(env, a, 0, n, v);
    return a;
}

JNIEXPORT jobject JNICALL Java_com_samsung_android_shealthmonitor_bp_library_BpLibrary_calBpProc(
        JNIEnv *env, jobject self, jintArray data, jshort n, jboolean reset) {
    jclass c = (*env)->FindClass(env, BP "EstimateResult");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(S[DIS)V");
    gather(env, data, n, reset);
    if (blockCount < BLOCKS) return (*env)->NewObject(env, c, init, (jshort) 0, NULL, blockCount, (jshort) 0);
    double f[FEATURES];
    if (!features(f)) return (*env)->NewObject(env, c, init, (jshort) -1, NULL, blockCount, (jshort) -1);
    return (*env)->NewObject(env, c, init, (jshort) 1, doubles(env, f, FEATURES), BLOCKS, (jshort) lround(f[0]));
}

JNIEXPORT jobject JNICALL Java_com_samsung_android_shealthmonitor_bp_library_BpLibrary_estBpProc(
        JNIEnv *env, jobject self, jintArray data, jshort n, jshortArray bpCal, jdoubleArray featIn, jboolean reset) {
    jclass c = (*env)->FindClass(env, BP "EstimateResult");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(SISSS)V");
    gather(env, data, n, reset);
    if (blockCount < BLOCKS) return (*env)->NewObject(env, c, init, (jshort) 0, blockCount, (jshort) 0, (jshort) 0, (jshort) 0);
    double f[FEATURES], cal[FEATURES] = {0};
    jshort ref[3] = {0};
    (*env)->GetShortArrayRegion(env, bpCal, 0, (*env)->GetArrayLength(env, bpCal) < 3 ? (*env)->GetArrayLength(env, bpCal) : 3, ref);
    (*env)->GetDoubleArrayRegion(env, featIn, 0, (*env)->GetArrayLength(env, featIn) < FEATURES ? (*env)->GetArrayLength(env, featIn) : FEATURES, cal);
    if (!features(f) || ref[0] <= 0 || ref[1] <= 0 || cal[5] <= 0) {
        return (*env)->NewObject(env, c, init, (jshort) -1, blockCount, (jshort) 0, (jshort) 0, (jshort) 0);
    }
    double ratio = cal[5] / f[5], dHr = f[0] - cal[0];
    return (*env)->NewObject(env, c, init, (jshort) 1, BLOCKS, (jshort) lround(ref[0] * sqrt(ratio) + 0.3 * dHr),
            (jshort) lround(ref[1] * pow(ratio, 0.3) + 0.2 * dHr), (jshort) lround(f[0]));
}

/* Averages the calibrations whose reference pressures are set: {systolic, diastolic, how many} and their features. */
JNIEXPORT jobject JNICALL Java_com_samsung_android_shealthmonitor_bp_library_BpLibrary_averageMcal(
        JNIEnv *env, jobject self, jobjectArray bp, jobjectArray feat) {
    jclass c = (*env)->FindClass(env, BP "MultiCalResult");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(S[S[D)V");
    double sys = 0, dia = 0, f[FEATURES] = {0};
    int count = 0, rows = (*env)->GetArrayLength(env, bp);
    for (int i = 0; i < rows; i++) {
        jshort v[2] = {0};
        jshortArray row = (*env)->GetObjectArrayElement(env, bp, i);
        jdoubleArray frow = i < (*env)->GetArrayLength(env, feat) ? (*env)->GetObjectArrayElement(env, feat, i) : NULL;
        if (row == NULL || (*env)->GetArrayLength(env, row) < 2) continue;
        (*env)->GetShortArrayRegion(env, row, 0, 2, v);
        if (v[0] <= 0 || v[1] <= 0) continue;
        sys += v[0];
        dia += v[1];
        if (frow != NULL) {
            double r[FEATURES] = {0};
            int m = (*env)->GetArrayLength(env, frow);
            (*env)->GetDoubleArrayRegion(env, frow, 0, m < FEATURES ? m : FEATURES, r);
            for (int k = 0; k < FEATURES; k++) f[k] += r[k];
        }
        count++;
    }
    if (count == 0) return (*env)->NewObject(env, c, init, (jshort) -1, NULL, NULL);
    for (int k = 0; k < FEATURES; k++) f[k] /= count;
    jshort out[3] = {(jshort) lround(sys / count), (jshort) lround(dia / count), (jshort) count};
    jshortArray bpOut = (*env)->NewShortArray(env, 3);
    (*env)->SetShortArrayRegion(env, bpOut, 0, 3, out);
    return (*env)->NewObject(env, c, init, (jshort) 0, bpOut, doubles(env, f, FEATURES));
}

JNIEXPORT jstring JNICALL Java_com_samsung_android_shealthmonitor_bp_library_BpLibrary_getFullVersion(
        JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "stand-in 1.0.0");
}
