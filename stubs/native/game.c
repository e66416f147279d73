/* Stand-in for the native game library (the game's C++ engine with Breakpad), not in this repository. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ralverex_HockeyAppController_setUpBreakpad(JNIEnv *env, jobject self, jstring path) {
  const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
  fprintf(stderr, "setUpBreakpad %s\n", chars);
  (*env)->ReleaseStringUTFChars(env, path, chars);
}

#define BRIDGE(name) JNIEXPORT void JNICALL Java_com_ralverex_bigfish_BigFishNativeBridge_##name
BRIDGE(NativeGameAppStart)(JNIEnv *env, jclass cls) { fprintf(stderr, "NativeGameAppStart\n"); }
BRIDGE(NativeFocusGain)(JNIEnv *env, jclass cls, jboolean isWarmStart) { fprintf(stderr, "NativeFocusGain %d\n", isWarmStart); }
BRIDGE(NativeFocusLost)(JNIEnv *env, jclass cls) { fprintf(stderr, "NativeFocusLost\n"); }
BRIDGE(NativeOnGDNMainMenuPressed)(JNIEnv *env, jclass cls) { fprintf(stderr, "NativeOnGDNMainMenuPressed\n"); }
BRIDGE(NativeOnISPlashSubscriptionCompleted)(JNIEnv *env, jclass cls) { fprintf(stderr, "NativeOnISPlashSubscriptionCompleted\n"); }
