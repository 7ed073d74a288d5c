/*
 * Stand-in for the maker's native plot-language detector "JniWrapperBurster" (not rebuilt; see
 * README), written from its Java callers in 012: BursterNativeApi, BursterModule, BursterOutputInfo,
 * BursterStateMachine and BursterEntity. It recognises the language of a file from its first bytes
 * with built-in signatures (PDF, PostScript, TIFF, JPEG, DWF, CALS, HP-GL/2, HP-RTL, HP-GL), takes
 * a leading PJL job header as a ticket, and reports the rest of the file as one plot. Each Run
 * gives one event, as the state machine takes them; the end of the stream comes last. It decodes
 * no ticket settings or pens, reads no signature file and leaves the language settings empty.
 * There is one detector per process: its callers serialise their calls (DataAnalyserManager).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

/* BursterPokerLanguage ordinals */
#define LA_HP2 0
#define LA_RTL 1
#define LA_HPG 2
#define LA_CALS 5
#define LA_TIFF 6
#define LA_POS 8
#define LA_UNK 12
#define LA_PJL 18
#define LA_PDF 19
#define LA_JPEG 21
#define LA_DWF 28

/* BursterOutputEvent bits */
#define BS_BEGIN_OF_TICKET 0x01
#define BS_END_OF_TICKET 0x02
#define BS_BEGIN_OF_PLOT 0x04
#define BS_END_OF_PLOT 0x08
#define BS_END_OF_PAGE 0x080
#define BS_EMPTY_INPUT_STREAM 0x0100
#define BS_HAS_ERROR 0x1000000

/* BursterError ordinals */
#define BS_EC_NO_ERROR 0
#define BS_EC_DEACTIVATED_LANGUAGE 7

#define BS_EOP_FINDER 1 /* BursterParserType */
#define BS_PJL_DETECTION_NONE 0 /* BursterPjlDetectionMode */

#define HEAD_SIZE 4096
#define MAX_STEPS 5

typedef struct {
	int event;
	jlong offset;
	int language; /* -1: left as it is */
	int error;
} step;

static struct {
	int parserType;
	int pjlMode;
	int lastError;
	step steps[MAX_STEPS];
	int count;
	int next;
} burster;

static jmethodID languagesSetId, forcedLanguageId, priorityToHpglId, setDetectedLanguageId;
static jfieldID offsetStreamId;

static int startsWith(const unsigned char *data, size_t length, const char *prefix, size_t prefixLength) {
	return length >= prefixLength && memcmp(data, prefix, prefixLength) == 0;
}

/* True when data holds the two-letter HP-GL command at a command start (file start, ';' or blank). */
static int hasCommand(const unsigned char *data, size_t length, const char *command) {
	for (size_t i = 0; i + 1 < length; i++) {
		if (data[i] == command[0] && data[i + 1] == command[1]
				&& (i == 0 || data[i - 1] == ';' || data[i - 1] <= ' ')) {
			return 1;
		}
	}
	return 0;
}

/* HP-GL text starts with a command mnemonic followed by a parameter, terminator or blank. */
static int isHpgl(const unsigned char *data, size_t length) {
	static const char *FIRST[] = { "IN", "DF", "BP", "PS", "RO", "IP", "SC", "SP", "PU", "PD", "PA",
			"CO", "PG", "VS", "LT", "NP", "PW", "WU", NULL };
	if (length < 3) {
		return 0;
	}
	for (int i = 0; FIRST[i] != NULL; i++) {
		if (data[0] == FIRST[i][0] && data[1] == FIRST[i][1]
				&& (strchr("0123456789+-.,;", data[2]) != NULL || data[2] <= ' ')) {
			return 1;
		}
	}
	return 0;
}

static int detectLanguage(const unsigned char *data, size_t length, int priorityToHpgl) {
	size_t skip = 0;
	while (skip < length) {
		if (data[skip] <= ' ' && data[skip] != 27) {
			skip++; /* ^D, NUL and blanks before the data */
		} else if (skip + 2 < length && data[skip] == 27 && data[skip + 1] == '.') {
			/* a plotter's device-control escape: ESC . letter [parameters] [:] */
			skip += 3;
			while (skip < length && ((data[skip] >= '0' && data[skip] <= '9') || data[skip] == ';')) skip++;
			if (skip < length && data[skip] == ':') skip++;
		} else {
			break;
		}
	}
	const unsigned char *d = data + skip;
	size_t n = length - skip;
	if (startsWith(d, n, "%PDF-", 5)) return LA_PDF;
	if (startsWith(d, n, "%!", 2) || startsWith(d, n, "\xC5\xD0\xD3\xC6", 4)) return LA_POS;
	if (startsWith(d, n, "II*\0", 4) || startsWith(d, n, "MM\0*", 4)) return LA_TIFF;
	if (startsWith(d, n, "\xFF\xD8\xFF", 3)) return LA_JPEG;
	if (startsWith(d, n, "(DWF V", 6)) return LA_DWF;
	if (startsWith(d, n, "srcdocid:", 9) || startsWith(d, n, "rtype:", 6)) return LA_CALS;
	if (n > 0 && d[0] == 27) {
		/* PCL/RTL escape sequences: ESC % [-]n B enters HP-GL/2, ESC * r / ESC * b send raster */
		for (size_t i = 0; i + 2 < n; i++) {
			if (d[i] == 27 && d[i + 1] == '%') {
				size_t j = i + 2;
				if (j < n && d[j] == '-') j++;
				while (j < n && d[j] >= '0' && d[j] <= '9') j++;
				if (j < n && d[j] == 'B') return LA_HP2;
			}
		}
		for (size_t i = 0; i + 2 < n; i++) {
			if (d[i] == 27 && d[i + 1] == '*' && (d[i + 2] == 'r' || d[i + 2] == 'b')) return LA_RTL;
		}
		return LA_UNK;
	}
	if (isHpgl(d, n)) {
		if (!priorityToHpgl && (hasCommand(d, n, "BP") || hasCommand(d, n, "PE") || hasCommand(d, n, "NP")
				|| hasCommand(d, n, "PW") || hasCommand(d, n, "WU"))) {
			return LA_HP2;
		}
		return LA_HPG;
	}
	return LA_UNK;
}

/* End of a PJL header: the UEL, a line end and the @PJL lines after it; 0 when the data has none. */
static size_t pjlHeaderEnd(const unsigned char *data, size_t length) {
	static const char UEL[] = "\x1b%-12345X";
	if (!startsWith(data, length, UEL, sizeof UEL - 1)) {
		return 0;
	}
	size_t end = sizeof UEL - 1;
	while (end < length && (data[end] == '\r' || data[end] == '\n')) {
		end++;
	}
	while (startsWith(data + end, length - end, "@PJL", 4)) {
		const unsigned char *eol = memchr(data + end, '\n', length - end);
		if (eol == NULL) {
			break;
		}
		end = eol - data + 1;
	}
	return end;
}

static void addStep(int event, jlong offset, int language, int error) {
	step s = { event, offset, language, error };
	burster.steps[burster.count++] = s;
}

static void clear(void) {
	burster.count = 0;
	burster.next = 0;
	burster.lastError = BS_EC_NO_ERROR;
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_initIDs(JNIEnv *env, jclass cls) {
	languagesSetId = (*env)->GetMethodID(env, cls, "getLanguagesSet", "()I");
	forcedLanguageId = (*env)->GetMethodID(env, cls, "getForcedLanguage", "()I");
	priorityToHpglId = (*env)->GetMethodID(env, cls, "getPriorityToHpgl", "()Z");
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_init(JNIEnv *env, jclass cls) {
	clear();
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterOutputInfo_initIDs(JNIEnv *env, jclass cls) {
	offsetStreamId = (*env)->GetFieldID(env, cls, "offsetStream", "J");
	setDetectedLanguageId = (*env)->GetMethodID(env, cls, "setDetectedLanguage", "(I)V");
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_reset(JNIEnv *env, jobject self) {
	clear();
}

/* Reads the head of the file and lays out the events that Run hands out one by one. */
JNIEXPORT jboolean JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_open(JNIEnv *env, jobject self, jstring aname) {
	clear();
	if (aname == NULL) {
		return JNI_FALSE;
	}
	const char *name = (*env)->GetStringUTFChars(env, aname, NULL);
	struct stat st;
	unsigned char head[HEAD_SIZE];
	size_t length = 0;
	FILE *file = stat(name, &st) == 0 ? fopen(name, "rb") : NULL;
	if (file != NULL) {
		length = fread(head, 1, sizeof head, file);
		fclose(file);
	}
	(*env)->ReleaseStringUTFChars(env, aname, name);
	if (file == NULL) {
		return JNI_FALSE;
	}
	const int languages = (*env)->CallIntMethod(env, self, languagesSetId);
	const int forced = (*env)->CallIntMethod(env, self, forcedLanguageId);
	const jboolean priorityToHpgl = (*env)->CallBooleanMethod(env, self, priorityToHpglId);
	if ((*env)->ExceptionCheck(env)) {
		return JNI_FALSE;
	}
	jlong start = 0;
	if (burster.pjlMode != BS_PJL_DETECTION_NONE) {
		start = (jlong) pjlHeaderEnd(head, length);
		if (start > 0) {
			addStep(BS_BEGIN_OF_TICKET, 0, LA_PJL, BS_EC_NO_ERROR);
			addStep(BS_END_OF_TICKET, start, -1, BS_EC_NO_ERROR);
		}
	}
	const int language = forced != LA_UNK ? forced : detectLanguage(head + start, length - (size_t) start, priorityToHpgl);
	if (language != LA_UNK && start < (jlong) st.st_size) {
		if (language < 0 || language > 30 || (languages & (1 << language)) == 0) {
			addStep(BS_HAS_ERROR, start, -1, BS_EC_DEACTIVATED_LANGUAGE);
		} else {
			addStep(BS_BEGIN_OF_PLOT, start, language, BS_EC_NO_ERROR);
			addStep(burster.parserType == BS_EOP_FINDER ? BS_END_OF_PAGE : BS_END_OF_PLOT, (jlong) st.st_size, -1,
					BS_EC_NO_ERROR);
		}
	}
	addStep(BS_EMPTY_INPUT_STREAM, (jlong) st.st_size, -1, BS_EC_NO_ERROR);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_close(JNIEnv *env, jobject self) {
	burster.count = 0;
	burster.next = 0;
}

/* Hands out the next event, with the stream offset and language it carries; after the last one,
   and when no file is open, the stream is empty. */
JNIEXPORT jint JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_Run(JNIEnv *env, jobject self,
		jobject info, jobject languageSettings) {
	if (burster.next >= burster.count) {
		return BS_EMPTY_INPUT_STREAM;
	}
	const step *s = &burster.steps[burster.next++];
	if (info != NULL) {
		(*env)->SetLongField(env, info, offsetStreamId, s->offset);
		if (s->language >= 0) {
			(*env)->CallVoidMethod(env, info, setDetectedLanguageId, s->language);
		}
	}
	if (s->event == BS_HAS_ERROR) {
		burster.lastError = s->error;
	}
	return s->event;
}

JNIEXPORT jint JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_GetLastError(JNIEnv *env, jobject self) {
	return burster.lastError;
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_SetParserType(JNIEnv *env, jobject self, jint type) {
	burster.parserType = type;
}

/* No RCF or OJT ticket is decoded: the modes are accepted and not used. */
JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_UseRcfDecoder(JNIEnv *env, jobject self, jint mode) {
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_UseOjtDecoder(JNIEnv *env, jobject self, jint mode) {
}

JNIEXPORT void JNICALL Java_com_syveno_lombok_business_burster_BursterNativeApi_UsePjlDecoder(JNIEnv *env, jobject self, jint mode) {
	burster.pjlMode = mode;
}
