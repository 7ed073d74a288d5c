/*
 * Caches one session per printer server address and answers media, system, job, ink and status
 * queries for it, mostly by forwarding them to an IvecSession built for that address. Sessions are
 * obtained through createInstance, which returns the cached session when one exists. Job polling
 * keeps two ordered maps of job snapshots between calls. Each getRunningJobs call rebuilds the
 * current map and leaves in the previous map the jobs that have since left the running list, which
 * getConcludedJobs then reports, so the two must be called in that order. Media size catalogs are
 * built from static size tables plus the printer's model name.
 */
package com.syveno.ipf.client.service;

import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.standards.CommonStandardSheetSize;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.ipf.client.backchannel.IPFTXCapabilities;
import com.syveno.ipf.client.backchannel.codec.media_size.ManualFeedSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.TraySheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.backchannel.ivec.IvecSession;
import com.syveno.ipf.client.data.IPFPrinterStatusSnapshot;
import com.syveno.ipf.client.data.ink.InkTankList;
import com.syveno.ipf.client.data.job.Job;
import com.syveno.ipf.client.data.job.JobList;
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
import com.syveno.ipf.printerdriver.jnaerated.PrinterDescriptor;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

public class IPFTXSessionImpl implements IPFSession, IPFMediaInformation, IPFSystemInformation, IPFJobInformation, IPFInkInformation {

	/**
	 * Descriptor passed to the driver capability lookup that produces the server media type list
	 * used by the status and custom-media queries.
	 */
	private final PrinterDescriptor printerDescriptor;

	/**
	 * Jobs found running by the latest getRunningJobs call, keyed by job id in the order the
	 * server listed them.
	 */
	private LinkedHashMap<String, Job> currentRunningJobs = new LinkedHashMap<String, Job>();
	// previous running jobs, to recreate concluded job list
	private LinkedHashMap<String, Job> prevRunningJobs = new LinkedHashMap<String, Job>();

	protected final IvecSession ivecSession;

	/**
	 * One session per server address, shared with subclasses such as IPFTZSessionImpl, so
	 * whichever factory runs first for an address decides the session type that all later callers
	 * receive.
	 */
	protected static HashMap<InetAddress, IPFSession> instances = new HashMap<InetAddress, IPFSession>();




	public static IPFSession createInstance(IPFService ipfService, InetAddress serverInetAddress,
			PrinterDescriptor printerDescriptor) throws IPFSessionException {

		// The subclass factory takes the same lock on IPFSessionImpl.class, so the lookup and
		// insert happen as one step across both factories and two threads asking for one address
		// get the same session.
		synchronized (IPFSessionImpl.class) {
			IPFSession sessionInstance = instances.get(serverInetAddress);
			if (sessionInstance == null) {
				sessionInstance = new IPFTXSessionImpl(ipfService, serverInetAddress, printerDescriptor);
				instances.put(serverInetAddress, sessionInstance);
			}
			return sessionInstance;
		}
	}

	protected IPFTXSessionImpl(IPFService ipfService, InetAddress serverInetAdress, PrinterDescriptor printerDescriptor) {
		this.printerDescriptor = printerDescriptor;

		this.ivecSession = new IvecSession(serverInetAdress);
	}

	public InkTankList getInkTanksInfo() {
		return null;
	}

	public JobList getRunningJobs() throws IPFSessionException {

		Log.Trace.log(Level.INFO, "Start getting running jobs list");

		JobList jobsList = new JobList();

		// Taking the snapshot before clearing lets the loop below strip still-running ids, so
		// prevRunningJobs ends up holding only jobs that were running last time and are not now.
		// For example, last poll A and B, this poll B and C: B is removed, leaving A as concluded.
		prevRunningJobs = (LinkedHashMap<String, Job>) currentRunningJobs.clone();

		currentRunningJobs.clear();

		List<String> runningJobsIds = ivecSession.getRunningJobsList();

		for (String id : runningJobsIds) {
			Job job = ivecSession.getJobInformation(id);

			// An id whose information cannot be fetched is neither recorded as running nor removed
			// from the previous set, so if it was running last time it is reported as concluded.
			if (job != null) {

				currentRunningJobs.put(id, job);

				// Callers get a copy, so the Job cached in currentRunningJobs is not shared with
				// them.
				jobsList.getJob().add(copyJobInfo(job));

				prevRunningJobs.remove(id);
			}
		}

		Log.Trace.log(Level.INFO, "End getting running jobs list");

		return jobsList;
	}

	public JobList getConcludedJobs() throws IPFSessionException {

		Log.Trace.log(Level.INFO, "Start getting concluded jobs list");

		JobList jobsList = new JobList();

		// Reads the set left by the last getRunningJobs call without changing it, so repeated
		// calls return the same jobs until the next running-jobs poll; before any poll the set and
		// the result are empty.
		for (String id : prevRunningJobs.keySet()) {
			Job completedJob = ivecSession.getConcludedJobInformation(prevRunningJobs.get(id));
			jobsList.getJob().add(completedJob);
		}

		Log.Trace.log(Level.INFO, "End getting concluded jobs list");

		return jobsList;
	}

	/**
	 * Copies only id, name, owner, status and status reason; all other Job fields stay at the
	 * defaults of a new Job.
	 */
	private static Job copyJobInfo(Job job) {
		Job copy = new Job();

		copy.setId(job.getId());
		copy.setName(job.getName());
		copy.setOwnerName(job.getOwnerName());
		copy.setJobStatus(job.getJobStatus());
		copy.setJobStatusReason(job.getJobStatusReason());

		return copy;
	}

	

	public PrinterInfo getPrinterInformation() throws IPFSessionException {

		PrinterInfo printerInfo = null;

		printerInfo = ivecSession.getPrinterInformation();

		return printerInfo;
	}

	public IPFPrinterStatusSnapshot getPrinterStatus(IPFSession iPFSession, IPFService iPFService) throws IPFSessionException {

		ServerMediaTypeList serverMediaTypeList = null;
		try {
			// If the driver library cannot be loaded the error is logged and a null media type
			// list is passed on to the status query.
			serverMediaTypeList = IPFTXCapabilities.getDriverMediaTypeList(this.printerDescriptor);
		} catch (LibraryProviderException e) {
			Log.Trace.log(Level.SEVERE, "Could not load Drive Bridge Library.");
		}

		return ivecSession.getPrinterStatus(serverMediaTypeList, IPFTXCapabilities.getLanguage());
	}

	public ServerMediaTypeList getMediaTypeList(int language) {
		return new ServerMediaTypeList();
	}

	public ServerMediaTypeList getMediaTypeList() {
		return getMediaTypeList(IPFAbstractSession.getPreferredMediaLang());
	}

	public MediaSizeCatalog getMediaSizeCatalog(PrinterInfo printerInformation) {

		MediaSizeCatalog catalog = new MediaSizeCatalog();

		// RollSheetSize

		RollSheetSizeListType rollSheetSizes = new RollSheetSizeListType();
		List<RollSheetSizeItem> rollSheetList = rollSheetSizes.getRollSheetSizeItem();

		// Each standard sheet size is tried in table order and those without a roll-sheet match
		// are left out.
		for (CommonSheetSize commonSheetSize : CommonStandardSheetSize.values()) {
			RollSheetSizeItem match = IPFAbstractSession.getMatchingRollSheetSize(commonSheetSize);
			if (null != match) {
				rollSheetList.add(match);
			}
		}

		catalog.setRollSheetSizeList(rollSheetSizes);

		// RollSize

		RollSizeListType rollSizes = new RollSizeListType();
		List<RollSizeItem> rollSizeList = rollSizes.getRollSizeItem();
		// printerInformation must not be null, because the supported roll sizes are chosen by its
		// model name.
		String modelName = printerInformation.getModelName();
		CommonRollSize[] supportedRollSizes = IPFAbstractSession.getSupportedRollSizes(modelName);
		for (CommonRollSize rollsize : supportedRollSizes) {
			RollSizeItem match = IPFAbstractSession.getMatchingRollsize(rollsize);
			if (null != match) {
				rollSizeList.add(match);
			}
		}

		catalog.setRollSizeList(rollSizes);

		// manual feed and tray sheet sizes are left empty
		catalog.setManualFeedSheetSizeList(new ManualFeedSheetSizeListType());
		catalog.setTraySheetSizeList(new TraySheetSizeListType());

		return catalog;
	}

	public void close() throws IPFSessionException {
	}

	/**
	 * All four facet getters return this same object, so every facet shares the job maps and the
	 * ivec link.
	 */
	public IPFMediaInformation getMediaInformation() {
		return this;
	}

	public IPFSystemInformation getSystemInformation() {
		return this;
	}

	public IPFJobInformation getJobInformation() {
		return this;
	}

	public IPFInkInformation getInkInformation() {
		return this;
	}

	@Override
	public List<IPFCustomMediaType> getCustomMediaQualityInfo() {
		List<IPFCustomMediaType> qualityInfoList = null;
		// On a library, session or I/O failure the stack trace is printed and null is returned
		// instead of a list.
		try {
			ServerMediaTypeList serverMediaTypeList = IPFTXCapabilities.getDriverMediaTypeList(this.printerDescriptor);
			qualityInfoList = this.ivecSession.getQualityForCustomMedia(serverMediaTypeList, IPFTXCapabilities.getLanguage());
		} catch (LibraryProviderException e) {
			e.printStackTrace();
		} catch (IPFSessionException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return qualityInfoList;
	}

	@Override
	public MediaFeederList getMediaFeedersInfo() {
		return null;
	}

	@Override
	public List<String> getTDTMediaTypes() { return null; }
}
