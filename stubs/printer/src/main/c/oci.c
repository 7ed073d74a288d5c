/*
 * Stand-in for the native OCI library "oci" (the control interface of a printer controller, a
 * device that is not rebuilt; see README), written from its callers in 010 OciJna/OciLibrary and
 * 014. It answers from a small fixed printer model: a PlotWave750 controller with two rolls and a
 * tray, black toner, the data languages it interprets and its job defaults. Connections and
 * sessions are counted, and calls with an unknown id fail as the library's return codes say. The
 * printer is the LPR receiver (PrinterStandIn) at the host connected to: while nothing answers at
 * its port, the connection and the status calls fail with the connection error. The jobs go to
 * that receiver, and the job list is the one it keeps in its spool folder (see the job enumeration
 * below).
 *
 * Strings cross JNA as wchar_t (WString, Pointer.getWideString). A value cell is an int for
 * attribute ids up to 20000, 256 bytes of wide text up to 30000 and 2048 bytes above.
 */
#include <dirent.h>
#include <netdb.h>
#include <stddef.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>
#include <wchar.h>

#define OCI_OK 0
#define OCI_ENUMEND 1
#define OCI_EFAIL 2
#define OCI_ECONN 3
#define OCI_ESESSIONID 4
#define OCI_EDEVICEID 5
#define OCI_EPARAM 10
#define OCI_EATTRID 14
#define OCI_EENUMTYPE 15
#define OCI_EHANDLE 16
#define OCI_EFEED 17
#define OCI_EATTR_RESULT 26

#define OCI_TRUE 80
#define OCI_FALSE 81
#define PRESENT 0x50

#define MAX_IDS 16

typedef struct {
	int id;
	int value;
	const wchar_t *text;
} attribute;

/* --- the printer model ---------------------------------------------------------------------- */

/* devices: parent 824, type 10823, model 20821, presence 10825, toner 11000 */
#define DEVICE_COUNT 2
static const attribute DEVICES[DEVICE_COUNT][5] = {
	{ { 824, 0, NULL }, { 10823, 0x322, NULL }, { 20821, 0, L"PlotWave750" }, { 10825, PRESENT, NULL }, { 11000, 1001, NULL } },
	{ { 824, 0, NULL }, { 10823, 0x332, NULL }, { 20821, 0, L"HVS" }, { 10825, PRESENT, NULL }, { 11000, 1001, NULL } },
};

/* feeds: type 11200, size 11201, orientation 11202, handling 11203, media 11204, status 11205,
   level 1208, weight 1210, specialty 11211 */
#define FEED_COUNT 3
static const attribute FEEDS[FEED_COUNT][9] = {
	{ { 11200, 1270, NULL }, { 11201, 1230, NULL }, { 11202, 1280, NULL }, { 11203, 1290, NULL }, { 11204, 1300, NULL },
	  { 11205, 1310, NULL }, { 1208, 150, NULL }, { 1210, 75, NULL }, { 11211, 0, NULL } },
	{ { 11200, 1270, NULL }, { 11201, 1231, NULL }, { 11202, 1280, NULL }, { 11203, 1290, NULL }, { 11204, 1300, NULL },
	  { 11205, 1310, NULL }, { 1208, 90, NULL }, { 1210, 75, NULL }, { 11211, 0, NULL } },
	{ { 11200, 1271, NULL }, { 11201, 1233, NULL }, { 11202, 1280, NULL }, { 11203, 1290, NULL }, { 11204, 1300, NULL },
	  { 11205, 1310, NULL }, { 1208, 0, NULL }, { 1210, 75, NULL }, { 11211, 0, NULL } },
};

/* data languages 1800 to 1811: enabled 11824, PostScript licence 11883, DWF-3D page size 11891 */
static int language_enabled(int language)
{
	switch (language) {
	case 1800: /* ASCII */
	case 1803: /* CALS */
	case 1804: /* HPGL */
	case 1805: /* HPGL2 */
	case 1807: /* PostScript */
	case 1808: /* TIFF */
	case 1809: /* PDF */
	case 1810: /* JPEG */
		return OCI_TRUE;
	default:
		return OCI_FALSE;
	}
}

/* job defaults of job type 2005: destination 12075 (print queue), toner saving 11019 (off) */
static const attribute JOB_DEFAULTS[] = { { 12075, 2421, NULL }, { 11019, OCI_FALSE, NULL } };

static const wchar_t *const SERVER_VERSION = L"OCI stand-in 1.0";
static const wchar_t *const CLIENT_VERSION = L"1.0";

/* --- connections and sessions --------------------------------------------------------------- */

static int initialized;
static int connections[MAX_IDS];
static int sessions[MAX_IDS]; /* the session's connection id */
static char hosts[MAX_IDS][256]; /* the connection's host */

static int valid(const int *table, int id)
{
	return id > 0 && id <= MAX_IDS && table[id - 1];
}

static int open_id(int *table)
{
	for (int i = 0; i < MAX_IDS; i++) {
		if (!table[i]) {
			table[i] = 1;
			return i + 1;
		}
	}
	return 0;
}

/* The printer's port: the LPR port, -Dcom.syveno.comm.JLPR.port=N on the JVM's command line, else 515;
 * read once, as the command line does not change. */
static const char *printer_port(void)
{
	static const char key[] = "-Dcom.syveno.comm.JLPR.port=";
	static char port[16];
	if (port[0] != '\0') {
		return port;
	}
	char *arg = NULL;
	size_t length = 0;
	snprintf(port, sizeof port, "515");
	FILE *file = fopen("/proc/self/cmdline", "r");
	if (file == NULL) {
		return port;
	}
	while (getdelim(&arg, &length, '\0', file) != -1) {
		if (strncmp(arg, key, sizeof key - 1) == 0) {
			snprintf(port, sizeof port, "%s", arg + sizeof key - 1);
		}
	}
	free(arg);
	fclose(file);
	return port;
}

/* Whether something answers at the printer's port on the host: a TCP connection to it opens. */
static int printer_answers(const char *host)
{
	struct addrinfo hints = { .ai_socktype = SOCK_STREAM }, *found;
	if (getaddrinfo(host, printer_port(), &hints, &found) != 0) {
		return 0;
	}
	int answers = 0;
	for (struct addrinfo *address = found; address != NULL && !answers; address = address->ai_next) {
		int s = socket(address->ai_family, address->ai_socktype, address->ai_protocol);
		if (s >= 0) {
			answers = connect(s, address->ai_addr, address->ai_addrlen) == 0;
			close(s);
		}
	}
	freeaddrinfo(found);
	return answers;
}

/* The code of a session's status call: unknown session, no answer from its printer, or OK. */
static int session_state(int sessionId)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	return printer_answers(hosts[sessions[sessionId - 1] - 1]) ? OCI_OK : OCI_ECONN;
}

/* Copies one value into its cell; returns the attribute's result code. */
static int put(int id, void *cell, const attribute *attr)
{
	if (attr == NULL || cell == NULL) {
		return OCI_EATTRID;
	}
	if (id > 20000) {
		size_t length = (id > 30000 ? 2048 : 256) / sizeof(wchar_t);
		wcsncpy((wchar_t *) cell, attr->text ? attr->text : L"", length - 1);
		((wchar_t *) cell)[length - 1] = L'\0';
	} else {
		*(int *) cell = attr->value;
	}
	return OCI_OK;
}

static const attribute *find(const attribute *table, int count, int id)
{
	for (int i = 0; i < count; i++) {
		if (table[i].id == id) {
			return &table[i];
		}
	}
	return NULL;
}

/* Answers every asked attribute from a table; the call fails when one is unknown. */
static int answer(const attribute *table, int count, int attrCount, const int *attrId, void **values, int *attrRes)
{
	int code = OCI_OK;
	for (int i = 0; i < attrCount; i++) {
		attrRes[i] = put(attrId[i], values[i], find(table, count, attrId[i]));
		if (attrRes[i] != OCI_OK) {
			code = OCI_EATTRID;
		}
	}
	return code;
}

int OciInit(void)
{
	initialized = 1;
	return OCI_OK;
}

int OciExit(void)
{
	for (int i = 0; i < MAX_IDS; i++) {
		connections[i] = 0;
		sessions[i] = 0;
	}
	initialized = 0;
	return OCI_OK;
}

int OciConnect(int *connId, const wchar_t *hostName, const wchar_t *description, const wchar_t *alternativeHostname)
{
	(void) description;
	(void) alternativeHostname;
	char host[sizeof hosts[0]];
	if (!initialized) {
		return OCI_EFAIL;
	}
	if (connId == NULL || hostName == NULL || hostName[0] == L'\0') {
		return OCI_EPARAM;
	}
	if (wcstombs(host, hostName, sizeof host) >= sizeof host || !printer_answers(host)) {
		return OCI_ECONN;
	}
	int id = open_id(connections);
	if (id == 0) {
		return OCI_ECONN;
	}
	strcpy(hosts[id - 1], host);
	*connId = id;
	return OCI_OK;
}

int OciDisconnect(int connId)
{
	if (!valid(connections, connId)) {
		return OCI_ECONN;
	}
	connections[connId - 1] = 0;
	return OCI_OK;
}

int OciConnIdInfoStr(int connId, int attrId, wchar_t *value)
{
	if (!valid(connections, connId)) {
		return OCI_ECONN;
	}
	attribute info[] = { { 20402, 0, SERVER_VERSION }, { 20403, 0, CLIENT_VERSION } };
	return put(attrId, value, find(info, 2, attrId));
}

int OciLogin(int *sessionId, int connId, const wchar_t *username, const wchar_t *password)
{
	(void) username;
	(void) password;
	if (!valid(connections, connId)) {
		return OCI_ECONN;
	}
	if (sessionId == NULL) {
		return OCI_EPARAM;
	}
	int id = open_id(sessions);
	if (id == 0) {
		return OCI_EFAIL;
	}
	sessions[id - 1] = connId;
	*sessionId = id;
	return OCI_OK;
}

int OciLogout(int sessionId)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	sessions[sessionId - 1] = 0;
	return OCI_OK;
}

int OciSessIdInfo(int sessionId, int attrCount, int *attrId, void **attrValue, int *attrRes)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	attribute info[] = { { 20402, 0, SERVER_VERSION }, { 20403, 0, CLIENT_VERSION } };
	return answer(info, 2, attrCount, attrId, attrValue, attrRes);
}

int OciGetLangInfo(int sessionId, int languageId, int attrCount, int *attrId, void **values, int *attrRes)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (languageId < 1800 || languageId > 1811) {
		return OCI_EPARAM;
	}
	/* the DWF-3D pages default to A0 */
	attribute info[] = { { 11824, language_enabled(languageId), NULL }, { 11883, OCI_TRUE, NULL }, { 11891, 1230, NULL } };
	return answer(info, 3, attrCount, attrId, values, attrRes);
}

int OciGetJobDefInfo(int sessionId, int jobType, int attrCount, int *attrId, void **values, int *attrRes)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (jobType != 2005) {
		return OCI_EPARAM;
	}
	return answer(JOB_DEFAULTS, 2, attrCount, attrId, values, attrRes);
}

int OciGetDeviceCount(int sessionId, int *numDevices)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	*numDevices = DEVICE_COUNT;
	return OCI_OK;
}

/* The device ids are the devices' positions, which 014 also reads as parent references. */
int OciGetDeviceList(int sessionId, int *numDevices, int *tabDeviceId)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	int count = *numDevices < DEVICE_COUNT ? *numDevices : DEVICE_COUNT;
	for (int i = 0; i < count; i++) {
		tabDeviceId[i] = i;
	}
	*numDevices = count;
	return OCI_OK;
}

int OciGetDeviceInfo(int sessionId, int deviceId, int attrCount, int *attrId, void **values, int *attrRes)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (deviceId < 0 || deviceId >= DEVICE_COUNT) {
		return OCI_EDEVICEID;
	}
	return answer(DEVICES[deviceId], 5, attrCount, attrId, values, attrRes);
}

int OciFeedCount(int sessionId, int *numFeeds)
{
	int state = session_state(sessionId);
	if (state != OCI_OK) {
		return state;
	}
	*numFeeds = FEED_COUNT;
	return OCI_OK;
}

/* Feeds are numbered from 1, as 014 counts them. */
int OciGetFeedInfo(int sessionId, int feedNr, int attrCount, int *attrId, void **values, int *attrRes)
{
	int state = session_state(sessionId);
	if (state != OCI_OK) {
		return state;
	}
	if (feedNr < 1 || feedNr > FEED_COUNT) {
		return OCI_EFEED;
	}
	return answer(FEEDS[feedNr - 1], 9, attrCount, attrId, values, attrRes);
}

/* --- job enumeration: the jobs the LPR receiver keeps ---------------------------------------- */

/*
 * The LPR receiver of PrinterStandIn keeps each print job it has fully received in the spool folder
 * (the environment variable PRINTER_STAND_IN_SPOOL, else /tmp/printer-stand-in-spool) as <id>.job,
 * lines "name=", "owner=" (UTF-8) and "received=" (seconds since 1970). The print engine prints the
 * jobs one at a time in the order received, each for PRINT_SECONDS: a job is waiting in the queue
 * (255) until the one before it is done, then printing (254), then printed (253); a printed job
 * stays listed for KEEP_SECONDS. Job status, reason and scheduling are the ids of 010 OciConstants.
 */
#define MAX_JOBS 64
#define MAX_FOUND 1024
#define MAX_ATTRS 16
#define PRINT_SECONDS 15
#define KEEP_SECONDS 600
#define TEXT_LENGTH 64 /* the wide characters of a 256-byte cell */

typedef struct {
	int id;
	long received;
	int status;
	wchar_t name[TEXT_LENGTH];
	wchar_t owner[TEXT_LENGTH];
} job;

typedef struct {
	int attrCount;
	int attrId[MAX_ATTRS];
	int count;
	int next;
	job jobs[MAX_JOBS];
} enumeration;

static int enum_open[MAX_IDS];
static enumeration enumerations[MAX_IDS];

/* Decodes UTF-8 into at most TEXT_LENGTH - 1 wide characters; a bad byte stands for itself. */
static void utf8_to_wide(const char *text, wchar_t *wide)
{
	const unsigned char *p = (const unsigned char *) text;
	int n = 0;
	while (*p && n < TEXT_LENGTH - 1) {
		int follow = *p >= 0xF0 ? 3 : *p >= 0xE0 ? 2 : *p >= 0xC0 ? 1 : 0;
		wchar_t c = follow == 3 ? (*p & 0x07) : follow == 2 ? (*p & 0x0F) : follow == 1 ? (*p & 0x1F) : *p;
		int i = 1;
		for (; i <= follow && (p[i] & 0xC0) == 0x80; i++) {
			c = (c << 6) | (p[i] & 0x3F);
		}
		if (i <= follow) {
			c = *p;
			i = 1;
		}
		wide[n++] = c;
		p += i;
	}
	wide[n] = L'\0';
}

/* Reads one <id>.job file; returns 0 unless the job is complete. */
static int read_job(const char *folder, int id, job *entry)
{
	char path[4096];
	char line[1024];
	snprintf(path, sizeof path, "%s/%d.job", folder, id);
	FILE *file = fopen(path, "r");
	if (file == NULL) {
		return 0;
	}
	entry->id = id;
	entry->received = -1;
	entry->name[0] = L'\0';
	entry->owner[0] = L'\0';
	while (fgets(line, sizeof line, file) != NULL) {
		line[strcspn(line, "\r\n")] = '\0';
		if (strncmp(line, "name=", 5) == 0) {
			utf8_to_wide(line + 5, entry->name);
		} else if (strncmp(line, "owner=", 6) == 0) {
			utf8_to_wide(line + 6, entry->owner);
		} else if (strncmp(line, "received=", 9) == 0) {
			entry->received = atol(line + 9);
		}
	}
	fclose(file);
	return entry->received >= 0;
}

static int by_id(const void *a, const void *b)
{
	return ((const job *) a)->id - ((const job *) b)->id;
}

/* Lists the spooled jobs, the newest MAX_JOBS, with their state now. */
static void list_jobs(enumeration *list)
{
	job *found = malloc(MAX_FOUND * sizeof(job));
	list->count = 0;
	list->next = 0;
	if (found == NULL) {
		return;
	}
	const char *folder = getenv("PRINTER_STAND_IN_SPOOL");
	if (folder == NULL || folder[0] == '\0') {
		folder = "/tmp/printer-stand-in-spool";
	}
	int count = 0;
	DIR *dir = opendir(folder);
	if (dir != NULL) {
		struct dirent *file;
		while ((file = readdir(dir)) != NULL && count < MAX_FOUND) {
			int id;
			char rest[8];
			if (sscanf(file->d_name, "%d%7s", &id, rest) == 2 && strcmp(rest, ".job") == 0
					&& read_job(folder, id, &found[count])) {
				count++;
			}
		}
		closedir(dir);
	}
	qsort(found, count, sizeof(job), by_id);
	long now = (long) time(NULL);
	long engineFree = 0;
	for (int i = 0; i < count; i++) {
		long start = found[i].received > engineFree ? found[i].received : engineFree;
		engineFree = start + PRINT_SECONDS;
		found[i].status = now < start ? 255 : now < engineFree ? 254 : 253;
		if (found[i].status == 253 && now >= engineFree + KEEP_SECONDS) {
			continue;
		}
		if (list->count == MAX_JOBS) {
			memmove(&list->jobs[0], &list->jobs[1], (MAX_JOBS - 1) * sizeof(job));
			list->count--;
		}
		list->jobs[list->count++] = found[i];
	}
	free(found);
}

int OciJobEnumStart(int sessionId, int *enumHandle, int jobEnumType, int attrCount, int *attrId)
{
	int state = session_state(sessionId);
	if (state != OCI_OK) {
		return state;
	}
	if (jobEnumType != 560) {
		return OCI_EENUMTYPE;
	}
	if (enumHandle == NULL || attrCount < 0 || attrCount > MAX_ATTRS || (attrCount > 0 && attrId == NULL)) {
		return OCI_EPARAM;
	}
	int id = open_id(enum_open);
	if (id == 0) {
		return OCI_EFAIL;
	}
	enumeration *list = &enumerations[id - 1];
	list->attrCount = attrCount;
	memcpy(list->attrId, attrId, attrCount * sizeof(int));
	list_jobs(list);
	*enumHandle = id;
	return OCI_OK;
}

/* Answers the attributes asked at the start for the next job: id 200, status 10201, scheduling
   10202 (runnable), owner 20203, name 20204, reason 10209 (ok). */
int OciJobEnumNextElement(int sessionId, int *enumHandle, void **values, int *attrRes)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (enumHandle == NULL || !valid(enum_open, *enumHandle)) {
		return OCI_EHANDLE;
	}
	enumeration *list = &enumerations[*enumHandle - 1];
	if (list->next == list->count) {
		/* no element: no value of the asked attributes is set */
		for (int i = 0; i < list->attrCount; i++) {
			attrRes[i] = OCI_EATTRID;
		}
		return OCI_ENUMEND;
	}
	const job *entry = &list->jobs[list->next++];
	attribute info[] = { { 200, entry->id, NULL }, { 10201, entry->status, NULL }, { 10202, 301, NULL },
		{ 20203, 0, entry->owner }, { 20204, 0, entry->name }, { 10209, 238, NULL } };
	return answer(info, 6, list->attrCount, list->attrId, values, attrRes) == OCI_OK ? OCI_OK : OCI_EATTR_RESULT;
}

int OciJobEnumEnd(int sessionId, int enumHandle)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (!valid(enum_open, enumHandle)) {
		return OCI_EHANDLE;
	}
	enum_open[enumHandle - 1] = 0;
	return OCI_OK;
}
