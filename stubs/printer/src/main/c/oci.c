/*
 * Stand-in for the native OCI library "oci" (the control interface of a printer controller, a
 * device that is not rebuilt; see README), written from its callers in 010 OciJna/OciLibrary and
 * 014. It answers from a small fixed printer model: a PlotWave750 controller with two rolls and a
 * tray, black toner, the data languages it interprets and its job defaults. Connections and
 * sessions are counted, and calls with an unknown id fail as the library's return codes say. It
 * contacts no host: the job list is empty, the jobs go to the LPR receiver (PrinterStandIn).
 *
 * Strings cross JNA as wchar_t (WString, Pointer.getWideString). A value cell is an int for
 * attribute ids up to 20000, 256 bytes of wide text up to 30000 and 2048 bytes above.
 */
#include <stddef.h>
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
static int sessions[MAX_IDS];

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
	if (!initialized) {
		return OCI_EFAIL;
	}
	if (connId == NULL || hostName == NULL || hostName[0] == L'\0') {
		return OCI_EPARAM;
	}
	int id = open_id(connections);
	if (id == 0) {
		return OCI_ECONN;
	}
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
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	*numFeeds = FEED_COUNT;
	return OCI_OK;
}

/* Feeds are numbered from 1, as 014 counts them. */
int OciGetFeedInfo(int sessionId, int feedNr, int attrCount, int *attrId, void **values, int *attrRes)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (feedNr < 1 || feedNr > FEED_COUNT) {
		return OCI_EFEED;
	}
	return answer(FEEDS[feedNr - 1], 9, attrCount, attrId, values, attrRes);
}

/* --- job enumeration: the controller holds no job --------------------------------------------- */

/* per open enumeration, the number of attributes asked for, plus one */
static int enumerations[MAX_IDS];

int OciJobEnumStart(int sessionId, int *enumHandle, int jobEnumType, int attrCount, int *attrId)
{
	(void) attrId;
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (jobEnumType != 560) {
		return OCI_EENUMTYPE;
	}
	int id = open_id(enumerations);
	if (id == 0) {
		return OCI_EFAIL;
	}
	enumerations[id - 1] = attrCount + 1;
	*enumHandle = id;
	return OCI_OK;
}

int OciJobEnumNextElement(int sessionId, int *enumHandle, void **values, int *attrRes)
{
	(void) values;
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (enumHandle == NULL || !valid(enumerations, *enumHandle)) {
		return OCI_EHANDLE;
	}
	/* no element: no value of the asked attributes is set */
	for (int i = 0; i < enumerations[*enumHandle - 1] - 1; i++) {
		attrRes[i] = OCI_EATTRID;
	}
	return OCI_ENUMEND;
}

int OciJobEnumEnd(int sessionId, int enumHandle)
{
	if (!valid(sessions, sessionId)) {
		return OCI_ESESSIONID;
	}
	if (!valid(enumerations, enumHandle)) {
		return OCI_EHANDLE;
	}
	enumerations[enumHandle - 1] = 0;
	return OCI_OK;
}
