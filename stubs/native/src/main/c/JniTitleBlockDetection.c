/*
 * Stand-in for the maker's native title-block detector "JniTitleBlockDetection" (not rebuilt; see
 * README), written from its Java callers in 012: TitleBlockDetection, LegendDetectionModule and
 * TitleBlockDetectionTool. Ink is the minority side of the middle grey value (dark lines on a light
 * sheet, whichever value a bilevel image gives black). In each corner it reports, through the
 * collection's setter for that corner, the rectangle closed by long runs of ink nearest that
 * corner that starts within a tenth of the sheet of it and does not hold the image centre; a
 * corner with none is left unset. An image with pixels gives true; a missing or empty image gives
 * false. Parameters are accepted by name and not used.
 */
#include <jni.h>
#include <stdlib.h>

static const char *SETTERS[4] = { "setTopLeftTitleBlock", "setTopRightTitleBlock",
		"setBottomLeftTitleBlock", "setBottomRightTitleBlock" };

/*
 * The largest rectangle with its top-left corner at the ink pixel x0, y0 whose sides are ink runs,
 * that leave that pixel's own lines (a len-long run right and down) and that does not hold the
 * image centre, as x0, y0, x1, y1 in r; 0 if none.
 */
static int blockAt(int x0, int y0, int w, int h, int len, const int *right, const int *down, int r[4]) {
	int i, j, jStart, best = 0;
	for (jStart = y0; jStart < y0 + down[y0 * w + x0] && right[jStart * w + x0] >= len; jStart++);
	for (i = x0; i < x0 + right[y0 * w + x0] && down[y0 * w + i] >= len; i++);
	for (; i < x0 + right[y0 * w + x0]; i++) {
		for (j = jStart; down[y0 * w + i] >= len && j < y0 + down[y0 * w + x0]; j++) {
			if (right[j * w + x0] > i - x0 && down[y0 * w + i] > j - y0 && (i < w / 2 || j < h / 2)
					&& (i - x0) * (j - y0) > best) {
				best = (i - x0) * (j - y0);
				r[0] = x0;
				r[1] = y0;
				r[2] = i;
				r[3] = j;
			}
		}
	}
	return best > 0;
}

/*
 * The block in the top-left corner of the w x h ink mask: the one at the ink pixel nearest that
 * corner, within a tenth of the width and height, from which runs of a twentieth of the shorter
 * side leave right and down.
 */
static int topLeftBlock(const unsigned char *ink, int w, int h, int *right, int *down, int r[4]) {
	int i, j, d, len = (w < h ? w : h) / 20 + 1;
	for (j = h - 1; j >= 0; j--) {
		for (i = w - 1; i >= 0; i--) {
			right[j * w + i] = ink[j * w + i] ? 1 + (i + 1 < w ? right[j * w + i + 1] : 0) : 0;
			down[j * w + i] = ink[j * w + i] ? 1 + (j + 1 < h ? down[(j + 1) * w + i] : 0) : 0;
		}
	}
	for (d = 0; d < w / 2 + h / 2; d++) {
		for (i = 0, j = d; i <= d; i++, j--) {
			if (i < w / 10 && j < h / 10 && right[j * w + i] >= len && down[j * w + i] >= len
					&& blockAt(i, j, w, h, len, right, down, r)) {
				return 1;
			}
		}
	}
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_syveno_lombok_business_legendDetection_TitleBlockDetection_detectTitleBlocks(JNIEnv *env,
		jclass cls, jobject image, jobject blocks) {
	if (image == NULL || blocks == NULL) {
		return JNI_FALSE;
	}
	jclass imageClass = (*env)->GetObjectClass(env, image);
	jint w = (*env)->CallIntMethod(env, image, (*env)->GetMethodID(env, imageClass, "getWidth", "()I"));
	jint h = (*env)->CallIntMethod(env, image, (*env)->GetMethodID(env, imageClass, "getHeight", "()I"));
	if ((*env)->ExceptionCheck(env) || w <= 0 || h <= 0) {
		return JNI_FALSE;
	}
	jintArray array = (*env)->CallObjectMethod(env, image, (*env)->GetMethodID(env, imageClass, "getData", "()[I"));
	unsigned char *mask = malloc((size_t) w * h), *ink = malloc((size_t) w * h);
	int *right = malloc(sizeof(int) * w * h), *down = malloc(sizeof(int) * w * h);
	jboolean ok = !(*env)->ExceptionCheck(env) && array != NULL && mask && ink && right && down;
	if (ok) {
		jint *data = (*env)->GetIntArrayElements(env, array, NULL);
		jint min = data[0], max = data[0];
		long i, j, dark = 0, n = (long) w * h;
		for (i = 0; i < n; i++) {
			min = data[i] < min ? data[i] : min;
			max = data[i] > max ? data[i] : max;
		}
		for (i = 0; i < n; i++) {
			dark += mask[i] = min < max && data[i] <= (min + max) / 2;
		}
		(*env)->ReleaseIntArrayElements(env, array, data, JNI_ABORT);
		for (int c = 0, r[4]; c < 4 && ok; c++) {
			int fx = c & 1, fy = c >> 1;
			for (j = 0; j < h; j++) {
				for (i = 0; i < w; i++) {
					ink[j * w + i] = mask[(fy ? h - 1 - j : j) * w + (fx ? w - 1 - i : i)] != (2 * dark > n);
				}
			}
			if (topLeftBlock(ink, w, h, right, down, r)) {
				int x1 = fx ? w - 1 - r[2] : r[0], x2 = fx ? w - 1 - r[0] : r[2];
				int y1 = fy ? h - 1 - r[3] : r[1], y2 = fy ? h - 1 - r[1] : r[3];
				jmethodID setter = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, blocks), SETTERS[c], "(IIII)V");
				(*env)->CallVoidMethod(env, blocks, setter, x1, y1, x2, y2);
				ok = !(*env)->ExceptionCheck(env);
			}
		}
	}
	free(mask);
	free(ink);
	free(right);
	free(down);
	return ok;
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
