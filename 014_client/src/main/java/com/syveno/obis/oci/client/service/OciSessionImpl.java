/*
 * Keeps one shared OCI session to a print server and answers queries through the native OciLibrary
 * calls about running jobs, media feeders, page description languages and ink. createInstance
 * hands out the shared object and opens it once more; each open raises a counter that close
 * lowers. The first open connects and logs in, and the close that brings the counter to zero logs
 * out and disconnects. Queries pass the session id from login, and the system-information and
 * job-default helpers hold the same sessId object. Attribute lookups use parallel arrays of ids,
 * values and per-attribute result codes, where 0 marks a valid value.
 */
package com.syveno.obis.oci.client.service;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.library.oci.OciInteger;
import com.syveno.library.oci.OciLibrary;
import com.syveno.obis.oci.client.service.api.OciInkInformation;
import com.syveno.obis.oci.client.service.api.OciJobDefaultSettings;
import com.syveno.obis.oci.client.service.api.OciJobInformation;
import com.syveno.obis.oci.client.service.api.OciLanguageInformation;
import com.syveno.obis.oci.client.service.api.OciMediaInformation;
import com.syveno.obis.oci.client.service.api.OciSession;
import com.syveno.obis.oci.client.service.api.OciSessionException;
import com.syveno.obis.oci.codec.OciConverter;
import com.syveno.obis.oci.codec.OciSystemInformation;
import com.syveno.obis.oci.data.OciInkFeeder;
import com.syveno.obis.oci.data.OciJob;
import com.syveno.obis.oci.data.OciLanguage;
import com.syveno.obis.oci.data.OciMediaFeeder;
import com.syveno.obis.sei.codec.bean2api.impl.JobStatusImpl;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OciSessionImpl implements OciSession, OciMediaInformation,
		OciLanguageInformation, OciJobInformation {

	private static final Logger log = LogManager.getLogger(OciSessionImpl.class);

	/**
	 * Credentials handed to ociLibrary.login in open.
	 */
	private static final String USERNAME = "anonymous";
	private static final String PASSWORD = "";

	/**
	 * Shared instance guarded by the class monitor; replaced when another host address is
	 * requested and cleared by resetSession.
	 */
	private static OciSessionImpl sessionInstance;
	/**
	 * Outstanding opens, guarded by lock; open connects only when it is 0 or below, and close
	 * tears down once it falls to 0 or below.
	 */
	private int sessionCounter;
	/**
	 * Both holders are passed to connect and login as out-parameters and read afterwards through
	 * getIntValue.
	 */
	private OciInteger connId;
	private OciInteger sessId;
	private OciSystemInformationImpl systemInformation;
	private OciJobDefaultSettingImpl jobDefaultSetting;
	private OciInkInformationImpl inkInformation;
	/**
	 * Guards the counter and the connect/login/logout/disconnect sequence, separately from the
	 * class monitor that guards the static instance.
	 */
	private final Object lock = new Object();
	/**
	 * Caps how many jobs getRunningJobs returns; read once per instance from a system property.
	 */
	private final int maxNbOfRunningJobs;
	private final OciLibrary ociLibrary;
	private final InetAddress serverAdress;
	/**
	 * The property name is OciSession's canonical name plus this suffix, defaulting to 30 when the
	 * property is unset.
	 */
	private static final String MAX_NB_RUNNING_JOBS_KEY = ".MaxNumberOfRunningJobs";
	private static final String DEFAULT_MAX_NB_RUNNING_JOBS = "30";

	/**
	 * A missing instance is created; an existing one whose host address text differs from the
	 * requested one is replaced by a fresh object whose counter starts at 0, so open connects
	 * anew. A matching address reuses the instance and only bumps its counter. The new instance is
	 * stored before open runs, so a failing connect or login throws OciSessionException with it
	 * already stored.
	 */
	public static OciSession createInstance(OciLibrary ociLibrary,
			InetAddress serverInetAddress, String applicationName)
			throws OciSessionException {
		OciSessionImpl sessionInstance;
		synchronized (OciSessionImpl.class) {
			if (null == OciSessionImpl.sessionInstance) {
				OciSessionImpl.sessionInstance = new OciSessionImpl(ociLibrary,
						serverInetAddress);
			} else {
				if (!OciSessionImpl.sessionInstance.serverAdress
						.getHostAddress().equals(
								serverInetAddress.getHostAddress())) {
					OciSessionImpl.sessionInstance = new OciSessionImpl(
							ociLibrary, serverInetAddress);
				}
			}
			OciSessionImpl.sessionInstance.open(serverInetAddress,
					applicationName);
			// Copied inside the monitor so the value returned is the one just opened, even if
			// another thread resets or replaces the field right after.
			sessionInstance = OciSessionImpl.sessionInstance;
		}
		return sessionInstance;
	}

	private OciSessionImpl(OciLibrary ociLibrary, InetAddress adress) {

		// Integer.parseInt throws NumberFormatException if the property is not a plain integer, so
		// construction fails there.
		String nbJobsValue = System.getProperty(OciSession.class.getCanonicalName()
				+ MAX_NB_RUNNING_JOBS_KEY, DEFAULT_MAX_NB_RUNNING_JOBS);

		this.maxNbOfRunningJobs = Integer.parseInt(nbJobsValue);
		this.ociLibrary = ociLibrary;
		this.sessionCounter = 0;
		this.connId = new OciInteger();
		this.sessId = new OciInteger();
		// The helpers get this.sessId itself, so they read the id that login later writes into it.
		this.systemInformation = new OciSystemInformationImpl(ociLibrary,
				this.sessId);
		this.jobDefaultSetting = new OciJobDefaultSettingImpl(ociLibrary,
				this.sessId);
		this.inkInformation = new OciInkInformationImpl();
		this.serverAdress = adress;

	}

	/**
	 * When the counter is positive only the counter rises; otherwise connect, then login, then the
	 * counter is set to 1. A failure throws before that assignment, leaving the counter unchanged
	 * so the next open tries again.
	 */
	private void open(InetAddress serverInetAddress, String applicationName)
			throws OciSessionException {
		synchronized (lock) {
			if (0 < sessionCounter) {
				sessionCounter++;
			} else {
				int ociCode = ociLibrary.connect(connId,
						serverInetAddress.getHostName(), applicationName);
				if (0 != ociCode) {
					throw new OciSessionException("OCI connection failed to "
							+ serverInetAddress.getHostName());
				}
				log.debug("OCI connect connection id: " + connId);
				// Version lookup runs only with debug logging on, logs at info level, and is
				// skipped silently if the lookup fails; the two values are logged as server and
				// client versions.
				if (log.isDebugEnabled()) {
					int infoIds[] = { 20402, 20403 };
					String infoValues[] = new String[infoIds.length];
					if (0 == ociLibrary.getConnectionInfo(connId.getIntValue(),
							infoIds, infoValues)) {
						log.info("OCI server version: " + infoValues[0]);
						log.info("OCI client version: " + infoValues[1]);
					}
				}
				// Login needs the connection id written by connect, so the order of these calls is
				// fixed.
				ociCode = ociLibrary.login(sessId, connId.getIntValue(),
						USERNAME, PASSWORD);
				if (0 != ociCode) {
					throw new OciSessionException("OCI login failed to "
							+ serverInetAddress.getHostName());
				}
				log.debug("OCI login session id: " + sessId);
				sessionCounter = 1;
			}
		}
	}

	/**
	 * Decrements first; only at 0 or below are logout and then disconnect called. Example: two
	 * opens and two closes go 2 to 1 with no library call, then 1 to 0 with logout and disconnect.
	 * A failing logout throws before disconnect is attempted, with the counter already lowered.
	 */
	public void close() throws OciSessionException {
		synchronized (lock) {
			sessionCounter--;
			if (0 >= sessionCounter) {
				int ociCode = ociLibrary.logout(sessId.getIntValue());
				if (0 != ociCode) {
					throw new OciSessionException("OCI logout failed");
				}
				log.debug("Oci logout session id: " + sessId);
				ociCode = ociLibrary.disconnect(connId.getIntValue());
				if (0 != ociCode) {
					throw new OciSessionException("OCI disconnection failed");
				}
				log.debug("Oci disconnect connection id: " + connId);
			}
		}
	}

	/**
	 * Reset the shared session instance
	 */
	public static void resetSession() {
		// Only the static reference is cleared; the old object's counter and connection are left
		// as they are, and the next createInstance builds and connects a new instance.
		synchronized (OciSessionImpl.class) {
			OciSessionImpl.sessionInstance = null;
		}
	}

	/**
	 * The session itself implements the language, media and job interfaces, so these getters
	 * return this.
	 */
	public OciLanguageInformation getLanguageInformation() {
		return this;
	}

	public OciMediaInformation getMediaInformation() {
		return this;
	}

	public OciSystemInformation getSystemInformation() {
		return systemInformation;
	}

	public OciJobInformation getOciJobInformation() {
		return this;
	}

	public OciJobDefaultSettings getJobDefaultSettings() {
		return jobDefaultSetting;
	}

	public List<OciJob> getRunningJobs() {
		List<OciJob> jobsList = new ArrayList<OciJob>();

		OciInteger handle = new OciInteger();
		// Attributes are requested in this order and read back by position below: id, name, owner,
		// status, reason, schedule attribute.
		int[] attr_id = new int[] { 200, 20204, 20203, 10201, 10209, 10202 };
		int result = ociLibrary.jobEnumStart(sessId.getIntValue(),
				handle, 560, attr_id);
		if (result == 0) {
			// These arrays are reused for every element; a 0 in attr_result marks the matching
			// value as filled.
			Object[] attr_val = new Object[attr_id.length];
			int[] attr_result = new int[attr_id.length];

			// rank counts only jobs kept by the filter, starting at 1. The loop runs while the
			// next call returns 0 or 26 and rank is at most the cap; with the default 30, adding
			// the 30th job makes rank 31 and ends the loop.
			int rank = 1;
			for (result = ociLibrary.jobEnumNextElement(sessId.getIntValue(),
					handle, attr_id, attr_val, attr_result); 
					(result == 0 || result == 26) && (rank <= this.maxNbOfRunningJobs); 
					result = ociLibrary.jobEnumNextElement(sessId.getIntValue(), 
							handle,	attr_id, attr_val, attr_result)) {
				// ++index moves to the next slot before it is read, matching the attr_id order; a
				// missing integer falls back to 1 and a missing string to "".
				int index = 0;
				int id = (0 == attr_result[index] ? ((Integer) attr_val[index])
						.intValue() : 1);
				String name = (0 == attr_result[++index] ? (String) attr_val[index] : "");
				String owner = (0 == attr_result[++index] ? (String) attr_val[index] : "");
				int status = (0 == attr_result[++index] ? ((Integer) attr_val[index])
						.intValue() : 1);
				int reason = (0 == attr_result[++index] ? ((Integer) attr_val[index])
						.intValue() : 1);
				int schedule_attr = (0 == attr_result[++index] ? ((Integer) attr_val[index])
						.intValue() : 1);

				// Jobs with status 250, 252, 253, 254, 255, 256 or 260 are kept; codes such as
				// 251, 257 to 259 and 261 are skipped although decodeStatus maps them.
				if ((status == 255)
						|| (status == 254)
						|| (status == 256)
						|| (status == 260)
						|| (status == 252)
						|| (status == 253)
						|| (status == 250)
						|| (status == 253 && schedule_attr == 300
								&& (reason == 6 || reason == 19 || reason == 235))) {

					CommonJobStatus jobStatus = decodeStatus(id, status);
					OciJob job = new OciJob(rank++, id, owner, name, jobStatus);
					this.log.debug(job);
					jobsList.add(job);
				}

			}
			// Final codes 0 and 1 are not logged; jobEnumEnd is called either way to end the
			// enumeration begun above.
			if ((result != 0) && (result != 1)) {
				this.log.info("OciJobEnumNextElement failed: " + result);
			}
			result = ociLibrary.jobEnumEnd(sessId.getIntValue(),
					handle.getIntValue());
			if (result != 0) {
				this.log.info("OciJobEnumEnd failed: " + result);
			}

		} else {
			// When the enumeration cannot start, an empty list is returned.
			this.log.info("OciJobEnumStart failed: " + result);
		}
		return jobsList;
	}

	/**
	 * Codes not listed keep the Pending/Queued default; for example 254 gives Active/Printing. The
	 * status carries the id as text, an empty notes list and the current time.
	 */
	private CommonJobStatus decodeStatus(int id, int status) {
		CommonJobState state = CommonJobState.Pending;
		CommonJobStateReason reason = CommonJobStateReason.Queued;
		switch (status) {
		case 250:
			state = CommonJobState.Pending;
			reason = CommonJobStateReason.Receiving;
			break;
		case 251:
			state = CommonJobState.Concluded;
			reason = CommonJobStateReason.Stored;
			break;
		case 252:
			state = CommonJobState.Pending;
			reason = CommonJobStateReason.Processing;
			break;
		case 253:
			state = CommonJobState.Concluded;
			reason = CommonJobStateReason.Printed;
			break;
		case 254:
			state = CommonJobState.Active;
			reason = CommonJobStateReason.Printing;
			break;
		case 255:
			state = CommonJobState.Active;
			reason = CommonJobStateReason.Queued;
			break;
		case 256:
			state = CommonJobState.Pending;
			reason = CommonJobStateReason.Transferring;
			break;
		case 257:
			state = CommonJobState.Active;
			reason = CommonJobStateReason.Transferred;
			break;
		case 258:
		case 259:
			state = CommonJobState.Concluded;
			reason = CommonJobStateReason.Aborted;
			break;
		case 260:
		case 261:
			state = CommonJobState.Pending;
			reason = CommonJobStateReason.Queued;
			break;
		}
		JobStatusImpl jobStatus = new JobStatusImpl(String.valueOf(id), state,
				reason, new ArrayList<CommonJobStateNote>(), new Date());
		return jobStatus;
	}

	public int getFeedCount() {
		OciInteger num_feeds = new OciInteger();
		// The holder's value is returned whether or not this call succeeded; only success is
		// logged.
		int ociCode = ociLibrary.getFeedCount(sessId.getIntValue(),
				num_feeds);
		if (ociCode == 0) {
			log.debug("Number of feeders: " + num_feeds);
		}
		return num_feeds.getIntValue();
	}

	public OciMediaFeeder getFeederInfo(int feederNb, OciConverter converter) {
		// The first seven values are read by position as type, size, media, weight, specialty,
		// status and handling, so the converter's id array must list those first, in that order.
		int[] attrid = converter.getOciMediaAttributeId();

		Object[] attr_value = new Object[attrid.length];
		int[] attr_res = new int[attrid.length];
		OciMediaFeeder feeder = null;
		try {
			int ociCode = ociLibrary.getFeedInfo(sessId.getIntValue(), feederNb,
					attrid, attr_value, attr_res);

			if (ociCode == 0) {
				for (int i = 0; i < attrid.length; i++) {
					log.debug("Feeder : " + feederNb + ", id " + attrid[i]
							+ ", result " + attr_res[i] + ", value "
							+ attr_value[i]);
				}
				// These casts require each of the first seven values to be an Integer.
				int type = ((Integer) attr_value[0]).intValue();
				int size = ((Integer) attr_value[1]).intValue();
				int media = ((Integer) attr_value[2]).intValue();
				int weight = ((Integer) attr_value[3]).intValue();
				int specialty = ((Integer) attr_value[4]).intValue();
				int status = ((Integer) attr_value[5]).intValue();
				int handling = ((Integer) attr_value[6]).intValue();

				// Type 1270 builds a roll feeder and 1271 a sheet feeder; 1272 is logged as an
				// unsupported manual feeder and, like unknown types, leaves the result null.
				if (type == 1270) {
					int level;
					// Level -1 stands for unknown, used when the converter reports no support or
					// the second lookup fails; otherwise the value is logged in cm.
					if (converter.isCurrentFeedLevelSupported()) {
						// Get current roll feed level
						int[] levelId = new int[] { 1208 };
						Object[] levelValue = new Object[levelId.length];
						int[] levelRes = new int[levelId.length];
						ociCode = ociLibrary.getFeedInfo(
								sessId.getIntValue(), feederNb, levelId,
								levelValue, levelRes);
						level = ((ociCode == 0) ? ((Integer) levelValue[0]).intValue()
								: -1);
						log.debug("The current feed level is " + level + " cm");

					} else {
						log.debug("the roll fedeer does not support the feed level");
						level = -1;
					}
					feeder = converter.getOciRollFeeder(size, media, weight,
							specialty, status, level, handling);

				} else if (type == 1271) {
					// Get the feeder orientation
					int[] attrIds = new int[] { 11202, 11203 };
					// A second lookup reads the orientation and a handling value, and that
					// handling value, not the one read above, goes to the sheet feeder; if the
					// lookup fails the result stays null.
					Object[] attrValues = new Object[attrIds.length];
					int[] attrRes = new int[attrIds.length];
					ociCode = ociLibrary.getFeedInfo(sessId.getIntValue(),
							feederNb, attrIds, attrValues, attrRes);

					if (ociCode == 0) {
						log.debug("Feeder orientation: " + attrValues[0]);
						int orientation = ((Integer) attrValues[0])
								.intValue();
						int handlingValue = ((Integer) attrValues[1])
								.intValue();
						feeder = converter.getOciSheetFeeder(size, media,
								weight, specialty, status, orientation, -1,
								handlingValue);
					} else {
						log.error("Can not get the feeder orientation");
					}
				} else if (type == 1272) {
					log.debug("Manual feeder status is not supported");
				} else {
					log.error("Unknown feeder");
				}
			} else if (attr_res[0] == 0) {
				int type = ((Integer) attr_value[0]).intValue();
				if (type == 1272) {
					log.debug("Manual feeder status is not supported");
				} else {
					log.warn("OciGetFeedInfo failed");
				}
			} else {
				log.warn("OciGetFeedInfo failed");
			}
		} catch (IllegalArgumentException e) {
			log.info("WARNING (known problem): Cannot create a roll feeder");
		}
		return feeder;

	}

	public Integer getDwf3DPageSize() {
		int[] attrid = { 11891 };
		Object[] attr_value = new Object[attrid.length];
		int[] attr_res = new int[attrid.length];
		int ret = ociLibrary.getLangInfo(sessId.getIntValue(),
				OciLanguage.DWF.getOciValue(), attrid, attr_value, attr_res);
		Integer sheetSize = null;
		// Null is returned unless both the call and the single attribute succeed.
		if (ret == 0 && attr_res[0] == 0) {
			sheetSize = (Integer) attr_value[0];
			log.info("The default page size for DWF-3D is " + sheetSize);
		} else {
			log.info("The default page size for DWF-3D is not retrieved from the printer");
		}
		return sheetSize;
	}

	/**
	 * A language is listed when its first attribute equals 80; PostScript also needs its second
	 * attribute to be 80 or 84. Afterwards PDF is dropped if PostScript is not listed, so a
	 * PostScript that fails the second check removes PDF as well.
	 */
	@Override
	public List<OciLanguage> getSupportedLanguages() {
		List<OciLanguage> languages = new ArrayList<OciLanguage>();
		for (OciLanguage lang : OciLanguage.values()) {
			int[] attributeIds = getAttributeIds(lang);
			Object[] attributeValues = new Object[attributeIds.length];
			int[] attributeResults = new int[attributeIds.length];
			int ociCode = ociLibrary.getLangInfo(sessId.getIntValue(),
					lang.getOciValue(), attributeIds, attributeValues,
					attributeResults);
			// A nonzero overall code is only logged; the per-attribute result below still decides.
			if (ociCode != 0) {
				log.info("One or several language settings can not retrieve from the printer");
			}

			if (attributeResults[0] == 0) {

				if (isLanguageEnabled(attributeValues[0])) {
					if (lang != OciLanguage.PS) {
						log.info(lang + " is supported");
						languages.add(lang);
					} else if (isPostScriptLicensed(attributeValues[1])) {
						log.info(lang + " is supported");
						languages.add(lang);
					}
				}
			} else {
				log.warn("The enabled languages are not retrieved from the printer");
			}

		}
		languages = checkForPdfLicense(languages);
		return languages;
	}

	/**
	 * Index 0 always holds 11824, so callers read the enabled flag at [0] for every language and
	 * the extra PostScript value at [1].
	 */
	private int[] getAttributeIds(OciLanguage language) {

		boolean isPostScript = language.equals(OciLanguage.PS);
		return isPostScript ? new int[] { 11824, 11883 } : new int[] { 11824 };
	}

	private boolean isLanguageEnabled(Object apiValue) {
		Integer intVal = (Integer) apiValue;
		return intVal.intValue() == 80;
	}

	private boolean isPostScriptLicensed(Object apiValue) {

		Integer intVal = (Integer) apiValue;
		return (intVal.intValue() == 80)
				|| (intVal.intValue() == 84);
	}

	/**
	 * Modifies the given list in place and returns that same list.
	 */
	private List<OciLanguage> checkForPdfLicense(List<OciLanguage> enabledLanguages) {
		if(!enabledLanguages.contains(OciLanguage.PS))
			enabledLanguages.remove(OciLanguage.PDF);
		return enabledLanguages;
	}

	public OciInkInformation getInkInformation() {
		return inkInformation;
	}

	public void setInkInformation(OciInkInformationImpl inkInformation) {
		this.inkInformation = inkInformation;
	}

	/**
	 * Reads the outer ociLibrary and sessId, reports a single ink feeder, and ignores the feeder
	 * number and converter it is given.
	 */
	class OciInkInformationImpl implements OciInkInformation {

		public int getFeedCount() {
			return 1;
		}

		public OciInkFeeder getFeederInfo(int feederNb, OciConverter converter) {
			// InkAvailable is the starting value and is returned when no device reading succeeds.
			OciInkFeeder.FeederStatus feederStatus = OciInkFeeder.FeederStatus.InkAvailable;
			OciInteger devCount = new OciInteger();
			int ociCode = ociLibrary.getDeviceCount(sessId.getIntValue(),
					devCount);

			if (ociCode == 0) {
				// The array is sized from the count returned by the first call and filled by
				// getDeviceList.
				int tab_device_id[] = new int[devCount.getIntValue()];
				ociCode = ociLibrary.getDeviceList(sessId.getIntValue(),
						devCount, tab_device_id);

				if (ociCode == 0) {
					Object device_value[] = null;
					int device_res[] = null;
					List<Object[]> deviceValueList = new ArrayList<Object[]>();

					for (int device_id : tab_device_id) {
						int[] attrid = { 11000 };

						device_value = new Object[attrid.length];
						device_res = new int[attrid.length];
						ociCode = ociLibrary.getDeviceInfo(
								sessId.getIntValue(), device_id, attrid,
								device_value, device_res);
						if (ociCode == 0) {
							if (device_res[0] == 0) {
								int inkStatus = ((Integer) device_value[0])
										.intValue();

								// Each successful reading overwrites feederStatus, so the last
								// device read decides; for example readings 1002 then 1001 give
								// InkAvailable. 1001 means available, 1002 low, and any other
								// value out of ink.
								if (inkStatus == 1001) {
									feederStatus = OciInkFeeder.FeederStatus.InkAvailable;
								} else if (inkStatus == 1002) {
									feederStatus = OciInkFeeder.FeederStatus.LowOnInk;
								} else {
									feederStatus = OciInkFeeder.FeederStatus.OutOfInk;
								}
								deviceValueList.add(device_value);
							}
						} else {
							log.debug("Can not found the ink info, oci code "
									+ ociCode);
						}
					}

				} else {
					log.debug("Can not found the device list, oci code "
							+ ociCode);
				}

			} else {
				log.debug("Can not get the device count, oci code " + ociCode);
			}
			return new OciInkFeeder(feederStatus);
		}
	}
}
