/*
 * Stand-in for the app's native "keys" library, which is not in the tree. It holds no keys:
 * every function answers null, so the app runs with no Bugsnag, Mixpanel or Stripe key
 * (ConfigUtils then does not start the monitor, and Mixpanel is not initialised).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_ca_qualalor_oncallhealthandroid_helpers_ConfigUtils_BugsnagApiKey(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_ca_qualalor_oncallhealthandroid_helpers_mixpanel_MixpanelTracking_MixpanelApiKey(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_ca_qualalor_oncallhealthandroid_di_AppModuleKt_getStripeApiKey(JNIEnv *env, jclass cls) {
    return NULL;
}
