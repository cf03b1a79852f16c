/* Stand-in for the watch's secure messaging core library libswsm.so (not served by any registry). The app only
   loads it; all its native methods are in the JNI part, swsm_jni.c. */
int swsm_loaded = 1;
