/*
 * Assigns print solutions to the composed documents of one printer context and builds a print
 * specification for each. refreshStatuses gathers documents still waiting for assignment from
 * every job composition queue. It replaces media selections that the server media catalogue no
 * longer knows, asks the auto-behaviour manager for the best print solution, and hands that
 * solution to commitPrintSolution. commitPrintSolution combines the solution's media selection and
 * input orientation with the document's print profile, computes the specification status, and
 * repeats itself when a scale-too-big warning is marked as fixable. The pending document list and
 * the list of statuses to re-add are instance state shared across these calls, and every server
 * lookup goes through PublisherContextManager with the printer name given at construction.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.able.ClipBits;
import com.syveno.publisher.client.data.able.FoldRestriction;
import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.able.PrintSolution;
import com.syveno.publisher.client.data.able.ScaleRestriction;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentTicket;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.QueueAssignation;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.preferences.AccountingForTXPreferences;
import com.syveno.publisher.client.data.preferences.BannerPreferences;
import com.syveno.publisher.client.data.preferences.BasicAccountingPreferences;
import com.syveno.publisher.client.data.preferences.PageOrderPreferences;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.server.UserSplitRules;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.specification.ABLEData;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.MediaSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.specification.SpecificationStatus;
import com.syveno.publisher.client.data.specification.StampingSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.StampingProfile;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.publisher.client.logic.able.AutoBehaviourScaleHelper;
import com.syveno.publisher.client.logic.api.AssignmentManager;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.logging.Logger;

/**
 * AssignmentManager for a single printer context. newJob queues documents, and refreshStatuses
 * later assigns them all in one pass.
 */
public class PublisherAssignmentManager implements AssignmentManager {

	/**
	 * Used only for finest-level traces of which template settings were applied and for recording
	 * a caught setting exception.
	 */
	private static final Logger logger = Log.Trace;
	/**
	 * Used to mirror the first diagonal angle for the second diagonal, so a first diagonal of 35
	 * degrees gives a second diagonal of 325 degrees.
	 */
	private static final int ANGLE_VALUE_360 = 360;
	/**
	 * Pending documents, kept free of duplicates by collectDocumentsToAssign. refreshStatuses
	 * iterates over a copy of this list and empties it at the end, so each refresh rebuilds it
	 * from the queues.
	 */
	private final List<ComposedDocument> documentsToAssign;
	
	/* Warnings to be re-added to the specification status
	 * calculated for the newly assigned print solution
	 */
	private ArrayList<SpecificationStatus.StatusType> statusesToBeReadded = new ArrayList<SpecificationStatus.StatusType>();
	
	/**
	 * Key passed to PublisherContextManager.getInstance for every context, configuration, manager
	 * and preference lookup in this class.
	 */
	private String printerName;

	/**
	 * Package-private constructor. The pending list starts empty and is filled only by newJob or
	 * refreshStatuses.
	 */
	PublisherAssignmentManager(String printerName) {
		this.printerName = printerName;
		documentsToAssign = new LinkedList<ComposedDocument>();
	}

	@Override
	public void newJob(ComposedJob oldJob, ComposedJob newJob) {
		if (newJob != null) {
			applyJobtemplateSettings(newJob);

			collectDocumentsToAssign(newJob.getCompositionQueue().documentList());
		}
	}

	/**
	 * Every pending document goes through three steps in order: its media selection is repaired, a
	 * best solution is chosen, and that solution is committed. shouldMarkAsError is true, so a
	 * document with no solution gets flagged as an assignment error instead of being silently
	 * skipped.
	 */
	public void refreshStatuses() {
		// Collect all documents still to be assigned
		collectDocuments();
		// The loop runs over a snapshot, so it is independent of the pending list that is cleared
		// after it.
		List<ComposedDocument> documents = new ArrayList<ComposedDocument>(
				documentsToAssign);

		// Iterate through documents and commit the print solution
		boolean forceMultipagePdfToOneFile = PublisherContextManager
				.getUserPreferences().getMultipagePdfPreferences()
				.isMultipagePdfForcedToOneFile();
		// Taken from the hardware constraints of the server's default submission queue, not from
		// the queue each document is eventually assigned to.
		double maxPrintableWidth = PublisherContextManager.getInstance(printerName)
				.getServerConfiguration().getDefaultSubmissionQueue()
				.getHardwareConstraints().getMaxPrintableWidthInInches();
		boolean isIPF = PublisherContextManager.getInstance(printerName)
				.isConnectedToIPFPrinter();
		for (ComposedDocument document : documents) {
			// Must run before getBestPrintSolution, so the auto-behaviour manager sees a media
			// type and size the catalogue knows, or their Any/Automatic replacements.
			checkAndFixUndefinedResourcesOnDocument(document);
			PrintSolution bestPrintSolution = getBestPrintSolution(document);
			commitPrintSolution(maxPrintableWidth, forceMultipagePdfToOneFile,
					isIPF,
					document,
					bestPrintSolution,
					true);
		}
		// Documents that are still Interpreted or Unadapted are found again by collectDocuments on
		// the next refresh, so clearing here loses nothing.
		documentsToAssign.clear();
	}
	
	/**
	 * Check printProfile for undefined resources (MediaSize, MediaType).
	 * Both are replaced by their appropriate Automatic or AnyMedia representation
	 * 
	 */
	private void checkAndFixUndefinedResourcesOnDocument(ComposedDocument doc){
		// The document's current print profile is checked against the active server media
		// catalogue through hasUndefinedMediaType and hasUndefinedMediaSize.
		PrintProfile printProfile = doc.getPrintIntent().getPrintProfile();
		MediaSelectionProfile newMediaSelectionProfile = null;
		// There are four outcomes. If both type and size are undefined, both are replaced. If only
		// the type is undefined, it becomes any media type while the size and source are kept. If
		// only the size is undefined, it becomes automatic and the source becomes all available
		// media. If neither is undefined, newMediaSelectionProfile stays null and the profile is
		// left alone.
		if (hasUndefinedMediaType(printProfile)) {
			if(hasUndefinedMediaSize(printProfile)){
				newMediaSelectionProfile = getNewMediaProfileForUndefinedMediaTypeAndMediaSize(printProfile.getMediaSelectionProfile());
			}else{
				newMediaSelectionProfile = getNewMediaSelectionProfileForUndefiniedMediaType(printProfile.getMediaSelectionProfile());
			}
		}else if(hasUndefinedMediaSize(printProfile)){
			newMediaSelectionProfile = getNewMediaSelectionProfileForUndefinedMediaSize(printProfile.getMediaSelectionProfile());
		}
		
		// Only the media selection sub-profile changes; the new PrintProfile reuses the other
		// seven sub-profiles of the old one as they are.
		if(newMediaSelectionProfile != null){
			PrintProfile newPrintProfile = new PrintProfile(
					newMediaSelectionProfile,
					printProfile.getTransformationProfile(),
                    printProfile.getInputOrientationProfile(),
                    printProfile.getEmulationsProfile(),
                    printProfile.getLayoutProfile(),
                    printProfile.getRenderingProfile(),
                    printProfile.getFinishingProfile(),
                    printProfile.getStampingProfile());
			// The rebuilt profile is installed on the document's print intent, and the document's
			// template name is then starred through setStarredTemplateName.
			doc.getPrintIntent().setPrintProfile(newPrintProfile, false);
			doc.setStarredTemplateName();
		}
	} 

	/**
	 * Builds a specification for the queue named in the solution, attaches a computed status to
	 * it, and stores it on the document. If the stored status shows a scale-too-big warning marked
	 * as fixable, the method calls itself with a newly chosen solution. With a null solution, the
	 * document is marked as an error only when shouldMarkAsError is set.
	 */
	public void commitPrintSolution(
				double maxPrintableWidth,
				boolean forceMultipagePdfToOneFile,
				boolean isIPF,
				ComposedDocument document, PrintSolution bestPrintSolution,
				boolean shouldMarkAsError) {
		if (bestPrintSolution != null) {
			PrintIntent printIntent = document.getPrintIntent();

			// The queue name selects the submission queue that the specification manager creates
			// the fresh specification for in createPrintSpecification.
			SubmissionQueue autoBehaviourQueue = bestPrintSolution.selectedSubmissionQueue;
			String queueName = autoBehaviourQueue.getName();

			// Media selection and input orientation are the only two values taken from the
			// solution's own specification; every other setting comes from the document's print
			// profile.
			MediaSelection mediaSelection = bestPrintSolution.printSpecification
					.getMediaSpecification().getMediaSelection();
			InputOrientation inputOrientation = bestPrintSolution.printSpecification
					.getImageSpecification().getInputOrientation();

			PrintSpecification printSpecification = createPrintSpecification(
					document, mediaSelection, inputOrientation, queueName,
					printIntent);

			/*
			 * If there was a WarningScaleFactorTooBig warning, which is automatically solved,
			 * the Warning has to be added to the new SpecificationStatus manually, because this
			 * new specification status is not calculated from the document interview, but from
			 * the AutoBehaviour manager for the assigned print solution. 
			 * */
			if (document.getPrintSpecification() != null) {
				// Must run before setPrintSpecification below, because it reads the status of the
				// document's previous specification. Example: the first pass stores a status with
				// both WarningScaleFactorTooBig and WarningScaleFactorTooBigWillBeFixed. During
				// the recursive pass, this call then queues WarningScaleFactorTooBig to be
				// re-added to the new status.
				checkedForResolvedWarnings(document);
			}

			if (printSpecification != null) {
				// The solution's ABLE data is passed along so its media restrictions can be copied
				// into the new specification.
				applySpecificationStatus(document, printSpecification,
						bestPrintSolution.printSpecification.getAbleData(),
						statusesToBeReadded);
				// Cleared immediately so queued warnings cannot reach the status of a later
				// document.
				statusesToBeReadded.clear();

			}

			// The new specification must be on the document before the auto-resolve check, which
			// reads its status.
			document.setPrintSpecification(printSpecification);

			// check for warnings that are resolved automatically
			boolean hasAutoResolveWarnings = checkForAutoResolveWarnings(document);
			if (hasAutoResolveWarnings) {
				// compute new autobehaviour and commit final document
				PrintSolution bps = getBestPrintSolution(document); 
				commitPrintSolution(maxPrintableWidth, forceMultipagePdfToOneFile, isIPF, document, bps, shouldMarkAsError);
			}

		} else if (shouldMarkAsError) {
			// Only reached with a null solution. Recursive calls pass on the caller's flag
			// unchanged.
			document.markAsAssignmentError();
		}

	}

	/**
	 * Queues WarningScaleFactorTooBig only when the old status holds it together with
	 * WarningScaleFactorTooBigWillBeFixed; a status with just one of the two queues nothing.
	 */
	private void checkedForResolvedWarnings(ComposedDocument document) {

		SortedSet<SpecificationStatus.StatusType> statuses = document.getPrintSpecification()
				.getSpecificationStatus().getStatus();

		if (statuses
				.contains(SpecificationStatus.StatusType.WarningScaleFactorTooBig)
				&& statuses
						.contains(SpecificationStatus.StatusType.WarningScaleFactorTooBigWillBeFixed)) {

			statusesToBeReadded
					.add(SpecificationStatus.StatusType.WarningScaleFactorTooBig);

		}

	}

	/**
	 * Walks every queue known to the job composition manager. Queues with no job, or whose job has
	 * no documents, are skipped.
	 */
	private void collectDocuments() {
		JobCompositionManager jobCompositionManager = PublisherContextManager
				.getInstance(printerName).getJobCompositionManager();
		for (String queue : jobCompositionManager.getQueues()) {
			ComposedJob job = jobCompositionManager.getJobComposition(queue)
					.getJob();
			if ((job != null) && (job.getDocNumber() > 0)) {
				collectDocumentsToAssign(job.getComposedDocuments());
			}
		}
	}

	/**
	 * Only documents with status Interpreted or Unadapted are queued; all other statuses are
	 * ignored. The contains check keeps a document that is seen twice, for example once from
	 * newJob and again from collectDocuments, from being assigned twice in one refresh.
	 */
	private void collectDocumentsToAssign(List<ComposedDocument> documentList) {
		for (ComposedDocument document : documentList) {
			ComposedDocument.DocumentStatus status = document
					.getDocumentStatus();
			switch (status) {
			case Interpreted:
				if (!documentsToAssign.contains(document)) {
					documentsToAssign.add(document);
				}
				break;
			case Unadapted:
				if (!documentsToAssign.contains(document)) {
					documentsToAssign.add(document);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The assignation mode decides which auto-behaviour query is used. A specified queue gets the
	 * single-argument query; any other mode passes the context's user split rules as well.
	 */
	public final PrintSolution getBestPrintSolution(ComposedDocument document) {
		AutoBehaviorManager autoBehaviourManager = PublisherContextManager
				.getInstance(printerName).getAutoBehaviorManager();
		
		// Check whether automatic queue assignation is requested
		PrintIntent printIntent = document.getPrintIntent();
		QueueAssignation queueAssignation = printIntent.getQueueAssignation();
		int assignationMode = queueAssignation.getAssignationMode();
		// Every mode other than SPECIFIED_QUEUE_ASSIGNATION counts as automatic, including any
		// mode value not named here.
		boolean automaticAssignation = (assignationMode == QueueAssignation.SPECIFIED_QUEUE_ASSIGNATION) ? false
				: true;
		
		PrintSolution bestPrintSolution;
		
		if (!automaticAssignation) {
			// No Auto assignation
			bestPrintSolution = autoBehaviourManager
					.getBestPrintSolution(document);
		} else {
			// Auto assignation also takes the user split rules into account
			ContextManager contextManager = PublisherContextManager
					.getInstance(printerName);
			PublisherContext publisherContext = contextManager
					.getPublisherContext();
			// The split rules come from the publisher context at call time, so a change to them
			// affects the next assignment without any reset in this class.
			UserSplitRules splitRules = publisherContext.getUserSplitRules();

			bestPrintSolution = autoBehaviourManager.getBestPrintSolution(
					document,
					splitRules
					);
		}
		return bestPrintSolution;
	}

	/**
	 * Builds the specification in a fixed order: a fresh specification for the queue, then
	 * emulation settings, then print area, media, scale, output orientation, alignment, margins
	 * and shift, then input orientation and rendering mode. After that come the media restriction
	 * check, the rendering profile, the fold restriction, the finishing profile, the copy count
	 * and the stamping profile. Later steps can overwrite earlier ones: the rendering profile can
	 * force the colour mode chosen below, and the finishing profile sets the output delivery again
	 * after the fold check.
	 */
	public PrintSpecification createPrintSpecification(ComposedDocument doc,
			MediaSelection ableMediaSelection,
			InputOrientation ableInputOrientation, String queueId,
			PrintIntent printIntent) {
		DocumentAttributes documentAttributes = doc.getDocumentAttributes();

		ContextManager contextManager = PublisherContextManager
				.getInstance(printerName);
		PublisherContext publisherContext = contextManager
				.getPublisherContext();
		ServerConfiguration serverConfiguration = publisherContext
				.getServerConfiguration();
		UserEmulationPreferences userEmulationPreferences = publisherContext
				.getUserEmulationPreferences();

		// A new specification created for the given queue; all settings below are written into it,
		// not into the document's existing specification.
		PrintSpecification printSpecification = PublisherContextManager
				.getInstance(printerName).getSpecificationManager()
				.createSpecification(serverConfiguration, queueId);

		PrintProfile printProfile = printIntent.getPrintProfile();

		EmulationSpecification emulationSpecification;
		if (printProfile != null) {
			EmulationsProfile emulationsProfile = printProfile
					.getEmulationsProfile();
			// When a profile exists, the user's emulation preferences are resolved against the
			// template's emulations profile; otherwise the general preference specification is
			// used.
			emulationSpecification = userEmulationPreferences
					.getEmulationSpecification(emulationsProfile);
		} else {
			emulationSpecification = userEmulationPreferences
					.getEmulationSpecification();
		}
		// Cloned so that setting the document's emulation below does not change the object held by
		// the user preferences.
		emulationSpecification = emulationSpecification.clone();
		String emulation = documentAttributes.getEmulation();
		emulationSpecification.setEmulation(emulation);

		// The pool carries values between two specification objects: settings are saved from the
		// preference-derived specification and loaded into the one owned by the new print
		// specification.
		SettingPool emulationSettings = new SettingPool();
		emulationSpecification.saveSettings(emulationSettings);

		DocumentTicket ticket = documentAttributes.getTicket();
		SettingPool ticketEmulationSettings = ticket.getTicketSettingsAsPool();
		// The document ticket's settings are merged into the pool after the user settings.
		emulationSettings.putSettings(ticketEmulationSettings);

		// emulationSettings pool contains now all settings from
		// userEmulationSettings and from the document attributes.
		emulationSpecification = printSpecification
				.getEmulationSpecification();
		emulationSpecification.loadSettings(emulationSettings);
		/*
		 * apply the print area of the template's HPGL/2 profile
		 */
		overridePrintAreaSetting(printProfile, emulationSpecification);

		// MEDIA SPECIFICATION
		MediaSpecification mediaSpecification = printSpecification
				.getMediaSpecification();
		mediaSpecification.setMediaSelection(ableMediaSelection);

		// LAYOUT SPECIFICATION
		LayoutSpecification layoutSpecification = printSpecification
				.getLayoutSpecification();

		Transformation transformation;

		TransformationProfile transformationProfile = printProfile
				.getTransformationProfile();
		// Also serves as the fallback when the scale profile's default scale value is -1.
		int scaleFactor = transformationProfile.getScaleFactor();

		switch (transformationProfile.getFitPolicy()) {
		case TransformationProfile.SCALE_TO_FIT:
			Transformation.scaleToFit(scaleFactor);
			break;
		case TransformationProfile.REDUCE_TO_FIT:
			Transformation.reduceToFit(scaleFactor);
			break;
		default:
			transformation = Transformation.customScale(scaleFactor);
		}

		// The layout scale profile decides which transformation is stored on the layout
		// specification. Example: in reduce-to-fit mode with a default scale value of -1 and a
		// transformation scale factor of 100, the result is customScale(100); with a default scale
		// value of 150, it is customScale(150).
		LayoutProfile layoutProfile = printProfile.getLayoutProfile();
		LayoutProfile.ScaleProfile scaleProfile = layoutProfile.getScaleProfile();
		switch (scaleProfile.getDefaultScaleMode()) {
		case Transformation.SCALE_MODE_SCALE_TO_FIT:
			transformation = Transformation.scaleToFit(scaleFactor);
			break;
		case Transformation.SCALE_MODE_TO_CUSTOM_WIDTH:
			// Custom-width mode prefers the scale of an already computed custom-width result and
			// falls back to the raw custom-width value when no result exists.
			transformation = Transformation
					.customScale((scaleProfile.getCustomWidthScaleResult() != null ? scaleProfile
							.getCustomWidthScaleResult().getScale()
							: scaleProfile.getScaleToCustomWidthValue()));
			break;
		// Reduce-to-fit shares the default branch, so it yields a custom scale from the default
		// scale value and not a reduce-to-fit transformation; buildNewPrintProfile's
		// SCALE_MODE_CUSTOM also lands here.
		case Transformation.SCALE_MODE_REDUCE_TO_FIT:
		default:
			transformation = Transformation
					.customScale((scaleProfile.getDefaultScaleValue() == -1 ? scaleFactor
							: scaleProfile.getDefaultScaleValue()));
			break;
		}

		layoutSpecification.setTransformation(transformation);
		// OutputOrientation
		boolean isPrintLayoutPortrait = false;
		// Only the first page decides the orientation. A page narrower than it is tall counts as
		// portrait, while a square page or missing page attributes count as landscape.
		PageAttributes pageAttributes = doc.getDocumentAttributes()
				.getPageAttributes(0);
		if ( pageAttributes != null) {
						if(pageAttributes.getWidth() < pageAttributes.getHeight()){
							isPrintLayoutPortrait = true;
						}
		}
		if (transformationProfile != null) {
			ImageOrientationPolicy imageOrientationPolicy = transformationProfile
					.getImageOrientationPolicy();
			// Short-edge and long-edge policies are used directly. Rotate0/Rotate180 print
			// portrait pages short edge first and landscape pages long edge first, and
			// Rotate90/Rotate270 reverse that. Example: a 210 by 297 page with Rotate90 is
			// portrait, so the output is long edge first.
			if (imageOrientationPolicy == ImageOrientationPolicy.PrintShortEdgeFirst) {
				layoutSpecification.setOutputOrientation(OutputOrientation
						.shortEdgeFirst(false));
			} else if (imageOrientationPolicy == ImageOrientationPolicy.PrintLongEdgeFirst) {
				layoutSpecification.setOutputOrientation(OutputOrientation
						.longEdgeFirst(false));
			} else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate0
					|| imageOrientationPolicy == ImageOrientationPolicy.Rotate180) {
				OutputOrientation orientation = isPrintLayoutPortrait ? OutputOrientation
						.shortEdgeFirst(false) : OutputOrientation
						.longEdgeFirst(false);
				layoutSpecification.setOutputOrientation(orientation);
			} else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate90
					|| imageOrientationPolicy == ImageOrientationPolicy.Rotate270) {
				OutputOrientation orientation = isPrintLayoutPortrait ? OutputOrientation
						.longEdgeFirst(false) : OutputOrientation
						.shortEdgeFirst(false);
				layoutSpecification.setOutputOrientation(orientation);
			} else {
				// Any other policy leaves the orientation to automatic selection, steered by the
				// printer preference for productive or eye-catching orientation.
				layoutSpecification.setOutputOrientation(OutputOrientation
						.automatic(false));
				boolean useProductiveOrientation = PublisherContextManager
						.getInstance(printerName).getUserPrinterPreferences()
						.getAutomaticOrientationPerferences()
						.isAutomaticProductiveOrientation();
				// 96: productive orientation, 95: eye-catching orientation
				int orientationPreference = useProductiveOrientation ? 96
						: 95;
				layoutSpecification
						.setOrientationPreference(orientationPreference);
			}
		}

		// ImageAlignment

		if (printProfile != null) {
			LayoutProfile.AlignmentProfile alignmentProfile = layoutProfile
					.getAlignmentProfile();
			// Image alignment comes from the alignment profile's default value.
			layoutSpecification.setImageAlignment(alignmentProfile
					.getDefaultAlignmentValue());

			LayoutProfile.MarginsProfile marginsProfile = layoutProfile
					.getMarginsProfile();
			ImageSpecification imageSpecification = printSpecification
					.getImageSpecification();
			// With default margins in the template, the user margins are set to the
			// specification's technical margins; without them, they are set to no margins.
			if (marginsProfile.areDefaultMarginsPresent()) {
				imageSpecification.setUserMargins(imageSpecification
						.getTechnicalMargins());
			} else {
				imageSpecification.setUserMargins(Margins.none());
			}

			// The shift values are unboxed with booleanValue and intValue, so the alignment
			// profile must hold non-null shift-enabled, vertical and horizontal values, or a
			// NullPointerException follows.
			layoutSpecification.setShiftSettings(new ShiftSettings(
					layoutProfile.getAlignmentProfile().getShiftEnabled()
							.booleanValue(), layoutProfile
							.getAlignmentProfile().getVerticalShiftValue()
							.intValue(), layoutProfile.getAlignmentProfile()
							.getHorizontalShiftValue().intValue(),
					layoutProfile.getAlignmentProfile()
							.getVerticalShiftEnabled()));
		}

		// IMAGE SPECIFICATION
		ImageSpecification imageSpecification = printSpecification
				.getImageSpecification();

		if (printProfile != null) {
			InputOrientationProfile inputOrientationProfile = printProfile
					.getInputOrientationProfile();
			// The template's input orientation is applied first. Only when its legend position
			// mode is Automatic are the legend fields then replaced from the solution's input
			// orientation.
			applyInputOrientationProfile(imageSpecification,
					inputOrientationProfile);

			if (inputOrientationProfile.getInputOrientation()
					.getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic) {
				applyAbleInputOrientation(imageSpecification,
						ableInputOrientation);
			}
		}

		RenderingSpecification renderingSpecification = printSpecification
				.getRenderingSpecification();
		// Colour printing needs three things: the queue specification's default rendering mode
		// must not be black and white and its print target must not be CAD monochrome, the intent
		// must prefer colour, and the document must contain colour. Example: a colour document
		// with colour preferred on a colour-capable queue gets Color; if any one of these is
		// false, the result is BlackAndWhite.
		boolean colorPreference = !(renderingSpecification.getRenderingMode()
				.equals(RenderingMode.Value.BlackAndWhite) || renderingSpecification
				.getRenderingPrintTarget().equals(RenderingPrintTarget.Value.CADMonochrome));
		boolean containsColor = documentAttributes.getContainsColor();
		boolean colorPrintingIntent = printIntent.getColorPrintingPreferred();
		boolean colorPrinting = colorPreference && colorPrintingIntent
				&& containsColor;
		RenderingMode renderingMode = renderingSpecification.getRenderingMode();
		if (colorPrinting) {
			renderingMode = renderingMode.createNewValue(RenderingMode.Value.Color);
		} else {
			renderingMode = renderingMode.createNewValue(RenderingMode.Value.BlackAndWhite);
		}
		renderingSpecification.setRenderingMode(renderingMode);

		// Has to run before applyRenderingProfile, because it rewrites the print target and
		// quality inside the document's own print profile, which applyRenderingProfile then copies
		// into the specification.
		checkMediaRestriction(ableMediaSelection, printProfile,
				PublisherContextManager.getInstance(printerName)
						.getPrinterDriverName());

		if (printProfile != null) {
			applyRenderingProfile(renderingSpecification,
					printProfile.getRenderingProfile());
		}

		// reset the output delivery when folding is restricted
		checkFoldRestriction(printSpecification, documentAttributes, printIntent, doc.getTemplateName());
		
		if (printProfile != null) {
			applyFinishingProfile(printSpecification,
					printProfile.getFinishingProfile());
		}
		
		/*
		 * keep the copy count of the previous print specification
		 * */
		if (doc.getPrintSpecification() != null) { 
			// Keeps the copy count of the document's previous specification, so choosing a new
			// solution does not reset the copies.
			printSpecification.setCopyCount(doc
					.getPrintSpecification().getCopyCount());
		}
		
		if (printProfile != null) {
			// The document is passed along because diagonal stamp angles depend on its first page
			// size.
			applyStampingProfile(printSpecification,
					printProfile.getStampingProfile(), doc);
		}

		return printSpecification;
	}

	/**
	 * Adjusts the template in place. A print target that the media type and driver do not support
	 * becomes Default. The quality is checked only when the print target setting offers more than
	 * one value: an unsupported quality becomes Normal, or NormalMinus when Normal is also
	 * unsupported, and NormalMinus is not checked again.
	 */
	private static void checkMediaRestriction(
			MediaSelection ableMediaSelection, PrintProfile printProfile,
			String driverName) {
		MediaType mediaType = ableMediaSelection.getMediaType();
		RenderingPrintTarget renderingPrintTarget = printProfile
				.getRenderingProfile().getColorModeProfile()
				.getRenderingPrintTarget();

		// check if print target is allowed for this mediatype
		if (!RenderingPrintTarget.isSupported(mediaType,
				renderingPrintTarget.getValue(), driverName)) {
			renderingPrintTarget = renderingPrintTarget
					.createNewValue(RenderingPrintTarget.Value.Default);
		}

		// Written back even when unchanged, so the rendering profile always holds the value
		// checked here.
		printProfile.getRenderingProfile().getColorModeProfile()
				.setRenderingPrintTarget(renderingPrintTarget);

		// check if quality is allowed for this media/print target combo
		if (renderingPrintTarget
				.getSettingTraits().getSupportedValues().length > 1) {

			Quality quality = printProfile.getRenderingProfile()
					.getPrintModeProfile().getPrintQuality();

			if (!RenderingPrintTarget.isSupported(mediaType,
					renderingPrintTarget.getValue(),
					quality.getValue(), driverName)) {
				// change it to Normal
				quality = quality.createNewValue(RenderingPrintTarget
						.isSupported(mediaType, renderingPrintTarget.getValue(),
								Quality.Value.Normal, driverName) ? Quality.Value.Normal
						: Quality.Value.NormalMinus);
			}

			printProfile.getRenderingProfile().getPrintModeProfile()
					.setPrintQuality(quality);
		}
	}

	/**
	 * Rebuilds the HPGL/2 parameters with every current value except the print area, which is
	 * taken from the template's HPGL/2 profile. With no profile, the emulation specification is
	 * left as it is.
	 */
	private static void overridePrintAreaSetting(PrintProfile printProfile,
			EmulationSpecification emulationSpecification) {
		assert (emulationSpecification != null);
		if (printProfile != null) {

			EmulationsProfile emulationsProfile = printProfile
					.getEmulationsProfile();
			EmulationsProfile.Hpgl2ParameterProfile hpgl2ParameterProfile = emulationsProfile
					.getHpgl2ParameterProfile();

			Hpgl2Parameters currentHpgl2Parameters = emulationSpecification
					.getHpgl2Parameters();
			Hpgl2Parameters hpgl2Parameters = Hpgl2Parameters.create(
					currentHpgl2Parameters.getColorMode(),
					currentHpgl2Parameters.getPen0Mode(),
					currentHpgl2Parameters.getPrinterEmulation(),
					currentHpgl2Parameters.getResolution(),
					hpgl2ParameterProfile.getDefaultPrintArea(),
					currentHpgl2Parameters.getPsClip(),
					currentHpgl2Parameters.getLineEnding(),
					currentHpgl2Parameters.getKanjiVersion());
			emulationSpecification.setHpgl2Parameters(hpgl2Parameters);
		}

	}

	/**
	 * A temporary document built from the attributes, intent and template name lets the
	 * auto-behaviour manager evaluate the candidate specification without changing the real
	 * document. Any restriction other than None resets the output delivery to its setting's
	 * default value.
	 */
	private void checkFoldRestriction(PrintSpecification printSpecification,
			DocumentAttributes documentAttributes, PrintIntent printIntent, 
			String templateName) {
		AutoBehaviorManager autoBehaviourManager = PublisherContextManager
				.getInstance(printerName).getAutoBehaviorManager();
		
		
		ComposedDocument document = ComposedDocument.createDocument(
				documentAttributes, printIntent,
				templateName);

		document.setPrintSpecification(printSpecification);
		FoldRestriction restriction = autoBehaviourManager.getFoldRestriction(document);
		if (restriction != FoldRestriction.None) {
			FinishingSpecification finishingSpecification = printSpecification
					.getFinishingSpecification();
			OutputDelivery.Value defValue = finishingSpecification
					.getOutputDelivery().getDefaultValue();
			finishingSpecification.setOutputDelivery(finishingSpecification
					.getOutputDelivery().createNewValue(defValue));

		}
	}

	/**
	 * Replaces the image specification's whole input orientation with the template's.
	 */
	private static void applyInputOrientationProfile(
			ImageSpecification imageSpecification,
			InputOrientationProfile inputOrientationProfile) {
		imageSpecification.setInputOrientation(inputOrientationProfile
				.getInputOrientation());
	}

	/**
	 * Mixes two sources. Image orientation, CAD orientation mode, correction mode, mirror mode and
	 * the manual-rotation flag are kept from the specification. Legend position, legend position
	 * mode and forced rotation come from the solution.
	 */
	private static void applyAbleInputOrientation(
			ImageSpecification imageSpecification,
			InputOrientation ableInputOrientation) {
		InputOrientation inputOrientation = imageSpecification
				.getInputOrientation();
		imageSpecification.setInputOrientation(new InputOrientation(
				inputOrientation.getImageOrientation(), inputOrientation
						.getCadOrientationMode(), inputOrientation
						.getCorrectionMode(),
				inputOrientation.getMirrorMode(), ableInputOrientation
						.getLegendPosition(), ableInputOrientation
						.getLegendPositionMode(), ableInputOrientation
						.isForcedRotation(), inputOrientation
						.isRotationChangedManually()));
	}

	/**
	 * Applies the print mode settings first, then the colour mode settings; a null sub-profile is
	 * skipped.
	 */
	private static void applyRenderingProfile(
			RenderingSpecification renderingSpecification,
			RenderingProfile renderingProfile) {
		assert (renderingSpecification != null);
		assert (renderingProfile != null);

		RenderingProfile.PrintModeProfile printModeProfile = renderingProfile
				.getPrintModeProfile();
		if (printModeProfile != null) {
			applyPrintModeProfile(renderingSpecification, printModeProfile);
		}

		RenderingProfile.ColorModeProfile colorModeProfile = renderingProfile
				.getColorModeProfile();
		if (colorModeProfile != null) {
			applyColorModeProfile(renderingSpecification, colorModeProfile);
		}
	}

	/**
	 * Print content and quality are always applied. Toner saving and device emulation are applied
	 * only when the specification reports the setting as supported, so a template value for an
	 * unsupported setting is dropped.
	 */
	private static void applyPrintModeProfile(
			RenderingSpecification renderingSpecification,
			RenderingProfile.PrintModeProfile printModeProfile) {
		assert (renderingSpecification != null);
		assert (printModeProfile != null);

		Quality quality = printModeProfile.getPrintQuality();
		PrintContent printContent = printModeProfile.getPrintContent();
		TonerSaving tonerSaving = printModeProfile.getTonerSaving();
		DeviceEmulationMode deviceEmulationMode = printModeProfile
				.getDeviceEmulationMode();

		// APPLY SETTINGS
		renderingSpecification.setPrintContent(printContent);
		logger.finest("The print content is applied to " + printContent);

		renderingSpecification.setQuality(quality);
		logger.finest("The print quality is applied to " + quality);

		// the toner saving is only applied when the setting is supported
		if (renderingSpecification.getTonerSaving().isSettingSupported()) {
			logger.finest("The toner saving is applied to " + tonerSaving);
			renderingSpecification.setTonerSaving(tonerSaving);
		} else {
			logger.finest("The toner saving is unsupported, so it is not applied from the template");
		}

		// the device emulation is only applied when the setting is supported
		if (renderingSpecification.getDeviceEmulationMode().isSettingSupported()) {
			logger.finest("The device emulation is applied to " + deviceEmulationMode);
			renderingSpecification.setDeviceEmulationMode(deviceEmulationMode);
		} else {
			logger.finest("The device emulation is unsupported, so it is not applied from the template");
		}
	}

	private static void applyColorModeProfile(
			RenderingSpecification renderingSpecification,
			RenderingProfile.ColorModeProfile colorModeProfile) {
		assert (renderingSpecification != null);
		assert (colorModeProfile != null);

		RenderingMode renderingMode = colorModeProfile.getRenderingMode();
		ColorManagement colorManagement = colorModeProfile
				.getColorManagement();

		// APPLY SETTINGS
		switch (renderingMode.getValue()) {

		case BlackAndWhite:
			logger.finest("Rendering mode is forced to black and white");
			renderingSpecification.setRenderingMode(renderingMode);
			break;
		case Color:
			logger.finest("Rendering mode is forced to color");
			renderingSpecification.setRenderingMode(renderingMode);
			renderingSpecification.setColorManagement(colorManagement);
			break;
		default:
			logger.finest("Rendering mode is automatically defined by the poker and the queue properties");
			renderingSpecification.setColorManagement(colorManagement);
			break;
		}

		// render print target
		RenderingPrintTarget renderingPrintTarget = colorModeProfile
				.getRenderingPrintTarget();
		// Always set, using the print target that checkMediaRestriction may already have reset to
		// Default.
		renderingSpecification.setRenderingPrintTarget(renderingPrintTarget);

	}

	/**
	 * Copies leading and trailing edges into the layout specification, fold options into the
	 * folder setting group, and the delivery destination into the finishing specification.
	 */
	private static void applyFinishingProfile(
			PrintSpecification printSpecification,
			FinishingProfile finishingProfile) {
		assert (printSpecification != null);
		assert (finishingProfile != null);

		LayoutSpecification layoutSpecification = printSpecification
				.getLayoutSpecification();
		FinishingProfile.AdditionalEdgesProfile edgesProfile = finishingProfile
				.getAddtionalEdgesProfile();
		layoutSpecification.setLeadingEdge(edgesProfile.getLeadingEdge());
		layoutSpecification.setTrailingEdge(edgesProfile.getTrailingEdge());

		FinishingSpecification finishingSpecification = printSpecification
				.getFinishingSpecification();
		FolderSettingGroup folderSettingGroup = finishingSpecification
				.getFolderSettingGroup();

		FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = finishingProfile
				.getFinishingOptionsProfile();

		// The fold settings are applied one after another, so an exception from any of them skips
		// all the remaining ones; it is recorded through the logger and the method continues with
		// the output delivery.
		try {
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldType());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getBindingStripOption());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getBindingStrip());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldOrientation());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldDelivery());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldMethod());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldPacketLength());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldPacketLengthOption());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldPacketWidth());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldPacketWidthOption());
			folderSettingGroup.setSetting((PublisherSetting) finishingOptionsProfile.getFoldProgramName());
           
		} catch (PublisherSettingException e) {
			logger.throwing(PublisherAssignmentManager.class.getSimpleName(),"applyFinishingProfile",e);
		}
		FinishingProfile.DeliveryDestinationProfile deliveryDestinationProfile = finishingProfile
				.getDeliveryDestinationProfile();
		OutputDelivery outputDelivery = deliveryDestinationProfile
				.getOutputDelivery();
		// An Automatic delivery is not stored as is; it is replaced by the default value from the
		// setting traits, as checkFoldRestriction does.
		if (outputDelivery.getValue() != OutputDelivery.Value.Automatic) {
			logger.finest("OutputDelivery is defined by the finishing profile");
			finishingSpecification.setOutputDelivery(outputDelivery);
		} else {
			logger.finest("OutputDelivery is automatically defined by the queue properties");
			finishingSpecification.setOutputDelivery(outputDelivery.createNewValue(outputDelivery.getSettingTraits()
					.getDefaultValue()));
		}

	}

	/**
	 * Copies the stamp text, font, colour, position, shifts and enabled state. The rotation angle
	 * can be set up to three times: first from the profile, then by the first diagonal, then by
	 * the second diagonal. When both diagonals are selected, the second diagonal's angle is the
	 * one kept.
	 */
	private static void applyStampingProfile(
			PrintSpecification printSpecification,
			StampingProfile stampingProfile, ComposedDocument doc) {
		assert (printSpecification != null);
		assert (stampingProfile != null);

		StampingSpecification stampingSpecification = printSpecification
				.getStampingSpecification();
		stampingSpecification.setText(stampingProfile.getText());
		stampingSpecification.setFont(stampingProfile.getFont());
		stampingSpecification.setFontSize(stampingProfile.getFontSize());
		stampingSpecification.setFontStyle(stampingProfile.getFontStyle());
		stampingSpecification.setFontColorRedComponent(stampingProfile.getFontColorRedComponent());
		stampingSpecification.setFontColorGreenComponent(stampingProfile.getFontColorGreenComponent());
		stampingSpecification.setFontColorBlueComponent(stampingProfile.getFontColorBlueComponent());
		stampingSpecification.setRotationAngle(stampingProfile.getRotationAngle());
		stampingSpecification.setFirstDiagonalSelected(stampingProfile.isFirstDiagonalSelected());
		// Example: a page 297 high by 420 wide gives atan(297/420), about 35.3 degrees, which
		// rounds to 35.
		if (stampingProfile.isFirstDiagonalSelected()) {
			stampingSpecification.setRotationAngle(
					stampingProfile.getRotationAngle().createNewValue(Integer.valueOf(computeFirstDiagonalAngle(doc))));
		}
		stampingSpecification.setSecondDiagonalSelected(stampingProfile.isSecondDiagonalSelected());
		if (stampingProfile.isSecondDiagonalSelected()) {
			stampingSpecification.setRotationAngle(
					stampingProfile.getRotationAngle().createNewValue(Integer.valueOf(ANGLE_VALUE_360-computeFirstDiagonalAngle(doc))));
		}
		stampingSpecification.setPosition(stampingProfile.getPosition());
		stampingSpecification.setHorizontalShift(stampingProfile
				.getHorizontalShift());
		stampingSpecification.setVerticalShift(stampingProfile
				.getVerticalShift());
		stampingSpecification.setStampEnableState(stampingProfile
				.isStampingEnabled());
	}

	/**
	 * Only acts while the job's composition queue has no documents, so the preferences are copied
	 * once, before any document is added. It copies basic accounting, TX accounting, page order
	 * and the banner setting into the job specification.
	 */
	private void applyJobtemplateSettings(ComposedJob job) {
		if (job != null) {
			int docCount = job.getCompositionQueue().getDocumentCount();
			if (docCount == 0) {
				JobSpecification jobSpecification = job.getJobSpecification();

				UserPrinterPreferences printerPreferences = PublisherContextManager
						.getInstance(printerName).getUserPrinterPreferences();

				BasicAccountingPreferences basicAccountingPreferences = printerPreferences
						.getBasicAccountingPreferences();
				jobSpecification
						.setEnableBasicAccounting(basicAccountingPreferences
								.isEnabled());
				jobSpecification.setAccountId(basicAccountingPreferences
						.getAccountId());
				jobSpecification.setUserId(basicAccountingPreferences
						.getUserId());
				AccountingForTXPreferences accountingTXPreferences = printerPreferences
						.getTXAccountingPreferences();
				jobSpecification.setIPFTXAccountingEnabled(accountingTXPreferences
						.isEnabled());
				jobSpecification.setIPFTXAccountId(accountingTXPreferences
						.getAccountId());
				jobSpecification.setIPFTXDepartment(accountingTXPreferences
						.getDepartamentId());
				jobSpecification.setIPFTXProjectNumber(accountingTXPreferences
						.getProjectId());
				PageOrderPreferences backToFront = printerPreferences
						.getBackToFrontOption();
				// The job's reverse order setting is derived from the back-to-front page order
				// preference.
				ReverseOrder newReverseOrder = jobSpecification.getReverseOrder().getReverseOrderFromPreferences(backToFront.isBackToFrontOption());
				jobSpecification.setReverseOrder(newReverseOrder);

				// /BANNER
				BannerPreferences bannerPreferences = printerPreferences
						.getBannerPreferences();
				jobSpecification.getBannerSettings().setBannerEnabled(
						bannerPreferences.isEnabled());

				// A banner that is enabled without a media type gets one: the loaded catalogue's
				// default is tried first, then the assigned catalogue's default, and the media
				// type can still end up null.
				if ((jobSpecification.getBannerSettings().isBannerEnabled()) && (jobSpecification.getBannerSettings().getMediaType() == null)) {
                    //
                    // the condition is true when the banners are enabled 
                    // but not the mediatype
                    //
                    StatusManager statusManager = PublisherContextManager.getInstance(printerName).getStatusManager(); 
                    // standard mediatype configured in printer (media available in the printer) 
					MediaType mediaType = statusManager.getLoadedMediaCatalogue().getDefaultMediaType();
					if (mediaType == null) {
                        // check for the standard assigned medium (media assigned in the printer assignment mask) 
						mediaType = statusManager.getAssignedMediaCatalogue().getDefaultMediaType();
					}
					jobSpecification.getBannerSettings().setMediaType(mediaType);
				}
			}
		}
	}

	/**
	 * Works on a copy of the document that carries the candidate specification, so the real
	 * document's specification is not replaced here. It fills the ABLE data with layout, clip
	 * bits, fold, output, media and scale restrictions and the protection flag, and then stores
	 * the computed status with the additional statuses added.
	 */
	public void applySpecificationStatus(ComposedDocument doc,
			PrintSpecification printSpecification, ABLEData ableData,
			ArrayList<SpecificationStatus.StatusType> additionalStatuses) {
		ComposedDocument document = ComposedDocument.createCopy(doc);
		document.setPrintSpecification(printSpecification);

		ContextManager context = PublisherContextManager.getInstance(printerName);
		AutoBehaviorManager autobehaviourManager = context
				.getAutoBehaviorManager();
		PrintLayout printLayout = autobehaviourManager
				.getPrintLayout(document);
		// The print layout is computed from the copied document and saved on the candidate
		// specification's ABLE data.
		printSpecification.getAbleData().setPrintLayout(printLayout);

		// Clip bits stay null when the auto-behaviour manager returns no print layout.
		ClipBits clipBits = null;
		if (printLayout != null) {
			clipBits = new ClipBits(printLayout.clipBits);
		}
		printSpecification.getAbleData().setClipBits(clipBits);
		
		FoldRestriction foldRestriction = autobehaviourManager
				.getFoldRestriction(document);
		printSpecification.getAbleData().setFoldRestriction(foldRestriction);

		OutputRestriction outputRestriction = autobehaviourManager
				.getOutputRestriction(document);
		printSpecification.getAbleData().setOutputRestriction(
				outputRestriction);

		// Media restrictions are copied from the ABLE data of the chosen solution, not
		// recalculated.
		printSpecification.getAbleData().setMediaRestrictions(
				ableData.getMediaRestrictions());

		AutoBehaviourScaleHelper scaleHelper = new AutoBehaviourScaleHelper(
				document, printSpecification);
		fillABScaleRestrictions(printSpecification, scaleHelper);

		// Only protected documents with more than one page are flagged; a protected single-page
		// document is not.
		if (document.isProtected()
				&& (document.getDocumentAttributes().getPageCount() > 1)) {
			printSpecification.getAbleData().setDocProtectedRestriction(true);
		}

		Map<PrintSpecification, DocumentAttributes> statusMap = new HashMap<PrintSpecification, DocumentAttributes>();
		statusMap.put(printSpecification, document.getDocumentAttributes());

		// The status is calculated from a one-entry map that pairs this specification with the
		// copy's attributes.
		DocumentStatusHelper dsh = new DocumentStatusHelper(statusMap);
		SpecificationStatus statuses = dsh
				.calculateSpecificationStatus(printerName);
		// Extra statuses are added after the calculation, so a warning that the calculation no
		// longer reports, such as WarningScaleFactorTooBig, still appears.
		if (!additionalStatuses.isEmpty()) {
			for (SpecificationStatus.StatusType statusType : additionalStatuses) {
				statuses.addStatus(statusType);
			}
		}

		printSpecification.setSpecificationStatus(statuses);
	}

	/**
	 * Returns true only when the status holds both WarningScaleFactorTooBig and
	 * WarningScaleFactorTooBigWillBeFixed, and in that case it has already installed a profile
	 * built for the maximum scale.
	 */
	private boolean checkForAutoResolveWarnings(ComposedDocument document) {

		ArrayList<SpecificationStatus.StatusType> resolvedStatuses = new ArrayList<SpecificationStatus.StatusType>();
		SortedSet<SpecificationStatus.StatusType> statuses = document.getPrintSpecification()
				.getSpecificationStatus().getStatus();

		if (statuses
				.contains(SpecificationStatus.StatusType.WarningScaleFactorTooBig)
				&& statuses
						.contains(SpecificationStatus.StatusType.WarningScaleFactorTooBigWillBeFixed)) {

			// the ScaleFactorTooBig warning will be resolved automatically
			resolvedStatuses
					.add(SpecificationStatus.StatusType.WarningScaleFactorTooBig);

			// Build new PrintProfile with appropriate scale to resolve Warning

			PrintProfile newPrintProfile = buildNewPrintProfile(document);
			// Changes the real document's print intent, so the next getBestPrintSolution call in
			// commitPrintSolution works from the new scale.
			document.getPrintIntent().setPrintProfile(newPrintProfile, false);
		}

		return !resolvedStatuses.isEmpty();
	}

	/**
	 * Clones only the layout and transformation profiles; the other six sub-profiles are shared
	 * with the old print profile.
	 */
	private PrintProfile buildNewPrintProfile(ComposedDocument cd) {
		PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();

		LayoutProfile oldLayoutProfile = oldPrintProfile.getLayoutProfile();
		LayoutProfile newLayoutProfile = oldLayoutProfile.clone();

		TransformationProfile oldTransformationProfile = oldPrintProfile
				.getTransformationProfile();
		TransformationProfile newTransformationProfile = oldTransformationProfile
				.clone();

		// scale mode 4: scale to custom width
		if (oldLayoutProfile.getScaleProfile().getDefaultScaleMode() == Transformation.SCALE_MODE_TO_CUSTOM_WIDTH) {
			int maxScale = DocumentScaleHelper.getMaximumScale(cd);
			// the new scale must be reverse-calculated to a custom width, it is
			// used for result display and stored in doc attributes.
			newLayoutProfile.getScaleProfile().setCustomWidthValue(
					DocumentScaleHelper.getCustomWidthFromScale(cd, maxScale));

			newLayoutProfile.getScaleProfile().setDefaultScaleValue(maxScale);
			newLayoutProfile.getScaleProfile().setDefaultScaleMode(Transformation.SCALE_MODE_TO_CUSTOM_WIDTH);
		} else {
			// In every other mode, the profile switches to SCALE_MODE_CUSTOM with the maximum
			// scale, which createPrintSpecification handles in its default branch as customScale
			// of that value.
			newLayoutProfile.getScaleProfile().setDefaultScaleValue(
					DocumentScaleHelper.getMaximumScale(cd));
			newLayoutProfile.getScaleProfile().setDefaultScaleMode(Transformation.SCALE_MODE_CUSTOM);
		}

		return new PrintProfile(
				oldPrintProfile.getMediaSelectionProfile(),
				newTransformationProfile,
				oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(), newLayoutProfile,
				oldPrintProfile.getRenderingProfile(),
				oldPrintProfile.getFinishingProfile(),
				oldPrintProfile.getStampingProfile());

	}

	/**
	 * Builds the array in a fixed order: None first, then ProtectionRights, then the four range
	 * flags, then any restrictions already on the ABLE data, which are appended without checking
	 * for duplicates.
	 */
	private void fillABScaleRestrictions(PrintSpecification printSpec,
			AutoBehaviourScaleHelper scaleHelper) {
		ArrayList<ScaleRestriction> restrictionList = new ArrayList<ScaleRestriction>();

		restrictionList.add(ScaleRestriction.None);

		// ProtectionRights applies only when connected to an IPF printer and the document is
		// protected, centre-aligned and clipped together.
		if (PublisherContextManager.getInstance(printerName)
				.isConnectedToIPFPrinter()) {
			if (scaleHelper.isProtected() && scaleHelper.isCenterAligned()
					&& scaleHelper.isClipped()) {
				restrictionList.add(ScaleRestriction.ProtectionRights);
			}
		}

		if (scaleHelper.isScaleHigherThanRange()) {
			restrictionList.add(ScaleRestriction.ScaleHigherThanRange);
		}
		if (scaleHelper.isScaleLowerThanRange()) {
			restrictionList.add(ScaleRestriction.ScaleLowerThanRange);
		}
		if (scaleHelper.wasComputedScaleHigherThanRange()) {
			restrictionList.add(ScaleRestriction.ComputedScaleHigherThanRange);
		}
		if (scaleHelper.wasComputedScaleLowerThanRange()) {
			restrictionList.add(ScaleRestriction.ComputedScaleLowerThanRange);
		}

		ScaleRestriction[] existingScaleRestrictions = printSpec.getAbleData()
				.getScaleRestrictions();
		if (existingScaleRestrictions != null) {
			restrictionList.addAll(Arrays.asList(existingScaleRestrictions));
		}

		ScaleRestriction[] restrictions = new ScaleRestriction[restrictionList
				.size()];
		restrictions = restrictionList.toArray(restrictions);
		printSpec.getAbleData().setScaleRestrictions(restrictions);
	}

	/**
	 * The first page's height and width set the diagonal angle as atan(height / width), in whole
	 * degrees. A null document gives 0. With double division, a zero width and positive height
	 * give 90, a zero height and zero width give 0, and an empty page array throws.
	 */
	private static int computeFirstDiagonalAngle(ComposedDocument doc) {
		if (doc != null) {
			PageAttributes[] pageAttributes = doc.getDocumentAttributes()
					.getPageAttributesArray();
			double height = pageAttributes[0].getHeight();
			double width = pageAttributes[0].getWidth();
			double radians = Math.atan(height / width);
			double degrees = Math.toDegrees(radians);
			return (int) Math.round(degrees);
		}
		return 0;
	}

	/**
	 * An AnyMediaType policy never counts as undefined. Otherwise, the media type is undefined in
	 * two cases: no media type is set and the stored invalid id is not found in the catalogue, or
	 * a media type is set but the catalogue does not contain it.
	 */
	private boolean hasUndefinedMediaType(PrintProfile printProfile) {
		if (printProfile.getMediaSelectionProfile()
				.getMediaTypeSelectionProfile().getSelectionPolicy() != MediaTypeSelectionPolicy.AnyMediaType) {
			MediaCatalogue mediaCat = getActiveMediaCatalogue();
			MediaType mediaType = printProfile.getMediaSelectionProfile()
					.getMediaTypeSelectionProfile().getMediaType();
			String invalidMediaTypeId = printProfile.getMediaSelectionProfile()
					.getMediaTypeSelectionProfile().getInvalidMediaTypeId();
			if (mediaType == null
					&& mediaCat.lookupMediaType(invalidMediaTypeId) == null
					|| (mediaType != null && !mediaCat
							.containsMediaType(mediaType))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An Automatic size policy never counts as undefined. Otherwise, the size is undefined when no
	 * roll size and no sheet size are set and the invalid size name is not found, or when a roll
	 * size is set but missing from the catalogue; a set sheet size is not checked against the
	 * catalogue.
	 */
	private boolean hasUndefinedMediaSize(PrintProfile printProfile) {
		if (printProfile.getMediaSelectionProfile()
				.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy() != MediaSizeSelectionPolicy.Automatic) {
			MediaCatalogue mediaCat = getActiveMediaCatalogue();
			RollSize rollSize = printProfile.getMediaSelectionProfile()
					.getMediaSizeSelectionProfile().getRollSize();
			CutSheetSize cutSheetSize = printProfile.getMediaSelectionProfile()
					.getMediaSizeSelectionProfile().getSheetSize();
			String invalidMediaSizeName = printProfile.getMediaSelectionProfile()
					.getMediaSizeSelectionProfile().getInvalidMediaSizeName();

			if (rollSize == null
					&& cutSheetSize == null
					&& mediaCat.lookupMediaSize(invalidMediaSizeName) == null
					|| ((rollSize != null) && (!mediaCat
							.containsMediaSize(rollSize)))) {
				return true;
			}
		}
		return false;
	}

	private MediaSelectionProfile getNewMediaSelectionProfileForUndefiniedMediaType(
			MediaSelectionProfile oldMediaSelectionProfile) {

		// Keeps a clone of the size selection and reuses the existing source selection; only the
		// type becomes any media type.
		return MediaSelectionProfile
				.createProfile(MediaTypeSelectionProfile.anyMediaType(),
						oldMediaSelectionProfile.getMediaSizeSelectionProfile()
								.clone(), oldMediaSelectionProfile
								.getMediaSourceSelectionProfile());
	}
	
	private MediaSelectionProfile getNewMediaSelectionProfileForUndefinedMediaSize(
			MediaSelectionProfile oldMediaSelectionProfile) {

		// Keeps a clone of the type selection, sets the size to automatic next-larger cut to the
		// image size, and resets the source to all available media.
		return MediaSelectionProfile
				.createProfile(
					oldMediaSelectionProfile.getMediaTypeSelectionProfile().clone(),
					MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLarger, MediaSizeCutPolicy.CutToImageSize),
					MediaSourceSelectionProfile.allAvailableMedia()
					);
	}
	
	private MediaSelectionProfile getNewMediaProfileForUndefinedMediaTypeAndMediaSize(
			MediaSelectionProfile oldMediaSelectionProfile) {

		// Replaces all three selections: any media type, automatic next-larger size cut to the
		// image, and all available media sources.
		return MediaSelectionProfile.createProfile(
						MediaTypeSelectionProfile.anyMediaType(),
						MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLarger, MediaSizeCutPolicy.CutToImageSize),
						MediaSourceSelectionProfile.allAvailableMedia()
								);
	}
	
	private MediaCatalogue getActiveMediaCatalogue() {
		// Looked up again on each call, so the undefined checks always compare against the server
		// configuration's current media catalogue.
		return  PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue();
	} 
}
