/*
 * Stand-in for the code protector's native library "zprotect" that com.obvelio.stub.ZAP loads.
 * The real one unpacks and starts protected code; this one does nothing, so ZAP runs as a plain
 * Application.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_obvelio_stub_ZAP_zprotect(JNIEnv *env, jclass cls, jobject context, jint step, jobject arg) {
}
