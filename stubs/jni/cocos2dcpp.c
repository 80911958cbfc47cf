/*
 * Stand-in for the cocos2d-x engine's native library (libcocos2dcpp): the game itself is not part
 * of this project. Each of MYPACMAN's natives prints one line with its arguments on System.err.
 */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *name, jstring first, jstring second) {
    const char *a = (*env)->GetStringUTFChars(env, first, NULL);
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : NULL;
    char line[1024];
    snprintf(line, sizeof line, b ? "engine: %s(%s, %s)" : "engine: %s(%s)", name, a, b);
    (*env)->ReleaseStringUTFChars(env, first, a);
    if (b) (*env)->ReleaseStringUTFChars(env, second, b);

    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject err = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_valvovo_pacman_MYPACMAN_notifyTop10(JNIEnv *env, jclass cls, jstring content) {
    print(env, "notifyTop10", content, NULL);
}

JNIEXPORT void JNICALL Java_com_valvovo_pacman_MYPACMAN_OnPause(JNIEnv *env, jclass cls, jstring value) {
    print(env, "OnPause", value, NULL);
}

JNIEXPORT void JNICALL Java_com_valvovo_pacman_MYPACMAN_OnResume(JNIEnv *env, jclass cls, jstring value) {
    print(env, "OnResume", value, NULL);
}

JNIEXPORT void JNICALL Java_com_valvovo_pacman_MYPACMAN_CompareRanking(JNIEnv *env, jclass cls, jstring rank,
        jstring homePage) {
    print(env, "CompareRanking", rank, homePage);
}
