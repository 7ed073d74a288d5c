/*
 * Stand-in for the maker's native title-block detector "JniTitleBlockDetection" (not rebuilt; see
 * README), written from its Java callers in 012: TitleBlockDetection, LegendDetectionModule and
 * TitleBlockDetectionTool. It finds no title block: an image with pixels gives true and leaves the
 * collection empty, which the legend decision engine turns into NoLegend; a missing or empty image
 * gives false. Parameters are accepted by name and not used.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_syveno_lombok_business_legendDetection_TitleBlockDetection_detectTitleBlocks(JNIEnv *env,
		jclass cls, jobject image, jobject blocks) {
	if (image == NULL || blocks == NULL) {
		return JNI_FALSE;
	}
	jclass imageClass = (*env)->GetObjectClass(env, image);
	jint width = (*env)->CallIntMethod(env, image, (*env)->GetMethodID(env, imageClass, "getWidth", "()I"));
	jint height = (*env)->CallIntMethod(env, image, (*env)->GetMethodID(env, imageClass, "getHeight", "()I"));
	return !(*env)->ExceptionCheck(env) && width > 0 && height > 0;
}

JNIEXPORT jboolean JNICALL Java_com_syveno_lombok_business_legendDetection_TitleBlockDetection_setParameter__Ljava_lang_String_2Ljava_lang_String_2(
		JNIEnv *env, jclass cls, jstring argument, jstring value) {
	return argument != NULL && value != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_syveno_lombok_business_legendDetection_TitleBlockDetection_setParameter__Ljava_lang_String_2I(
		JNIEnv *env, jclass cls, jstring argument, jint value) {
	return argument != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_syveno_lombok_business_legendDetection_TitleBlockDetection_setParameter__Ljava_lang_String_2D(
		JNIEnv *env, jclass cls, jstring argument, jdouble value) {
	return argument != NULL;
}
