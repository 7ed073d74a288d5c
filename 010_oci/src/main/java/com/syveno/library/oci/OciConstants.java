/*
 * Gives numeric names to the codes of the OCI interface: result codes, device and system commands,
 * truth values, notification ids, attribute ids and the values those attributes can take. Most
 * attribute ids encode a band in their ten-thousands digit that matches ENUM_OFFSET, UCH_OFFSET or
 * LONGUCH_OFFSET, added to a base id below 10000, while value constants and notification ids sit
 * below 10000 with no band. The class holds no state and has no methods; every field is a
 * compile-time constant, so the compiler copies the numbers into each caller and a changed value
 * only takes effect in classes that are recompiled. Several groups are split across the file or
 * share values with aliases, so numeric ranges need the care noted at each group.
 */
package com.syveno.library.oci;

public class OciConstants {

	
	/**
	 * A length limit rather than a code: it carries no offset band and belongs to no value group,
	 * so it should never be compared against ids even though 128 happens to equal
	 * OCI_N_JOB_CUR_PRINTING_SET.
	 */
	public static final int OCI_STRBUFLEN = 128;
	
	public static final int OCI_PATHBUFLEN = 1024;
	
	/**
	 * The only negative constant in the class, so it cannot clash with any real level of zero or
	 * more; check for it before using a level in arithmetic, since adding -1 to a level of 10
	 * would silently give 9.
	 */
	public static final int OCI_FEEDLEVEL_UNKNOWN = -1; 
	
	
	
	/**
	 * The three offsets mark the band of an attribute id: OCI_JOBSTATUS is 10201 = ENUM_OFFSET +
	 * 201, OCI_JOB_OWNER is 20203 = UCH_OFFSET + 203, OCI_JOB_FROMHOST is 30208 = LONGUCH_OFFSET +
	 * 208, and plain ids such as OCI_JOB_SPOOL_SIZE (215) have band 0. id / 10000 gives the band
	 * and id % 10000 the base, so 30208 splits into 3 and 208. Every base declared here stays
	 * below 10000 and no id reaches 40000, so the two parts never overlap.
	 */
	public static final int ENUM_OFFSET = 10000;
	public static final int UCH_OFFSET = 20000;
	public static final int LONGUCH_OFFSET = 30000;
	
	
	
	/**
	 * Result codes run without gaps from 0 to 44, so a result above 44 matches none of these
	 * names, and OCI_OK is the only one equal to 0.
	 */
	public static final int OCI_OK = 0;
	/**
	 * OCI_ENUMEND lies between OCI_OK and the first failure code OCI_EFAIL, so code that treats
	 * every nonzero result as a failure also treats 1 that way.
	 */
	public static final int OCI_ENUMEND = 1;
	public static final int OCI_EFAIL = 2;
	public static final int OCI_ECONN = 3;
	public static final int OCI_ESESSIONID = 4;
	public static final int OCI_EDEVICEID = 5;
	public static final int OCI_EEXISTS = 6;
	public static final int OCI_ECONNFAILED = 7;
	public static final int OCI_EUSER = 8;
	public static final int OCI_EPASS = 9;
	public static final int OCI_EPARAM = 10;
	public static final int OCI_ECONNLOST = 11;
	public static final int OCI_EAUTH = 12;
	public static final int OCI_EJOBID = 13;
	public static final int OCI_EATTRID = 14;
	public static final int OCI_EENUMTYPE = 15;
	public static final int OCI_EHANDLE = 16;
	public static final int OCI_EFEED = 17;
	public static final int OCI_ENOTIFICATION = 18;
	public static final int OCI_EVALUE = 19;
	public static final int OCI_EMODE = 20;
	public static final int OCI_EMEM = 21;
	public static final int OCI_ENOTSUP = 22;
	public static final int OCI_ENOPROTOCOL = 23;
	public static final int OCI_EHOSTUNKNOWN = 24;
	public static final int OCI_ETOOMANYSESSIONS = 25;
	public static final int OCI_EATTR_RESULT = 26;
	public static final int OCI_EUNKNOWN = 27;
	public static final int OCI_EBUSY = 28;
	public static final int OCI_EREQUEST = 29;
	public static final int OCI_ELANGID = 30;
	public static final int OCI_EJOBTYPE = 31;
	public static final int OCI_EINSTANCE = 32;
	public static final int OCI_EDEPEND = 33;
	public static final int OCI_EPEN = 34;
	public static final int OCI_EVERSION = 35;
	public static final int OCI_ETRANSAC = 36;
	public static final int OCI_ENETWORK = 37;
	public static final int OCI_ESEGMENTID = 38;
	public static final int OCI_ETYPE = 39;
	public static final int OCI_ETOOMANYDATA = 40;
	public static final int OCI_EEOF = 41;
	public static final int OCI_ESPACELEFT = 42;
	public static final int OCI_ECONFIG = 43;
	public static final int OCI_EINIT = 44;
	
	
	
	/**
	 * These two commands sit at 60 and 61, between the result codes (0 to 44) and the truth values
	 * (80 to 90), so none of them equals a result code.
	 */
	public static final int OCI_RESTART_CTRL = 60;
	public static final int OCI_REBOOT_PC = 61;
	
	
	
	/**
	 * Truth values are 80 and 81 rather than 1 and 0: a C-style test value != 0 holds for both
	 * OCI_TRUE and OCI_FALSE, and 0 is OCI_OK instead. Compare against the named constant.
	 */
	public static final int OCI_TRUE = 80;
	public static final int OCI_FALSE = 81;
	public static final int OCI_ENABLED = 82;
	public static final int OCI_DISABLED = 83;
	public static final int OCI_FREE_TRIAL = 84;
	public static final int OCI_TRIAL_EXPIRED = 85;
	/**
	 * OCI_UNKNOWN stands apart at 90 with 86 to 89 unused, so a range test from 80 to 85 covers
	 * the six values above but not this one.
	 */
	public static final int OCI_UNKNOWN = 90;
	
	
	
	/**
	 * The lower bound equals OCI_N_SHUTDOWN, so a range test from MINIMUM_NOTIFICATION_ID to
	 * MAXIMUM_NOTIFICATION_ID includes the first notification.
	 */
	public static final int MINIMUM_NOTIFICATION_ID = 100;
	
	
	/**
	 * Notification ids stay in 100 to 132, below the job attribute bases that start at OCI_JOBID
	 * (200), so an event id and an attribute id with similar names never share a value.
	 */
	public static final int OCI_N_SHUTDOWN = 100;
	public static final int OCI_N_RESTART = 101;
	public static final int OCI_N_TEST_FUNCTION = 102;
	
	public static final int OCI_N_JOB_NEWJOB = 103;
	public static final int OCI_N_JOB_DELETED = 104;
	public static final int OCI_N_JOB_STATUS_CHANGED = 105;
	public static final int OCI_N_JOB_SCHED_CHANGED = 106;
	public static final int OCI_N_JOB_ATTR_CHANGED = 107;
	public static final int OCI_N_JOB_MANFEED = 108;
	public static final int OCI_N_FEEDINFO_ATTR_CHANGED = 109;
	public static final int OCI_N_FEEDINFO_LEVEL_CHANGED = 110;

	public static final int OCI_N_SETMEMORY_ZONE = 111;
	public static final int OCI_N_SETMEMORY_USED = 112;
	
	public static final int OCI_N_DEV_ATTRIBUTE_CHANGED = 113;
	public static final int OCI_N_SETTINGS_SESSION_STARTED = 114;
	public static final int OCI_N_SETTINGS_SESSION_ENDED = 115;
	
	/**
	 * OCI_N_JOB_SPOOL_SIZE (116) and OCI_N_JOB_SM_SIZE (117) share their names with the attribute
	 * ids OCI_JOB_SPOOL_SIZE (215) and OCI_JOB_SM_SIZE (216), but the numbers differ, so an event
	 * id cannot stand in for the attribute id it names.
	 */
	public static final int OCI_N_JOB_SPOOL_SIZE = 116;
	public static final int OCI_N_JOB_SM_SIZE = 117;
	public static final int OCI_N_MOVE_JOB = 118;
	
	public static final int OCI_N_NETWORK_ATTR_CHANGED = 119;
	public static final int OCI_N_LANG_ATTR_CHANGED = 120;
	public static final int OCI_N_PENINFO_CONFIG_CHANGED = 121;
	public static final int OCI_N_JOBDEF_ATTR_CHANGED = 122;
	public static final int OCI_N_SETTING_CHANGED = 123;
	
	/**
	 * These five follow the attribute ids 217 to 221 in the same order, with the base of each
	 * attribute being the notification id plus 93: 124 pairs with OCI_JOB_NB_PAGES 217, 126 with
	 * OCI_JOB_SORT_METHOD 10219 (base 219) and 128 with OCI_JOB_CUR_PRINTING_SET 221.
	 */
	public static final int OCI_N_JOB_NB_PAGES = 124;
	public static final int OCI_N_JOB_NB_SETS = 125;
	public static final int OCI_N_JOB_SORT_METHOD = 126;
	public static final int OCI_N_JOB_CUR_PRINTING_PAGE = 127;
	public static final int OCI_N_JOB_CUR_PRINTING_SET = 128;
	
	/**
	 * Numbering jumps from 128 to 130, so 129 has no OCI_N_ name even though a bounds test against
	 * the notification minimum and maximum accepts it.
	 */
	public static final int OCI_N_JOBSEGMENT_ATTR_CHANGED = 130;
	public static final int OCI_N_JOBSEGMENT_CANCELED = 131;

	public static final int OCI_N_JOB_MEDIA_REQUEST = 132;

	/**
	 * Defined from OCI_N_JOB_MEDIA_REQUEST, so it moves with that constant; a notification added
	 * above 132 must also become the new maximum, or a bounds test from MINIMUM_NOTIFICATION_ID
	 * rejects it.
	 */
	public static final int MAXIMUM_NOTIFICATION_ID = OCI_N_JOB_MEDIA_REQUEST;


	
	/**
	 * Job attribute ids mix bands but their bases run from 200 to 223 with none repeated:
	 * OCI_JOBID is plain 200, OCI_JOBSTATUS has base 201 in the enum band and OCI_JOB_NAME has
	 * base 204 in the UCH_OFFSET band. Removing the band from any id in this group therefore gives
	 * a distinct base.
	 */
	public static final int OCI_JOBID = 200;
	public static final int OCI_JOBSTATUS = 10201;
	public static final int OCI_JOB_SCHED_ATTR = 10202;
	public static final int OCI_JOB_OWNER = 20203;
	public static final int OCI_JOB_NAME = 20204;
	public static final int OCI_JOB_CREATIONTIME = 20205;
	public static final int OCI_JOB_USES_MANFEED = 10206;
	public static final int OCI_JOBTYPE = 10207;
	public static final int OCI_JOB_FROMHOST = 30208;
	public static final int OCI_JOB_REASON = 10209;
	public static final int OCI_JOB_PASSWORD = 20210;
	public static final int OCI_JOB_CHANNEL_ID = 10211;
	public static final int OCI_JOB_QUEUE_NAME = 30212;
	public static final int OCI_JOB_STARTING_TIME = 20213; 
	public static final int OCI_JOB_UNTIL_TIME = 20214;
	public static final int OCI_JOB_SPOOL_SIZE = 215;
	public static final int OCI_JOB_SM_SIZE = 216;
	public static final int OCI_JOB_NB_PAGES = 217;
	public static final int OCI_JOB_NB_SETS = 218;
	public static final int OCI_JOB_SORT_METHOD = 10219;
	public static final int OCI_JOB_CUR_PRINTING_PAGE = 220;
	public static final int OCI_JOB_CUR_PRINTING_SET = 221;
	/**
	 * OCI_DEMO_PLOT and OCI_DUMP_CONFIG continue the job bases as plain 222 and 223, so the job
	 * base range ends at 223.
	 */
	public static final int OCI_DEMO_PLOT = 222;
	public static final int OCI_DUMP_CONFIG = 223;

	
	/**
	 * Reason values 230 to 241 fill the gap above the job bases and below the job status values;
	 * OCI_REASON_OK (238) comes after OCI_REASON_UNKNOWN (237), so the numbers follow no order of
	 * severity and must be compared one by one.
	 */
	public static final int OCI_REASON_RECEPTION_FAILURE = 230;
	public static final int OCI_REASON_PROCESSING_FAILURE = 231;
	public static final int OCI_REASON_SPOOLFULL_FAILURE = 232;
	public static final int OCI_REASON_SETMEMFULL_FAILURE = 233;
	public static final int OCI_REASON_MANFEED_TIMEOUT = 234;
	public static final int OCI_REASON_MEDIA_UNAVAIL = 235;
	public static final int OCI_REASON_USER_REQUEST = 236;
	public static final int OCI_REASON_UNKNOWN = 237;
	public static final int OCI_REASON_OK = 238;
	
	/**
	 * The last three reasons were numbered after OCI_REASON_OK, so the reason group runs from 230
	 * up to 241 and OCI_REASON_OK is not its upper bound.
	 */
	public static final int OCI_REASON_GENERATING_FAILURE = 239;
	
	public static final int OCI_REASON_TEMPSTORAGEFULL_FAILURE = 240;
	
	public static final int OCI_REASON_DESTINATION_NOT_AVAILABLE = 241;
	
	
	
	/**
	 * Job status values 250 to 262 do not follow one path in numeric order: ABORTING (258) and
	 * GENERATING (260) lie above DELIVERED (257), so a test such as status >=
	 * OCI_JOBSTATUS_DELIVERED also matches those states; compare by equality.
	 */
	public static final int OCI_JOBSTATUS_RECEIVING = 250;
	public static final int OCI_JOBSTATUS_RECEIVED = 251;
	public static final int OCI_JOBSTATUS_PROCESSING = 252;
	public static final int OCI_JOBSTATUS_PROCESSED = 253;
	public static final int OCI_JOBSTATUS_PRINTING = 254;
	public static final int OCI_JOBSTATUS_ACTIVE = 255;
	public static final int OCI_JOBSTATUS_DELIVERING = 256;
	public static final int OCI_JOBSTATUS_DELIVERED = 257;
	public static final int OCI_JOBSTATUS_ABORTING = 258;
	public static final int OCI_JOBSTATUS_ABORTED = 259;
	public static final int OCI_JOBSTATUS_GENERATING = 260;
	public static final int OCI_JOBSTATUS_GENERATED = 261;

	public static final int OCI_JOBSTATUS_FALLBACK_DELIVERED = 262;


	/**
	 * Scheduling values 300 to 303 continue with OCI_SCHED_MOVED_TO_TOP through
	 * OCI_SCHED_INTERRUPT at 304 to 307 near the end of the class, so the full set spans 300 to
	 * 307 without gaps; OCI_SCHED_INTERRUPTED (303) and OCI_SCHED_INTERRUPT (307) are different
	 * values.
	 */
	public static final int OCI_SCHED_ONHOLD = 300;
	public static final int OCI_SCHED_RUNNABLE = 301;
	public static final int OCI_SCHED_HOLDPENDING = 302;
	public static final int OCI_SCHED_INTERRUPTED = 303;

	
	/**
	 * Job type values 350 to 352 carry the same names as the enum-band id OCI_JOBTYPE (10207 =
	 * 10000 + 207); OCI_MATRIX_JOB at 360 stands outside that run, leaving 353 to 359 unnamed.
	 */
	public static final int OCI_JOBTYPE_PRINTJOB = 350; 
	public static final int OCI_JOBTYPE_SCANJOB = 351; 
	public static final int OCI_JOBTYPE_COPYJOB = 352; 
	
	public static final int OCI_MATRIX_JOB = 360;
	

	/**
	 * Connection ids use bases 400 to 404 in two bands, 10400 and 10401 in the enum band and 20402
	 * to 20404 in the UCH_OFFSET band; the plain values 420 and 421 that follow share no base with
	 * them.
	 */
	public static final int OCI_CONN_TEST = 10400;
	public static final int OCI_CONN_TYPE = 10401;
	public static final int OCI_CONN_SERVERVERSION = 20402;
	public static final int OCI_CONN_CLIENTVERSION = 20403;
	public static final int OCI_CONN_LIBVERSION = 20404;

	public static final int OCI_CONN_LOCAL = 420;
	public static final int OCI_CONN_REMOTE = 421;
	


	/**
	 * Session ids begin at 441, leaving 440 unnamed, and the user ids follow at 460.
	 */
	public static final int OCI_SESS_CONNID = 441;
	public static final int OCI_SESS_UID = 442;

	/**
	 * OCI_USER_COUNTLOG (461) and OCI_USER_USERNAME (20461 = UCH_OFFSET + 461) share base 461, so
	 * id % 10000 maps both to 461 and only the full value tells them apart; keep the band when
	 * using an id as a key.
	 */
	public static final int OCI_USER_RIGHTS = 460;
	public static final int OCI_USER_COUNTLOG = 461;
	public static final int OCI_USER_USERNAME = 20461;

	

	
	/**
	 * Job print options reuse bases 530 to 536 in mixed bands: OCI_JOB_DUPLEX is 10530 (band 1,
	 * base 530), OCI_JOB_FILENAME is 30535 (band 3, base 535) and OCI_JOB_COPIES stays plain at
	 * 534.
	 */
	public static final int OCI_JOB_DUPLEX = 10530;
	public static final int OCI_JOB_PRINTED = 531;
	public static final int OCI_JOB_STAPLE = 10532;
	public static final int OCI_JOB_HALFTONE = 533;
	public static final int OCI_JOB_COPIES = 534;
	public static final int OCI_JOB_FILENAME = 30535;
	public static final int OCI_JOB_FILESIZE = 536;
	
	/**
	 * Channel values 540 to 545 follow the option bases directly; 546 to 559 are unnamed before
	 * the enumeration selectors start at 560.
	 */
	public static final int OCI_CHANNEL_CENTRONICS = 540;
	public static final int OCI_CHANNEL_FTP = 541;
	public static final int OCI_CHANNEL_LPD = 542;
	public static final int OCI_CHANNEL_PSERVER = 543;
	public static final int OCI_CHANNEL_SMB = 544;
	public static final int OCI_CHANNEL_PAP = 545;

	/**
	 * Selectors come in pairs of an unrestricted and a restricted form, 560 and 561, 562 and 563,
	 * 564 and 565, so each even value has the wider scope by name and the next odd value the
	 * narrower one.
	 */
	public static final int OCI_JOB_ENUMTYPE_ALL = 560;
	public static final int OCI_JOB_ENUMTYPE_MYJOBS = 561;
	public static final int OCI_JOB_ENUMTYPE_RUNNING = 562;
	public static final int OCI_JOB_ENUMTYPE_MYRUNNING = 563;
	public static final int OCI_JOB_ENUMTYPE_ALLSTOREDJOBS = 564;
	public static final int OCI_JOB_ENUMTYPE_MYSTOREDJOBS = 565;


	

	/**
	 * Segment attribute bases run from 600 to 621 with none repeated; OCI_FILENAME (30603) and
	 * OCI_FILESIZE (610) differ from the job-level OCI_JOB_FILENAME (30535) and OCI_JOB_FILESIZE
	 * (536), so segment and job ids are not interchangeable.
	 */
	public static final int OCI_SEGMENTID = 600;
	public static final int OCI_STATUS = 10601;
	public static final int OCI_WITH_CHECKPLOT = 10602;
	public static final int OCI_FILENAME = 30603;
	public static final int OCI_WANTED_DESTINATION_LOCATION = 30604;
	public static final int OCI_FINAL_DESTINATION_LOCATION = 30605;
	public static final int OCI_X_RESOLUTION = 606;
	public static final int OCI_Y_RESOLUTION = 607;
	public static final int OCI_X_FILEBITMAPSIZE = 608;
	public static final int OCI_Y_FILEBITMAPSIZE = 609;
	public static final int OCI_FILESIZE = 610;
	public static final int OCI_ORIGINAL_FORMAT = 10611;
	public static final int OCI_ORIGINAL_LENGTH = 612;
	public static final int OCI_ORIGINAL_WIDTH = 613;
	public static final int OCI_FILETIMEDATE = 20614;
	public static final int OCI_FILEFORMAT = 10615;
	public static final int OCI_FILEORGANISATION = 10616;
	public static final int OCI_FILECOMPRESSION = 10617;
	public static final int OCI_SEGMENT_REASON = 10618;
	public static final int OCI_WANTED_DESTINATION_NAME = 20619;
	public static final int OCI_SPOOLER_FILENAME = 30620;
	public static final int OCI_FINAL_FILENAME = 30621; 
	
	

	/**
	 * Segment status values 650 to 658 carry several of the job status names under different
	 * numbers, delivered being 656 here and 257 for jobs, and this group has no receiving,
	 * printing, active or aborting value.
	 */
	public static final int OCI_SEGMENTSTATUS_INITIATED = 650;
	public static final int OCI_SEGMENTSTATUS_PROCESSING = 651;
	public static final int OCI_SEGMENTSTATUS_PROCESSED = 652;
	public static final int OCI_SEGMENTSTATUS_GENERATING = 653;
	public static final int OCI_SEGMENTSTATUS_GENERATED = 654;
	public static final int OCI_SEGMENTSTATUS_DELIVERING = 655;
	public static final int OCI_SEGMENTSTATUS_DELIVERED = 656;
	public static final int OCI_SEGMENTSTATUS_FALLBACK_DELIVERED = 657;
	public static final int OCI_SEGMENTSTATUS_ABORTED = 658;

	/**
	 * Format, organisation and compression values each start on a multiple of ten (670, 680, 690),
	 * and their names match the enum-band segment ids OCI_FILEFORMAT (10615), OCI_FILEORGANISATION
	 * (10616) and OCI_FILECOMPRESSION (10617).
	 */
	public static final int OCI_FORMAT_TIFF = 670;
	public static final int OCI_FORMAT_CALS = 671;

	public static final int OCI_ORGANISATION_RAW = 680;
	public static final int OCI_ORGANISATION_STRIPPED = 681;
	public static final int OCI_ORGANISATION_TILED = 682;

	public static final int OCI_COMPRESSION_NONE = 690;
	public static final int OCI_COMPRESSION_GROUP3_1D = 691;
	public static final int OCI_COMPRESSION_GROUP4 = 692;
	public static final int OCI_COMPRESSION_PACKBITS = 693;

	

	/**
	 * Twenty device types fill 800 to 819 with no gaps, and the device attribute bases start right
	 * after at 820.
	 */
	public static final int OCI_DEVTYPE_SYSTEM = 800;
	public static final int OCI_DEVTYPE_CONTROLLER = 801; 
	public static final int OCI_DEVTYPE_PRINTER = 802; 
	public static final int OCI_DEVTYPE_SCANNER = 803;
	public static final int OCI_DEVTYPE_FOLDER = 804; 
	public static final int OCI_DEVTYPE_REINFORCER = 805;
	public static final int OCI_DEVTYPE_BELTUNIT = 806;
	public static final int OCI_DEVTYPE_HCT = 807;
	public static final int OCI_DEVTYPE_CDT = 808;
	public static final int OCI_DEVTYPE_HCS = 809; 
	public static final int OCI_DEVTYPE_PUNCHINGUNIT = 810;
	public static final int OCI_DEVTYPE_LCE = 811;
	public static final int OCI_DEVTYPE_CFU = 812;
	public static final int OCI_DEVTYPE_SORTERUNIT = 813; 
	public static final int OCI_DEVTYPE_STAPLEUNIT = 814; 
	public static final int OCI_DEVTYPE_ODT = 815;
	public static final int OCI_DEVTYPE_INPUT = 816; 
	public static final int OCI_DEVTYPE_OUTPUT = 817; 
	public static final int OCI_DEVTYPE_HVS = 818; 
	public static final int OCI_DEVTYPE_IRT = 819; 

	/**
	 * Device attribute bases run from 820 to 831 in three bands: 820 to 822 in the UCH_OFFSET
	 * band, 823 and 825 to 828 in the enum band, and 824 and 829 to 831 plain.
	 */
	public static final int OCI_DEV_SERIAL_NO = 20820;
	public static final int OCI_DEV_MODELNAME = 20821;
	public static final int OCI_DEV_FIRMWAREVERSION = 20822;
	public static final int OCI_DEV_TYPE = 10823;
	public static final int OCI_DEV_PARENT_ID = 824;
	public static final int OCI_DEV_PRESENT = 10825;
	public static final int OCI_DEV_DISABLED = 10826;
	public static final int OCI_DEV_LINE_STATUS = 10827;
	public static final int OCI_DEV_STATUS = 10828;
	public static final int OCI_DEV_NUM_ERROR = 829;
	public static final int OCI_DEV_NUM_WARNING = 830;
	public static final int OCI_DEV_NUM_WAITING = 831;

	/**
	 * Line status values form two pairs, plain and blinking: value minus 840 is even for offline
	 * (840, 842) and odd for online (841, 843).
	 */
	public static final int OCI_DEV_LINE_STATUS_OFFLINE = 840;
	public static final int OCI_DEV_LINE_STATUS_ONLINE = 841;
	public static final int OCI_DEV_LINE_STATUS_OFFLINE_BLINK = 842;
	public static final int OCI_DEV_LINE_STATUS_ONLINE_BLINK = 843;
	
	/**
	 * Device status values fill 850 to 862 without gaps, thirteen in all.
	 */
	public static final int OCI_DEV_STATUS_POWEROFF = 850;
	public static final int OCI_DEV_STATUS_INITIALIZE = 851;
	public static final int OCI_DEV_STATUS_STANDBY = 852;
	public static final int OCI_DEV_STATUS_RUN = 853;
	public static final int OCI_DEV_STATUS_LOW_POWER = 854;
	public static final int OCI_DEV_STATUS_ASLEEP = 855;
	public static final int OCI_DEV_STATUS_COLD = 856;
	public static final int OCI_DEV_STATUS_WARMING_UP = 857;
	public static final int OCI_DEV_STATUS_SHUTTING_DOWN = 858;
	public static final int OCI_DEV_STATUS_RESTARTING = 859;
	public static final int OCI_DEV_STATUS_CALIBRATING = 860;
	public static final int OCI_DEV_STATUS_PROGRAMMING = 861;
	public static final int OCI_DEV_STATUS_ADJUSTING = 862;
	
	/**
	 * Each of the error, warning and wait groups starts with its own no-condition value (870, 890,
	 * 910), so none of them uses 0 for the absence of a condition.
	 */
	public static final int OCI_DEV_NO_ERROR = 870;
	public static final int OCI_DEV_ERR_DOOR_OPEN = 871;
	public static final int OCI_DEV_ERR_NO_TONER = 872; 
	public static final int OCI_DEV_ERR_PAPER_JAM = 873;
	public static final int OCI_DEV_ERR_PAPER_OUT = 874; 
	public static final int OCI_DEV_ERR_OUT_OF_MEMORY = 875;
	public static final int OCI_DEV_ERR_FATAL = 876;
	public static final int OCI_DEV_ERR_SERVICE_REQUESTED = 877;
	public static final int OCI_DEV_ERR_FULL = 878; 
	public static final int OCI_DEV_ERR_EMPTY = 879;
	public static final int OCI_DEV_ERR_SPOOL_FULL = 880; 
	public static final int OCI_DEV_ERR_SETMEM_FULL = 881;
	public static final int OCI_DEV_ERR_CHECKING = 882; 
	public static final int OCI_DEV_ERR_OTHER = 883;
	public static final int OCI_DEV_ERR_REPLACE_CASSETTE = 884;
	
	/**
	 * Several warnings repeat an error condition under another number: paper out is 874 as an
	 * error and 894 as a warning, door open is 871 and 896, set-memory full 881 and 904, so the
	 * group a value came from must be known before comparing it.
	 */
	public static final int OCI_DEV_NO_WARNING = 890;
	public static final int OCI_DEV_WARN_TONER_LOW = 891;
	public static final int OCI_DEV_WARN_PAPER_LOW = 892;
	public static final int OCI_DEV_WARN_MANUAL_FEED = 893;
	public static final int OCI_DEV_WARN_PAPER_OUT = 894;
	public static final int OCI_DEV_WARN_PAPER_PROBLEM = 895; 
	public static final int OCI_DEV_WARN_DOOR_OPEN = 896;
	public static final int OCI_DEV_WARN_ALMOST_FULL = 897; 
	public static final int OCI_DEV_WARN_FULL = 898;
	public static final int OCI_DEV_WARN_ALMOST_EMPTY = 899;
	/**
	 * Warnings run on from 899 into 900 to 908, so a test on the leading digits 89 misses the last
	 * nine warnings.
	 */
	public static final int OCI_DEV_WARN_SETMEM_ALMOST_FULL = 900; 
	public static final int OCI_DEV_WARN_SPOOL_ALMOST_FULL = 901;
	public static final int OCI_DEV_WARN_MOVING_ONLINE = 902; 
	public static final int OCI_DEV_WARN_MOVING_OFFLINE = 903;
	public static final int OCI_DEV_WARN_SETMEM_FULL = 904;
	public static final int OCI_DEV_WARN_SPOOL_FULL = 905;
	public static final int OCI_DEV_WARN_SCANDIRS_FULL = 906;
	public static final int OCI_DEV_WARN_FALLBACK_MODE_ACTIVE = 907;
	public static final int OCI_DEV_WARN_REPLACE_CASSETTE = 908; 

	/**
	 * Wait values 910 to 915 follow the warnings directly, with OCI_DEV_NO_WAITING as the lowest.
	 */
	public static final int OCI_DEV_NO_WAITING = 910;
	public static final int OCI_DEV_WAIT_MANUAL_FEED = 911;
	public static final int OCI_DEV_WAIT_PAPER = 912;
	public static final int OCI_DEV_WAIT_MEDIA_TYPE = 913; 
	public static final int OCI_DEV_WAIT_DELIVERING_UNIT = 914;
	public static final int OCI_DEV_WAIT_ORIGINAL_SCAN = 915;

	/**
	 * System ids take bases 920 to 924 in the UCH_OFFSET band and 930 to 932 in the enum band,
	 * leaving 925 to 929 unnamed.
	 */
	public static final int OCI_SYSTEM_HOSTNAME = 20920;
	public static final int OCI_SYSTEM_DESCRIPTION = 20921;
	public static final int OCI_SYSTEM_LOCATION = 20922;
	public static final int OCI_SYSTEM_ADMINISTRATOR = 20923;
	public static final int OCI_SYSTEM_KEY_OPERATOR = 20924;
	public static final int OCI_SYSTEM_GUI_PRESENT = 10930;
	public static final int OCI_SYSTEM_OPERATING_MODE = 10931;
	public static final int OCI_SYSTEM_STARTUP_MODE = 10932;
	
	public static final int OCI_SYS_MODE_NORMAL = 940;
	public static final int OCI_SYS_MODE_MINIMAL = 941;
	public static final int OCI_SYS_MODE_SDS = 942;
	
	/**
	 * Set-memory ids mix plain numbers (950, 951) with OCI_SETMEMORY_ZONE in the enum band (10952
	 * = 10000 + 952); the plain zone values 953 to 955 follow directly after its base.
	 */
	public static final int OCI_SETMEMORY_SIZE = 950;
	public static final int OCI_SETMEMORY_USED = 951;
	public static final int OCI_SETMEMORY_ZONE = 10952;
	public static final int OCI_SETMEMORY_GREENZONE = 953;
	public static final int OCI_SETMEMORY_ORANGEZONE = 954;
	public static final int OCI_SETMEMORY_REDZONE = 955;
	public static final int OCI_AVAILABLE_DISK_SIZE = 956;
	public static final int OCI_MAX_STF_DIR_SIZE = 957;
	public static final int OCI_OLDERSTF_CLEANUP = 958;
	public static final int OCI_CTRL_MEMORY_SIZE = 960;
	public static final int OCI_CTRL_REDUCTION_BOARD_NBR = 961;
	public static final int OCI_PRINT_MIN_LENGTH = 970;
	
	public static final int OCI_DEW_PREVENTOR_PRESENT = 10971;
	
	/**
	 * OCI_PRINT_SPEED_UNIT (10980) is an enum-band id, and the only speed unit values named in the
	 * class are OCI_SPEED_CMS and OCI_SPEED_PPM at 990 and 991.
	 */
	public static final int OCI_PRINT_SPEED_UNIT = 10980;
	public static final int OCI_PRINT_NOMINAL_SPEED = 981;
	public static final int OCI_PRINT_X_RESOLUTION = 982;
	public static final int OCI_PRINT_Y_RESOLUTION = 983;

	public static final int OCI_SPEED_CMS = 990;
	public static final int OCI_SPEED_PPM = 991;

	/**
	 * The first id whose base reaches 1000: 11000 = ENUM_OFFSET + 1000. The toner level values
	 * start one above at 1001, so 1000 itself names no value.
	 */
	public static final int OCI_TONER_LEVEL = 11000;

	public static final int OCI_TONER_OK = 1001;
	public static final int OCI_TONER_LOW = 1002;
	public static final int OCI_TONER_EMPTY = 1003;

	/**
	 * Feed quantities are plain at 1010 to 1012, then bases 1013 to 1017 are unused before the
	 * enum-band toner saving ids at 11018 and 11019.
	 */
	public static final int OCI_FEEDROLL_QTY = 1010;
	public static final int OCI_FEEDSHEET_QTY = 1011;
	public static final int OCI_MANUALFEED_QTY = 1012;
	public static final int OCI_TONERSAVING = 11018;
	public static final int OCI_TONERSAVING_TICKET = 11019;
	public static final int OCI_SCAN_WIDTH = 11020;
	public static final int OCI_SCAN_SPEED_UNIT = 11030;
	public static final int OCI_SCAN_NOMINAL_SPEED = 1031;
	public static final int OCI_SCAN_X_RESOLUTION = 1032;
	public static final int OCI_SCAN_Y_RESOLUTION = 1033;
	
	public static final int OCI_BELTUNIT_NUMBELTS = 1040;
	
	public static final int OCI_INPUT_INDEX = 1050; 
	public static final int OCI_OUTPUT_INDEX = 1060;

	
	
	/**
	 * Feed attribute bases run from 1200 to 1211 in three bands; OCI_FEEDCURRENTLEVEL is plain
	 * 1208, which OCI_FEEDLEVEL_UNKNOWN (-1) can never equal.
	 */
	public static final int OCI_FEEDTYPE = 11200;
	public static final int OCI_FEEDSIZE = 11201;
	public static final int OCI_FEEDORIENTATION = 11202;
	public static final int OCI_FEEDHANDLING = 11203;
	public static final int OCI_FEEDMEDIA = 11204;
	public static final int OCI_FEEDSTATUS = 11205;
	public static final int OCI_FEEDDESCRIPTION = 21206;
	public static final int OCI_FEEDMAXCAPACITY = 1207;
	public static final int OCI_FEEDCURRENTLEVEL = 1208;
	public static final int OCI_MEDIACOLOR = 21209;
	public static final int OCI_MEDIAWEIGHT = 1210;
	public static final int OCI_MEDIASPECIALTY = 11211;
	
	
	/**
	 * Feed sizes run from 1230 to 1275 but skip 1267 and 1270 to 1274; the OCI_FEEDTYPE_* values
	 * 1270 to 1273 fall inside that span, so a range test from 1230 to 1275 also accepts feed
	 * types. More sizes follow at 1350 to 1359.
	 */
	public static final int OCI_FEEDSIZE_A0 = 1230;
	public static final int OCI_FEEDSIZE_A1 = 1231;
	public static final int OCI_FEEDSIZE_A2 = 1232;
	public static final int OCI_FEEDSIZE_A3 = 1233; 
	public static final int OCI_FEEDSIZE_A4 = 1234;
	public static final int OCI_FEEDSIZE_A5 = 1235;
	public static final int OCI_FEEDSIZE_E_SMALL = 1236;
	public static final int OCI_FEEDSIZE_D_SMALL = 1237;
	public static final int OCI_FEEDSIZE_C_SMALL = 1238;
	public static final int OCI_FEEDSIZE_B_SMALL = 1239;
	public static final int OCI_FEEDSIZE_A_SMALL = 1240;
	public static final int OCI_FEEDSIZE_E_LARGE = 1241;
	public static final int OCI_FEEDSIZE_D_LARGE = 1242;
	public static final int OCI_FEEDSIZE_C_LARGE = 1243;
	public static final int OCI_FEEDSIZE_B_LARGE = 1244;
	public static final int OCI_FEEDSIZE_A_LARGE = 1245;
	public static final int OCI_FEEDSIZE_ISOB1 = 1246;
	public static final int OCI_FEEDSIZE_ISOB2 = 1247;
	public static final int OCI_FEEDSIZE_500MM = 1248;
	public static final int OCI_FEEDSIZE_700MM = 1249;
	public static final int OCI_FEEDSIZE_30INCH = 1250;
	public static final int OCI_FEEDSIZE_COMMERCIAL = 1251;
	public static final int OCI_FEEDSIZE_FOLIO = 1252;
	public static final int OCI_FEEDSIZE_LEDGER = 1253;
	public static final int OCI_FEEDSIZE_LEGAL = 1254;
	public static final int OCI_FEEDSIZE_LEGAL_SMALL = 1255;
	public static final int OCI_FEEDSIZE_STATEMENT = 1256;
	public static final int OCI_FEEDSIZE_UKFOOLSCAP = 1257;
	public static final int OCI_FEEDSIZE_UKQUARTO = 1258;
	public static final int OCI_FEEDSIZE_GOV_LETTER = 1259;
	public static final int OCI_FEEDSIZE_8_5x10_INCH = 1260;
	public static final int OCI_FEEDSIZE_8_5x12_INCH = 1261;
	public static final int OCI_FEEDSIZE_JIS_B1 = 1262;
	public static final int OCI_FEEDSIZE_JIS_B2 = 1263;
	public static final int OCI_FEEDSIZE_JIS_B3 = 1264;
	public static final int OCI_FEEDSIZE_JIS_B4 = 1265;
	public static final int OCI_FEEDSIZE_JIS_B5 = 1266;
	public static final int OCI_FEEDSIZE_800MM = 1268;
	public static final int OCI_FEEDSIZE_660MM = 1269;
	public static final int OCI_FEEDSIZE_440MM = 1275;
	/**
	 * These four names add no values: LETTER equals A_SMALL (1240), TABLOID equals B_SMALL (1239),
	 * GOV_LEGAL equals LEGAL_SMALL (1255) and 8x10_5_INCH equals GOV_LETTER (1259). A switch
	 * cannot list both names of a pair as cases, since duplicate case labels do not compile.
	 */
	public static final int OCI_FEEDSIZE_LETTER = OCI_FEEDSIZE_A_SMALL;
	public static final int OCI_FEEDSIZE_TABLOID = OCI_FEEDSIZE_B_SMALL;
	public static final int OCI_FEEDSIZE_GOV_LEGAL = OCI_FEEDSIZE_LEGAL_SMALL;
	public static final int OCI_FEEDSIZE_8x10_5_INCH = OCI_FEEDSIZE_GOV_LETTER;

	public static final int OCI_FEEDTYPE_ROLL = 1270;
	public static final int OCI_FEEDTYPE_SHEET = 1271;
	public static final int OCI_FEEDTYPE_MANUAL = 1272;
	public static final int OCI_FEEDTYPE_AUTO = 1273;
	

	public static final int OCI_FEEDORIENTATION_PORTRAIT = 1280;
	public static final int OCI_FEEDORIENTATION_LANDSCAPE = 1281;
	public static final int OCI_FEEDORIENTATION_AUTO = 1282;


	public static final int OCI_FEEDHANDLING_NORMAL = 1290;
	public static final int OCI_FEEDHANDLING_SPECIAL = 1291;


	public static final int OCI_FEEDMEDIA_PLAINPAPER = 1300;
	public static final int OCI_FEEDMEDIA_TRANSPARENT = 1301;
	public static final int OCI_FEEDMEDIA_POLYESTER = 1302;
	public static final int OCI_FEEDMEDIA_VELLUM = 1303;
	public static final int OCI_FEEDMEDIA_TRANSLUCENT = 1304;
	public static final int OCI_FEEDMEDIA_FILM = 1305;
	
	/**
	 * Custom media values 1306 to 1309 continue the media run, which then stops for the feed
	 * status values 1310 to 1312 and resumes at 1315, so media values do not form one contiguous
	 * range.
	 */
	public static final int OCI_FEEDMEDIA_CUSTOM1 = 1306;
	public static final int OCI_FEEDMEDIA_CUSTOM2 = 1307;
	public static final int OCI_FEEDMEDIA_CUSTOM3 = 1308;
	public static final int OCI_FEEDMEDIA_CUSTOM4 = 1309;

	public static final int OCI_FEEDSTATUS_ONLINE = 1310;
	public static final int OCI_FEEDSTATUS_EMPTY = 1311;
	public static final int OCI_FEEDSTATUS_DISABLED = 1312;

	/**
	 * Coloured media come in two runs of five in the same colour order, so the recycled value for
	 * a colour is the plain value plus 5, blue being 1316 and 1321; OCI_FEEDMEDIA_RECYCLED at 1325
	 * closes the run.
	 */
	public static final int OCI_FEEDMEDIA_PLAINPAPER_YELLOW = 1315;
	public static final int OCI_FEEDMEDIA_PLAINPAPER_BLUE = 1316;
	public static final int OCI_FEEDMEDIA_PLAINPAPER_GREEN = 1317;
	public static final int OCI_FEEDMEDIA_PLAINPAPER_ORANGE = 1318;
	public static final int OCI_FEEDMEDIA_PLAINPAPER_PINK = 1319;
	public static final int OCI_FEEDMEDIA_RECYCLED_YELLOW = 1320;
	public static final int OCI_FEEDMEDIA_RECYCLED_BLUE = 1321;
	public static final int OCI_FEEDMEDIA_RECYCLED_GREEN = 1322;
	public static final int OCI_FEEDMEDIA_RECYCLED_ORANGE = 1323;
	public static final int OCI_FEEDMEDIA_RECYCLED_PINK = 1324;
	public static final int OCI_FEEDMEDIA_RECYCLED = 1325;
	
	public static final int OCI_FEEDSIZE_A0_LARGE = 1350;
	public static final int OCI_FEEDSIZE_A1_LARGE = 1351;
	public static final int OCI_FEEDSIZE_42INCH = 1352;
	public static final int OCI_FEEDSIZE_21INCH = 1353;
	public static final int OCI_FEEDSIZE_15INCH = 1354;
	public static final int OCI_FEEDSIZE_SRA0 = 1355;
	public static final int OCI_FEEDSIZE_SRA2 = 1356;
	public static final int OCI_FEEDSIZE_ISOB0 = 1357;
	public static final int OCI_FEEDSIZE_ISOB3 = 1358;
	public static final int OCI_FEEDSIZE_891MM = 1359;
	
	
	
	/**
	 * Session and transaction values 1500 to 1505 are plain values without a band, so they cannot
	 * be confused with the enum-band settings ids that start at 11521.
	 */
	public static final int OCI_SETTINGS_SESSION_START = 1500;
	public static final int OCI_SETTINGS_SESSION_END = 1501;
	public static final int OCI_SETTINGS_TRANSACTION_START = 1502;
	public static final int OCI_SETTINGS_TRANSACTION_CANCEL = 1503;
	public static final int OCI_SETTINGS_TRANSACTION_CHECK = 1504;
	public static final int OCI_SETTINGS_TRANSACTION_END = 1505;
	
	
	
	/**
	 * Timeout settings come in pairs where the switch is in the enum band and its value id is
	 * plain with the next base: OCI_GUI_PANELTIMEOUT 11525 pairs with OCI_GUI_PANELTIMEOUTVAL
	 * 1526, and every such TIMEOUT and TIMEOUTVAL pair in the class follows the same base plus one
	 * step.
	 */
	public static final int OCI_SYSTEM_TELEPHONE = 21520;
	public static final int OCI_UNIT_MEASUREMENT = 11521;
	public static final int OCI_UNIT_WEIGHT = 11522;
	public static final int OCI_COPY_PRIORITY = 11523;
	public static final int OCI_PAPER_SERIES = 11524;
	public static final int OCI_GUI_PANELTIMEOUT = 11525;
	public static final int OCI_GUI_PANELTIMEOUTVAL = 1526;
	public static final int OCI_SLEEPMODE_TIMEOUT = 11527;
	public static final int OCI_SLEEPMODE_TIMEOUTVAL = 1528;
	public static final int OCI_SYSTEM_MANFEEDTIMEOUT = 11529;
	public static final int OCI_SYSTEM_MANFEEDTIMEOUTVAL = 1530;
	public static final int OCI_SYSTEM_MANFEEDTIMEOUT_ACTION = 11531; 
	public static final int OCI_DITHERING_MATRIX = 11532;
	public static final int OCI_SYSTEM_LOWPOWERMODE_TIMEOUT = 11533; 
	public static final int OCI_SYSTEM_LOWPOWERMODE_TIMEOUTVAL = 1534;
	public static final int OCI_SYSTEM_SHUTOFF_TIMEOUT = 11535;
	public static final int OCI_SYSTEM_SHUTOFF_TIMEOUTVAL = 1536;
	public static final int OCI_SYSTEM_FIRSTWAKEUP = 11537;
	public static final int OCI_SYSTEM_LASTWAKEUP = 11538;
	public static final int OCI_SYSTEM_WAKEUPTIME = 21539;
	
	public static final int OCI_MEDIA_AUTOROLLSWITCH = 11540;
	public static final int OCI_FOLDER_REINFORCEA4 = 11541;
	public static final int OCI_FOLDER_A2FOLDALTERN = 11542;
	public static final int OCI_PRINT_PANELTIMEOUT = 11543;
	public static final int OCI_PRINT_PANELTIMEOUTVAL = 1544;
	public static final int OCI_PRINT_MANFEEDTIMEOUT = 11545;
	public static final int OCI_PRINT_MANFEEDTIMEOUTVAL = 1546;
	
	/**
	 * Tolerance, cutting correction and sheet count are plain ids at 1547 to 1550, with no
	 * enum-band partner.
	 */
	public static final int OCI_PRINT_X_TOLERANCE = 1547;
	public static final int OCI_PRINT_Y_TOLERANCE = 1548;
	public static final int OCI_CUTTINGLENGTH_CORRECTION = 1549;
	public static final int OCI_FOLDER_NBSHEETONBELT = 1550;
	
	public static final int OCI_SCAN_REWINDORIGINALS = 11560;
	public static final int OCI_SCAN_AUTOFEED = 11561;
	public static final int OCI_SCAN_AUTOFEEDTIMEOUT = 11562;
	public static final int OCI_SCAN_AUTOFEEDTIMEOUTVAL = 1563;
	public static final int OCI_SCAN_MEDIADISPLAY = 11564;
	public static final int OCI_SCAN_PANELTIMEOUT = 11565;
	public static final int OCI_SCAN_PANELTIMEOUTVAL = 1566;
	public static final int OCI_SCAN_SETTIMEOUT = 11567; 
	public static final int OCI_SCAN_SETTIMEOUTVAL = 1568;
	
	/**
	 * Four decrease steps (1570 to 1573), four increase steps (1574 to 1577) and five panel cards
	 * (1578 to 1582) are plain ids numbered in sequence.
	 */
	public static final int OCI_SCAN_ZOOMSTEP_DECR1 = 1570;
	public static final int OCI_SCAN_ZOOMSTEP_DECR2 = 1571;
	public static final int OCI_SCAN_ZOOMSTEP_DECR3 = 1572;
	public static final int OCI_SCAN_ZOOMSTEP_DECR4 = 1573;
	public static final int OCI_SCAN_ZOOMSTEP_INCR1 = 1574;
	public static final int OCI_SCAN_ZOOMSTEP_INCR2 = 1575;
	public static final int OCI_SCAN_ZOOMSTEP_INCR3 = 1576;
	public static final int OCI_SCAN_ZOOMSTEP_INCR4 = 1577;
	public static final int OCI_SCAN_PANELCARD1 = 1578;
	public static final int OCI_SCAN_PANELCARD2 = 1579;
	public static final int OCI_SCAN_PANELCARD3 = 1580;
	public static final int OCI_SCAN_PANELCARD4 = 1581;
	public static final int OCI_SCAN_PANELCARD5 = 1582;
	/**
	 * Licence flags sit in the enum band and passwords in the UCH_OFFSET band, but the base step
	 * between them varies: plus 1 for scan to file (1583 to 1584) and matrix copy (1605 to 1606),
	 * minus 1 for advanced job management (12057 to 22056), plus 3 for accounting (1630 to 1633).
	 */
	public static final int OCI_SCANTOFILE_LICENSED = 11583; 
	public static final int OCI_SCANTOFILE_PASSWORD = 21584; 
	public static final int OCI_SCANTOFILE_AUTOVIEWING = 11585;
	public static final int OCI_SCAN_ALIGNORIGINAL_TIMEOUT = 11586;
	public static final int OCI_SCAN_ALIGNORIGINAL_TIMEOUTVAL = 1587;

	/**
	 * The interface language values are OCI_LANG_DUTCH to OCI_LANG_KOREAN at 1690 to 1709, a
	 * different run from the page description values at 1800 and up that share the OCI_LANG_
	 * prefix, so the prefix alone does not identify the group.
	 */
	public static final int OCI_FIRST_LANGSELECTED = 11590; 
	public static final int OCI_FIRST_LANGUAGE = 11591;
	public static final int OCI_SECOND_LANGUAGE = 11592;
	
	public static final int OCI_TIMEFORMAT_DATE = 11600;
	public static final int OCI_TIMEFORMAT_TIME = 11601;
	public static final int OCI_MATRIX_COPY_LICENSED = 11605; 
	public static final int OCI_MATRIX_COPY_PASSWORD = 21606; 
	public static final int OCI_MATRIX_COPY_FREETRIAL_REMAINING_SECONDS = 1607; 
	public static final int OCI_MATRIX_COPY_DESTINATION_ID = 1608; 
	
	/**
	 * Three cleanup sets use bases 1610 to 1613, 1614 to 1617 and 1618 to 1621, each laid out as
	 * plain, plain, UCH_OFFSET band, LONGUCH_OFFSET band; the location is the fourth base of each
	 * set, e.g. 31617 for fallback.
	 */
	public static final int OCI_STORAGECLEANUP_FREQUENCY = 1610; 
	public static final int OCI_STORAGECLEANUP_FILEAGE = 1611; 
	public static final int OCI_STORAGECLEANUP_NEXTTIME = 21612; 
	public static final int OCI_STORAGE_LOCATION = 31613; 
	public static final int OCI_FALLBACKCLEANUP_FREQUENCY = 1614;
	public static final int OCI_FALLBACKCLEANUP_FILEAGE = 1615;
	public static final int OCI_FALLBACKCLEANUP_NEXTTIME = 21616;
	public static final int OCI_FALLBACK_LOCATION = 31617;
	public static final int OCI_SCANSPOOLCLEANUP_FREQUENCY = 1618;
	public static final int OCI_SCANSPOOLCLEANUP_FILEAGE = 1619;
	public static final int OCI_SCANSPOOLCLEANUP_NEXTTIME = 21620;
	public static final int OCI_SCANSPOOL_LOCATION = 31621;
	public static final int OCI_STORAGE_LOCATION_SHARE = 21622;
	public static final int OCI_FALLBACK_LOCATION_SHARE = 21623;

	
	public static final int OCI_MEASURE_IMPERIAL = 1650;
	public static final int OCI_MEASURE_METRIC = 1651;
	
	public static final int OCI_WEIGHT_GR_BY_M2 = 1655;
	public static final int OCI_WEIGHT_LBS = 1656;
	
	/**
	 * Paper series values are not in declaration order: the main series sit at 1661 to 1665 and
	 * the variants at 1666 to 1669, so ANSI_EXTENDED (1666) is numbered after JIS_B (1665).
	 */
	public static final int OCI_PAPER_ANSI = 1661;
	public static final int OCI_PAPER_ANSI_EXTENDED = 1666;
	public static final int OCI_PAPER_ANSI_PLUS = 1662;
	public static final int OCI_PAPER_ANSI_PLUS_EXTENDED = 1667;
	public static final int OCI_PAPER_ISO = 1663;
	public static final int OCI_PAPER_ISO_LIMITED = 1668;
	public static final int OCI_PAPER_ISO_CARTO = 1664;
	public static final int OCI_PAPER_JIS_B = 1665;
	public static final int OCI_PAPER_JAPAN = 1669;

	
	/**
	 * Dithering values 1670 and 1671 carry the names of the enum-band setting OCI_DITHERING_MATRIX
	 * (11532); 1672 to 1674 are unnamed before the media display values.
	 */
	public static final int OCI_DITHERING_CLUSTERED = 1670; 
	public static final int OCI_DITHERING_STOCHASTIC = 1671;
	
	public static final int OCI_MEDIADISPLAY_ROLL = 1675;
	
	public static final int OCI_MEDIADISPLAY_SIZE = 1676;
	public static final int OCI_ACTION_HOLD_JOB = 1680;
	public static final int OCI_ACTION_DELETE_JOB = 1681;
	
	/**
	 * Twenty interface languages fill 1690 to 1709 without gaps.
	 */
	public static final int OCI_LANG_DUTCH = 1690;
	public static final int OCI_LANG_UK_ENGLISH = 1691;
	public static final int OCI_LANG_GERMAN = 1692;
	public static final int OCI_LANG_FRENCH = 1693;
	public static final int OCI_LANG_US_ENGLISH = 1694;
	public static final int OCI_LANG_SPANISH = 1695;
	public static final int OCI_LANG_DANISH = 1696;
	public static final int OCI_LANG_ITALIAN = 1697;
	public static final int OCI_LANG_SWEDISH = 1698;
	public static final int OCI_LANG_NORWEGIAN = 1699;
	public static final int OCI_LANG_FINNISH = 1700;
	public static final int OCI_LANG_PORTUGUESE = 1701;
	public static final int OCI_LANG_POLISH = 1702;
	public static final int OCI_LANG_HUNGARIAN = 1703;
	public static final int OCI_LANG_CZECH = 1704;
	public static final int OCI_LANG_JAPANESE = 1705;
	public static final int OCI_LANG_CHINESE_SIMPLIFIED = 1706;
	public static final int OCI_LANG_CHINESE_TRADITIONAL = 1707;
	public static final int OCI_LANG_RUSSIAN = 1708;	
	public static final int OCI_LANG_KOREAN = 1709;
	
	public static final int OCI_TIME_DDMMYYYY = 1710;
	public static final int OCI_TIME_MMDDYYYY = 1711;
	
	public static final int OCI_TIME_12H = 1715;
	public static final int OCI_TIME_24H = 1716;
	
	/**
	 * Pen ids take bases 1750 to 1755, with only OCI_PEN_MODE in the enum band (11752); the pen
	 * mode values follow at 1760 and 1761.
	 */
	public static final int OCI_PEN_PATTERN = 1750;
	public static final int OCI_PEN_WIDTH = 1751;
	public static final int OCI_PEN_MODE = 11752;
	public static final int OCI_PEN_RED = 1753;
	public static final int OCI_PEN_GREEN = 1754;
	public static final int OCI_PEN_BLUE = 1755;
	
	public static final int OCI_PENMODE_MONO = 1760;
	public static final int OCI_PENMODE_RGB = 1761;
	
	/**
	 * Monday is 1770 and Sunday 1776, so value minus 1769 gives 1 for Monday to 7 for Sunday, as
	 * java.time.DayOfWeek.getValue does; java.util.Calendar numbers Sunday as 1 instead, so the
	 * two must not be mixed.
	 */
	public static final int OCI_MONDAY = 1770;
	public static final int OCI_TUESDAY = 1771;
	public static final int OCI_WEDNESDAY = 1772;
	public static final int OCI_THURSDAY = 1773;
	public static final int OCI_FRIDAY = 1774;
	public static final int OCI_SATURDAY = 1775;
	public static final int OCI_SUNDAY = 1776;

	

	
	/**
	 * Page description values 1800 to 1808 continue with OCI_LANG_PDF, OCI_LANG_JFIF and
	 * OCI_LANG_DWF at 1809 to 1811 near the end of the class.
	 */
	public static final int OCI_LANG_ASCII = 1800;
	public static final int OCI_LANG_CALCOMP = 1801;
	public static final int OCI_LANG_C4 = 1802;
	public static final int OCI_LANG_CALS = 1803;
	public static final int OCI_LANG_HPGL = 1804;
	public static final int OCI_LANG_HPGL2 = 1805;
	public static final int OCI_LANG_NIRS = 1806;
	public static final int OCI_LANG_POSTSCRIPT = 1807;
	public static final int OCI_LANG_TIFF = 1808;
	
	/**
	 * Language settings take bases 1820 to 1828: 1820 to 1824 and 1828 in the enum band, 1825 to
	 * 1827 plain.
	 */
	public static final int OCI_LANG_COLORMERGE = 11820;
	
	public static final int OCI_LANG_ORIGIN = 11821;
	
	public static final int OCI_LANG_PENPRIORITY = 11822;
	public static final int OCI_LANG_SP0END = 11823;
	public static final int OCI_LANG_ENABLED = 11824;
	public static final int OCI_INT_HEAPSIZE = 1825;
	public static final int OCI_INT_MINVERTICES = 1826;
	public static final int OCI_INT_MAXVERTICES = 1827;
	public static final int OCI_SCALE_VECTORWIDTH = 11828;
	
	/**
	 * ASCII settings take bases 1840 to 1854, with the choice-like ids (endline, font size,
	 * overflow, orientation, page format, page type) in the enum band and the measures plain.
	 */
	public static final int OCI_ASCII_ENDLINE = 11840;
	public static final int OCI_ASCII_FONTSIZE = 11841;
	public static final int OCI_ASCII_LINEOVERFLOW = 11842;
	public static final int OCI_ASCII_CHARACTERSET = 1843;
	public static final int OCI_ASCII_LINEWIDTH = 1844;
	public static final int OCI_ASCII_MARGINBOTTOM = 1845;
	public static final int OCI_ASCII_MARGINLEFT = 1846;
	public static final int OCI_ASCII_MARGINRIGHT = 1847;
	public static final int OCI_ASCII_MARGINTOP = 1848;
	public static final int OCI_ASCII_ORIENTATION = 11849;
	public static final int OCI_ASCII_PAGEFORMAT = 11850;
	public static final int OCI_ASCII_PAGEHEIGHT = 1851;
	public static final int OCI_ASCII_PAGETYPE = 11852;
	public static final int OCI_ASCII_PAGEWIDTH = 1853;
	public static final int OCI_ASCII_TABSIZE = 1854;
	
	public static final int OCI_CALCOMP_CHECKSUM = 11860;
	public static final int OCI_CALCOMP_DOUBLESYNCHRO = 11861;
	public static final int OCI_CALCOMP_ENDMSG = 1862;
	public static final int OCI_CALCOMP_STEPSIZE = 11863;
	public static final int OCI_CALCOMP_SYNCHROCODE = 1864;
	
	public static final int OCI_HPGL2_PSNOCLIP = 11870;
	
	public static final int OCI_HPGL2_EMULATIONTYPE = 11871;
	public static final int OCI_HPGL2_LINEATTRIBUTE = 11872;
	
	/**
	 * PostScript ids run 1880 to 1883, but the font licence ids sit at 1886, 1896 and 1898,
	 * interleaved with OCI_TIFF_PHOTOMETRY (11890) and OCI_DWF3D_DEFAULTPAGESIZE (11891), so bases
	 * are not grouped by language.
	 */
	public static final int OCI_PS_PASSWD = 21880;
	public static final int OCI_PS_DEFAULTPAGESIZE = 11881;
	public static final int OCI_PS_HEAPSIZE = 1882;
	public static final int OCI_PS_LICENSED = 11883;
	public static final int OCI_PS_JAPANESEFONT_LICENSED = 11886;
	
	public static final int OCI_PS_CHINESE_SIMPLIFIEDFONT_LICENSED = 11896;
	public static final int OCI_PS_CHINESE_TRADITIONALFONT_LICENSED = 11898;
	
	public static final int OCI_TIFF_PHOTOMETRY = 11890;
	
	public static final int OCI_DWF3D_DEFAULTPAGESIZE = 11891;
	
	/**
	 * Origin values 1900 to 1904 and pen priority values 1906 to 1908 are separated by an unnamed
	 * 1905.
	 */
	public static final int OCI_LANG_ORIGIN_LOWLEFT = 1900;
	public static final int OCI_LANG_ORIGIN_LOWRIGHT = 1901;
	public static final int OCI_LANG_ORIGIN_UPLEFT = 1902;
	public static final int OCI_LANG_ORIGIN_UPRIGHT = 1903;
	public static final int OCI_LANG_ORIGIN_CENTER = 1904;
	
	public static final int OCI_LANG_PENPRIORITY_LANGUAGE = 1906;
	public static final int OCI_LANG_PENPRIORITY_SETUP = 1907;
	public static final int OCI_LANG_PENPRIORITY_TICKET = 1908;
	
	/**
	 * Fourteen emulation values fill 1910 to 1923 without gaps.
	 */
	public static final int OCI_EMUL_HP7440 = 1910;
	public static final int OCI_EMUL_HP7475A = 1911;
	public static final int OCI_EMUL_HP7550A = 1912;
	public static final int OCI_EMUL_HP7570A = 1913;
	public static final int OCI_EMUL_HP7580A = 1914;
	public static final int OCI_EMUL_HP7580B = 1915;
	public static final int OCI_EMUL_HP7585B = 1916;
	public static final int OCI_EMUL_HP7586B = 1917;
	public static final int OCI_EMUL_HP7595B = 1918;
	public static final int OCI_EMUL_HP7596A = 1919;
	public static final int OCI_EMUL_HP7600 = 1920;
	public static final int OCI_EMUL_DESIGNJET = 1921;
	public static final int OCI_EMUL_HP650C = 1922;
	public static final int OCI_EMUL_HP750C = 1923;
	
	public static final int OCI_ASCII_ENDLINE_CR = 1930;
	public static final int OCI_ASCII_ENDLINE_LF = 1931;
	public static final int OCI_ASCII_ENDLINE_CRLF = 1932;
	
	public static final int OCI_ASCII_FONTSIZE_8 = 1935;
	public static final int OCI_ASCII_FONTSIZE_10 = 1936;
	public static final int OCI_ASCII_FONTSIZE_12 = 1937;
	
	public static final int OCI_ASCII_LNOVERFLOW_WRAP = 1940;
	public static final int OCI_ASCII_LNOVERFLOW_TRUNC = 1941;
	
	public static final int OCI_ASCII_PGTYPE_CUSTOM = 1945;
	public static final int OCI_ASCII_PGTYPE_STD = 1946;
	
	/**
	 * The numbers are codes, not the step sizes in the names: 1950 carries 100 and 1956 carries
	 * 4064, so a step size has to be looked up per constant rather than computed from the value.
	 */
	public static final int OCI_CALCOMP_STEPSIZE_100 = 1950;
	public static final int OCI_CALCOMP_STEPSIZE_200 = 1951;
	public static final int OCI_CALCOMP_STEPSIZE_400 = 1952;
	public static final int OCI_CALCOMP_STEPSIZE_500 = 1953;
	public static final int OCI_CALCOMP_STEPSIZE_1016 = 1954;
	public static final int OCI_CALCOMP_STEPSIZE_2032 = 1955;
	public static final int OCI_CALCOMP_STEPSIZE_4064 = 1956;
	
	public static final int OCI_TIFF_FILE_CONTROL = 1970;
	public static final int OCI_TIFF_WHITE_ZERO = 1971;
	
	public static final int OCI_LA_OCE_ROUND = 1980;
	
	public static final int OCI_LA_HP_DEFAULT = 1981;
	
	
	
	/**
	 * One copy definition and four presets take 2000 to 2004, then print, folding and scan follow
	 * at 2005 to 2007; the settings within these start at base 2010.
	 */
	public static final int OCI_JOB_COPY = 2000;
	public static final int OCI_JOB_COPY_PRESET1 = 2001;
	public static final int OCI_JOB_COPY_PRESET2 = 2002;
	public static final int OCI_JOB_COPY_PRESET3 = 2003;
	public static final int OCI_JOB_COPY_PRESET4 = 2004;
	
	public static final int OCI_JOB_PRINT = 2005;
	public static final int OCI_JOB_FOLDING = 2006;
	public static final int OCI_JOB_SCAN = 2007;
	
	public static final int OCI_FINISHING_FOLDINGMETHOD = 12010;
	public static final int OCI_FINISHING_FOLDINGLENGTH = 2011;
	public static final int OCI_FINISHING_FOLDINGWIDTH = 2012;
	public static final int OCI_FINISHING_BINDINGEDGE = 12013;
	public static final int OCI_FINISHING_BINDINGEDGEVAL = 2014;
	public static final int OCI_DELIVERY_FOLDED = 12015;
	public static final int OCI_FINISHING_FOLDINGREINFORCE = 12016;
	public static final int OCI_FINISHING_FOLDINGPUNCH = 12017;
	
	/**
	 * Settings bases run from 2020 to 2067 without a gap. Switches sit in the enum band and their
	 * numeric partners stay plain, e.g. OCI_SHIFT_AUTO 12023 with OCI_SHIFT_HOR 2024 and
	 * OCI_SHIFT_VER 2025.
	 */
	public static final int OCI_NBCOPY = 2020;
	public static final int OCI_SETPROCESSING = 12021;
	public static final int OCI_REVERSE_SHEET_ORDER = 12022;
	public static final int OCI_SHIFT_AUTO = 12023; 
	public static final int OCI_SHIFT_HOR = 2024; 
	public static final int OCI_SHIFT_VER = 2025; 
	public static final int OCI_EDITING_INVERT = 12026;
	public static final int OCI_EDITING_MIRROR = 12027;
	public static final int OCI_EDGES_LEADINGEDGEADD = 2028; 
	public static final int OCI_EDGES_LEADINGEDGEREMOVE = 2029; 
	public static final int OCI_EDGES_TRAILINGEDGEADD = 2030;
	public static final int OCI_EDGES_TRAILINGEDGEREMOVE = 2031;
	
	public static final int OCI_ZOOM_AUTO = 12032;
	public static final int OCI_ZOOM_CALIBRATION_HOR = 2033; 
	public static final int OCI_ZOOM_CALIBRATION_VER = 2034;
	public static final int OCI_ZOOM_DEFAULT = 2035; 
	public static final int OCI_MEDIA_AUTOFORMAT = 12036; 
	public static final int OCI_MEDIA_FITMETHOD = 12037; 
	public static final int OCI_MEDIA_FEEDPREF = 12038; 
	public static final int OCI_MEDIA_DEFAULTFEED = 2039; 
	public static final int OCI_MEDIA_DEFAULTFORMAT = 12040; 
	public static final int OCI_MEDIA_CUTMETHOD = 12041;
	public static final int OCI_MEDIA_CUTLENGTH = 2042;
	public static final int OCI_FINISHING_FOLDING = 12043; 
	public static final int OCI_DELIVERY_UNFOLDED = 12044;
	public static final int OCI_MEDIA_DEFAULTTYPE = 12045;
	public static final int OCI_MEDIA_DEFAULTMATERIAL = 12046;
	public static final int OCI_MEDIA_DEFAULTWEIGHT = 2047;
	public static final int OCI_MEDIA_SPECIALMATERIAL = 12048;
	public static final int OCI_ZOOM_METHOD = 12049;
	public static final int OCI_ZOOM_HOR_DEFAULT = 2050;
	public static final int OCI_ZOOM_VER_DEFAULT = 2051;
	public static final int OCI_MEDIA_DEFAULTINPUT = 2052;

	public static final int OCI_HISTORY_QUEUE_ENABLED = 12053;
	public static final int OCI_HISTORY_LIFE_TIME = 2054;
	public static final int OCI_HISTORY_QUEUE_MAX_JOB = 2055;
	
	public static final int OCI_ADVANCED_JOB_MNGT_PASSWORD = 22056;
	public static final int OCI_ADVANCED_JOB_MNGT_LICENSED = 12057;
	public static final int OCI_MEDIA_DEFAULTSPECIALTY = 12058;
	
	public static final int OCI_ZOOM_QUALITY = 12059;
	public static final int OCI_ORIGINAL_TYPE = 12060;
	public static final int OCI_ORIGINAL_ABC = 12061;
	public static final int OCI_ORIGINAL_SCANWIDTH = 2062;
	public static final int OCI_ORIGINAL_SCANWIDTHMETHOD = 12063;
	public static final int OCI_ORIGINAL_ORIENTATION = 12064;
	public static final int OCI_EDITING_EXPOSURE = 2065;
	public static final int OCI_ORIGINAL_LEGEND_INPUT = 12066;
	public static final int OCI_MEDIA_MANUALFEED_ON = 12067;
	
	public static final int OCI_PRINT_MODE = 12070;
	public static final int OCI_ROTATION_AUTO = 12071;
	public static final int OCI_ROTATION_VALUE = 12072;
	public static final int OCI_LEGEND_CORRECTION = 12073;
	public static final int OCI_PRODUCTION_AUTO = 12074;
	public static final int OCI_DESTINATION = 12075;
	public static final int OCI_FOLDING_ORIENTATION = 12080;

	public static final int OCI_LEGEND_POSITION = 12081;

	public static final int OCI_SCANNER_OUTPUTMODE = 12100;
	public static final int OCI_CHECKPLOT_ENABLED = 12101;
	public static final int OCI_CHECKPLOT_MODE = 12102;
	public static final int OCI_FILEDEF_X_RESOLUTION = 2103;
	public static final int OCI_FILEDEF_Y_RESOLUTION = 2104;
	public static final int OCI_FILEDEF_FORMAT = 12105;
	public static final int OCI_FILEDEF_ORGANISATION = 12106;
	public static final int OCI_FILEDEF_COMPRESSION = 12107;
	public static final int OCI_FILEDEF_OPTIMISATION = 12108;
	public static final int OCI_ORIGINAL_SCANLENGTH = 2109;
	public static final int OCI_ORIGINAL_SCANLENGTHMETHOD = 12110;
	public static final int OCI_DELIVERY_DESTINATION_ID = 2111;

	/**
	 * OCI_FILEEXTENSION_CALS (22113) and OCI_SCALING_ALGORITHM (12113) share base 2113 and differ
	 * only in band, so id % 10000 gives 2113 for both; keep the full value when using an id as a
	 * key.
	 */
	public static final int OCI_FILEEXTENSION_TIFF = 22112;
	public static final int OCI_FILEEXTENSION_CALS = 22113;
	public static final int OCI_SCALING_ALGORITHM = 12113;

	
	
	public static final int OCI_STANDARD_FOLD = 2200;
	public static final int OCI_ERICSSON_FOLD = 2201;
	public static final int OCI_AFNOR_FOLD = 2202;

	public static final int OCI_DELIVERY_IRT = 2210; 
	public static final int OCI_DELIVERY_HRT = 2211;
	public static final int OCI_DELIVERY_HCS = 2212;
	public static final int OCI_DELIVERY_LONGPLOTESCAPE = 2213; 
	public static final int OCI_DELIVERY_CUSTOMER_FINISHING_UNIT = 2214;

	public static final int OCI_FOLD_OFF = 2220; 
	public static final int OCI_FIRST_FOLD = 2221;
	public static final int OCI_SECOND_FOLD = 2222;
	public static final int OCI_FOLD_ON_STACK = 2223; 
	public static final int OCI_FOLD_ON_BELT1 = 2224; 
	public static final int OCI_FOLD_ON_BELT2 = 2225; 
	public static final int OCI_FOLD_ON_AUTOBELT = 2226;

	public static final int OCI_SORT_BY_PAGE = 2230;
	public static final int OCI_SORT_BY_SET = 2231;
	public static final int OCI_NO_SET = 2232;

	/**
	 * Positions 2241 to 2249 form a 3 by 3 grid read row by row from top left: (value minus 2241)
	 * / 3 gives the row (0 up, 1 middle, 2 down) and the remainder the column (0 left, 1 centre, 2
	 * right), so RIGHT_DOWN 2249 gives row 2, column 2. 2240 lies outside the grid.
	 */
	public static final int OCI_NO_AUTO_SHIFT = 2240;
	public static final int OCI_SHIFT_LEFT_UP = 2241;
	public static final int OCI_SHIFT_UP = 2242;
	public static final int OCI_SHIFT_RIGHT_UP = 2243;
	public static final int OCI_SHIFT_LEFT = 2244;
	public static final int OCI_SHIFT_CENTER = 2245;
	public static final int OCI_SHIFT_RIGHT = 2246;
	public static final int OCI_SHIFT_LEFT_DOWN = 2247;
	public static final int OCI_SHIFT_DOWN = 2248;
	public static final int OCI_SHIFT_RIGHT_DOWN = 2249;

	public static final int OCI_EXACT_FIT = 2260;
	public static final int OCI_NEXT_LARGER_FIT = 2261;
	public static final int OCI_NEXT_SMALLER_FIT = 2262;
	public static final int OCI_ANY_FIT = 2263;

	public static final int OCI_ROLL_THEN_SHEET = 2270;
	public static final int OCI_SHEET_THEN_ROLL = 2271;

	public static final int OCI_SYNCHRO_SIZE = 2280;
	public static final int OCI_STANDARD_SIZE = 2281;
	public static final int OCI_CUSTOM_SIZE = 2282;
	
	public static final int OCI_ORIGINALTYPE_NORMAL = 2290;
	public static final int OCI_ORIGINALTYPE_PHOTO = 2291;
	public static final int OCI_ORIGINALTYPE_DARK = 2292;
	public static final int OCI_ORIGINALTYPE_BLUEPRINT = 2293;
	public static final int OCI_ORIGINALTYPE_POSTER = 2294;
	public static final int OCI_ORIGINALTYPE_PRINTED_MATTER = 2295;

	public static final int OCI_SCANWIDTH_AUTOMATIC = 2300;
	public static final int OCI_SCANWIDTH_MANUAL = 2301;
	
	/**
	 * The four fixed rotations step by 90 degrees per unit, so (value minus 2310) times 90 gives
	 * 0, 90, 180 or 270; the automatic modes 2314 to 2317 and OCI_AUTO_ROTATE_MEDIA_SAVING (2318)
	 * are not angles.
	 */
	public static final int OCI_ROTATE_0 = 2310;
	public static final int OCI_ROTATE_90 = 2311;
	public static final int OCI_ROTATE_180 = 2312;
	public static final int OCI_ROTATE_270 = 2313;
	public static final int OCI_AUTO_ROTATE_PROD = 2314;
	public static final int OCI_AUTO_ROTATE_FOLD = 2315;
	public static final int OCI_AUTO_ROTATE_PORTRAIT = 2316;
	public static final int OCI_AUTO_ROTATE_LANDSCAPE = 2317;
	
	public static final int OCI_ZOOM_NONE = 2330;
	public static final int OCI_ZOOM_SHRINK_TO_FIT = 2331; 
	public static final int OCI_ZOOM_SCALE_TO_FIT = 2332;
	public static final int OCI_ZOOM_ANY = 2333;
	public static final int OCI_ZOOM_100PERCENT = 2334;
	public static final int OCI_ZOOM_1TO1 = 2335;

	/**
	 * The OCI_SCANWIDTH_METHOD_* and OCI_SCANMETHOD_* names give the same three values 2340 to
	 * 2342, so either set compares equal, but both cannot appear as case labels in one switch.
	 */
	public static final int OCI_SCANWIDTH_METHOD_STD = 2340; 
	public static final int OCI_SCANWIDTH_METHOD_NONSTD  = 2341;
	public static final int OCI_SCANWIDTH_METHOD_CUSTOM  = 2342;
	public static final int OCI_SCANMETHOD_STD = 2340;
	public static final int OCI_SCANMETHOD_NONSTD  =	2341;
	public static final int OCI_SCANMETHOD_CUSTOM  = 2342;

	public static final int OCI_INPUT_LEADING = 2350; 
	public static final int OCI_INPUT_TRAILING = 2351;

	/**
	 * Fine-raster variants sit 5 above their base mode, standard 2360 to 2365 and line text 2361
	 * to 2366; poster (2362) has no fine-raster value.
	 */
	public static final int OCI_PRINTMODE_STANDARD = 2360;
	public static final int OCI_PRINTMODE_LINETEXT = 2361;
	public static final int OCI_PRINTMODE_POSTER = 2362;
	public static final int OCI_PRINTMODE_STANDARD_FINE_RASTER = 2365; 
	public static final int OCI_PRINTMODE_LINETEXT_FINE_RASTER = 2366;

		public static final int OCI_CHECKPLOT_SINGLEJOB = 2370;
		public static final int OCI_CHECKPLOT_MULTIJOBS = 2371;

	public static final int OCI_FILE_SIZE = 2380;
	public static final int OCI_FILE_QUALITY = 2381;

	public static final int OCI_ABC_ON = 2390;
	public static final int OCI_ABC_OFF = 2391;
	public static final int OCI_ABC_AUTOMATIC = 2392;

	
	public static final int OCI_OUTPUTMODE_COPY = 2400;
	public static final int OCI_OUTPUTMODE_FILE = 2401;
	
	
	public static final int OCI_IMAGE_TYPE_PHOTO = 2410;
	public static final int OCI_IMAGE_TYPE_CAD = 2411;

	public static final int OCI_DESTINATION_ONHOLD = 2420;
	public static final int OCI_DESTINATION_PRINTQUEUE = 2421;
	public static final int OCI_DESTINATION_TICKET = 2422;

	/**
	 * Specialty values fill 2430 to 2457 without gaps; OCI_SPECIALTY_UNKNOWN is 2449 with eight
	 * more specialties above it, so it cannot serve as an upper bound.
	 */
	public static final int OCI_SPECIALTY_OTHER  = 2430;	
	public static final int OCI_SPECIALTY_DRAFT  = 2431; 				
	public static final int OCI_SPECIALTY_STANDARD = 2432;
	public static final int OCI_SPECIALTY_CHECKBONDUNCOATED = 2433;
	public static final int OCI_SPECIALTY_DELUXBONDUNCOATED = 2434;
	public static final int OCI_SPECIALTY_PREMIUMGRADE = 2435;
	public static final int OCI_SPECIALTY_COLORBONDCOATED = 2436;
	public static final int OCI_SPECIALTY_STABILIZED= 2437;
	public static final int OCI_SPECIALTY_PHOTOGLOSS = 2438;
	public static final int OCI_SPECIALTY_BOND	= 2439;
	public static final int OCI_SPECIALTY_DOUBLEMATT = 2440;
	public static final int OCI_SPECIALTY_DOUBLEMATTERASABLE = 2441;
	public static final int OCI_SPECIALTY_TRACING =	2442;
	public static final int OCI_SPECIALTY_COLOR = 2443;
	public static final int OCI_SPECIALTY_MONOCHROME = 2444;
	
	public static final int OCI_SPECIALTY_RECYCLED = 2445;
	public static final int OCI_SPECIALTY_TRACINGJAPAN = 2446;
	public static final int OCI_SPECIALTY_COATED = 2447;
	public static final int OCI_SPECIALTY_THINMATT = 2448;
	public static final int OCI_SPECIALTY_UNKNOWN = 2449;

	
	public static final int OCI_SPECIALTY_STANDARDJAPAN = 2450;
	
	public static final int OCI_SPECIALTY_RECYCLEDBONDUNCOATED = 2451;
	public static final int OCI_SPECIALTY_MATTCOATED = 2452;
	
	public static final int OCI_SPECIALTY_PHOTOGLOSSINSTANT = 2453;
	public static final int OCI_SPECIALTY_PHOTOSEMIMATTINSTANT = 2454;
	public static final int OCI_SPECIALTY_PHOTOSATIN = 2455;
	public static final int OCI_SPECIALTY_WHITEGLOSS = 2456;
	public static final int OCI_SPECIALTY_CLEARSIDESTRIPE = 2457;
	

	/**
	 * Network sections are plain values 2500 to 2512 except OCI_NETWORK_ENUM_NETWARE_SERVERS,
	 * which carries the UCH_OFFSET band (22510 = 20000 + 2510).
	 */
	public static final int OCI_NETWORK_GENERAL = 2500; 
	public static final int OCI_NETWORK_CARD = 2501;
	public static final int OCI_NETWORK_FTP = 2502;
	public static final int OCI_NETWORK_LPD = 2503;
	public static final int OCI_NETWORK_APPLETALK = 2504;
	public static final int OCI_NETWORK_CENTRONICS = 2505; 
	public static final int OCI_NETWORK_SMB = 2506;
	public static final int OCI_NETWORK_NETWARE = 2507;
	public static final int OCI_NETWORK_TOKENRING = 2508; 
	public static final int OCI_NETWORK_DESTINATION = 2509;
	public static final int OCI_NETWORK_ENUM_NETWARE_SERVERS = 22510;
	public static final int OCI_NETWORK_ENUM_CARDS = 2511;
	public static final int OCI_NETWORK_ENUM_DESTINATIONS = 2512;


	public static final int OCI_NET_ENABLED = 12520;
	public static final int OCI_NET_BANNERPAGE = 12521;
	public static final int OCI_NET_BANNERTRAY = 12522; 
	public static final int OCI_NET_PRINT_ERROR_PAGE = 12523; 
	public static final int OCI_INPUT_ALSENABLED = 12524;
	public static final int OCI_INPUT_LANGUAGE = 12525;
	/**
	 * These switches take bases 2526 to 2534 in the same order as the input language values at
	 * 2651 to 2659, so each switch base is the language value minus 125, e.g. OCI_INPUT_TIFF 2655
	 * and OCI_INPUTALS_TIFF 12530.
	 */
	public static final int OCI_INPUTALS_POSTSCRIPT    = 12526;
	public static final int OCI_INPUTALS_HPGL2         = 12527;
	public static final int OCI_INPUTALS_HPGL          = 12528;
	public static final int OCI_INPUTALS_CALCOMP       = 12529; 
	public static final int OCI_INPUTALS_TIFF          = 12530; 
	public static final int OCI_INPUTALS_CALS          = 12531; 
	public static final int OCI_INPUTALS_ASCII         = 12532;
	public static final int OCI_INPUTALS_C4            = 12533;
	public static final int OCI_INPUTALS_NIRS          = 12534;
	public static final int OCI_INPUT_COMMUNICATIONMODE = 12535;
	public static final int OCI_NET_CARDPRESENT         = 12536;
	public static final int OCI_TCPIP_DOMAIN    = 22540;
	
	
	/**
	 * Multi-value settings are followed by a plain MAXINST id at the next base: OCI_DNS_ADDRESS
	 * 22542 with 2543 and OCI_DNS_DOMAINSEARCH 22544 with 2545; OCI_PREDEF_DESTINATION_MAXINST
	 * (2620) does not sit next to its group.
	 */
	public static final int OCI_DNS_ENABLED = 12541;
	public static final int OCI_DNS_ADDRESS = 22542;
	public static final int OCI_DNS_ADDRESS_MAXINST = 2543;
	public static final int OCI_DNS_DOMAINSEARCH = 22544;
	public static final int OCI_DNS_DOMAINSEARCH_MAXINST = 2545;
	public static final int OCI_TCPIP_ENABLED        = 12550;
	public static final int OCI_DHCP_ENABLED         = 12551;
	public static final int OCI_TCPIP_ADDRESS        = 22552;
	public static final int OCI_TCPIP_IPMASK         = 22553;
	public static final int OCI_TCPIP_ROUTERADDRESS  = 22554;
	public static final int OCI_IPXSPX_ENABLED       = 12555;
	public static final int OCI_NETBEUI_ENABLED      = 12556;
	public static final int OCI_TCPIP_HOSTNAME       = 22557;
	public static final int OCI_WINS_PRIMARYSERVER   = 22558;
	public static final int OCI_WINS_SECONDARYSERVER = 22559;
	public static final int OCI_NETWARE_SERVER       = 22560;
	public static final int OCI_NETWARE_SERVERLOGIN  = 22561;
	public static final int OCI_NETWARE_SERVERPWD    = 22562;
	public static final int OCI_NETWARE_ACCESSMODE   = 12563;
	public static final int OCI_NETWARE_FRAMETYPE    = 12564;
	public static final int OCI_NETWARE_NDSCONTEXT   = 22565;
	public static final int OCI_PSERVER_POLLTIME     = 2567;  
	public static final int OCI_PSERVER_RETRYTIME    = 2568;
	public static final int OCI_LPD_IGNORE_JOBNAME   = 12575;
	public static final int OCI_LPD_IGNORE_USERNAME  = 12576;
	public static final int OCI_FTP_SESSIONTIMEOUT   = 2580;  
	public static final int OCI_SMB_DOMAIN           = 22585;
	public static final int OCI_SMB_ALTDOMAINNAME1   = 22586;
	public static final int OCI_SMB_ALTDOMAINNAME2   = 22587;
	public static final int OCI_SMB_ALTDOMAINNAME3   = 22588;
	public static final int OCI_SMB_ALTDOMAINNAME4   = 22589;
	public static final int OCI_SMB_NAME             = 22590;
	public static final int OCI_APPLETALK_ZONE       = 22595;  
	public static final int OCI_CENTRONICS_PLOTTIMEOUT = 2600;
	/**
	 * Predefined destination ids take bases 2610 to 2616 in three bands, with the location in the
	 * LONGUCH_OFFSET band (32612); the protocol values OCI_PROTOCOL_FTP and OCI_PROTOCOL_SMB are
	 * at 2690 and 2691.
	 */
	public static final int OCI_PREDEF_DESTINATION_LOCKED = 12610;
	public static final int OCI_PREDEF_DESTINATION_NAME = 22611;
	public static final int OCI_PREDEF_DESTINATION_LOCATION = 32612;
	public static final int OCI_PREDEF_DESTINATION_USER = 22613;
	public static final int OCI_PREDEF_DESTINATION_PASSWORD = 22614; 
	public static final int OCI_PREDEF_DESTINATION_PROTOCOL = 12615;
	public static final int OCI_PREDEF_DESTINATION_TYPE = 12616;
	
	public static final int OCI_FILENAME_MASK = 22617;
	public static final int OCI_FILENAME_NEXTSCAN = 2618;
	public static final int OCI_PRINTER_PROFILE = 12619;
	public static final int OCI_PREDEF_DESTINATION_MAXINST = 2620;
	public static final int OCI_INPUT_ALS = 2650;
	public static final int OCI_INPUT_POSTSCRIPT = 2651;
	public static final int OCI_INPUT_HPGL2 = 2652;
	public static final int OCI_INPUT_HPGL = 2653;
	public static final int OCI_INPUT_CALCOMP = 2654;
	public static final int OCI_INPUT_TIFF = 2655;
	public static final int OCI_INPUT_CALS = 2656;
	public static final int OCI_INPUT_ASCII = 2657;
	public static final int OCI_INPUT_C4 = 2658;
	public static final int OCI_INPUT_NIRS = 2659;
	/**
	 * Spool handling values 2665 to 2667 follow the input language values after an unnamed 2660 to
	 * 2664.
	 */
	public static final int OCI_INPUT_SPOOLTHENPRINT  = 2665;
	public static final int OCI_INPUT_PRINTWHILESPOOL = 2666;
	public static final int OCI_INPUT_DIRECTPRINT     = 2667;
	public static final int OCI_NETWARE_NDS           = 2670;
	public static final int OCI_NETWARE_BEM           = 2671;
	public static final int OCI_NETWARE_AUTO          = 2672;        
	/**
	 * Frame type values 2680 to 2686 carry the names of the enum-band id OCI_NETWARE_FRAMETYPE
	 * (12564), with auto as the lowest value.
	 */
	public static final int OCI_NETWARE_FT_AUTO = 2680; 
	public static final int OCI_NETWARE_FT_802_2 = 2681;
	public static final int OCI_NETWARE_FT_802_3 = 2682;
	public static final int OCI_NETWARE_FT_ETHERNET_II = 2683;
	public static final int OCI_NETWARE_FT_ETHERNET_SNAP = 2684;
	public static final int OCI_NETWARE_FT_TOKENRING_II = 2685;
	public static final int OCI_NETWARE_FT_TOKENRING_SNAP = 2686;
	
	public static final int OCI_PROTOCOL_FTP = 2690;
	public static final int OCI_PROTOCOL_SMB = 2691;
	
	public static final int OCI_PROFILE_UNIVERSAL = 2700; 
	public static final int OCI_PROFILE_BLACKWRITER = 2701;
	public static final int OCI_PROFILE_WHITEWRITER = 2702;
	public static final int OCI_PROFILE_GREYSCALE = 2703;
	public static final int OCI_PROFILE_INKJET  = 2704;
	
	/**
	 * A second local and remote pair at 2710 and 2711, separate from OCI_CONN_LOCAL and
	 * OCI_CONN_REMOTE (420, 421); the two pairs never compare equal.
	 */
	public static final int OCI_LOCAL = 2710;			
	public static final int OCI_REMOTE = 2711;

	
	/**
	 * File entry ids take bases 2900 to 2908, with name and location in the LONGUCH_OFFSET band,
	 * the right and the three times in the UCH_OFFSET band, and the type and hidden flag in the
	 * enum band; the type values follow at 2920 and 2921.
	 */
	public static final int OCI_NAME = 32900;  
	public static final int OCI_TYPE = 12901; 
	public static final int OCI_RIGHT = 22902; 
	public static final int OCI_SIZE = 2903; 
	public static final int OCI_LOCATION = 32904; 
	public static final int OCI_CREATIONTIME = 22905;
	public static final int OCI_LASTACCESSTIME = 22906; 
	public static final int OCI_LASTWRITETIME = 22907; 
	public static final int OCI_HIDDEN = 12908;
	
	public static final int OCI_TYPE_FILE = 2920; 
	public static final int OCI_TYPE_DIRECTORY = 2921;
	
	/**
	 * These continue the scheduling values 300 to 303 declared near the top, completing the run
	 * 300 to 307.
	 */
	public static final int OCI_SCHED_MOVED_TO_TOP = 304; 
	public static final int OCI_SCHED_PARKPENDING = 305;
	public static final int OCI_SCHED_PARKED = 306;
	public static final int OCI_SCHED_INTERRUPT = 307;
	
	
	/**
	 * These continue the page description values 1800 to 1808 declared earlier, so that group ends
	 * at 1811.
	 */
	public static final int OCI_LANG_PDF = 1809;
	public static final int OCI_LANG_JFIF = 1810;
	
	public static final int OCI_LANG_DWF = 1811;
	
	/**
	 * Accounting and web use bases 1630 and 1631 for passwords and 1633 and 1634 for licence
	 * flags, leaving 1632 unnamed.
	 */
	public static final int OCI_ACCOUNTING_PASSWORD = 21630;
	public static final int OCI_WEB_PASSWORD = 21631;
	public static final int OCI_ACCOUNTING_LICENSED = 11633;
	public static final int OCI_WEB_LICENSED = 11634;
	
	/**
	 * Continues the rotation values after 2317, so the rotation group spans 2310 to 2318.
	 */
	public static final int OCI_AUTO_ROTATE_MEDIA_SAVING = 2318;

	/**
	 * These ids have bases 1413, 1416 and 1763. As 11763 the last one carries the enum band, so it
	 * cannot equal the plain pen mode and weekday values 1760 to 1776 that surround its base.
	 */
	public static final int OCI_A_NAME = 21413;
	public static final int OCI_A_VERSION = 21416;
	public static final int OCI_A_LICENSED = 11763;

}
