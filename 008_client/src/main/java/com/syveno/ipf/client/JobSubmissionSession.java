/*
 * Drives the submission of documents from one job ticket to a printer. The constructor opens a
 * print-settings session in the native driver bridge. Each appendDocument call finds the named
 * document, registers a job in the back channel's job table, pushes the document's settings into
 * the driver session, uploads the file through the REST client and records the resulting job. The
 * driver session id, the job table and the submission session id are shared by every call.
 * Settings are started before and restored after each document, and release must come last to end
 * the driver session.
 */
package com.syveno.ipf.client;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.settings.SettingUtilities;
import com.syveno.common.settings.emulation.CommonEmulation;
import com.syveno.common.settings.emulation.CommonEmulationOverprint;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.common.settings.job.CommonJobCollate;
import com.syveno.common.settings.job.CommonJobCopies;
import com.syveno.common.settings.job.CommonJobDocCopies;
import com.syveno.common.settings.layout.CommonLayoutAlignment;
import com.syveno.common.settings.layout.CommonLayoutOrientation;
import com.syveno.common.settings.rendering.CommonRenderingPrintQuality;
import com.syveno.common.settings.rendering.CommonRenderingPrintTarget;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.ipf.client.backchannel.IPFBackChannel;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.service.api.IPFJobTable;
import com.syveno.ipf.client.submission.PDFPreprocessingInstructions;
import com.syveno.ipf.client.submission.SubmitPDFileRestClient;
import com.syveno.ipf.printerdriver.IPFDriverBridgeLibraryProxy;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JobSubmissionSession {
	private static final Logger logger = LogManager.getLogger(JobSubmissionSession.class);
	/**
	 * Identifies this submission to the REST client and the job table; the same id is used for
	 * uploading, for tracking jobs and for cancelling.
	 */
	private String submissionSessionId;
	private IPFBackChannel backchannel;
	private IPFJobTable jobTable;

	private final IPFPrinterDescriptor printerDescriptor;
	private final CommonJobTicket jobTicket;

	private final IPFDriverBridgeLibraryProxy driverBridgeProxy;
	/**
	 * Driver bridge settings session opened by the constructor and passed to every driver call;
	 * only positive values survive construction, because the constructor throws otherwise.
	 */
	private final int sessionId;

	/**
	 * Set by abort and read at the checkpoints in appendDocument; it is never reset, so once set,
	 * every later append returns at once.
	 */
	private boolean cancelRequested;

	/**
	 * Throws IllegalStateException if the driver bridge library cannot be obtained, or if starting
	 * the session returns zero or a negative id; in that case the bridge's last error message is
	 * included.
	 */
	JobSubmissionSession(String submissionSessionId, IPFBackChannel backchannel,
	        IPFPrinterDescriptor printerDescriptor, CommonJobTicket jobTicket) {
		this.submissionSessionId = submissionSessionId;
		this.backchannel = backchannel;
		this.jobTable = backchannel.getIPFJobTable();

		this.printerDescriptor = printerDescriptor;
		this.jobTicket = jobTicket;

		try {
			this.driverBridgeProxy = LibraryProvider.getProvider().getLibraryInstance(IPFDriverBridgeLibraryProxy.class);
		} catch (LibraryProviderException ex) {
			throw new IllegalStateException("Could not initialise IPFDriverBridgeLibraryProxy!", ex);
		}
		this.sessionId = driverBridgeProxy.startPrintSettingsSession(printerDescriptor.getDriverInstance()
		        .getPrinterName(), printerDescriptor.getDriverInstance().getModelName());
		if (0 >= this.sessionId) {
			String errorMessage = driverBridgeProxy.getErrorMessage();
			throw new IllegalStateException("Could not start startPrintSettingsSession - " + errorMessage);
		}
	}

	CommonJobTicket getJobTicket() {
		return this.jobTicket;
	}

	/**
	 * Submits the document with the given id; an id not found in the ticket is silently ignored,
	 * and only the first matching ticket is used. Copies are job copies times document copies,
	 * each defaulting to one. For example, 2 job copies and 3 document copies give 6, but with
	 * SortBySet collation and several documents in the ticket the job copies drop to 1, giving 3.
	 */
	public void appendDocument(String documentId, String filePath) throws IOException {
		if (cancelRequested) {
			return;
		}

		logger.info("Starting submission of new Document  (" + documentId + ")");

		CommonPrintSettings jobSettings = this.jobTicket.getPrintSettings();
		final CommonJobCopies jobCopies = CommonJobCopies.numberOfCopies(1);
		int copyCount = SettingUtilities.getSetting(jobSettings, jobCopies).getValue();
		final CommonJobCollate jobCollate = CommonJobCollate.SortBySet;
		boolean isJobCollate = ((SettingUtilities.getSetting(jobSettings, jobCollate).getValue() == jobCollate));
		if (isJobCollate && this.jobTicket.getDocumentTickets().size() > 1) {
			copyCount = 1; // with job collate and several documents, the job copies are not applied per document
		}

		// Accounting info is read from the job-level settings, so every document of the job gets
		// the same accounting values.
		IPFTXAccountingInfo accountingInfo = new IPFTXAccountingInfo(jobSettings);

		logger.info("copy count: " + copyCount);
		// find the document:
		for (CommonDocumentTicket docTicket : this.jobTicket.getDocumentTickets()) {
			CommonDocument doc = docTicket.getDocument();
			if (documentId.equals(doc.getId())) {
				// Checked again here so that a cancel arriving while earlier documents were being
				// submitted stops this one before a job is registered.
				if (cancelRequested) {
					return;
				}

				// Prepare to register a job at IPF, a job descriptor uses the document name and gets an id.
				IPFJobTable.JobDescriptor jobDesc = new IPFJobTable.JobDescriptor();
				jobDesc.jobName = doc.getName();
				// The jobId later handed to addIPFJob is read from this same descriptor.
				jobTable.insertJobId(jobDesc);

				CommonPrintSettings docSettings = docTicket.getPrintSettings();
				CommonJobDocCopies docCopies = CommonJobDocCopies.numberOfCopies(1);
				copyCount *= ((SettingUtilities.getSetting(docSettings, docCopies).getValue()));
				CommonEmulation emulation = CommonEmulation.DEFAULT;
				// Each getSetting call passes a default instance, so DEFAULT emulation and
				// disabled overprint apply when the document has no such setting.
				emulation = SettingUtilities.getSetting(docSettings, emulation).getValue();
				CommonEmulationOverprint overprintValue = CommonEmulationOverprint.Disabled;
				overprintValue = SettingUtilities.getSetting(docSettings, overprintValue).getValue();
				final boolean overprint = overprintValue.equals(CommonEmulationOverprint.Enabled);

				// prepare for submission:
				driverBridgeProxy.startSettings(sessionId);

				// Everything after startSettings sits in this try, so restorePrintSettings runs on
				// every exit, including the cancel return, a failed upload and a rejected settings
				// application.
				try {
					logger.info("Applying printSettings for Document  (" + documentId + ")");

					// apply print settings on driver
					boolean isRaster = true;
					boolean preprocessable = true;

					// check PDL
					if (emulation == CommonEmulation.PDF) {
						isRaster = false;
						preprocessable = SubmitPDFileRestClient.isPreprocessable(filePath);
					}

					// apply document settings:
					PDFPreprocessingInstructions processBeforePrinting = transferDocPrintSettingsToDriver(docSettings,
					        preprocessable, accountingInfo);

					// Checked after the driver calls so that a cancel arriving during them skips
					// the upload; the finally block still restores the settings.
					if (cancelRequested) {
						return;
					}

					// submission
					if (!SubmitPDFileRestClient.submitFile(this.submissionSessionId, printerDescriptor
					        .getDriverInstance().getPrinterName(), filePath, processBeforePrinting, jobDesc.jobName,
					        copyCount, isRaster, overprint)) {
						final String msg = "Error during submission of Document  (" + documentId + ")";
						logger.error(msg);
						throw new IOException(msg);
					}

					logger.info("End of submission of Document  (" + documentId + ")");

					// track the ipf job
					jobTable.addIPFJob(submissionSessionId, jobDesc.jobId);
				} finally {
					// cleanup and restore settings
					driverBridgeProxy.restorePrintSettings(sessionId);
				}

				break;
			}
		}
	}

	/**
	 * Pushes each setting present in docSettings into the driver session, then commits them all
	 * with applySettings. An absent key sends nothing, except orientation, which is always set.
	 * Returns the preprocessing instructions built along the way. Throws IOException when a custom
	 * cut length has no resolvable roll width, or when the driver rejects the settings.
	 */
	private PDFPreprocessingInstructions transferDocPrintSettingsToDriver(final CommonPrintSettings docSettings,
	        boolean preprocessable, IPFTXAccountingInfo accountingInfo) throws IOException {

		// resolve the media type through the back channel
		CommonPrintSetting mediaType = docSettings.lookupElementByKey("MediaType");
		if (null != mediaType) {
			ServerMediaType media = backchannel.lookupMediaTypeById(mediaType.getValue());
			if (null != media) {
				// TX models take the media id, quality and attribute; other models take the type
				// id and the extended type id on the session.
				if (IPFPrinterModelHelper.isIpfTx(this.printerDescriptor)) {
					driverBridgeProxy.setMediaTypeInfo(media.getIPFMediaInfo().getMediaId(), media.getIPFMediaInfo()
					        .getMediaQuality(), media.getIPFMediaInfo().getMediaAttribute());
				} else {
					driverBridgeProxy.setMediaType(this.sessionId, media.getIPFMediaDescription().getTypeId(), media
					        .getIPFMediaDescription().getTypeExId());
				}
			}
		}

		Integer paperWidth = null;
		Integer paperLength = null;
		// check non-standard paper size
		CommonPrintSetting cutLength = docSettings.lookupElementByKey("MediaCustomCutLength");
		if (null != cutLength) {
			// query the media configuration to get the roll width
			Integer rollWidth = null;
			CommonPrintSetting mediaRollSize = docSettings.lookupElementByKey("MediaRollSize");
			if (null != mediaRollSize) {
				RollSizeItem rollSize = backchannel.lookupMediaRollSizeById(mediaRollSize.getValue());
				if (null != rollSize) {
					// Only the first portrait sheet id of the roll is consulted.
					RollSheetSizeItem sheetSize = backchannel.lookupMediaRollSheetSizeById(rollSize.getPortraitSheetId().get(0));
					if (null != sheetSize) {
						// sheet size is expressed in decimicrons (100th part of millimeter)
						rollWidth = Math.floorDiv(sheetSize.getShortEdge(), 100);
					}
				}
			}
			if (null == rollWidth) {
				String msg = "Missing roll width - unable to set paper size";
				logger.fatal(msg);
				throw new IOException(msg);
			}

			// The cut length rounds up while the roll width rounds down. For example, a cut length
			// of 12345 gives floorDiv(-12345, 100) = -124, negated to 124 mm, while a short edge
			// of 91490 gives 914 mm.
			int computedCutlength = Integer.valueOf(cutLength.getValue());
			// round up to the next higher integer (in millimeter)
			int desiredCutlength = -Math.floorDiv(-computedCutlength, 100);

			// paperWidth and paperLength stay null without a cut length, which later disables the
			// custom page-size block.
			paperWidth = rollWidth;
			paperLength = desiredCutlength;
			driverBridgeProxy.setCustomOutputPaperSize(sessionId, paperWidth, paperLength);
		}
		boolean tiltedOrient = false; // true when the image is turned sideways on the media

		CommonPrintSetting orientationSetting = docSettings
		        .lookupElementByKey("LayoutOrientation");
		if (null != orientationSetting) {
			CommonLayoutOrientation explicitOrientation = CommonLayoutOrientation.parseValueAsString(orientationSetting
			        .getValue());
			int clockwiseRotation;
			// Right-of-media and left-of-media tops mean a tilted image, with left also rotated
			// 180. Bottom-of-media is upright but rotated 180. Any other value is upright with no
			// rotation.
			switch (explicitOrientation) {
				case TopOfImageOnRightOfMedia:
					clockwiseRotation = 0;
					tiltedOrient = true;
					break;
				case TopOfImageOnBottomOfMedia:
					clockwiseRotation = 180;
					tiltedOrient = false;
					break;
				case TopOfImageOnLeftOfMedia:
					clockwiseRotation = 180;
					tiltedOrient = true;
					break;
				default:
					clockwiseRotation = 0;
					tiltedOrient = false;
					break;
			}
			driverBridgeProxy.setRotation(sessionId, clockwiseRotation);
		}
		// Runs even without an orientation setting, so the driver is set to portrait by default.
		if (tiltedOrient) {
			driverBridgeProxy.setOrientationLandscape(this.sessionId);
		} else {
			driverBridgeProxy.setOrientationPortrait(this.sessionId);
		}

		PDFPreprocessingInstructions processBeforePrinting = new PDFPreprocessingInstructions(tiltedOrient,
		        preprocessable);

		CommonPrintSetting alignmentSetting = docSettings.lookupElementByKey("LayoutAlignment");
		if (null != alignmentSetting) {
			CommonLayoutAlignment alignment = CommonLayoutAlignment.parseValueAsString(alignmentSetting.getValue());
			// Automatic maps to the same position index as Center but does not count as centered,
			// so on a device without print-position support it is sent as not centered.
			boolean printCentered = (alignment == CommonLayoutAlignment.Center);
			int printPositionIndex;
			switch (alignment) {
				case Automatic:
				case Center:
					printPositionIndex = 5;
					break;
				case TopLeftOfMedia:
					printPositionIndex = 1;
					break;
				case TopOfMedia:
					printPositionIndex = 2;
					break;
				case TopRightOfMedia:
					printPositionIndex = 3;
					break;
				case LeftOfMedia:
					printPositionIndex = 4;
					break;
				case RightOfMedia:
					printPositionIndex = 6;
					break;
				case BottomLeftOfMedia:
					printPositionIndex = 7;
					break;
				case BottomOfMedia:
					printPositionIndex = 8;
					break;
				case BottomRightOfMedia:
					printPositionIndex = 9;
					break;
				default:
					printPositionIndex = 0;
			}

			// use printPosition only if device supports PP:
			boolean hasPP = backchannel.getCapabilities().hasPP();
			if (hasPP) {
				driverBridgeProxy.setPrintPosition(sessionId, printPositionIndex);
			} else {
				driverBridgeProxy.setPrintCentered(sessionId, printCentered);
			}

			// pass the centering on to the PDF preprocessing
			processBeforePrinting.setCentered(printCentered);
		}

		CommonPrintSetting scaleFactor = docSettings.lookupElementByKey("LayoutScaleFactor");
		if (null != scaleFactor) {
			double scaleRatio;
			try {
				// The scale factor is stored in units of 1/100000, so 150000 gives a ratio of 1.5;
				// an unparsable value falls back to 1.0 with a warning.
				scaleRatio = Double.valueOf(scaleFactor.getValue()) / 100000.0;
			} catch (NumberFormatException ex) {
				logger.warn("Wrong scale factor in DocSettings (" + scaleFactor.getValue() + ") - skipped");
				scaleRatio = 1.0;
			}
			processBeforePrinting.setScaleRatio(scaleRatio);

			// Scaling is applied once. Either the PDF transformation scales with the driver at 100
			// percent, or the driver gets the ratio in percent, for example 1.5 becomes 150.
			if (preprocessable) {
				// engage the IPF with unity scaling:
				driverBridgeProxy.setScaleFactor(this.sessionId, 100);

				// the scaling is applied by the PDF transformation
				processBeforePrinting.setPDFTransformNeeded(true);
			} else {
				// let the driver apply the scaling
				driverBridgeProxy.setScaleFactor(this.sessionId, Double.valueOf(scaleRatio * 100.0).intValue());
			}
		}

		CommonPrintSetting originalWidth = docSettings.lookupElementByKey("LayoutOriginalPageWidth");
		CommonPrintSetting originalLength = docSettings.lookupElementByKey("LayoutOriginalPageLength");
		// Both original page dimensions must be present. A parse failure leaves them null, and the
		// block then does nothing. A value of 29700 becomes 297 after division and rounding.
		if (null != originalWidth && null != originalLength) {
			Integer pageWidth = null;
			Integer pageLength = null;

			try {
				// convert tenth of micrometers to millimeters (entities are converted into integer values)
				pageWidth = Math.round(Float.valueOf(originalWidth.getValue()) / 100);
				pageLength = Math.round(Float.valueOf(originalLength.getValue()) / 100);
			} catch (NumberFormatException | ArithmeticException ex) {
				logger.warn("Wrong original page size (" + originalWidth.getValue() + " x " + originalLength.getValue() + ")");
			}

			// The custom page size is only sent when a custom cut length set the paper size
			// earlier.
			if (null != pageWidth && null != pageLength && null != paperWidth && null != paperLength) {
				// crop to the paper size
				processBeforePrinting.setCroppingBoundaries(paperWidth, paperLength);
				/*
				 * for a tilted orientation, width and length are swapped when adjusting
				 */
				Integer adjustedPageWidth = null;
				Integer adjustedPageLength = null;
				if (tiltedOrient) {
					adjustedPageWidth = processBeforePrinting.getAdjustedPageLength(pageWidth);
					adjustedPageLength = processBeforePrinting.getAdjustedPageWidth(pageLength);
				} else {
					adjustedPageWidth = processBeforePrinting.getAdjustedPageWidth(pageWidth);
					adjustedPageLength = processBeforePrinting.getAdjustedPageLength(pageLength);
				}
				if (preprocessable) {
					// a preprocessed document is sent with the adjusted page size
					pageWidth = adjustedPageWidth;
					pageLength = adjustedPageLength;
				}

				// For a tilted orientation the driver receives the length first and the width
				// second.
				if (tiltedOrient) {
					driverBridgeProxy.setCustomPageSize(sessionId, pageLength, pageWidth);
				} else {
					driverBridgeProxy.setCustomPageSize(sessionId, pageWidth, pageLength);
				}
			}
		}

		CommonPrintSetting printTargetSetting = docSettings
		        .lookupElementByKey("RenderingPrintTarget");
		// Stays -1 when no target is given, which still lets the print quality below be applied.
		int printTarget = -1;
		if (null != printTargetSetting) {
			CommonRenderingPrintTarget target = CommonRenderingPrintTarget.parseValueAsString(printTargetSetting
			        .getValue());

			switch (target) {
				case Poster:
					printTarget = 1;
					break;
				case CADColor:
					printTarget = 2;
					break;
				case CADMonochrome:
					printTarget = 3;
					break;
				case GIS:
					printTarget = 4;
					break;
				case Photo:
					printTarget = 5;
					break;
				case OfficeDoc:
					printTarget = 6;
					break;
				case ColorReproduction:
					printTarget = 7;
					break;
				case Custom:
					printTarget = 8;
					break;
				default:
					printTarget = 0;
					break;
			}
			driverBridgeProxy.setPrintTarget(sessionId, printTarget);
		}

		CommonPrintSetting qualitySetting = docSettings.lookupElementByKey("RenderingPrintQuality");
		/*
		 * Only if Print Target has not been set to "Custom" we can use a predefined print quality
		 */
		if ((null != qualitySetting) && (printTarget != 8)) {
			CommonRenderingPrintQuality quality = CommonRenderingPrintQuality.parseValueAsString(qualitySetting
			        .getValue());

			int printQuality;
			// Each quality value maps to a driver index; any value not listed falls back to 4.
			switch (quality) {
				case Draft:
					printQuality = 7;
					break;
				case DraftHigher:
					printQuality = 6;
					break;
				case NormalLower:
					printQuality = 5;
					break;
				case EnhancedLower:
					printQuality = 3;
					break;
				case Enhanced:
					printQuality = 2;
					break;
				case High:
					printQuality = 1;
					break;
				case HighHigher:
					printQuality = 0;
					break;
				case HighSpeed:
					printQuality = 8;
					break;
				case HighSpeedPlus:
					printQuality = 9;
					break;

				default:
					printQuality = 4;
			}
			driverBridgeProxy.setQuality(sessionId, printQuality);
		}

		/*
		 * special settings for specific printer models
		 */
		if (IPFPrinterModelHelper.isIpfTz(this.printerDescriptor.getDriverInstance().getModelName())) {
			CommonPrintSetting outputDeliverySetting = docSettings
			        .lookupElementByKey("FinishingOutputBin");
			if (null != outputDeliverySetting) {
				int outputBin = 1;

				CommonFinishingOutputBin outptDelivery = CommonFinishingOutputBin
				        .parseValueAsString(outputDeliverySetting.getValue());
				switch (outptDelivery) {
					case IntegratedReceivingTray:
						outputBin = 7;
						break;
					case FrontOutput:
						outputBin = 8;
						break;
					default:
						outputBin = 1;
				}
				driverBridgeProxy.setOutputBin(sessionId, outputBin);
			}
		}

		// Nothing about accounting is sent to the driver unless the accounting info reports
		// support.
		if (accountingInfo.isAccountingSupported()) {
			if (accountingInfo.isAccountingEnabled()) {
				driverBridgeProxy.setAccountingEnabled(sessionId, true);
				driverBridgeProxy.setAccountingSettings(sessionId, accountingInfo.getAccountId(),
				        accountingInfo.getDepartment(), accountingInfo.getProjectNumber());
			} else {
				driverBridgeProxy.setAccountingEnabled(sessionId, false);
			}

		}

		// Commits every setting made above; on failure, the caller's finally block still restores
		// the session.
		if (!driverBridgeProxy.applySettings(this.sessionId)) {
			String errorMessage = driverBridgeProxy.getErrorMessage();
			final String msg = "Application of settings failed - " + errorMessage;
			logger.error(msg);
			throw new IOException(msg);
		}

		return processBeforePrinting;
	}

	/**
	 * appendDocument only notices the flag at its checkpoints, so a step already under way runs on
	 * until the next check.
	 */
	public void abort() {
		this.cancelRequested = true;
		SubmitPDFileRestClient.cancel(this.submissionSessionId);
	}

	/**
	 * Ends the driver session opened by the constructor; call it after the last appendDocument.
	 */
	public void release() {
		driverBridgeProxy.releasePrintSettingsSession(sessionId);
	}
}
