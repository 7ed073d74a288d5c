/*
 * Serves printer, media, job and ink data to IPF session callers by reading XML files from a stub
 * folder instead of a live printer. The one object fills all four information roles, because each
 * information accessor returns this, so every query lands in the reader methods below. Most
 * readers ask IPFStubResourcesHelper whether a stub folder is configured, get a file path and an
 * open stream from it, and pass the stream to an IPFConfiguration loader. On failure they log the
 * error and fall back to an empty list or null. Concluded jobs are read instead from a file
 * directly under the configured stub path property.
 */
package com.syveno.ipf.client.service.stub;

import com.syveno.ipf.client.backchannel.IPFConfiguration;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.IPFPrinterStatusSnapshot;
import com.syveno.ipf.client.data.ink.InkTankList;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @brief
 * 		IPF session implementation for stub backends.<br>
 * 		This class is meant as a testing environment and uses the service stub in<br>
 * 		order to provide data about the actual IPF printing capabilities, instead of connecting to<br>
 * 		IPF.
 */
public class IPFSessionStub implements IPFSession, IPFMediaInformation, IPFSystemInformation, IPFJobInformation, IPFInkInformation {
	private final static Logger logger = LogManager.getLogger(IPFSessionStub.class);

	/**
	 * Name of the concluded-jobs file, looked up directly under the directory named by the stub
	 * config path property rather than in the helper's user-home folder.
	 */
	private static final String CONCLUDED_JOBS = "joblog_IPF.xml";
	/**
	 * System property whose value names the stub folder; the helper reads the same key for its
	 * folder name.
	 */
	private static final String IPF_BACKCHANNEL_STUB_CONFIG_PATH_KEY = "com.syveno.ipf.client.iPFBackChannelStubConfigPath";
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void close() throws IPFSessionException {
	}

	/*
	 * IPF interfaces
	 * */

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IPFMediaInformation getMediaInformation() {
		// Each of the four information accessors returns this object, so all information queries
		// reach the reader methods of this same instance.
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IPFSystemInformation getSystemInformation() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IPFJobInformation getJobInformation() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IPFInkInformation getInkInformation() {
		return this;
	}

	/*
	 * end IPF interfaces
	 * */

	static boolean reportJobError = true;
	/**
	 * {@inheritDoc}
	 */
	@Override
	public JobList getRunningJobs() {
		// Starts as an empty list, so a missing stub folder or an unreadable file yields no jobs
		// instead of null.
		JobList jobsList = new JobList();
		// Calling getInstace here also builds the helper on first use. That creates the stub
		// folder and copies the default files into it before any path is read.
		if (IPFStubResourcesHelper.getInstace().hasStubFolder()) {
			String jobPath = IPFStubResourcesHelper.getJobFilePath();
			// Null when the file cannot be opened; the helper has already logged that case.
			FileInputStream fis = IPFStubResourcesHelper.getInstace().getStubStream(jobPath);
			try {
				reportJobError = true;
				jobsList = IPFConfiguration.loadJobList(fis);
			} catch (JAXBException | IOException e) {
				if (reportJobError) {
					logger.error("Cannot read jobs configuration file: " + jobPath, e);
					reportJobError = false;
				}
			}
		}
		return jobsList;
	}

	static boolean reportConcludedJobError = false;
	/**
	 * {@inheritDoc}
	 */
	@Override
	public JobList getConcludedJobs() {
		JobList jobsList = new JobList();
		// Example: with the property set to stub and a Unix separator, the file read is
		// stub/joblog_IPF.xml. It is resolved against the working directory, not the user-home
		// folder the helper uses.
		String configPath = System.getProperty(IPF_BACKCHANNEL_STUB_CONFIG_PATH_KEY);
		if(configPath != null) {
			String jobsFilePath = configPath + File.separator + CONCLUDED_JOBS;
			try {
				// A missing file raises FileNotFoundException, which is an IOException, so it
				// falls into the same catch and the empty list is returned.
				FileInputStream fis = new FileInputStream(jobsFilePath);
				reportConcludedJobError = true;
				jobsList = IPFConfiguration.loadJobList(fis);
			} catch (JAXBException | IOException e) {
				if (reportConcludedJobError) {
					logger.error("Cannot read concluded jobs configuration file: " + jobsFilePath, e);
					reportConcludedJobError = false;
				}
			}
		}
		return jobsList;
	}

	static boolean reportPrinterInfoError = true;
	/**
	 * @brief
	 * 		Reads printer information from file
	 *
	 * @return
	 * 		a PrinterInfo object on success, null otherwise
	 */
	@Override
	public PrinterInfo getPrinterInformation() {
		// Stays null when no stub folder is configured or when the file cannot be read or parsed.
		PrinterInfo printerInfo = null;
		if (IPFStubResourcesHelper.getInstace().hasStubFolder()) {
			String printerInfoFilePath = IPFStubResourcesHelper.getPrinterInfoPath();
			FileInputStream fis = IPFStubResourcesHelper.getInstace().getStubStream(printerInfoFilePath);
			try {
				reportPrinterInfoError = true;
				printerInfo = IPFConfiguration.loadPrinterInfo(fis);
			} catch (JAXBException | IOException e) {
				if (reportPrinterInfoError) {
					logger.error("Cannot read printerInfo configuration file: " + printerInfoFilePath, e);
					reportPrinterInfoError = false;
				}
			}
		}
		return printerInfo;
	}

	static boolean reportMediaFeederError = true;
	@Override
	public MediaFeederList getMediaFeedersInfo() {
		// The empty list is the result both when no stub folder is configured and when the read
		// fails.
		MediaFeederList list = new MediaFeederList();
		if (IPFStubResourcesHelper.getInstace().hasStubFolder()) {
			String mediaFeedersFilePath = IPFStubResourcesHelper.getMediaFeederPath();
			FileInputStream fis = IPFStubResourcesHelper.getInstace().getStubStream(mediaFeedersFilePath);
			try {
				reportMediaFeederError = true;
				list = IPFConfiguration.loadMediaFeederList(fis);
			} catch (JAXBException | IOException e) {
				if (reportMediaFeederError) {
					logger.error("Cannot read media feeders configuration file: " + mediaFeedersFilePath, e);
					reportMediaFeederError = false;
				}
			}
		}
		return list;
	}

	static boolean reportMediaTypeError = true;
	@Override
	public ServerMediaTypeList getMediaTypeList() {
		ServerMediaTypeList list = new ServerMediaTypeList();
		if (IPFStubResourcesHelper.getInstace().hasStubFolder()) {
			String mediaListFilePath = IPFStubResourcesHelper.getMediaTypePath();
			FileInputStream fis = IPFStubResourcesHelper.getInstace().getStubStream(mediaListFilePath);
			try {
				reportMediaTypeError = true;
				list = IPFConfiguration.loadMediaTypeList(fis);
			} catch (JAXBException | IOException e) {
				if (reportMediaTypeError) {
					logger.error("Cannot read media types configuration file: " + mediaListFilePath, e);
					reportMediaTypeError = false;
				}
			}
		}
		return list;
	}

	/**
	 * The language code is ignored; there is a single media type file, so every language gets the
	 * same list.
	 */
	@Override
	public ServerMediaTypeList getMediaTypeList(int language) {
		return getMediaTypeList();
	}

	static boolean reportMediaSizeError = true;
	@Override
	public MediaSizeCatalog getMediaSizeCatalog(PrinterInfo printerInformation) {
		// Unlike the list readers, this one falls back to null, so callers must handle a missing
		// catalog. The printerInformation argument is not used.
		MediaSizeCatalog catalog = null;
		if (IPFStubResourcesHelper.getInstace().hasStubFolder()) {
			String mediaListFilePath = IPFStubResourcesHelper.getMediaSizesPath();
			FileInputStream fis = IPFStubResourcesHelper.getInstace().getStubStream(mediaListFilePath);
			try {
				reportMediaSizeError = true;
				catalog = IPFConfiguration.loadMediaSizeCatalog(fis);
			} catch (JAXBException | IOException e) {
				if (reportMediaSizeError) {
					logger.error("Cannot read media sizes configuration file: " + mediaListFilePath, e);
					reportMediaSizeError = false;
				}
			}
		}
		return catalog;
	}

	static boolean reportInkTankError = true;
	@Override
	public InkTankList getInkTanksInfo() {
		InkTankList list = new InkTankList();
		if (IPFStubResourcesHelper.getInstace().hasStubFolder()) {
			String inkTanksFilePath = IPFStubResourcesHelper.getInkPath();
			FileInputStream fis = IPFStubResourcesHelper.getInstace().getStubStream(inkTanksFilePath);
			try {
				reportInkTankError = true;
				list = IPFConfiguration.loadInkTankList(fis);
			} catch (JAXBException | IOException e) {
				e.printStackTrace();
				if (reportInkTankError) {
					logger.error("Cannot read ink tanks configuration file: " + inkTanksFilePath, e);
					reportInkTankError = false;
				}
			}
		}
		return list;
	}

	@Override
	public List<IPFCustomMediaType> getCustomMediaQualityInfo() {
		return null; //not supported on stub
	}

	/**
	 * @brief
	 * 		Returns the list of all declared TDT-capable MediaTypes on the printer.
	 * @return
	 * 		the list of all declared TDT-capable MediaTypes on the printer, or an empty list on error
	 */
	@Override
	public List<String> getTDTMediaTypes() {
		List<String> tdtMediaTypes = new ArrayList<>();
		if (IPFStubResourcesHelper.getInstace().hasStubFolder()) {
			// This path getter also copies the TDT files into the stub folder if they are absent,
			// because they are not among the files seeded at startup.
			String tdtMediaTypesPath = IPFStubResourcesHelper.getTDTMedaTypePath();
			FileInputStream fis = IPFStubResourcesHelper.getInstace().getStubStream(tdtMediaTypesPath);
			try {
				// The id list of the unmarshalled object becomes the result directly.
				tdtMediaTypes = loadTDTMediaTypes(fis).getId();
			} catch (JAXBException | IOException e) {
				logger.error("Cannot read ink tanks configuration file: " + tdtMediaTypesPath, e);
			}
		}
		return tdtMediaTypes;
	}

	/**
	 * Builds a fresh JAXBContext on each call. It closes the stream in finally, so the
	 * FileInputStream from getStubStream is released whether or not unmarshalling succeeds.
	 */
	private static StubTDTMediaTypeList loadTDTMediaTypes(InputStream is) throws JAXBException, IOException {
		StubTDTMediaTypeList list;
		try {
			JAXBContext jc = JAXBContext.newInstance(StubTDTMediaTypeList.class);
			Unmarshaller u = jc.createUnmarshaller();
			list = (StubTDTMediaTypeList) u.unmarshal(is);
		} finally {
			is.close();
		}
		return list;
	}

	@Override
	public IPFPrinterStatusSnapshot getPrinterStatus(IPFSession session, IPFService service) {
		// The session and service arguments are unused. Both parts of the snapshot are reread from
		// the stub files on each call, so edits to those files show up in the next status.
		return new IPFPrinterStatusSnapshot(getInkTanksInfo(), getMediaFeedersInfo());
	}
}
