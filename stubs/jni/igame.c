/* Stand-in for the native game (libigame): each native method of the activity prints
   its own name on a line through Java's System.out, so a run or a test sees what the game was told. */
#include <jni.h>

static void say(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outId = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outId);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, name));
}

#define GAME_CALL(name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_HappyHeroesNZ_HappyHeroes_##name(JNIEnv *env, jclass cls) { say(env, #name); }

GAME_CALL(PAUSE)
GAME_CALL(ReviveFail)
GAME_CALL(SuccessChoose)
GAME_CALL(SuccessGame)
GAME_CALL(SuccessMenu)
GAME_CALL(SuccessOver)
GAME_CALL(SuccessTurntable)
GAME_CALL(End)
