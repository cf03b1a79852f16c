/* Stand-in for the watch's secure messaging library, JNI part libswsm_jni.so (not served by any registry): the
   JNI methods that com/sec/android/wsm WsmNative and PersistentReader declare. It has no peer to authenticate
   with: connect opens a local session, each apps key gets a random secret, and encrypt and decrypt run a plain
   keystream cipher (xorshift, not secure) for the AES_GCM modes: the text's length and a counter as the 12-byte
   nonce in front, an 8-byte check after the text, in the size that WsmAppsKey.getCiphertextLength gives. Queries answer whether the session is open; send and
   receive are not supported; the transport's reader may feed it data, which it takes whole. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define WSM "com/sec/android/wsm/"
#define SLOTS 32
#define SUCCESS 0
#define ERR_INVALID_INPUT (-100)
#define ERR_NOT_SUPPORTED (-102)
#define ERR_SESSION_LIMIT (-103)
#define ERR_UNKNOWN_SESSION_ID (-104)
#define ERR_UNKNOWN_KEY (-301)
#define ERR_APPS_KEY_LIMIT (-302)
#define ERR_TA_NAME_NOT_SET (-500)
#define ERR_INTEGRITY (-600)
#define AES_GCM 40
#define AES_GCM_NONCE 41

static int sessions[SLOTS], nextId;
static struct { int id, session; uint64_t secret; } keys[SLOTS];
static uint64_t nonceCounter;
static int lastTransportError;

static uint64_t randomSecret(void) {
    uint64_t v = 0;
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(&v, sizeof v, 1, f) != 1) v = (uint64_t) time(NULL) * 0x9E3779B97F4A7C15ULL;
    if (f != NULL) fclose(f);
    return v | 1;
}

static int findSession(int id) {
    for (int i = 0; i < SLOTS; i++) if (id != 0 && sessions[i] == id) return i;
    return -1;
}

static int findKey(int id) {
    for (int i = 0; i < SLOTS; i++) if (id != 0 && keys[i].id == id) return i;
    return -1;
}

static uint64_t next(uint64_t *s) {
    *s ^= *s << 13;
    *s ^= *s >> 7;
    *s ^= *s << 17;
    return *s;
}

/* XORs len bytes with the keystream of (secret, nonce) and returns the 64-bit check of the plain bytes. */
static uint64_t crypt(uint64_t secret, const jbyte *nonce, jbyte *data, int len, int encrypting) {
    uint64_t s = secret, check = 1469598103934665603ULL ^ secret;
    for (int i = 0; i < 12; i++) s = (s ^ (uint8_t) nonce[i]) * 1099511628211ULL + 1;
    for (int i = 0; i < len; i++) {
        uint8_t plain = encrypting ? (uint8_t) data[i] : (uint8_t) (data[i] ^ (jbyte) next(&s));
        if (encrypting) data[i] = (jbyte) (plain ^ (uint8_t) next(&s));
        else data[i] = (jbyte) plain;
        check = (check ^ plain) * 1099511628211ULL;
    }
    return check ^ next(&s);
}

static jbyteArray backing(JNIEnv *env, jobject buffer) {
    jclass c = (*env)->FindClass(env, "java/nio/ByteBuffer");
    return (*env)->CallObjectMethod(env, buffer, (*env)->GetMethodID(env, c, "array", "()[B"));
}

static void setLimit(JNIEnv *env, jobject buffer, int limit) {
    jclass c = (*env)->FindClass(env, "java/nio/Buffer");
    (*env)->CallObjectMethod(env, buffer, (*env)->GetMethodID(env, c, "limit", "(I)Ljava/nio/Buffer;"), limit);
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_connect(JNIEnv *env, jobject self, jint session, jobject config) {
    if (session != 0) return findSession(session) >= 0 ? SUCCESS : ERR_UNKNOWN_SESSION_ID;
    if (config == NULL) return ERR_INVALID_INPUT;
    int slot;
    for (slot = 0; slot < SLOTS && sessions[slot] != 0; slot++) {}
    if (slot == SLOTS) return ERR_SESSION_LIMIT;
    sessions[slot] = ++nextId;
    jclass c = (*env)->GetObjectClass(env, config);
    (*env)->SetIntField(env, config, (*env)->GetFieldID(env, c, "mSessionId", "I"), sessions[slot]);
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_disconnect(JNIEnv *env, jobject self, jint session) {
    int slot = findSession(session);
    if (slot < 0) return ERR_UNKNOWN_SESSION_ID;
    sessions[slot] = 0;
    for (int i = 0; i < SLOTS; i++) if (keys[i].session == session) keys[i].id = keys[i].session = 0;
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_query(JNIEnv *env, jobject self, jint session, jint type,
        jobject options, jobject response) {
    if (type != 1 && type != 2) return ERR_NOT_SUPPORTED;
    if (response == NULL) return ERR_INVALID_INPUT;
    const char *name = findSession(session) < 0 ? "NOT_CONNECTED" : type == 1 ? "CONNECTED_TO_DAEMON" : "CONNECTED_TO_DEVICE";
    jclass codes = (*env)->FindClass(env, WSM "WsmQuery$AnswerCode");
    jobject code = (*env)->GetStaticObjectField(env, codes, (*env)->GetStaticFieldID(env, codes, name, "L" WSM "WsmQuery$AnswerCode;"));
    (*env)->CallVoidMethod(env, response, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, response), "setCode",
            "(L" WSM "WsmQuery$AnswerCode;)V"), code);
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_send(JNIEnv *env, jobject self, jint key, jint method,
        jint daemon, jbyteArray message, jint flags) {
    return ERR_NOT_SUPPORTED;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_receive(JNIEnv *env, jobject self, jint key, jint method,
        jint daemon, jobject in) {
    return ERR_NOT_SUPPORTED;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_encrypt(JNIEnv *env, jobject self, jint key, jint mode,
        jbyteArray plain, jint length, jobject out) {
    int slot = findKey(key);
    if (slot < 0) return ERR_UNKNOWN_KEY;
    if (mode != AES_GCM && mode != AES_GCM_NONCE) return ERR_NOT_SUPPORTED;
    jbyteArray outArray = backing(env, out);
    if (plain == NULL || length <= 0 || length > (*env)->GetArrayLength(env, plain)
            || (*env)->GetArrayLength(env, outArray) < length + 20) return ERR_INVALID_INPUT;
    jbyte *o = (*env)->GetByteArrayElements(env, outArray, NULL);
    uint64_t n = ++nonceCounter;
    memcpy(o, &length, 4);
    memcpy(o + 4, &n, 8);
    (*env)->GetByteArrayRegion(env, plain, 0, length, o + 12);
    uint64_t check = crypt(keys[slot].secret, o, o + 12, length, 1);
    memcpy(o + 12 + length, &check, 8);
    (*env)->ReleaseByteArrayElements(env, outArray, o, 0);
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_decrypt(JNIEnv *env, jobject self, jint key, jint mode,
        jbyteArray cipher, jint length, jobject out) {
    int slot = findKey(key), plainLength;
    if (slot < 0) return ERR_UNKNOWN_KEY;
    if (mode != AES_GCM && mode != AES_GCM_NONCE) return ERR_NOT_SUPPORTED;
    if (cipher == NULL || length < 20 || length > (*env)->GetArrayLength(env, cipher)) return ERR_INVALID_INPUT;
    jbyte *c = (*env)->GetByteArrayElements(env, cipher, NULL);
    memcpy(&plainLength, c, 4);
    jbyteArray outArray = backing(env, out);
    int result = ERR_INTEGRITY;
    if (plainLength >= 0 && plainLength + 20 <= length && (*env)->GetArrayLength(env, outArray) >= plainLength) {
        jbyte *o = (*env)->GetByteArrayElements(env, outArray, NULL);
        uint64_t stored;
        memcpy(o, c + 12, plainLength);
        memcpy(&stored, c + 12 + plainLength, 8);
        if (crypt(keys[slot].secret, c, o, plainLength, 0) == stored) result = SUCCESS;
        (*env)->ReleaseByteArrayElements(env, outArray, o, result == SUCCESS ? 0 : JNI_ABORT);
    }
    (*env)->ReleaseByteArrayElements(env, cipher, c, JNI_ABORT);
    if (result == SUCCESS) setLimit(env, out, plainLength);
    return result;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_createAppsKey(JNIEnv *env, jobject self, jint session,
        jint thread, jobject options) {
    if (findSession(session) < 0) return ERR_UNKNOWN_SESSION_ID;
    if (options == NULL) return ERR_INVALID_INPUT;
    int slot = 0;
    while (slot < SLOTS && keys[slot].id != 0) slot++;
    if (slot == SLOTS) return ERR_APPS_KEY_LIMIT;
    keys[slot].id = ++nextId;
    keys[slot].session = session;
    keys[slot].secret = randomSecret();
    jclass c = (*env)->GetObjectClass(env, options);
    (*env)->SetIntField(env, options, (*env)->GetFieldID(env, c, "mKeyId", "I"), keys[slot].id);
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_destroyAppsKey(JNIEnv *env, jobject self, jint key) {
    int slot = findKey(key);
    if (slot < 0) return ERR_UNKNOWN_KEY;
    keys[slot].id = keys[slot].session = 0;
    return SUCCESS;
}

/* Wraps the plain text with the keystream of the trusted application's name into args.mWrapped. */
JNIEXPORT jint JNICALL Java_com_sec_android_wsm_WsmNative_delegatedWrap(JNIEnv *env, jobject self, jint session, jobject args) {
    if (findSession(session) < 0) return ERR_UNKNOWN_SESSION_ID;
    jclass c = (*env)->GetObjectClass(env, args);
    jbyteArray name = (*env)->GetObjectField(env, args, (*env)->GetFieldID(env, c, "mTAName", "[B"));
    jbyteArray plain = (*env)->GetObjectField(env, args, (*env)->GetFieldID(env, c, "mPlain", "[B"));
    if (name == NULL || (*env)->GetArrayLength(env, name) == 0) return ERR_TA_NAME_NOT_SET;
    jbyte nonce[12] = {0};
    int nameLength = (*env)->GetArrayLength(env, name), length = (*env)->GetArrayLength(env, plain);
    (*env)->GetByteArrayRegion(env, name, 0, nameLength < 12 ? nameLength : 12, nonce);
    jbyteArray wrapped = (*env)->NewByteArray(env, length);
    jbyte *w = (*env)->GetByteArrayElements(env, wrapped, NULL);
    (*env)->GetByteArrayRegion(env, plain, 0, length, w);
    crypt((uint64_t) session * 0x9E3779B97F4A7C15ULL | 1, nonce, w, length, 1);
    (*env)->ReleaseByteArrayElements(env, wrapped, w, 0);
    (*env)->SetObjectField(env, args, (*env)->GetFieldID(env, c, "mWrapped", "[B"), wrapped);
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_PersistentReader_setTransportLastError(JNIEnv *env, jclass cls,
        jint transportType, jint identity, jstring remoteMac, jstring uuid, jint error) {
    lastTransportError = error;
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_sec_android_wsm_PersistentReader_feedData(JNIEnv *env, jclass cls, jint transportType,
        jint identity, jstring remoteMac, jstring uuid, jbyteArray data, jint length) {
    return length;
}
