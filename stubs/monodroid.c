/*
 * Stand-in for the native library of the .NET for Android runtime (libmonodroid), which can't run
 * here. It binds the peers' native methods with JNI RegisterNatives, one trampoline for each
 * signature shape they use, and hands every call to mono.android.Runtime.dispatch.
 */
#include <jni.h>
#include <string.h>

static jclass runtime, object, boolean;
static jmethodID dispatch, valueOf;

/** Passes the instance and its arguments, in an Object[], to Runtime.dispatch. */
static void forward (JNIEnv *env, jobject self, jsize count, jobject first, jobject second)
{
	jobjectArray arguments = (*env)->NewObjectArray (env, count, object, NULL);
	if (count > 0)
		(*env)->SetObjectArrayElement (env, arguments, 0, first);
	if (count > 1)
		(*env)->SetObjectArrayElement (env, arguments, 1, second);
	(*env)->CallStaticVoidMethod (env, runtime, dispatch, self, arguments);
}

/** ()V */
static void none (JNIEnv *env, jobject self)
{
	forward (env, self, 0, NULL, NULL);
}

/** (Z)V: the boolean is boxed. */
static void flag (JNIEnv *env, jobject self, jboolean value)
{
	forward (env, self, 1, (*env)->CallStaticObjectMethod (env, boolean, valueOf, value), NULL);
}

/** One object. */
static void one (JNIEnv *env, jobject self, jobject first)
{
	forward (env, self, 1, first, NULL);
}

/** Two objects. */
static void two (JNIEnv *env, jobject self, jobject first, jobject second)
{
	forward (env, self, 2, first, second);
}

/**
 * Binds the native method name with signature in target to the trampoline for shape: "" for
 * none, "Z" for one boolean, "L" for each object. A name or signature that target does not
 * declare fails as RegisterNatives fails, with NoSuchMethodError.
 */
JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass self, jclass target, jstring name, jstring signature, jstring shape)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef (env, self);
		object = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
		dispatch = (*env)->GetStaticMethodID (env, self, "dispatch", "(Ljava/lang/Object;[Ljava/lang/Object;)V");
		boolean = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Boolean"));
		valueOf = (*env)->GetStaticMethodID (env, boolean, "valueOf", "(Z)Ljava/lang/Boolean;");
	}
	const char *kind = (*env)->GetStringUTFChars (env, shape, NULL);
	void *trampoline = !strcmp (kind, "") ? (void *) none : !strcmp (kind, "Z") ? (void *) flag
		: !strcmp (kind, "L") ? (void *) one : !strcmp (kind, "LL") ? (void *) two : NULL;
	(*env)->ReleaseStringUTFChars (env, shape, kind);
	if (trampoline == NULL) {
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/UnsupportedOperationException"), "signature shape");
		return;
	}
	JNINativeMethod method = {
		(char *) (*env)->GetStringUTFChars (env, name, NULL),
		(char *) (*env)->GetStringUTFChars (env, signature, NULL),
		trampoline
	};
	(*env)->RegisterNatives (env, target, &method, 1);
	(*env)->ReleaseStringUTFChars (env, name, method.name);
	(*env)->ReleaseStringUTFChars (env, signature, method.signature);
}
