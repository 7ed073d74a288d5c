/*
 * Wraps a native back-channel library so that all callers share one reference-counted connection
 * to one printer host, and converts its job, tray, media, ink and printer records into the
 * client's data objects. createInstance keeps one instance per process. It replaces that instance,
 * and closes the old connection, when a different host address is requested, and then calls open.
 * open connects on first use and otherwise only counts one more user; close undoes one open. The
 * job, tray, media and ink queries each allocate a fixed-capacity native struct array, pass its
 * first element and an in/out count to the library, and convert the filled entries only when the
 * return code is zero; otherwise they log and return an empty list.
 */
package com.syveno.ipf.client.service;

import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.standards.CommonStandardSheetSize;
import com.syveno.ipf.backchannel.IPFBackChannelLibrary;
import com.syveno.ipf.backchannel.jnaerated.IPAddress;
import com.syveno.ipf.backchannel.jnaerated.InkTankRemain;
import com.syveno.ipf.backchannel.jnaerated.Job;
import com.syveno.ipf.backchannel.jnaerated.MediaInformation;
import com.syveno.ipf.backchannel.jnaerated.PrinterConnectionInfo;
import com.syveno.ipf.backchannel.jnaerated.PrinterInformation;
import com.syveno.ipf.backchannel.jnaerated.RollInfo;
import com.syveno.ipf.client.backchannel.codec.media_size.ManualFeedSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.TraySheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_type.IPFMediaDescription;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.IPFPrinterStatusSnapshot;
import com.syveno.ipf.client.data.ink.InkColor;
import com.syveno.ipf.client.data.ink.InkTank;
import com.syveno.ipf.client.data.ink.InkTankList;
import com.syveno.ipf.client.data.job.JobList;
import com.syveno.ipf.client.data.job.JobStatus;
import com.syveno.ipf.client.data.job.JobStatusReason;
import com.syveno.ipf.client.data.media_feeder.FeederType;
import com.syveno.ipf.client.data.media_feeder.MediaFeeder;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.service.api.IPFInkInformation;
import com.syveno.ipf.client.service.api.IPFJobInformation;
import com.syveno.ipf.client.service.api.IPFMediaInformation;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.ipf.client.service.api.IPFSystemInformation;
import com.sun.jna.ptr.IntByReference;

import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Instances are made only through createInstance, because the constructor is private, so callers
 * cannot get around the shared user count.
 */
public class IPFSessionImpl implements IPFSession,  IPFMediaInformation, IPFSystemInformation , IPFJobInformation, IPFInkInformation {

	/**
	 * Host this instance was built for; createInstance compares its textual address with each new
	 * request to decide whether to reuse the instance.
	 */
	private final InetAddress serverAdress;
	/**
	 * Non-null only while a connection made by open is live; close and createInstance test it, so
	 * each successful Connect is followed by at most one CloseConnection through these paths.
	 */
	private PrinterConnectionInfo printerConnectionInfo;

	/**
	 * Capacities of the native struct arrays handed to the library; the in/out count passed with
	 * each array starts at the matching value.
	 */
	private static final int MAXREQUESTED_NBJOBS = 100;
	private static final int MAXREQUESTED_NBJOBS_IN_JOBLOG = 10;
	private static final int MAXREQUESTED_NBTRAYS = 6;
	private static final int MAXREQUESTED_NBMEDIA = 128;
	private static final int MAXREQUESTED_NBINKS = 5;

	/**
	 * Number of open calls not yet matched by close; guarded by lock together with
	 * printerConnectionInfo.
	 */
	private int sessionCounter;
	private final Object lock = new Object();

	private final IPFBackChannelLibrary iPFLibrary;

	/**
	 * Process-wide instance, read and replaced only inside the class-level monitor in
	 * createInstance.
	 */
	private static IPFSessionImpl sessionInstance;

	/**
	 * Counts one more user on every successful call, so each call should be matched by one close.
	 * Example: two calls for the same address give one Connect and a counter of 2; a third call
	 * for another address closes that connection, discards the old instance, and connects afresh
	 * with a counter of 1.
	 */
	public static IPFSession createInstance(IPFBackChannelLibrary iPFLibrary, InetAddress serverInetAddress)
			throws IPFSessionException {
		synchronized (IPFSessionImpl.class) {
			if (sessionInstance == null) {
				sessionInstance = new IPFSessionImpl(iPFLibrary, serverInetAddress);
			} else {
				// Hosts are compared by their numeric address strings, so two InetAddress objects
				// with the same IP but different host names reuse the instance.
				if (!sessionInstance.serverAdress.getHostAddress().equals(serverInetAddress.getHostAddress())) {
					// Release the previous host's connection so that its remaining users do not
					// close the new one
					synchronized (sessionInstance.lock) {
						if (null != sessionInstance.printerConnectionInfo) {
							sessionInstance.iPFLibrary.CloseConnection();
							sessionInstance.printerConnectionInfo = null;
						}
					}
					// Create a new instance if server address is not the same than the previous one
					sessionInstance = new IPFSessionImpl(iPFLibrary, serverInetAddress);
				}
			}

			// Connect & setup the new session
			sessionInstance.open(serverInetAddress);
			// If open throws, this line is not reached, but sessionInstance still holds the
			// instance, whose counter stays zero after a failed Connect, so a later call tries to
			// connect again.
			return sessionInstance;
		}
	}

	/**
	 * Stores only the library and address; no connection exists until open runs.
	 */
	private IPFSessionImpl(IPFBackChannelLibrary iPFLibrary, InetAddress serverInetAdress) {
		this.iPFLibrary = iPFLibrary;
		this.sessionCounter = 0;
		this.serverAdress = serverInetAdress;
	}

	/**
	 * Connects only when no user is counted, and a successful Connect resets the counter to 1;
	 * while users are counted, further calls only raise the counter.
	 */
	private void open(InetAddress serverInetAddress) throws IPFSessionException {
		synchronized (lock) {
			// host connexion
			if (this.sessionCounter > 0) {
				// Already connected, just increment the number of users
				this.sessionCounter++;
			} else {
				// Try to connect !
				final IPAddress.ByValue ip = new IPAddress.ByValue();
				// Inet6Address.getAddress yields 16 bytes and an IPv4 address yields 4, so the
				// flag tells the library which of the two address layouts was filled.
				if (serverInetAddress instanceof Inet6Address) {
					ip.setIPAddressIntV6(serverInetAddress.getAddress());
					ip.setIsIpv6((byte) 1);
				} else {
					ip.setIPAddressInt(serverInetAddress.getAddress());
					ip.setIsIpv6((byte) 0);
				}

				final PrinterConnectionInfo pci = new PrinterConnectionInfo();
				// Any nonzero return counts as failure, and the counter and connection field are
				// left as they were, so the session stays unconnected.
				final int ret = iPFLibrary.Connect(ip, pci);

				if (0 != ret) {
					throw new IPFSessionException();
				} else {
					printerConnectionInfo = pci;
					sessionCounter = 1;
				}
			}
		}
	}

	@Override
	public void close() throws IPFSessionException {
		synchronized (lock) {
			// Decrements even when no connection exists; the connection is dropped only once the
			// count reaches zero or below. Example: with a counter of 2, one close leaves 1 and
			// keeps the connection, and a second close reaches 0 and calls CloseConnection.
			this.sessionCounter--;
			if ( this.sessionCounter <=0 && null != printerConnectionInfo){
				iPFLibrary.CloseConnection();
				printerConnectionInfo = null;
			}
		}
	}

	

	@Override
	public PrinterInfo getPrinterInformation() {
	
		final PrinterInformation info = new PrinterInformation();
		// Each field is read as a C string from offset 0 of its native buffer. A nonzero return
		// yields null, so callers must check before passing the result to getMediaSizeCatalog,
		// which dereferences it.
		final int ret = iPFLibrary.GetPrinterInformations(info);
		if (0 != ret) {
			log.error("Unabled to retrieve iPF printer informations");
			return null;
		} else {
			final PrinterInfo printerInfo = new PrinterInfo();
			printerInfo.setModelName(info.getModelName().getString(0));
			printerInfo.setSerialNumber(info.getSerialNumber().getString(0));
			printerInfo.setFirmwareVersion(info.getFirmwareVersion().getString(0));
			printerInfo.setDeviceName(info.getDeviceName().getString(0));
			printerInfo.setLocation(info.getLocation().getString(0));
			return printerInfo;
		}
		
		
		
	}

	@Override
	public IPFMediaInformation getMediaInformation() {
		// Each facet accessor returns this same object, so facet queries use the session's library
		// handle and connection.
		return this;
	}


	@Override
	public IPFSystemInformation getSystemInformation() {
		return this;
	}


	@Override
	public IPFJobInformation getJobInformation() {
		return this;
	}


	@Override
	public IPFInkInformation getInkInformation() {
		return this;
	}
	
	
	@Override
	public JobList getRunningJobs() {
		final JobList jobsList = new JobList();
		// The count goes in as the array capacity and is read back after the call as the number of
		// entries to walk.
		final IntByReference jobCount = new IntByReference(MAXREQUESTED_NBJOBS);
		final Job.ByReference jobListRef = new Job.ByReference();
		// toArray lays out MAXREQUESTED_NBJOBS structures contiguously starting at jobListRef's
		// memory, so passing jobListRef lets the library fill the whole block, and jobInfos gives
		// Java views of those entries.
		final Job[] jobInfos = (Job[]) jobListRef.toArray(MAXREQUESTED_NBJOBS);
		final int ret = iPFLibrary.GetJobList(jobListRef, jobCount);

		if (0 != ret) {
			log.error("Unabled to retrieve iPF job list");
		} else {
			final int numberOJobs = jobCount.getValue();
			for (int i = 0; i < numberOJobs; i++) {
				final Job iPFjob = jobInfos[i];
				// The id is only the entry's position in this reply; for example, the third job
				// gets "2".
				final String jobId = Integer.toString(i);
				// Name, detail name and owner are decoded by toJavaString according to their
				// encoding codes, so any of them is null when its code is not handled.
				String jobName = toJavaString(iPFjob.getName(), iPFjob.getNameCode());
				final String jobDetailName = toJavaString(iPFjob.getDetailName(), iPFjob.getDetailNameCode());
				// The detail name replaces the name only when it decoded to a non-empty string and
				// its code is positive; for example, code 1000 with text replaces the name, while
				// a name whose code is not handled stays null.
				if (jobDetailName != null && !jobDetailName.isEmpty()) {
					final int detailNameCode =  iPFjob.getDetailNameCode();
					if( detailNameCode > 0 && detailNameCode != Integer.MIN_VALUE && detailNameCode != -Integer.MAX_VALUE){
						// replace Name by DetailName only for a known encoding (not -2: Unknown; -1: Unspecified; MIN_VALUE: "Don't care")
						jobName = jobDetailName;
					}
				}
				final String jobOwner = toJavaString(iPFjob.getOwner(), iPFjob.getOwnerCode());
				// Native status and reason codes are translated by IPFAbstractSession helpers.
				final JobStatus jobStatus = IPFAbstractSession.getJobStatus(iPFjob.getStatus());
				final JobStatusReason jobStatusReason = IPFAbstractSession.getJobStatusReason(iPFjob.getReason());

				final com.syveno.ipf.client.data.job.Job job = new com.syveno.ipf.client.data.job.Job();
				job.setId(jobId);
				job.setName(jobName);
				job.setOwnerName(jobOwner);
				job.setJobStatus(jobStatus);
				job.setJobStatusReason(jobStatusReason);

				log.debug(job);
				jobsList.getJob().add(job);
			}
		}

		return jobsList;
	}
	
	@Override
	public JobList getConcludedJobs() {
		final JobList jobsList = new JobList();
		final IntByReference jobCount = new IntByReference(MAXREQUESTED_NBJOBS_IN_JOBLOG);
		final Job.ByReference jobListRef = new Job.ByReference();
		final Job[] jobInfos = (Job[]) jobListRef.toArray(MAXREQUESTED_NBJOBS_IN_JOBLOG);
		final int ret = iPFLibrary.GetJobLog(jobListRef, jobCount);

		if (0 != ret) {
			log.error("Unabled to retrieve iPF job log");
		} else {
			final int numberOJobs = jobCount.getValue();
			// Walks the log backwards, so the last log entry comes first in the returned list;
			// with three entries, the ids come out as JobLog-2, JobLog-1, JobLog-0.
			for (int i = numberOJobs-1; i >=0; i--) {
				final Job iPFjob = jobInfos[i];
				final String jobId = "JobLog-" + Integer.toString(i);
				String jobName = toJavaString(iPFjob.getName(), iPFjob.getNameCode());
				final String jobDetailName = toJavaString(iPFjob.getDetailName(), iPFjob.getDetailNameCode());
				if (jobDetailName != null && !jobDetailName.isEmpty()) {
					final int detailNameCode =  iPFjob.getDetailNameCode();
					if( detailNameCode > 0 && detailNameCode != Integer.MIN_VALUE && detailNameCode != -Integer.MAX_VALUE){
						// replace Name by DetailName only for a known encoding (not -2: Unknown; -1: Unspecified; MIN_VALUE: "Don't care")
						jobName = jobDetailName;
					}
				}
				final String jobOwner = toJavaString(iPFjob.getOwner(), iPFjob.getOwnerCode());
				// Logged jobs are always reported as COMPLETED; only the reason varies, and it is
				// derived from the completion state.
				final JobStatus jobStatus = JobStatus.COMPLETED;
				final JobStatusReason jobStatusReason = IPFAbstractSession.getJobStatusReasonFromCompletionState(iPFjob.getCompletionState());

				final com.syveno.ipf.client.data.job.Job job = new com.syveno.ipf.client.data.job.Job();
				job.setId(jobId);
				job.setName(jobName);
				job.setOwnerName(jobOwner);
				job.setJobStatus(jobStatus);
				job.setJobStatusReason(jobStatusReason);

				log.debug(job);
				jobsList.getJob().add(job);
			}
		}

		return jobsList;
	}

	/**
	 * Decodes a native byte buffer using the back-channel encoding code. Only codes 1000, 17, 5, 4
	 * and 3 are handled; any other code, including 1 and 1001, returns null. The whole array
	 * length is decoded, not just the bytes up to a terminating zero.
	 */
	private String toJavaString(byte[] rawString, int encoding){
		// Backchannel uint types:
		// International string:
		// 0: Unknown
		// 1:  User-defined. At this time, the user-defined code will be 1001 ( ISO-8859-1 ).
		// 2: JIS X 0201 64 characters
		// 3: JIS X 0201
		// 4: ISO-8859-1
		// 5: ISO 8859-2
		// 6: ISO 8859-3
		// 7: ISO 8859-4
		// 8: ISO 8859-5
		// 9: ISO 8859-6
		// 10: ISO 8859-7
		// 11: ISO 8859-8
		// 12: ISO 8859-9
		// 13: ISO 8859-10
		// 14: ISO 8859-13
		// 15: ISO 8859-14
		// 16: ISO 8859-15
		// 17: Shift_JIS
		// 18: Windows-31J ( Windows CCSID 932 )
		// 497: Eual-jp ( JIS X 0202 )
		// 1000: Unicode-LE ( Little endian )
		// 1001: Quasi ASCII converted from ISO8859-1

		String utf16Str = null;
		try{
			switch(encoding){
			case 1000: // unicode = little endian
				utf16Str = new String(rawString, StandardCharsets.UTF_16LE);
				break;
			case 17: // Shift JIS
				// Charsets named by string can throw UnsupportedEncodingException if the JVM lacks
				// them; the catch then logs the error and null is returned.
				utf16Str = new String(rawString, "Shift_JIS");
				break;
			case 5: // ISO 8859 - 2
				utf16Str = new String(rawString, "ISO-8859-2");
				break;
			case 4: // ISO 8859 - 1
				utf16Str = new String(rawString, StandardCharsets.ISO_8859_1);
				break;
			// Code 3 falls through into default, which only breaks, so the US-ASCII result is
			// kept.
			case 3:
				utf16Str = new String(rawString, StandardCharsets.US_ASCII);
			default:
				break;
			}
		} catch (final UnsupportedEncodingException ex){
			log.error("Unabled to convert string retrieved from BackChannel", ex);
		}

		return utf16Str;
	}

	@Override
	public MediaFeederList getMediaFeedersInfo() {
		final MediaFeederList mediaFeeders = new MediaFeederList();
		final IntByReference trayCount = new IntByReference(MAXREQUESTED_NBTRAYS);
		final RollInfo.ByReference rollInfoRef = new RollInfo.ByReference();
		final RollInfo[] trayInfos = (RollInfo[]) rollInfoRef.toArray(MAXREQUESTED_NBTRAYS);
		final int ret = iPFLibrary.GetRollInfo(rollInfoRef, trayCount);

		if (0 != ret) {
			log.error("Unabled to retrieve iPF printer state and reason");
		} else {
			// trayCount follows the same in/out pattern as the job count.
			final int numberOfTrays = trayCount.getValue();
			for (int i = 0; i < numberOfTrays; i++) {
				final RollInfo tray = trayInfos[i];
				final String mediaSize;
				final int iPFMediaSize = tray.getMediaSize();
				if (iPFMediaSize == 19) {
					// custom size, reported as "custom-<width>"
					final int mediaWidth = tray.getWidth();
					// For example, a reported width of 610 gives "custom-610"; the width is used
					// exactly as the library reports it.
					mediaSize = "custom-" + mediaWidth;
				} else {
					// Sizes that fromiPFSize does not know leave the feeder's media size null.
					final CommonRollSize rollSize = IPFAbstractSession.fromiPFSize(iPFMediaSize);
					mediaSize = (null != rollSize) ? rollSize.getId() : null;
				}

				// The media id is built by the same helper that getMediaTypeList uses for its ids.
				final String mediaType = IPFAbstractSession.computeMediaId(tray.getMediaType(), tray.getMediaTypeEx());
				final FeederType feederType;
				// Tray type codes other than 2, 4 and 5 leave the feeder type null.
				switch (tray.trayType) {
				case 2:
					feederType = FeederType.TRAY;
					break;
				case 4:
					feederType = FeederType.MANUAL;
					break;
				case 5:
					feederType = FeederType.ROLL;
					break;
				default:
					feederType = null;
					break;
				}

				final MediaFeeder feeder = new MediaFeeder();
				feeder.setFeederType(feederType);
				feeder.setMediaSize(mediaSize);
				feeder.setMediaType(mediaType);
				// We don't have the orientation but portrait is the most frequent one we might
				// as well set it there
				feeder.setIsPortrait(true);

				// Only a mediaPresent value of exactly 1 counts as loaded; the level is copied
				// unchanged from the native remain field.
				feeder.setIsLoaded(1 == tray.mediaPresent);
				feeder.setLevel(tray.remain);

				mediaFeeders.getMediaFeeder().add(feeder);
			}
		}
		return mediaFeeders;
	}
	

	@Override
	public ServerMediaTypeList getMediaTypeList(int language) {
		final ServerMediaTypeList mediaList = new ServerMediaTypeList();

		final MediaInformation.ByReference mediaInfosRef = new MediaInformation.ByReference();
		final IntByReference mediaCount = new IntByReference(MAXREQUESTED_NBMEDIA);
		final MediaInformation[] mediaInfos = (MediaInformation[]) mediaInfosRef.toArray(MAXREQUESTED_NBMEDIA);
		// Unlike the other queries, this reply is released with freeMediaInformations. The finally
		// block frees it even if conversion throws, but only when the call returned zero.
		final int ret = iPFLibrary.GetMediaInformations(language, mediaInfosRef, mediaCount);

		if (0 != ret) {
			log.error("No media retrieved - GetMediaInformations returned: " + ret);
		} else {
			try {
				final int numberOfMedia = mediaCount.getValue();
				log.trace("Media count : " + numberOfMedia);
				for (int i = 0; i < numberOfMedia; i++) {
					final MediaInformation media = mediaInfos[i];
					
					// We should get back GBK string, but it seems that it gets back as UTF-8
					final String rawMediaName = media.getName().getString(0);  
					
					String mediaName = null;
	
					try {
						// The byte count runs up to the terminating zero byte, and the bytes are
						// decoded again as UTF-8.
						mediaName = new String(media.getName().getByteArray(0, (int) media.getName().indexOf(0, (byte) 0)), "UTF8");
					} catch (final UnsupportedEncodingException ex) {
						log.warn("Media name could not be transcoded", ex);
						// Falls back to the string JNA read from the same buffer before
						// transcoding was attempted.
						mediaName = new String(rawMediaName);
					}
	
					final ServerMediaType mediaType = new ServerMediaType();
					mediaType.setId(IPFAbstractSession.computeMediaId(media.getMediaType(), media.getMediaTypeEx()));
					mediaType.setShortDescription(mediaName);
					mediaType.setLongDescription(mediaName);
					// Every entry is marked as default and, per the note below, as not selectable.
					mediaType.setIsDefault(true);
					// Setting selectable to false will have the effect that no media choice is
					// proposed to the user, and therefore the default one
					// is <b>NOT</b> removed from the media list
					// printing with the "< default >" should be OK
					mediaType.setSelectable(false);
					final IPFMediaDescription mediaDescription = new IPFMediaDescription();
					mediaDescription.setName(mediaName);
					mediaDescription.setTypeId(media.getMediaType());
					mediaDescription.setTypeExId(media.getMediaTypeEx());
					mediaType.setIPFMediaDescription(mediaDescription);
					mediaList.getServerMediaType().add(mediaType);
				}
			} finally {
				iPFLibrary.freeMediaInformations(mediaInfosRef);
			}
		}
		return mediaList;
	}
	
	@Override
	public ServerMediaTypeList getMediaTypeList() {
		// Uses the language returned by IPFAbstractSession.getPreferredMediaLang.
		return getMediaTypeList( IPFAbstractSession.getPreferredMediaLang());
	}
	@Override
	public IPFPrinterStatusSnapshot getPrinterStatus(IPFSession iPFSession, IPFService iPFService) {
		return null;
	}

	@Override
	public List<IPFCustomMediaType> getCustomMediaQualityInfo() {
		return null;
	}

	@Override
	public List<String> getTDTMediaTypes() {
		return null;
	}

	@Override
	public MediaSizeCatalog getMediaSizeCatalog(PrinterInfo printerInfo) {
		// Built without calling the library: only the model name of printerInfo is used, and
		// printerInfo must be non-null.
		final MediaSizeCatalog catalog = new MediaSizeCatalog();
		final RollSheetSizeListType rollSheetSizes = new RollSheetSizeListType();
		final List<RollSheetSizeItem> rollSheetList = rollSheetSizes.getRollSheetSizeItem();
		
		// Each standard sheet size that has a matching roll sheet item is offered, whatever the
		// printer model.
		for(CommonStandardSheetSize commonSheetSize: CommonStandardSheetSize.values()){
			final RollSheetSizeItem match = IPFAbstractSession.getMatchingRollSheetSize(commonSheetSize);
			if(null != match){
				rollSheetList.add(match);
			}
		}

		catalog.setRollSheetSizeList(rollSheetSizes);

		final RollSizeListType rollSizes = new RollSizeListType();
		final List<RollSizeItem> rollSizeList = rollSizes.getRollSizeItem();
		
		// retrieve media size list compatible with the printer type
		final CommonRollSize[] supportedRollSizes = IPFAbstractSession.getSupportedRollSizes(printerInfo.getModelName());

		for (CommonRollSize rollsize: supportedRollSizes) {
			final RollSizeItem match = IPFAbstractSession.getMatchingRollsize(rollsize);
			if(null != match){
				rollSizeList.add(match);
			}
		}

		catalog.setRollSizeList(rollSizes);
		// Manual-feed and tray lists are set to empty lists rather than left unset.
		catalog.setManualFeedSheetSizeList(new ManualFeedSheetSizeListType());
		catalog.setTraySheetSizeList(new TraySheetSizeListType());
		return catalog;
	}

	@Override
	public InkTankList getInkTanksInfo() {
		final InkTankList inkTanks = new InkTankList();
		final IntByReference tankCount = new IntByReference(MAXREQUESTED_NBINKS);
		final InkTankRemain.ByReference inkTankInfoRef = new InkTankRemain.ByReference();
		final InkTankRemain[] tankInfos = (InkTankRemain[]) inkTankInfoRef.toArray(MAXREQUESTED_NBINKS); 
		final int ret = iPFLibrary.GetTankAmount(inkTankInfoRef, tankCount);

		if (0 != ret) {
			log.error("Unabled to retrieve iPF ink tanks info");
		} else {
			final int numberOfTanks = tankCount.getValue();
			for (int i = 0; i < numberOfTanks; i++) {
				final InkTankRemain tank = tankInfos[i];
				final InkColor inkColor;
				// Color codes outside the five mapped ones give a null color; the tank's remain
				// value is copied unchanged as the level.
				switch (tank.color) {
				case 9:
					inkColor = InkColor.YELLOW;
					break;
				case 7:
					inkColor = InkColor.CYAN;
					break;
				case 8:
					inkColor = InkColor.MAGENTA;
					break;
				case 1:
					inkColor = InkColor.BLACK;
					break;
				case 21:
					inkColor = InkColor.MAT_BLACK;
					break;
				default:
					inkColor = null;
					break;
				}

				final InkTank inkTank = new InkTank();
				inkTank.setColor(inkColor);
				inkTank.setLevel(tank.remain); 

				inkTanks.getInkTank().add(inkTank);
			}
		}

		return inkTanks;
	}



	/**
	 * Initialised when the class loads, so it is ready before any method logs, even though it is
	 * declared last.
	 */
	private static final Logger log = LogManager.getLogger(IPFSessionImpl.class);

	

}
