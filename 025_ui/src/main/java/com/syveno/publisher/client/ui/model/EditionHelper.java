/*
 * Builds editing models from an array of composed print documents and writes an edited model back
 * onto each document's print specification. On the creation path, createDocumentModel calls
 * createPrintSpecModel. That method can first give a default specification to documents that need
 * one, then builds one sub-model per area (emulation, finishing, image, layout, rendering, media,
 * stamping): it starts from the first document's values and marks a value null or undefined as
 * soon as any document differs. On the commit path, commitDocModelOnList calls
 * commitPrintSpecModel, which applies the sub-models in a fixed order, writes only values the
 * model defines, and then calls regenerateABLEAndStatus to recompute the print solution, layout,
 * restrictions and status. The per-printer context is shared state; it is found by the printer
 * name of the document's queue assignation, which several methods cast to
 * SpecifiedQueueAssignation.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.able.ClipBits;
import com.syveno.publisher.client.data.able.FoldRestriction;
import com.syveno.publisher.client.data.able.MediaRestriction;
import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.able.PrintSolution;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedDocument.DocumentStatus;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.QueueAssignation;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.server.UserSplitRules;
import com.syveno.publisher.client.data.setting.PublisherUnsupportedSettingException;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.ColorManagement.CMYK;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorFeel;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorIntent;
import com.syveno.publisher.client.data.settings.ColorManagement.Grey;
import com.syveno.publisher.client.data.settings.ColorManagement.RGB;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.MediaSelectionHandler;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.PenPolicy;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.settings.proxima.FinishingSettings;
import com.syveno.publisher.client.data.settings.proxima.LayoutSettings;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.MediaSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.specification.StampingSpecification;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.logic.api.AssignmentManager;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.composition.DocumentStatusHelper;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.model.emulation.DefaultCalcompParametersModel;
import com.syveno.publisher.client.ui.application.model.emulation.DefaultHpgl2ParametersModel;
import com.syveno.publisher.client.ui.application.model.emulation.DefaultHpglParametersModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel.ImageAlignmentMode;
import com.syveno.publisher.client.ui.model.LayoutSpecModel.OutputOrientationMode;
import com.syveno.publisher.client.ui.model.LayoutSpecModel.ScaleMode;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Holder of static methods only; the single field is the logger declared at the end, so the class
 * keeps no per-call state and its methods act directly on the documents passed in.
 */
public class EditionHelper {

	/**
	 * Returns null when the array is null or empty, so callers must check the result. Otherwise
	 * one print spec model is merged across all documents and wrapped together with them. When
	 * resolveMedia is true, createPrintSpecModel first gives default specifications to the
	 * documents in the array, so this call can change the documents it is given.
	 */
	public static DocumentModel createDocumentModel(ComposedDocument[] documents, boolean resolveMedia) {
		log.info("Creating new document model");

		// Stays null unless at least one document is supplied; the model constructor runs only in
		// the non-empty case.
		DefaultDocumentModel model = null;

		if (documents != null && documents.length > 0) {
			PrintSpecModel printSpecModel = createPrintSpecModel(documents, resolveMedia);
			model = new DefaultDocumentModel(documents, printSpecModel);
		}

		return model;
	}

	/**
	 * Applies the one shared print spec model to every document in turn, so a value the user set
	 * once lands on all of them. The asserts run only with assertions enabled. Without them, a
	 * null array is skipped by the guard below, while a null documentModel fails with a
	 * NullPointerException at the first document.
	 */
	public static void commitDocModelOnList(DocumentModel documentModel, ComposedDocument[] documents) throws DocumentCommitException {

		assert (documentModel != null);
		assert (documents != null);

		if (documents != null && documents.length > 0) {
			for (ComposedDocument doc : documents) {

				// The progress handler is advanced once per document, before that document is
				// committed, so a progress bar sized to the document count reaches its end as the
				// last commit starts.
				SettingsEditorContext.getInstance().getSettingProgressHandler().increaseProgress();

				log.info("Committing document model on document " + doc.getName());

				// The same print spec model object is passed for every document; the commit
				// methods read the model and never change it, so each document receives the same
				// values.
				commitPrintSpecModel(documentModel.getPrintSpecModel(), doc);
			}
		}
	}

	/**
	 * Applies the seven sub-models in a fixed order, then regenerates derived data. The layout
	 * step reads the document's current media selection to decide on the vertical shift, and it
	 * runs before the media step. As a result, a media change made in this same commit does not
	 * affect that decision. Any exception thrown inside the try block is traced and not rethrown,
	 * so the steps after the failing one are skipped.
	 */
	public static void commitPrintSpecModel(PrintSpecModel printSpecModel, ComposedDocument doc) throws DocumentCommitException {
		assert (printSpecModel != null);
		assert (doc != null);
		try {

			commitEmulationSpecModel(printSpecModel.getEmulationSpecModel(), doc);
			commitFinishingSpecModel(printSpecModel.getFinishingSpecModel(), doc);
			commitImageSpecModel(printSpecModel.getImageSpecModel(), doc);
			commitLayoutSpecModel(printSpecModel.getLayoutSpecModel(), doc);
			commitRenderingSpecModel(printSpecModel.getRenderingSpecModel(), doc);
			commitMediaSpecModel(printSpecModel.getMediaSpecModel(), doc);
			commitStampingSpecModel(printSpecModel.getStampingSpecModel(), doc);

		} catch (Exception e) {
			Log.Trace.throwing(EditionHelper.class.getCanonicalName(), "commitSprintSpecModel", e);
		}

		// Runs outside the try block, so the print solution, ABLE data and status are recomputed
		// even when a sub-commit failed part way.
		regenerateABLEAndStatus(doc);
	}

	/**
	 * Recomputes everything that is derived from the specification once it has been edited. It
	 * picks the best print solution, or a default one under the automatic size policy, and commits
	 * that solution through the assignment manager. It then reads the print layout, clip bits, and
	 * fold, output and media restrictions back from the auto-behaviour manager into the ABLE data.
	 * The solution is committed before these queries, so they see the updated document. It
	 * requires a SpecifiedQueueAssignation; any other assignation type throws ClassCastException
	 * at the cast.
	 */
	public static void regenerateABLEAndStatus(ComposedDocument doc) {
		// The printer name read from the base assignation type is used only at the end, for the
		// status calculation; the context below is looked up through the cast assignation.
		String printerName = doc.getPrintIntent().getQueueAssignation().getPrinterName();
		ContextManager context = PublisherContextManager.getInstance(((SpecifiedQueueAssignation) doc.getPrintIntent().getQueueAssignation()).getPrinterName());
		AutoBehaviorManager autobehaviourManager = context.getAutoBehaviorManager();

		PrintSolution printSolution = getBestPrintSolution(doc);

		MediaSizeSelectionPolicy mediaSizeSelectionPolicy = doc.getPrintIntent().getPrintProfile().getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();

		// A default solution is created only when no best solution exists and the size policy is
		// Automatic. Under any other policy a null solution is passed on to commitPrintSolution
		// unchanged.
		if ((printSolution == null) && (mediaSizeSelectionPolicy == MediaSizeSelectionPolicy.Automatic)) {
			printSolution = autobehaviourManager.createDefaultPrintSolution(doc);
		}

		AssignmentManager assignmentManager = context.getAssignmentManager();
		// This is a global user preference, not a per-document one, so every document committed in
		// one pass gets the same multipage PDF behaviour.
		boolean forceMultipagePdfToOneFile = PublisherContextManager.getUserPreferences().getMultipagePdfPreferences().isMultipagePdfForcedToOneFile();

		// The width limit comes from the hardware constraints of the printer's default submission
		// queue, in inches, not from the queue stored in the document's specification.
		double maxPrintableWidth = PublisherContextManager.getInstance(((SpecifiedQueueAssignation) doc.getPrintIntent().getQueueAssignation()).getPrinterName()).getServerConfiguration().getDefaultSubmissionQueue()
				.getHardwareConstraints().getMaxPrintableWidthInInches();

		boolean isIPF = PublisherContextManager.getInstance(((SpecifiedQueueAssignation) doc.getPrintIntent().getQueueAssignation()).getPrinterName()).isConnectedToIPFPrinter();
		// The last argument is passed as false on this path; the other inputs are the width limit,
		// the PDF preference, the IPF connection flag, the document and the chosen solution.
		assignmentManager.commitPrintSolution(maxPrintableWidth, forceMultipagePdfToOneFile, isIPF, doc, printSolution, false);

		PrintLayout printLayout = autobehaviourManager.getPrintLayout(doc);
		doc.getPrintSpecification().getAbleData().setPrintLayout(printLayout);

		// update clipBits
		ClipBits clipBits = null;
		// Clip bits are copied into a new ClipBits built from the layout's clipBits field. When no
		// layout is returned, null is stored, which clears any clip bits left from an earlier
		// layout.
		if (printLayout != null) {
			clipBits = new ClipBits(printLayout.clipBits);
		}
		doc.getPrintSpecification().getAbleData().setClipBits(clipBits);

		FoldRestriction foldRestriction = autobehaviourManager.getFoldRestriction(doc);
		doc.getPrintSpecification().getAbleData().setFoldRestriction(foldRestriction);

		OutputRestriction outputRestriction = autobehaviourManager.getOutputRestriction(doc);
		doc.getPrintSpecification().getAbleData().setOutputRestriction(outputRestriction);

		MediaRestriction[] mediaRestriction = autobehaviourManager.getMediaRestrictions(doc);
		doc.getPrintSpecification().getAbleData().setMediaRestrictions(mediaRestriction);

		// update the document status
		Map<PrintSpecification, DocumentAttributes> statusMap = new HashMap<PrintSpecification, DocumentAttributes>();
		statusMap.put(doc.getPrintSpecification(), doc.getDocumentAttributes());
		DocumentStatusHelper dsh = new DocumentStatusHelper(statusMap);
		doc.getPrintSpecification().setSpecificationStatus(dsh.calculateSpecificationStatus(printerName));
	}

	/**
	 * Automatic assignation means any mode other than SPECIFIED_QUEUE_ASSIGNATION. In that case
	 * the best solution is searched with the user split rules; otherwise the single-argument
	 * variant is used. The manager lookup casts the assignation before the mode is tested, so this
	 * method needs a SpecifiedQueueAssignation instance whatever its mode is.
	 */
	private static final PrintSolution getBestPrintSolution(ComposedDocument document) {

		AutoBehaviorManager autoBehaviourManager = PublisherContextManager.getInstance(((SpecifiedQueueAssignation) document.getPrintIntent().getQueueAssignation()).getPrinterName()).getAutoBehaviorManager();

		PrintIntent printIntent = document.getPrintIntent();
		QueueAssignation queueAssignation = printIntent.getQueueAssignation();
		int assignationMode = queueAssignation.getAssignationMode();
		boolean automaticAssignation = (assignationMode != QueueAssignation.SPECIFIED_QUEUE_ASSIGNATION);
		PrintSolution bestPrintSolution;
		if (automaticAssignation) {

			// The split rules come from a context keyed by the friendly name of the document's
			// submission queue, which is a different key from the printer name used for the
			// manager above.
			ContextManager contextManager = PublisherContextManager.getInstance(document.getPrintSpecification().getSubmissionQueue().getFriendlyName());
			PublisherContext publisherContext = contextManager.getPublisherContext();
			UserSplitRules splitRules = publisherContext.getUserSplitRules();

			bestPrintSolution = autoBehaviourManager.getBestPrintSolution(document, splitRules);
		} else {

			bestPrintSolution = autoBehaviourManager.getBestPrintSolution(document);
		}

		return bestPrintSolution;
	}

	/**
	 * Writes nothing when the model reports the stamp feature as unsupported. Otherwise a setting
	 * is written only when it is defined. An undefined value means the documents differed when the
	 * model was built, so each document keeps its own. For example, documents with fonts A and B
	 * give an undefined font, and both keep their fonts; if the user then chooses C, both get C.
	 */
	public static void commitStampingSpecModel(StampingSpecModel model, ComposedDocument doc) throws DocumentCommitException {
		assert (model != null);
		assert (doc != null);

		StampingSpecification specification = doc.getPrintSpecification().getStampingSpecification();
		if (model.isStampFeatureSupported()) {

			// text
			if (model.getText() != null) {
				specification.setText(model.getText());
			}

			// font
			if (!model.getFont().isUndefinedValue()) {
				specification.setFont(model.getFont());
			}

			// fontSize
			if (!model.getFontSize().isUndefinedValue()) {
				specification.setFontSize(model.getFontSize());
			}

			// fontStyle
			if (!model.getFontStyle().isUndefinedValue()) {
				specification.setFontStyle(model.getFontStyle());
			}

			// position
			if (!model.getPosition().isUndefinedValue()) {
				specification.setPosition(model.getPosition());
			}

			// rotationAngle
			if (!model.getRotationAngle().isUndefinedValue()) {
				specification.setRotationAngle(model.getRotationAngle());
			}

			// firstDiagonalSelected
			specification.setFirstDiagonalSelected(model.isFirstDiagonalSelected());

			// secondDiagonalSelected
			specification.setSecondDiagonalSelected(model.isSecondDiagonalSelected());

			// fontColorRedComponent
			if (!model.getFontColorRedComponent().isUndefinedValue()) {
				specification.setFontColorRedComponent(model.getFontColorRedComponent());
			}

			// fontColorGreenComponent
			if (!model.getFontColorGreenComponent().isUndefinedValue()) {
				specification.setFontColorGreenComponent(model.getFontColorGreenComponent());
			}

			// fontColorBlueComponent
			if (!model.getFontColorBlueComponent().isUndefinedValue()) {
				specification.setFontColorBlueComponent(model.getFontColorBlueComponent());
			}

			// horizontalShift
			if (!model.getHorizontalShift().isUndefinedValue()) {
				specification.setHorizontalShift(model.getHorizontalShift());
			}

			// verticalShift
			if (!model.getVerticalShift().isUndefinedValue()) {
				specification.setVerticalShift(model.getVerticalShift());
			}

			// stampEnableState
			specification.setStampEnableState(model.isStampEnabled());

		}
	}

	/**
	 * Rebuilds the document's media selection from the model. The media type is the model's when
	 * defined, else the current one. With no size in the model, the current kind of selection and
	 * its size are kept and looked up again under that media type. With a size in the model, the
	 * selection is built from the model's choice, and pieces the model leaves undefined are
	 * restored from the current selection.
	 */
	public static void commitMediaSpecModel(MediaSpecModel model, ComposedDocument doc) throws DocumentCommitException {

		assert (model != null);
		assert (doc != null);

		String printerName = doc.getPrintIntent().getQueueAssignation().getPrinterName();
		ContextManager context = PublisherContextManager.getInstance(printerName);

		// The queue is looked up by name in the server configuration of the printer's context, so
		// the media catalogue used for lookups is that queue's catalogue.
		SubmissionQueue submissionQueue = context.getPublisherContext().getServerConfiguration().getSubmissionQueue(doc.getPrintSpecification().getSubmissionQueue().getName());

		MediaSpecification mediaSpecification = doc.getPrintSpecification().getMediaSpecification();

		MediaSelection mediaSelection = mediaSpecification.getMediaSelection();
		MediaType mediaType;
		if (model.isMediaTypeDefined()) {
			mediaType = model.getMediaType();
		} else {
			mediaType = mediaSelection.getMediaType();
		}

		MediaCatalogue mediaCatalogue = submissionQueue.getMediaCatalogue();

		// This branch only reapplies the media type. Size, orientation and source number come from
		// the existing selection, so a type change with an unchanged size keeps the same roll,
		// tray or feeder.
		if (!model.isMediaSizeDefined()) { // keep the current size, apply the media type
			if (mediaSelection.isAutomaticSizeSelection()) {
				// Automatic selections carry no size; only the cut mode and the media type are
				// needed to rebuild them.
				if (mediaSelection.isCutToDrawingSize()) {

					mediaSelection = MediaSelection.autoRollCutToDrawingSize(mediaType);

				} else {

					mediaSelection = MediaSelection.autoSheetCutToStandardSize(mediaType);
				}
			} else if (mediaSelection.isRollCutToDrawingSize()) {

				// The roll is found again by the pair (media type id, roll size id), so the same
				// width is kept on the new media type.
				RollSize rollSize = mediaSelection.getRollSize();
				Roll roll = mediaCatalogue.lookupRoll(mediaType.getUniqueId(), rollSize.getUniqueId());

				mediaSelection = MediaSelection.rollCutToDrawingSize(roll, mediaSelection.getSourceNumber());

			} else if (mediaSelection.isSheetCutInRoll()) {

				CutSheetSize cutSheetSize = mediaSelection.getSheetSize();
				RollSize rollSize = mediaSelection.getRollSize();
				Roll roll = mediaCatalogue.lookupRoll(mediaType.getUniqueId(), rollSize.getUniqueId());
				RollCutSheet sheetInRoll;
				// The sheet's orientation is preserved: short edge first gives a portrait cut
				// sheet, otherwise a landscape one.
				if (mediaSelection.isSheetOrientedShortEdgeFirst()) {
					sheetInRoll = RollCutSheet.createPortraitCutSheet(roll, cutSheetSize);
				} else {
					sheetInRoll = RollCutSheet.createLandscapeCutSheet(roll, cutSheetSize);
				}

				// The previous source number is passed on, unlike the user-defined branch below,
				// which passes -1.
				mediaSelection = MediaSelection.sheetCutToStandardSize(sheetInRoll, mediaSelection.getSourceNumber());

			} else if (mediaSelection.isSheetTakenInTray()) {

				CutSheetSize cutSheetSize = mediaSelection.getSheetSize();
				// The tray sheet lookup uses the media type, the sheet size id and the orientation
				// flag, matching how sheets are keyed in the catalogue.
				boolean shortEdgeFirst = mediaSelection.isSheetOrientedShortEdgeFirst();
				TrayCutSheet trayCutSheet = mediaCatalogue.lookupTrayCutSheet(mediaType.getUniqueId(), cutSheetSize.getUniqueId(), shortEdgeFirst);
				mediaSelection = MediaSelection.sheetCutToStandardSize(trayCutSheet, mediaSelection.getSourceNumber());

			} else if (mediaSelection.isSheetTakenInManualFeeder()) {

				CutSheetSize cutSheetSize = mediaSelection.getSheetSize();
				boolean shortEdgeFirst = mediaSelection.isSheetOrientedShortEdgeFirst();
				ManualCutSheet manualCutSheet = mediaCatalogue.lookupManualCutSheet(mediaType.getUniqueId(), cutSheetSize.getUniqueId(), shortEdgeFirst);
				// The manual feeder variant of sheetCutToStandardSize takes no source number.
				mediaSelection = MediaSelection.sheetCutToStandardSize(manualCutSheet);

			}
		} else { // user defined size
			// The automatic cases are tested first: the model's automatic flag combined with its
			// cut mode selects an automatic roll or an automatic sheet, and no catalogue lookup is
			// needed.
			if (model.isAutomaticSelection() && model.isCutToDrawingSize()) {

				mediaSelection = MediaSelection.autoRollCutToDrawingSize(mediaType);

			} else if (model.isAutomaticSelection() && model.isCutToStandardSize()) {

				mediaSelection = MediaSelection.autoSheetCutToStandardSize(mediaType);

			} else if (model.isRollSelection()) {

				RollSize rollSize;
				if (model.isRollSizeDefined()) {
					rollSize = model.getRollSize();
				} else {
					// Restore the previous selection
					if (!mediaSelection.isAutomaticSizeSelection()) {
						rollSize = mediaSelection.getRollSize();
					} else {
						rollSize = null; // always restore automatic roll size

						if (model.isCutToDrawingSize()) {
							mediaSelection = MediaSelection.autoRollCutToDrawingSize(mediaType);
						} else {
							mediaSelection = MediaSelection.autoSheetCutToStandardSize(mediaType);
						}
					}
				}

				if (rollSize != null) {
					Roll roll = mediaCatalogue.lookupRoll(mediaType.getUniqueId(), rollSize.getUniqueId());
					// When the catalogue gives no roll for this type and size, the method returns
					// before storing anything, so the document keeps its previous media selection
					// and media specification.
					if (roll == null) {
						return;
					}

					// A roll chosen by the user is cut to drawing size with source number -1
					// rather than the previously used source.
					if (model.isCutToDrawingSize()) {
						mediaSelection = MediaSelection.rollCutToDrawingSize(roll, -1);

					} else {
						CutSheetSize cutSheetSize;
						boolean shortEdgeFirst;
						// The sheet size and orientation come from the model when they are
						// defined; otherwise they come from the current selection. A sheet size
						// and an orientation flag are needed before the sheet can be placed on the
						// roll.
						if (model.isRollCutSheetSizeDefined()) {
							cutSheetSize = model.getCutSheetSize();
							shortEdgeFirst = model.isShortEdgeFirst();
						} else {
							cutSheetSize = mediaSelection.getSheetSize();
							shortEdgeFirst = mediaSelection.isSheetOrientedShortEdgeFirst();
						}
						RollCutSheet sheetInRoll;
						// Same orientation rule as above: short edge first gives portrait,
						// otherwise landscape. The resulting sheet is stored with source number
						// -1.
						if (shortEdgeFirst) {
							sheetInRoll = RollCutSheet.createPortraitCutSheet(roll, cutSheetSize);
						} else {
							sheetInRoll = RollCutSheet.createLandscapeCutSheet(roll, cutSheetSize);
						}
						mediaSelection = MediaSelection.sheetCutToStandardSize(sheetInRoll, -1);
					}
				}

			} else if (model.isTraySelection()) {

				CutSheetSize cutSheetSize;
				boolean shortEdgeFirst;
				// When the model defines the tray sheet, its size and orientation are used;
				// otherwise the current selection's values are reused, so a type-only change in
				// tray mode keeps the sheet.
				if (model.isTraySheetSizeDefined()) {
					cutSheetSize = model.getCutSheetSize();
					shortEdgeFirst = model.isShortEdgeFirst();
				} else {
					// Restore the previous selection
					cutSheetSize = mediaSelection.getSheetSize();
					shortEdgeFirst = mediaSelection.isSheetOrientedShortEdgeFirst();
				}
				// The tray sheet is found again under the resolved media type, and source number
				// -1 is passed.
				TrayCutSheet trayCutSheet = mediaCatalogue.lookupTrayCutSheet(mediaType.getUniqueId(), cutSheetSize.getUniqueId(), shortEdgeFirst);
				mediaSelection = MediaSelection.sheetCutToStandardSize(trayCutSheet, -1);

			} else if (model.isManualFeedSelection()) {

				CutSheetSize cutSheetSize;
				boolean shortEdgeFirst;
				// The manual feeder follows the same rule as the tray: model values when defined,
				// else the current selection's values. The lookup then uses the media type
				// together with them.
				if (model.isManualFeedSizeDefined()) {
					cutSheetSize = model.getCutSheetSize();
					shortEdgeFirst = model.isShortEdgeFirst();
				} else {
					// Restore the previous selection
					cutSheetSize = mediaSelection.getSheetSize();
					shortEdgeFirst = mediaSelection.isSheetOrientedShortEdgeFirst();
				}
				ManualCutSheet manualCutSheet = mediaCatalogue.lookupManualCutSheet(mediaType.getUniqueId(), cutSheetSize.getUniqueId(), shortEdgeFirst);
				mediaSelection = MediaSelection.sheetCutToStandardSize(manualCutSheet);
			}
		}

		// Checked only with assertions enabled. When no branch matches, for example a defined size
		// whose selection kind is none of roll, tray or manual feeder, the current selection is
		// stored again unchanged.
		assert (mediaSelection != null);

		// The selection is set together with the queue's catalogue, then the media specification
		// is stored back on the print specification.
		mediaSpecification.setMediaSelection(mediaSelection, submissionQueue.getMediaCatalogue());

		doc.getPrintSpecification().setMediaSpecification(mediaSpecification);
	}

	/**
	 * A null colour feel in the model means the documents differed, so colour management is left
	 * alone. DeviceDefault and None replace colour management as a whole. Predefined applies only
	 * when a profile is set. Any other feel throws DocumentCommitException; commitPrintSpecModel
	 * catches it, and the media and stamping steps are then skipped.
	 */
	public static void commitRenderingSpecModel(RenderingSpecModel renderingSpecModel, ComposedDocument doc) throws DocumentCommitException {
		assert (renderingSpecModel != null);
		assert (doc != null);

		RenderingSpecification renderingSpecification = doc.getPrintSpecification().getRenderingSpecification();

		if (renderingSpecModel.getColorFeel() != null) {
			if (renderingSpecModel.getColorFeel().equals(ColorFeel.DeviceDefault)) {
				renderingSpecification.setColorManagement(ColorManagement.deviceDefault());
			} else if (renderingSpecModel.getColorFeel().equals(ColorFeel.Predefined)) {
				if (renderingSpecModel.getColorProfile() != null) {
					renderingSpecification.setColorManagement(ColorManagement.predefined(renderingSpecModel.getColorProfile()));
				}
			} else if (renderingSpecModel.getColorFeel().equals(ColorFeel.Enhanced)) {
				if (renderingSpecModel.getRgbMode() != null) {
					renderingSpecification.setColorManagement(ColorManagement.enhanced(renderingSpecModel.getRgbMode(), renderingSpecification.getColorManagement().getCMYK(),
							renderingSpecification.getColorManagement().getGrey(), renderingSpecification.getColorManagement().getRendering(), renderingSpecification.getColorManagement().getPdfIntents()));
				}
				// The CMYK update also writes the model's grey mode, whatever its value, so grey
				// changes only together with CMYK.
				if (renderingSpecModel.getCmykMode() != null) {
					renderingSpecification.setColorManagement(ColorManagement.enhanced(renderingSpecification.getColorManagement().getRGB(), renderingSpecModel.getCmykMode(), renderingSpecModel.getGreyMode(),
							renderingSpecification.getColorManagement().getRendering(), renderingSpecification.getColorManagement().getPdfIntents()));
				}
				if (renderingSpecModel.getColorIntent() != null) {
					renderingSpecification.setColorManagement(ColorManagement.enhanced(renderingSpecification.getColorManagement().getRGB(), renderingSpecification.getColorManagement().getCMYK(),
							renderingSpecification.getColorManagement().getGrey(), renderingSpecModel.getColorIntent(), renderingSpecification.getColorManagement().getPdfIntents()));
				}
			} else if (renderingSpecModel.getColorFeel().equals(ColorFeel.None)) {
				renderingSpecification.setColorManagement(ColorManagement.none());
			} else {
				throw new DocumentCommitException();
			}
		}
		// Quality, rendering mode, print content, toner saving and device emulation are written
		// only when defined. Pen policy uses null in place of an undefined value.
		if (!renderingSpecModel.getQuality().isUndefinedValue()) {
			renderingSpecification.setQuality(renderingSpecModel.getQuality());
		}
		if (!renderingSpecModel.getRenderingMode().isUndefinedValue()) {
			renderingSpecification.setRenderingMode(renderingSpecModel.getRenderingMode());
		}
		if (!renderingSpecModel.getPrintContent().isUndefinedValue()) {
			renderingSpecification.setPrintContent(renderingSpecModel.getPrintContent());
		}
		if (!renderingSpecModel.getTonerSaving().isUndefinedValue()) {
			renderingSpecification.setTonerSaving(renderingSpecModel.getTonerSaving());
		}
		if (renderingSpecModel.getPenPolicy() != null) {
			renderingSpecification.setPenPolicy(renderingSpecModel.getPenPolicy());
		}
		if (!renderingSpecModel.getDeviceEmulationMode().isUndefinedValue()) {
			renderingSpecification.setDeviceEmulationMode(renderingSpecModel.getDeviceEmulationMode());
		}
	}

	/**
	 * Alignment, output orientation, shift and scale are written only when the model's value is
	 * non-null; null marks values that differed across documents. The orientation preference is
	 * always written. Margins and mirror mode are kept on the model's layout side but are stored
	 * in the document's image specification.
	 */
	public static void commitLayoutSpecModel(LayoutSpecModel layoutSpecModel, ComposedDocument doc) {
		assert (layoutSpecModel != null);
		assert (doc != null);

		LayoutSpecification layoutSpecification = doc.getPrintSpecification().getLayoutSpecification();

		if (layoutSpecModel.getImageAlignmentValue() != null) {
			layoutSpecification.setImageAlignment(layoutSpecModel.getImageAlignmentValue());
		}

		if (layoutSpecModel.getOutputOrientationValue() != null) {
			layoutSpecification.setOutputOrientation(layoutSpecModel.getOutputOrientationValue());
		}

		// Orientation preference
		layoutSpecification.setOrientationPreference(layoutSpecModel.getOrientationPreference());

		// A new ShiftSettings replaces the old one whenever the enabled flag is known, so shift
		// values not set here are not carried over from the previous settings object.
		if (layoutSpecModel.getShiftEnabled() != null) {
			ShiftSettings settings = new ShiftSettings();
			if (layoutSpecModel.getShiftEnabled()) {
				settings.setShiftEnabled(true);
				if (layoutSpecModel.getHorizontalShiftValue() != null) {
					settings.setHorizontalShift(layoutSpecModel.getHorizontalShiftValue());
				}
				if (layoutSpecModel.getVerticalShiftValue() != null) {
					// The vertical shift is applied only when the document's current selection is
					// cut to standard size. That selection is read before the media step of the
					// same commit runs.
					MediaSpecification mediaSpecification = doc.getPrintSpecification().getMediaSpecification();
					MediaSelection mediaSelection = mediaSpecification.getMediaSelection();
					if (mediaSelection.isCutToStandardSize()) {
						settings.setVerticalShift(layoutSpecModel.getVerticalShiftValue());
					}
				}
			} else {
				settings.setShiftEnabled(false);
			}
			layoutSpecification.setShiftSettings(settings);
		}

		// Scale
		if (layoutSpecModel.getScaleMode() != null) {
			Transformation transformation;
			if (layoutSpecModel.getScaleMode() == ScaleMode.Custom) {
				if (layoutSpecModel.getCustomScale() != null)
					transformation = Transformation.customScale(layoutSpecModel.getCustomScale());
				else
					transformation = Transformation.customScale(layoutSpecification.getTransformation().getCustomScale());
			} else if (layoutSpecModel.getScaleMode() == ScaleMode.OneToOne) {
				transformation = Transformation.noScale();
			} else if (layoutSpecModel.getScaleMode() == ScaleMode.ReduceToFit) {
				transformation = Transformation.reduceToFit();
			} else if (layoutSpecModel.getScaleMode() == ScaleMode.ToCustomWidth) {
				transformation = Transformation.customScale(layoutSpecification.getTransformation().getCustomScale());
			} else if (layoutSpecModel.getScaleMode() == ScaleMode.ScaleFitToSheet) {
				transformation = Transformation.scaleFitToSheet();
			} else {
				transformation = Transformation.scaleToFit();
			}
			layoutSpecification.setTransformation(transformation);
		}

		ImageSpecification imageSpecification = doc.getPrintSpecification().getImageSpecification();

		// Margins
		if (layoutSpecModel.getMargins() != null) {
			imageSpecification.setUserMargins(layoutSpecModel.getMargins());
		}

		// MirrorMode
		if (layoutSpecModel.getMirrorMode() != null) {
			// InputOrientation is rebuilt, not changed in place: every field is copied from the
			// current orientation except the mirror mode, which comes from the model.
			if (!layoutSpecModel.getMirrorMode().isUndefinedValue()) {
				InputOrientation inputOrientation = new InputOrientation(imageSpecification.getInputOrientation().getImageOrientation(),
				// image orientation
						imageSpecification.getInputOrientation().getCadOrientationMode(),
						// cad orientation mode
						imageSpecification.getInputOrientation().getCorrectionMode(),
						// correction mode
						layoutSpecModel.getMirrorMode(),
						// mirror mode
						imageSpecification.getInputOrientation().getLegendPosition(),
						// legend position
						imageSpecification.getInputOrientation().getLegendPositionMode(),
						// legend position mode
						imageSpecification.getInputOrientation().isForcedRotation(),
						// forced rotation
						imageSpecification.getInputOrientation().isRotationChangedManually());
				// rotation changed manually

				imageSpecification.setInputOrientation(inputOrientation);
			}
		}

	}

	/**
	 * Each defined field rebuilds the InputOrientation from the one currently stored, replacing
	 * that single field. The rebuilds run one after another and each reads the result of the one
	 * before, so all defined fields end up together. Only the correction mode is checked for null;
	 * the other four getters must return non-null values.
	 */
	public static void commitImageSpecModel(ImageSpecModel imageSpecModel, ComposedDocument doc) {
		assert (imageSpecModel != null);
		assert (doc != null);

		ImageSpecification imageSpecification = doc.getPrintSpecification().getImageSpecification();

		if (!imageSpecModel.getCadOrientationMode().isUndefinedValue()) {
			InputOrientation inputOrientation = new InputOrientation(imageSpecification.getInputOrientation().getImageOrientation(),
			// image orientation
					imageSpecModel.getCadOrientationMode(), imageSpecification.getInputOrientation().getCorrectionMode(),
					// correction mode
					imageSpecification.getInputOrientation().getMirrorMode(),
					// mirror mode
					imageSpecification.getInputOrientation().getLegendPosition(),
					// legend position
					imageSpecification.getInputOrientation().getLegendPositionMode(),
					// legend position mode
					imageSpecification.getInputOrientation().isForcedRotation(),
					// forced rotation
					imageSpecification.getInputOrientation().isRotationChangedManually());
			// rotation changed manually

			imageSpecification.setInputOrientation(inputOrientation);
		}

		// Replaces only the image orientation and keeps the cad orientation mode that the previous
		// block may have just written.
		if (!imageSpecModel.getImageOrientation().isUndefinedValue()) {
			InputOrientation inputOrientation = new InputOrientation(imageSpecModel.getImageOrientation(), imageSpecification.getInputOrientation().getCadOrientationMode(),
					// cad orientation mode
					imageSpecification.getInputOrientation().getCorrectionMode(),
					// correction mode
					imageSpecification.getInputOrientation().getMirrorMode(),
					// mirror mode
					imageSpecification.getInputOrientation().getLegendPosition(),
					// legend position
					imageSpecification.getInputOrientation().getLegendPositionMode(),
					// legend position mode
					imageSpecification.getInputOrientation().isForcedRotation(),
					// forced rotation
					imageSpecification.getInputOrientation().isRotationChangedManually());
			// rotation changed manually

			imageSpecification.setInputOrientation(inputOrientation);
		}

		// The legend position is replaced; the legend position mode is left to the next block, so
		// both can change in one commit.
		if (!imageSpecModel.getLegendPosition().isUndefinedValue()) {
			InputOrientation inputOrientation = new InputOrientation(imageSpecification.getInputOrientation().getImageOrientation(),
			// image orientation
					imageSpecification.getInputOrientation().getCadOrientationMode(),
					// cad orientation mode
					imageSpecification.getInputOrientation().getCorrectionMode(),
					// correction mode
					imageSpecification.getInputOrientation().getMirrorMode(),
					// mirror mode
					imageSpecModel.getLegendPosition(), imageSpecification.getInputOrientation().getLegendPositionMode(),
					// legend position mode
					imageSpecification.getInputOrientation().isForcedRotation(),
					// forced rotation
					imageSpecification.getInputOrientation().isRotationChangedManually());
			// rotation changed manually

			imageSpecification.setInputOrientation(inputOrientation);
		}

		if (!imageSpecModel.getLegendPositionMode().isUndefinedValue()) {
			InputOrientation inputOrientation = new InputOrientation(imageSpecification.getInputOrientation().getImageOrientation(),
			// image orientation
					imageSpecification.getInputOrientation().getCadOrientationMode(),
					// cad orientation mode
					imageSpecification.getInputOrientation().getCorrectionMode(),
					// correction mode
					imageSpecification.getInputOrientation().getMirrorMode(),
					// mirror mode
					imageSpecification.getInputOrientation().getLegendPosition(), imageSpecModel.getLegendPositionMode(),
					// legend position mode
					imageSpecification.getInputOrientation().isForcedRotation(),
					// forced rotation
					imageSpecification.getInputOrientation().isRotationChangedManually());
			// rotation changed manually

			imageSpecification.setInputOrientation(inputOrientation);
		}

		// Correction mode is the only field here that may be null; null and undefined both leave
		// the stored orientation as it is.
		if (imageSpecModel.getCorrectionMode() != null) {
			if (!imageSpecModel.getCorrectionMode().isUndefinedValue()) {
				InputOrientation inputOrientation = new InputOrientation(imageSpecification.getInputOrientation().getImageOrientation(),
				// cad orientation mode
						imageSpecification.getInputOrientation().getCadOrientationMode(),
						// correction mode
						imageSpecModel.getCorrectionMode(),
						// mirror mode
						imageSpecification.getInputOrientation().getMirrorMode(),
						// legend position
						imageSpecification.getInputOrientation().getLegendPosition(),
						// legend position mode
						imageSpecification.getInputOrientation().getLegendPositionMode(),
						// forced rotation
						imageSpecification.getInputOrientation().isForcedRotation(),
						// rotation changed manually
						imageSpecification.getInputOrientation().isRotationChangedManually());
				imageSpecification.setInputOrientation(inputOrientation);
			}
		}

	}

	/**
	 * Commits the defined finishing settings of the model on the layout and finishing specifications of the document
	 */
	public static void commitFinishingSpecModel(FinishingSpecModel finishingSpecModel, ComposedDocument doc) throws PublisherUnsupportedSettingException {
		// Null leading or trailing edges mean the values differed and are skipped. The fold values
		// are written through setSetting on the folder setting group, which is read from the
		// finishing specification once at the start. The declared
		// PublisherUnsupportedSettingException is caught by commitPrintSpecModel, so the remaining
		// sub-commits are skipped after it.
		assert (finishingSpecModel != null);
		assert (doc != null);

		LayoutSpecification layoutSpecification = doc.getPrintSpecification().getLayoutSpecification();

		if (finishingSpecModel.getLeadingEdge() != null) {
			layoutSpecification.setLeadingEdge(finishingSpecModel.getLeadingEdge());
		}

		if (finishingSpecModel.getTrailingEdge() != null) {
			layoutSpecification.setTrailingEdge(finishingSpecModel.getTrailingEdge());
		}

		FinishingSpecification finishingSpecification = doc.getPrintSpecification().getFinishingSpecification();
		// The same group object receives each defined fold value in turn, in the order shown.
		FolderSettingGroup folderSettingGroup = finishingSpecification.getFolderSettingGroup();

		// Output delivery and top folded packet are set on the finishing specification itself, not
		// on the folder setting group.
		if (!finishingSpecModel.getOutputDelivery().isUndefinedValue()) {
			finishingSpecification.setOutputDelivery(finishingSpecModel.getOutputDelivery());
		}

		if (!finishingSpecModel.getTopFoldedPacket().isUndefinedValue()) {
			finishingSpecification.setTopFoldedPacket(finishingSpecModel.getTopFoldedPacket());
		}

		if (!finishingSpecModel.getBindingStripOption().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getBindingStripOption());
		}

		if (!finishingSpecModel.getBindingStrip().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getBindingStrip());
		}

		if (!finishingSpecModel.getFoldDelivery().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldDelivery());
		}

		if (!finishingSpecModel.getFoldMethod().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldMethod());
		}

		if (!finishingSpecModel.getFoldPacketLength().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldPacketLength());
		}

		if (!finishingSpecModel.getFoldPacketLengthOption().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldPacketLengthOption());
		}

		if (!finishingSpecModel.getFoldPacketWidth().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldPacketWidth());
		}

		if (!finishingSpecModel.getFoldPacketWidthOption().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldPacketWidthOption());
		}

		if (!finishingSpecModel.getFoldOrientation().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldOrientation());
		}

		if (!finishingSpecModel.getFoldType().isUndefinedValue()) {
			folderSettingGroup.setSetting(finishingSpecModel.getFoldType());
		}
	}

	/**
	 * Does nothing when the model's emulation is null (mixed). The parameter model is applied by a
	 * visitor over the document's emulation specification, and only when the model's emulation
	 * equals the document's current one. No path here changes the emulation itself, so documents
	 * with another emulation are left untouched.
	 */
	public static void commitEmulationSpecModel(EmulationSpecModel emulationSpecModel, ComposedDocument doc) throws DocumentCommitException {
		assert (emulationSpecModel != null);
		assert (doc != null);

		if (emulationSpecModel.getEmulation() != null) {
			EmulationSpecification specification = doc.getPrintSpecification().getEmulationSpecification();
			boolean result = specification.getEmulation().equals(emulationSpecModel.getEmulation());
			if (result) {
				if (emulationSpecModel.getEmulationSettingsModel() != null) {
					// The visitor is built around this document's specification; accept makes the
					// parameter model call the visitor, which writes its values there.
					EmulationParametersModelVisitor modelVisitor = new EmulationParametersVisitor(specification);
					EmulationParametersModel model = emulationSpecModel.getEmulationSettingsModel();
					model.accept(modelVisitor);
				}
			}
		}

	}

	/**
	 * Media resolution runs first so that documents without a specification, or with an assignment
	 * error, get one before the builders below call getPrintSpecification on every document. Each
	 * builder reads all the documents and does not change them. fillPrintSpecModel then adds the
	 * copy count and its range.
	 */
	static PrintSpecModel createPrintSpecModel(ComposedDocument[] documents, boolean resolveMedia) {
		assert (documents != null && documents.length > 0);
		if (resolveMedia) {
			manageMediaRequests(documents);
		}
		PrintSpecificationModel printSpecModel = new PrintSpecificationModel();

		EmulationSpecModel emulationSpecModel = createEmulationSpecModel(documents);
		printSpecModel.setEmulationSpecModel(emulationSpecModel);

		FinishingSpecModel finishingSpecModel = createFinishingSpecModel(documents);
		printSpecModel.setFinishingSpecModel(finishingSpecModel);

		ImageSpecModel imageSpecModel = createImageSpecModel(documents);
		printSpecModel.setImageSpecModel(imageSpecModel);

		LayoutSpecModel layoutSpecModel = createLayoutSpecModel(documents);
		printSpecModel.setLayoutSpecModel(layoutSpecModel);

		RenderingSpecModel renderingSpecModel = createRenderingSpecModel(documents);
		printSpecModel.setRenderingSpecModel(renderingSpecModel);

		MediaSpecModel mediaSpecModel = createMediaSpecModel(documents);
		printSpecModel.setMediaSpecModel(mediaSpecModel);

		StampingSpecModel stampingSpecModel = createStampingSpecModel(documents);
		printSpecModel.setStampingSpecModel(stampingSpecModel);
		fillPrintSpecModel(printSpecModel, documents);

		return printSpecModel;
	}

	/**
	 * Gives a default print specification to the documents that have none or an assignment error,
	 * then regenerates their ABLE data and status
	 */
	private static void manageMediaRequests(ComposedDocument[] documents) {
		// The context is always taken from the first document's printer, so every repaired
		// document gets a default solution from that printer's auto-behaviour manager.
		for (ComposedDocument doc : documents) {
			ContextManager context = PublisherContextManager.getInstance(((SpecifiedQueueAssignation) documents[0].getPrintIntent().getQueueAssignation()).getPrinterName());
			// Only documents with no specification or in AssignmentError status are repaired; the
			// others pass through unchanged.
			if (doc.getPrintSpecification() == null || doc.getDocumentStatus() == DocumentStatus.AssignmentError) {
				PrintSolution solution = context.getAutoBehaviorManager().createDefaultPrintSolution(doc);
				SubmissionQueue autoBehaviourQueue = solution.selectedSubmissionQueue;
				String queueName = autoBehaviourQueue.getName();
				MediaSelection mediaSelection = solution.printSpecification.getMediaSpecification().getMediaSelection();
				InputOrientation inputOrientation = solution.printSpecification.getImageSpecification().getInputOrientation();
				// The new specification is built from the default solution's media selection,
				// input orientation and queue name, together with the document's own print intent.
				PrintSpecification printSpec = context.getAssignmentManager().createPrintSpecification(doc, mediaSelection, inputOrientation, queueName, doc.getPrintIntent());
				doc.setPrintSpecification(printSpec);
				MediaCatalogue mediaCatalogue = context.getServerConfiguration().getServerMediaCatalogue();
				MediaType defaultMediaType = mediaCatalogue.getDefaultMediaType();
				// When the server catalogue's default media type differs from the solution's, the
				// handler rebuilds the same kind and size of selection on the default type. The
				// rebuilt selection is set on the new specification, while the local variable
				// still holds the old one.
				if (!defaultMediaType.equals(mediaSelection.getMediaType())) {
					DefaultMediaSelectionHandler handler = new DefaultMediaSelectionHandler(mediaCatalogue);
					mediaSelection.handleSelectedMedia(handler);
					doc.getPrintSpecification().getMediaSpecification().setMediaSelection(handler.getMediaSelection());
				}
				// Regeneration runs after the media is settled, so the ABLE data and status
				// reflect the final selection.
				regenerateABLEAndStatus(doc);
			}
		}
	}

	/**
	 * Visitor for the media selection: the callback matching the selection's kind rebuilds that
	 * kind on the catalogue's default media type. Sizes and orientation are kept, and source
	 * number -1 is used where the factory takes one. getMediaSelection returns null until a
	 * callback has run.
	 */
	private static class DefaultMediaSelectionHandler implements MediaSelectionHandler {

		private final MediaCatalogue mediaCatalogue;
		private final MediaType defaultMediaType;

		private MediaSelection newMediaSelection;

		public DefaultMediaSelectionHandler(MediaCatalogue mediaCatalogue) {
			this.mediaCatalogue = mediaCatalogue;
			// The default media type is read once at construction and used by every callback.
			this.defaultMediaType = mediaCatalogue.getDefaultMediaType();
			this.newMediaSelection = null;
		}

		public MediaSelection getMediaSelection() {
			return newMediaSelection;
		}

		@Override
		public void onAutoRollCutToDrawingSize(MediaSelection mediaSelection, MediaType mediaType) {
			newMediaSelection = MediaSelection.autoRollCutToDrawingSize(defaultMediaType);
		}

		@Override
		public void onAutoSheetCutToStandardSize(MediaSelection mediaSelection, MediaType mediaType) {
			newMediaSelection = MediaSelection.autoSheetCutToStandardSize(defaultMediaType);
		}

		@Override
		public void onRollCutToDrawingSize(MediaSelection mediaSelection, Roll roll) {
			// The roll is looked up by default type and the same roll size id, so the width is
			// kept while the media changes.
			Roll newRoll = mediaCatalogue.lookupRoll(defaultMediaType.getUniqueId(), roll.getRollSize().getUniqueId());
			newMediaSelection = MediaSelection.rollCutToDrawingSize(newRoll, -1);
		}

		@Override
		public void onSheetCutToStandardSize(MediaSelection mediaSelection, RollCutSheet sheetInRoll) {
			Roll newRoll = mediaCatalogue.lookupRoll(defaultMediaType.getUniqueId(), sheetInRoll.getRollSize().getUniqueId());
			RollCutSheet newSheetInRoll;
			// The orientation is taken from the visited selection, not from the sheet object;
			// short edge first gives portrait.
			if (mediaSelection.isSheetOrientedShortEdgeFirst()) {
				newSheetInRoll = RollCutSheet.createPortraitCutSheet(newRoll, sheetInRoll.getCutSheetSize());
			} else {
				newSheetInRoll = RollCutSheet.createLandscapeCutSheet(newRoll, sheetInRoll.getCutSheetSize());
			}
			newMediaSelection = MediaSelection.sheetCutToStandardSize(newSheetInRoll, -1);
		}

		@Override
		public void onSheetCutToStandardSize(MediaSelection mediaSelection, TrayCutSheet sheetInTray) {
			CutSheetSize cutSheetSize = sheetInTray.getCutSheetSize();
			boolean shortEdgeFirst = sheetInTray.isShortEdgeFirst();
			// The same sheet size and orientation are looked up again as a tray sheet of the
			// default type.
			TrayCutSheet trayCutSheet = mediaCatalogue.lookupTrayCutSheet(defaultMediaType.getUniqueId(), cutSheetSize.getUniqueId(), shortEdgeFirst);
			newMediaSelection = MediaSelection.sheetCutToStandardSize(trayCutSheet, -1);
		}

		@Override
		public void onSheetCutToStandardSize(MediaSelection mediaSelection, ManualCutSheet sheetInManualFeeder) {
			CutSheetSize cutSheetSize = sheetInManualFeeder.getCutSheetSize();
			boolean shortEdgeFirst = sheetInManualFeeder.isShortEdgeFirst();
			// Manual feeder sheets are rebuilt the same way, through the factory variant with no
			// source number.
			ManualCutSheet manualCutSheet = mediaCatalogue.lookupManualCutSheet(defaultMediaType.getUniqueId(), cutSheetSize.getUniqueId(), shortEdgeFirst);
			newMediaSelection = MediaSelection.sheetCutToStandardSize(manualCutSheet);
		}

	}

	/**
	 * The copy count starts from the first document and is cleared to null at the first document
	 * whose count fails the comparison; null marks the count as mixed. The allowed range comes
	 * from the finishing settings of a submission queue of the first document's printer.
	 */
	static void fillPrintSpecModel(PrintSpecificationModel model, ComposedDocument[] documents) {

		assert (documents != null && documents.length > 0);
		assert (model != null);

		// copy count
		Integer copyCount = documents[0].getPrintSpecification().getCopyCount();
		for (ComposedDocument doc : documents) {
			if (copyCount != null && doc.getPrintSpecification().getCopyCount() != copyCount) {
				copyCount = null;
			}
		}
		model.setCopyCount(copyCount);

		SubmissionQueue sq = null;
		// The loop leaves sq set to the last queue the iteration returns, and that queue's
		// capabilities define the range.
		for (SubmissionQueue s : PublisherContextManager.getInstance(((SpecifiedQueueAssignation) documents[0].getPrintIntent().getQueueAssignation()).getPrinterName()).getServerConfiguration().getSubmissionQueues()) {
			sq = s;
		}

		FinishingSettings fs = FinishingSettings.createFinishingSettings(sq.getQueueCapabilities());
		model.setCopyCountRange(fs.importCopyCountRange());

	}

	/**
	 * Merges stamping across documents: each value starts from the first document and becomes
	 * undefined, or null for text, once any document differs. For example, texts "A", "A", "B"
	 * give null. Merging happens only when the first document supports stamping. The keyword, both
	 * diagonal flags and the enable state always come from the first document.
	 */
	static StampingSpecModel createStampingSpecModel(ComposedDocument[] documents) {
		assert (documents != null && documents.length > 0);
		List<StampingSpecification> list = new ArrayList<StampingSpecification>();
		for (ComposedDocument doc : documents) {
			list.add(doc.getPrintSpecification().getStampingSpecification());
		}
		assert (documents.length == list.size());

		boolean isSupported = list.get(0).isStampFeatureSupported();
		
		StampKeyword stampKeyword = list.get(0).getStampKeyword();
		String stampText = list.get(0).getText();

		StampFont font = list.get(0).getFont();

		StampFontSize fontSize = list.get(0).getFontSize();
		StampFontStyle fontStyle = list.get(0).getFontStyle();

		StampPosition position = list.get(0).getPosition();
		StampRotationAngle rotationAngle = list.get(0).getRotationAngle();
		boolean isFirstDiagonalSelected = list.get(0).isFirstDiagonalSelected();
		boolean isSecondDiagonalSelected = list.get(0).isSecondDiagonalSelected();

		StampHorizontalShift horizontalShift = list.get(0).getHorizontalShift();
		StampVerticalShift verticalShift = list.get(0).getVerticalShift();

		StampFontColorComponent red = list.get(0).getFontColorRedComponent();
		StampFontColorComponent green = list.get(0).getFontColorGreenComponent();
		StampFontColorComponent blue = list.get(0).getFontColorBlueComponent();
		
		boolean isStampEnabled = list.get(0).isStampEnabled();

		// The loop also compares the first specification with itself, which changes nothing; only
		// documents after it can clear a value.
		if (isSupported) {
			for (StampingSpecification spec : list) {
				// Text has no undefined form, so null stands for mixed text;
				// commitStampingSpecModel then skips it.
				if (stampText != null && !stampText.equals(spec.getText()))
					stampText = null;
				if (!font.isUndefinedValue() && !font.equals(spec.getFont()))
					font = font.createUndefinedValue();
				if (!fontSize.isUndefinedValue() && !fontSize.equals(spec.getFontSize()))
					fontSize = fontSize.createUndefinedValue();
				if (!fontStyle.isUndefinedValue() && !fontStyle.equals(spec.getFontStyle()))
					fontStyle = fontStyle.createUndefinedValue();

				if (!position.isUndefinedValue() && !position.equals(spec.getPosition()))
					position = position.createUndefinedValue();
				if (!rotationAngle.isUndefinedValue() && !rotationAngle.equals(spec.getRotationAngle()))
					rotationAngle = rotationAngle.createUndefinedValue();

				if (!red.isUndefinedValue() && !red.equals(spec.getFontColorRedComponent()))
					red = red.createUndefinedValue();
				if (!green.isUndefinedValue() && !green.equals(spec.getFontColorGreenComponent()))
					green = green.createUndefinedValue();
				if (!blue.isUndefinedValue() && !blue.equals(spec.getFontColorBlueComponent()))
					blue = blue.createUndefinedValue();

				if (!horizontalShift.isUndefinedValue() && !horizontalShift.equals(spec.getHorizontalShift()))
					horizontalShift = horizontalShift.createUndefinedValue();
				if (!verticalShift.isUndefinedValue() && !verticalShift.equals(spec.getVerticalShift()))
					verticalShift = verticalShift.createUndefinedValue();
			}
		}
		
		// Support is taken from the first document alone. A mixed set can therefore report support
		// even though some documents lack it, and commitStampingSpecModel relies on this flag.
		StampingSpecificationModel specificationModel = new StampingSpecificationModel();
		specificationModel.setStampFeatureSupported(isSupported);
		specificationModel.setText(stampText);

		specificationModel.setFont(font);
		specificationModel.setFontSize(fontSize);
		specificationModel.setFontStyle(fontStyle);

		specificationModel.setPosition(position);
		specificationModel.setRotationAngle(rotationAngle);
		specificationModel.setFirstDiagonalSelected(isFirstDiagonalSelected);
		specificationModel.setSecondDiagonalSelected(isSecondDiagonalSelected);

		specificationModel.setFontColorRedComponent(red);
		specificationModel.setFontColorGreenComponent(green);
		specificationModel.setFontColorBlueComponent(blue);

		specificationModel.setStampKeyword(stampKeyword);

		specificationModel.setHorizontalShift(horizontalShift);
		specificationModel.setVerticalShift(verticalShift);
		
		specificationModel.setStampEnableState(isStampEnabled);

		return specificationModel;
	}

	/**
	 * Merges media selections, using Boolean fields where null means the documents disagree. A
	 * roll size is captured only for a non-automatic drawing-size or roll-sheet selection, and a
	 * sheet size only for a non-automatic standard-size one. The flags then choose a model state.
	 * For example, a fixed roll cut to drawing size plus an automatic roll cut to drawing size
	 * give: automatic mixed, drawing size true, roll size cleared, so the roll size is undefined.
	 */
	static MediaSpecModel createMediaSpecModel(ComposedDocument[] documents) {

		assert (documents != null && documents.length > 0);

		List<MediaSelection> list = new ArrayList<MediaSelection>();
		for (ComposedDocument doc : documents) {
			list.add(doc.getPrintSpecification().getMediaSpecification().getMediaSelection());
		}
		assert (documents.length == list.size());

		Boolean automaticSelection = list.get(0).isAutomaticSizeSelection();
		Boolean shortEdgeFirst = list.get(0).isSheetOrientedShortEdgeFirst();
		Boolean cutToDrawingSize = list.get(0).isCutToDrawingSize();
		Boolean cutToStandardSize = list.get(0).isCutToStandardSize();

		Boolean cutSheetInRoll = list.get(0).isSheetCutInRoll();
		Boolean cutSheetInTray = list.get(0).isSheetTakenInTray();
		Boolean cutSheetInManualFeeder = list.get(0).isSheetTakenInManualFeeder();

		RollSize rollSize = null;
		if (!automaticSelection && (cutToDrawingSize || cutSheetInRoll)) {
			rollSize = list.get(0).getRollSize();
		}

		CutSheetSize cutSheetSize = null;
		if (!automaticSelection && cutToStandardSize) {
			cutSheetSize = list.get(0).getSheetSize();
		}

		MediaType mediaType = list.get(0).getMediaType();

		for (MediaSelection mediaSelection : list) {

			// Each flag is compared with the same flag of every selection; once it is null it
			// stays null.
			if (automaticSelection != null && !automaticSelection.equals(mediaSelection.isAutomaticSizeSelection())) {
				automaticSelection = null;
			}
			if (cutSheetInRoll != null && !cutSheetInRoll.equals(mediaSelection.isSheetCutInRoll())) {
				cutSheetInRoll = null;
			}
			if (cutSheetInTray != null && !cutSheetInTray.equals(mediaSelection.isSheetTakenInTray())) {
				cutSheetInTray = null;
			}
			if (cutSheetInManualFeeder != null && !cutSheetInManualFeeder.equals(mediaSelection.isSheetTakenInManualFeeder())) {
				cutSheetInManualFeeder = null;
			}
			if (cutToDrawingSize != null && !cutToDrawingSize.equals(mediaSelection.isCutToDrawingSize())) {
				cutToDrawingSize = null;
			}
			if (cutToStandardSize != null && !cutToStandardSize.equals(mediaSelection.isCutToStandardSize())) {
				cutToStandardSize = null;
			}
			if (shortEdgeFirst != null && !shortEdgeFirst.equals(mediaSelection.isSheetOrientedShortEdgeFirst())) {
				shortEdgeFirst = null;
			}
			if (mediaType != null && !mediaType.equals(mediaSelection.getMediaType())) {
				mediaType = null;
			}
			// Roll sizes are compared only while a roll kind of selection still agrees and the
			// current selection is not automatic; a differing size clears the captured one.
			if (((cutToDrawingSize != null && cutToDrawingSize) || (cutSheetInRoll != null && cutSheetInRoll)) && !mediaSelection.isAutomaticSizeSelection()) {
				if (rollSize != null && !rollSize.equals(mediaSelection.getRollSize())) {
					rollSize = null;
				}
			}
			if (cutToStandardSize != null && cutToStandardSize) {
				if (cutSheetSize != null && !mediaSelection.isAutomaticSizeSelection()) {
					if (!cutSheetSize.equals(mediaSelection.getSheetSize())) {
						cutSheetSize = null;
					}
				}
			}
			// Any automatic selection clears both sizes, because it has none to share.
			if (mediaSelection.isAutomaticSizeSelection()) {
				rollSize = null;
				cutSheetSize = null;
			}
		}
		MediaSpecificationModel model = new MediaSpecificationModel();
		model.setMediaType(mediaType);

		// Drawing size in common: automatic, a common roll size, or undefined, in that order of
		// preference.
		if (cutToDrawingSize != null && cutToDrawingSize) {
			if (automaticSelection != null && automaticSelection) {
				model.setAutomaticRollSize();
			} else if (rollSize != null) {
				model.setRollSize(rollSize);
			} else {
				model.setUndefinedRollSize();
			}
		} else if (cutToStandardSize != null && cutToStandardSize) {
			if (automaticSelection != null && automaticSelection) {
				model.setAutomaticRollCutSheetSize();
			} else {
				// Fixed standard-size sheets need both the roll and the tray flags to agree. Then
				// roll needs roll size, sheet size and orientation; tray and manual feeder need
				// sheet size and orientation. Otherwise the size is undefined.
				if (cutSheetInRoll != null && cutSheetInTray != null) {
					if (cutSheetInRoll) {
						if (rollSize != null && cutSheetSize != null && shortEdgeFirst != null) {
							model.setRollCutSheetSize(rollSize, cutSheetSize, shortEdgeFirst);
						} else {
							model.setUndefinedRollCutSheetSize();
						}
					} else if (cutSheetInTray) {
						if (cutSheetSize != null && shortEdgeFirst != null) {
							model.setTraySheetSize(cutSheetSize, shortEdgeFirst);
						} else {
							model.setUndefinedTrayCutSheetSize();
						}
					} else if (cutSheetInManualFeeder) {
						if (cutSheetSize != null && shortEdgeFirst != null) {
							model.setManualFeedSheetSize(cutSheetSize, shortEdgeFirst);
						} else {
							model.setUndefinedManualFeedSheetSize();
						}
					} else {
						model.setUndefinedMediaSize();
					}
				} else {
					model.setUndefinedMediaSize();
				}
			}
		} else {
			// The cut mode is mixed or neither: a roll size that survived the loop is kept;
			// otherwise the media size is undefined.
			if (rollSize != null) {
				model.setRollSize(rollSize);
			} else {
				model.setUndefinedMediaSize();
			}
		}

		return model;
	}

	/**
	 * Creates the EmulationSpecModel on the given document list.
	 */
	static EmulationSpecModel createEmulationSpecModel(ComposedDocument[] documents) {
		// The colour-feel and CMYK flags are ANDed over all documents, so one document without
		// support turns the flag off. A parameter model exists only when every document shares
		// HPGL, HPGL2 or CALCOMP. For example, HPGL2 and CALCOMP give a null emulation, colour
		// feel false (CALCOMP excluded) and CMYK false (HPGL2 excluded).
		assert documents != null && documents.length > 0;
		List<EmulationSpecification> list = new ArrayList<EmulationSpecification>();
		for (ComposedDocument doc : documents) {
			list.add(doc.getPrintSpecification().getEmulationSpecification());
		}
		assert documents.length == list.size();
		String emulation = list.get(0).getEmulation();
		boolean colorFeelSupport = isColorFeelSupport(emulation);
		boolean containsCmykInputData = containsCmykData(emulation);
		boolean isSameEmulation = true;
		for (EmulationSpecification specification : list) {
			isSameEmulation = isSameEmulation && (emulation.equals(specification.getEmulation()));
			colorFeelSupport = colorFeelSupport && isColorFeelSupport(specification.getEmulation());
			containsCmykInputData = containsCmykInputData && containsCmykData(specification.getEmulation());
		}
		EmulationParametersModel emulationParametersModel;
		if (emulation == null || !isSameEmulation) {
			emulationParametersModel = null;
		} else if (Emulation.HPGL.getSettingValue().equals(emulation)) {
			// The parameter model receives all the specifications together with the first one as
			// reference, so it can merge the emulation parameters across documents.
			emulationParametersModel = new DefaultHpglParametersModel(list.toArray(new EmulationSpecification[list.size()]), list.get(0));
		} else if (Emulation.HPGL2.getSettingValue().equals(emulation)) {
			emulationParametersModel = new DefaultHpgl2ParametersModel(list.toArray(new EmulationSpecification[list.size()]), list.get(0));
		} else if (Emulation.CALCOMP.getSettingValue().equals(emulation)) {
			emulationParametersModel = new DefaultCalcompParametersModel(list.toArray(new EmulationSpecification[list.size()]), list.get(0));
		} else {
			emulationParametersModel = null;
		}

		EmulationSpecificationModel emulationSpecModel = new EmulationSpecificationModel();
		// A mixed emulation is stored as null, which commitEmulationSpecModel treats as nothing to
		// commit.
		emulationSpecModel.setEmulation(isSameEmulation ? emulation : null, emulationParametersModel);
		emulationSpecModel.setColorFeelSupport(colorFeelSupport);
		emulationSpecModel.setContainsCmykInputData(containsCmykInputData);
		return emulationSpecModel;
	}

	static FinishingSpecModel createFinishingSpecModel(ComposedDocument[] documents) {

		// Same merge as the other builders for the edges and finishing settings. Queue
		// capabilities, the fold program catalogue, the folder setting group and the edge ranges
		// come from the first document only. The supported output deliveries list every supported
		// value except Automatic, taken from the traits of the merged delivery.
		assert (documents != null && documents.length > 0);
		List<PrintSpecification> list = new ArrayList<PrintSpecification>();
		for (ComposedDocument doc : documents) {
			list.add(doc.getPrintSpecification());
		}
		assert (documents.length == list.size());

		LayoutSpecification layoutSpecification = list.get(0).getLayoutSpecification();

		QueueCapabilities queueCapabilities = list.get(0).getSubmissionQueue().getQueueCapabilities();

		FoldProgramCatalogue foldProgramCatalogue = queueCapabilities.getFoldProgramCatalogue();

		FolderSettingGroup folderSettingGroup = list.get(0).getFinishingSpecification().getFolderSettingGroup();
		Integer leadingEdge = list.get(0).getLayoutSpecification().getLeadingEdge();
		Integer trailingEdge = list.get(0).getLayoutSpecification().getTrailingEdge();
		OutputDelivery outputDelivery = list.get(0).getFinishingSpecification().getOutputDelivery();
		TopFoldedPacket topFoldedPacket = list.get(0).getFinishingSpecification().getTopFoldedPacket();

		BindingStrip bindingStrip = list.get(0).getFinishingSpecification().getBindingStrip();
		BindingStripOption bindingStripOption = list.get(0).getFinishingSpecification().getBindingStripOption();

		FoldType foldType = list.get(0).getFinishingSpecification().getFoldType();

		FoldDelivery foldDelivery = list.get(0).getFinishingSpecification().getFoldDelivery();

		// The fold orientation is read from the getFoldPortrait accessor, both here and in the
		// comparison loop.
		FoldOrientation foldOrientation = list.get(0).getFinishingSpecification().getFoldPortrait();

		FoldPacketWidth foldPacketWidth = list.get(0).getFinishingSpecification().getFoldPacketWidth();
		FoldPacketWidthOption foldPacketWidthOption = list.get(0).getFinishingSpecification().getFoldPacketWidthOption();
		FoldPacketLength foldPacketLength = list.get(0).getFinishingSpecification().getFoldPacketLength();
		FoldPacketLengthOption foldPacketLengthOption = list.get(0).getFinishingSpecification().getFoldPacketLengthOption();
		FoldMethod foldMethod = list.get(0).getFinishingSpecification().getFoldMethod();

		for (PrintSpecification printSpecification : list) {
			if (leadingEdge != null && printSpecification.getLayoutSpecification().getLeadingEdge() != leadingEdge)
				leadingEdge = null;
			if (trailingEdge != null && printSpecification.getLayoutSpecification().getTrailingEdge() != trailingEdge)
				trailingEdge = null;

			if (!outputDelivery.isUndefinedValue() && !printSpecification.getFinishingSpecification().getOutputDelivery().equals(outputDelivery))

				outputDelivery = outputDelivery.createUndefinedValue();
			if (!topFoldedPacket.isUndefinedValue() && !printSpecification.getFinishingSpecification().getTopFoldedPacket().equals(topFoldedPacket))
				topFoldedPacket = topFoldedPacket.createUndefinedValue();
			if (!bindingStrip.isUndefinedValue()

					&& !printSpecification.getFinishingSpecification().getBindingStrip().equals(bindingStrip))
				bindingStrip = bindingStrip.createUndefinedValue();
			if (!bindingStripOption.isUndefinedValue() && !printSpecification.getFinishingSpecification().getBindingStripOption().equals(bindingStripOption))
				bindingStripOption = bindingStripOption.createUndefinedValue();
			if (!foldDelivery.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldDelivery().equals(foldDelivery))
				foldDelivery = foldDelivery.createUndefinedValue();
			if (!foldMethod.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldMethod().equals(foldMethod))
				foldMethod = foldMethod.createUndefinedValue();
			if (!foldPacketLength.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldPacketLength().equals(foldPacketLength))
				foldPacketLength = foldPacketLength.createUndefinedValue();
			if (!foldPacketLengthOption.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldPacketLengthOption().equals(foldPacketLengthOption))
				foldPacketLengthOption = foldPacketLengthOption.createUndefinedValue();
			if (!foldPacketWidth.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldPacketWidth().equals(foldPacketWidth))
				foldPacketWidth = foldPacketWidth.createUndefinedValue();
			if (!foldPacketWidthOption.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldPacketWidthOption().equals(foldPacketWidthOption))
				foldPacketWidthOption = foldPacketWidthOption.createUndefinedValue();
			if (!foldOrientation.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldPortrait().equals(foldOrientation))
				foldOrientation = foldOrientation.createUndefinedValue();
			if (!foldType.isUndefinedValue() && !printSpecification.getFinishingSpecification().getFoldType().equals(foldType))
				foldType = foldType.createUndefinedValue();
		}

		OutputDelivery[] supportedDeliveriesArray;
		if (outputDelivery != null) {
			List<OutputDelivery> outputDeliveries = new ArrayList<OutputDelivery>();
			OutputDeliveryTraits outputDeliveryTraits = outputDelivery.getSettingTraits();
			// Automatic is left out of the offered deliveries; every other supported value is
			// turned into an OutputDelivery instance through createNewValue.
			for (OutputDelivery.Value value : outputDeliveryTraits.getSupportedValues()) {
				if (value != OutputDelivery.Value.Automatic) {
					outputDeliveries.add(outputDelivery.createNewValue(value));
				}
			}
			supportedDeliveriesArray = outputDeliveries.toArray(new OutputDelivery[outputDeliveries.size()]);
		} else {
			// Empty array when no delivery setting exists, so the model never receives a null
			// list.
			supportedDeliveriesArray = new OutputDelivery[0];
		}

		FinishingSpecificationModel finishingSpecModel = new FinishingSpecificationModel();

		// The folder setting group object of the first document is handed to the model as it is,
		// not merged.
		finishingSpecModel.setFolderSettingGroup(folderSettingGroup);
		finishingSpecModel.setLeadingEdge(leadingEdge);
		finishingSpecModel.setTrailingEdge(trailingEdge);
		finishingSpecModel.setOutputDelivery(outputDelivery);
		finishingSpecModel.setSupportedOutputDeliveries(supportedDeliveriesArray);
		finishingSpecModel.setTopFoldedPacket(topFoldedPacket);
		finishingSpecModel.setBindingStrip(bindingStrip);
		finishingSpecModel.setBindingStripOption(bindingStripOption);

		finishingSpecModel.setFoldDelivery(foldDelivery);
		finishingSpecModel.setFoldMethod(foldMethod);

		finishingSpecModel.setFoldPacketLength(foldPacketLength);
		finishingSpecModel.setFoldPacketWidth(foldPacketWidth);

		finishingSpecModel.setFoldPacketLengthOption(foldPacketLengthOption);
		finishingSpecModel.setFoldPacketWidthOption(foldPacketWidthOption);

		finishingSpecModel.setFoldOrientation(foldOrientation);
		finishingSpecModel.setFoldType(foldType);

		finishingSpecModel.setLeadingEdgeRange(layoutSpecification.getLeadingEdgeRange());
		finishingSpecModel.setTrailingEdgeRange(layoutSpecification.getTrailingEdgeRange());

		finishingSpecModel.setFoldProgramCatalogue(foldProgramCatalogue);
		return finishingSpecModel;
	}

	static ImageSpecModel createImageSpecModel(ComposedDocument[] documents) {

		// Merges the five orientation fields that commitImageSpecModel writes back, each becoming
		// undefined once any document differs. The mirror mode is merged in createLayoutSpecModel
		// instead, because the layout model owns it.
		assert (documents != null && documents.length > 0);

		List<InputOrientation> list = new ArrayList<InputOrientation>();

		for (ComposedDocument doc : documents) {
			list.add(doc.getPrintSpecification().getImageSpecification().getInputOrientation());
		}
		assert (documents.length == list.size());

		ImageOrientation imageOrientation = list.get(0).getImageOrientation();
		CadOrientationMode cadOrientationMode = list.get(0).getCadOrientationMode();
		LegendPosition legendPosition = list.get(0).getLegendPosition();
		LegendPositionMode legendPositionMode = list.get(0).getLegendPositionMode();
		CorrectionMode correctionMode = list.get(0).getCorrectionMode();

		for (InputOrientation inputOrientation : list) {

			if (!imageOrientation.isUndefinedValue() && !inputOrientation.getImageOrientation().equals(imageOrientation))
				imageOrientation = imageOrientation.createUndefinedValue();
			if (!cadOrientationMode.isUndefinedValue() && !inputOrientation.getCadOrientationMode().equals(cadOrientationMode))
				cadOrientationMode = cadOrientationMode.createUndefinedValue();
			if (!legendPosition.isUndefinedValue() && !inputOrientation.getLegendPosition().equals(legendPosition))
				legendPosition = legendPosition.createUndefinedValue();
			if (!legendPositionMode.isUndefinedValue() && !inputOrientation.getLegendPositionMode().equals(legendPositionMode))
				legendPositionMode = legendPositionMode.createUndefinedValue();
			if (!correctionMode.isUndefinedValue() && !inputOrientation.getCorrectionMode().equals(correctionMode))
				correctionMode = correctionMode.createUndefinedValue();
		}

		ImageSpecModel imageSpecModel = new ImageSpecificationModel();
		imageSpecModel.setCadOrientationMode(cadOrientationMode);
		imageSpecModel.setImageOrientation(imageOrientation);
		imageSpecModel.setLegendPosition(legendPosition);
		imageSpecModel.setLegendPositionMode(legendPositionMode);
		imageSpecModel.setCorrectionMode(correctionMode);

		return imageSpecModel;
	}

	/**
	 * Alignment and output orientation are merged twice: once as full values and once as
	 * Automatic/Manual modes. For example, two manual alignments at different positions give a
	 * null value but the Manual mode. Orientation preference and hardware-margin support come from
	 * the first document only. Scale constants map to ScaleMode, and any unlisted constant becomes
	 * OneToOne.
	 */
	static LayoutSpecModel createLayoutSpecModel(ComposedDocument[] documents) {

		assert (documents != null && documents.length > 0);

		List<PrintSpecification> list = new ArrayList<PrintSpecification>();
		for (ComposedDocument doc : documents) {
			list.add(doc.getPrintSpecification());
		}
		assert (documents.length == list.size());

		// Scale
		Transformation transformation = list.get(0).getLayoutSpecification().getTransformation();

		Integer scaleMode = transformation.getScaleMode();
		Integer customScale = transformation.getCustomScale();

		OutputOrientation outputOrientationValue = list.get(0).getLayoutSpecification().getOutputOrientation();
		// Only ORIENTATION_MODE_AUTO counts as Automatic; every other orientation mode is treated
		// as Manual.
		OutputOrientationMode outputOrientationMode = ((outputOrientationValue.getOrientationMode() == OutputOrientation.ORIENTATION_MODE_AUTO) ? OutputOrientationMode.Automatic : OutputOrientationMode.Manual);
		int orientationPreference = list.get(0).getLayoutSpecification().getOrientationPreference();

		ImageAlignment alignmentValue = list.get(0).getLayoutSpecification().getImageAlignment();
		ImageAlignmentMode alignmentMode = ((alignmentValue.isAutomaticAlignment()) ? ImageAlignmentMode.Automatic : ImageAlignmentMode.Manual);

		ShiftSettings shiftSettings = list.get(0).getLayoutSpecification().getShiftSettings();
		Boolean shiftEnabled = shiftSettings.getShiftEnabled();
		Integer horizontalShift = shiftSettings.getHorizontalShift();
		Integer verticalShift = shiftSettings.getVerticalShift();

		Margins margins = list.get(0).getImageSpecification().getUserMargins();
		boolean marginsSupported = list.get(0).getImageSpecification().areHardwareMarginsSupported();

		MirrorMode mirrorMode = list.get(0).getImageSpecification().getInputOrientation().getMirrorMode();

		for (PrintSpecification printSpecification : list) {

			if (alignmentValue != null && !alignmentValue.equals(printSpecification.getLayoutSpecification().getImageAlignment())) {
				alignmentValue = null;
			}
			ImageAlignmentMode currentAlignmentMode = printSpecification.getLayoutSpecification().getImageAlignment().isAutomaticAlignment() ? ImageAlignmentMode.Automatic : ImageAlignmentMode.Manual;

			if (alignmentMode != null && !alignmentMode.equals(currentAlignmentMode)) {
				alignmentMode = null;
			}
			if (outputOrientationValue != null && !outputOrientationValue.equals(printSpecification.getLayoutSpecification().getOutputOrientation())) {
				outputOrientationValue = null;
			}
			OutputOrientationMode currentOutputOrientationMode = printSpecification.getLayoutSpecification().getOutputOrientation().getOrientationMode() == OutputOrientation.ORIENTATION_MODE_AUTO ? OutputOrientationMode.Automatic
					: OutputOrientationMode.Manual;
			if (outputOrientationMode != null && !outputOrientationMode.equals(currentOutputOrientationMode)) {
				outputOrientationMode = null;
			}
			if (scaleMode != null && !scaleMode.equals(printSpecification.getLayoutSpecification().getTransformation().getScaleMode())) {
				scaleMode = null;
			}
			if (customScale != null && !customScale.equals(printSpecification.getLayoutSpecification().getTransformation().getCustomScale())) {
				customScale = null;
			}

			// shiftSettings is reused to hold each document's settings in turn, after the first
			// document's values have already been copied into the three shift fields.
			shiftSettings = printSpecification.getLayoutSpecification().getShiftSettings();

			if (shiftEnabled != null && !shiftEnabled.equals(shiftSettings.getShiftEnabled())) {
				shiftEnabled = null;
			}
			if (verticalShift != null && !verticalShift.equals(shiftSettings.getVerticalShift())) {
				verticalShift = null;
			}
			if (horizontalShift != null && !horizontalShift.equals(shiftSettings.getHorizontalShift())) {
				horizontalShift = null;
			}

			if (margins != null && !margins.equals(printSpecification.getImageSpecification().getUserMargins())) {
				margins = null;
			}

			// The mirror mode uses the undefined form rather than null, matching
			// commitLayoutSpecModel, which checks both.
			if (!mirrorMode.isUndefinedValue() && !printSpecification.getImageSpecification().getInputOrientation().getMirrorMode().equals(mirrorMode)) {
				mirrorMode = mirrorMode.createUndefinedValue();
			}

		}

		LayoutSpecificationModel layoutSpecModel = new LayoutSpecificationModel();

		// Image Alignment
		layoutSpecModel.setImageAlignment(alignmentMode, alignmentValue);

		// Output orientation
		layoutSpecModel.setOutputOrientation(outputOrientationMode, outputOrientationValue);

		// Orientation preference
		layoutSpecModel.setOrientationPreference(orientationPreference);

		// Horizontal and vertical shifts
		layoutSpecModel.setShift(shiftEnabled, horizontalShift, verticalShift);

		// margins
		layoutSpecModel.setMargins(margins);
		layoutSpecModel.setMarginsSupported(marginsSupported);

		// mirror mode
		layoutSpecModel.setMirrorMode(mirrorMode);

		// Scale mode
		if (scaleMode != null) {
			layoutSpecModel.setCustomScale(customScale);
			switch (scaleMode) {
				case Transformation.SCALE_MODE_CUSTOM:
					layoutSpecModel.setScaleMode(ScaleMode.Custom);
				break;
				case Transformation.SCALE_MODE_REDUCE_TO_FIT:
					layoutSpecModel.setScaleMode(ScaleMode.ReduceToFit);
				break;
				case Transformation.SCALE_MODE_SCALE_TO_FIT:
					layoutSpecModel.setScaleMode(ScaleMode.ScaleToFit);
				break;
				case Transformation.SCALE_MODE_FIT_TO_SHEET:
					layoutSpecModel.setScaleMode(ScaleMode.ScaleFitToSheet);
				break;
				default:
					layoutSpecModel.setScaleMode(ScaleMode.OneToOne);
			}

		} else {
			layoutSpecModel.setCustomScale(null);
			layoutSpecModel.setScaleMode(null);
		}

		SubmissionQueue sq = null;
		for (SubmissionQueue s : PublisherContextManager.getInstance(((SpecifiedQueueAssignation) documents[0].getPrintIntent().getQueueAssignation()).getPrinterName()).getServerConfiguration().getSubmissionQueues()) {
			sq = s;
		}

		// The scale range comes from the last queue of the first document's printer, as in
		// fillPrintSpecModel.
		LayoutSettings ls = LayoutSettings.createLayoutSettings(sq.getQueueCapabilities());

		layoutSpecModel.setCustomScaleRange(ls.importScaleRange());

		return layoutSpecModel;
	}

	static RenderingSpecModel createRenderingSpecModel(ComposedDocument[] documents) {
		// The colour parts, profile, intent and feel use null for mixed; the other settings use
		// undefined values. The colour and colour-management capabilities are ANDed. The print
		// target comes from the first document only. A null feel leaves the model's colour
		// management unset. DeviceDefault with all four parts in common keeps those parts;
		// otherwise it falls back to the plain default.
		assert (documents != null && documents.length > 0);
		List<RenderingSpecification> list = new ArrayList<RenderingSpecification>();
		for (ComposedDocument doc : documents) {
			list.add(doc.getPrintSpecification().getRenderingSpecification());
		}
		assert (documents.length == list.size());

		// color management
		RGB rgbMode = list.get(0).getColorManagement().getRGB();
		CMYK cmykMode = list.get(0).getColorManagement().getCMYK();
		Grey greyMode = list.get(0).getColorManagement().getGrey();
		ColorProfile colorProfile = list.get(0).getColorManagement().getProfile();
		ColorIntent colorIntent = list.get(0).getColorManagement().getRendering();

		ColorFeel colorFeel = list.get(0).getColorManagement().getColorFeel();

		RenderingMode renderingMode = list.get(0).getRenderingMode();
		RenderingPrintTarget renderingPrintTarget = list.get(0).getRenderingPrintTarget();
		PrintContent printContent = list.get(0).getPrintContent();
		TonerSaving tonerSaving = list.get(0).getTonerSaving();
		DeviceEmulationMode deviceEmulationMode = list.get(0).getDeviceEmulationMode();

		Quality quality = list.get(0).getQuality();

		PenPolicy penPolicy = list.get(0).getPenPolicy();

		boolean colorCapable = list.get(0).isColorCapable();

		boolean colorManagementCapable = list.get(0).isColorManagementCapable();

		for (RenderingSpecification renderingSpecification : list) {
			if (rgbMode != null && !rgbMode.equals(renderingSpecification.getColorManagement().getRGB()))
				rgbMode = null;
			if (cmykMode != null && !cmykMode.equals(renderingSpecification.getColorManagement().getCMYK()))
				cmykMode = null;
			if (greyMode != null && !greyMode.equals(renderingSpecification.getColorManagement().getGrey()))
				greyMode = null;
			if (colorProfile != null && !colorProfile.equals(renderingSpecification.getColorManagement().getProfile()))
				colorProfile = null;
			if (colorIntent != null && !colorIntent.equals(renderingSpecification.getColorManagement().getRendering()))
				colorIntent = null;
			if (colorFeel != null && !colorFeel.equals(renderingSpecification.getColorManagement().getColorFeel()))
				colorFeel = null;
			if (!renderingMode.isUndefinedValue() && !renderingMode.equals(renderingSpecification.getRenderingMode()))
				renderingMode = renderingMode.createUndefinedValue();
			if (!printContent.isUndefinedValue() && !printContent.equals(renderingSpecification.getPrintContent()))
				printContent = printContent.createUndefinedValue();
			if (!tonerSaving.isUndefinedValue() && !tonerSaving.equals(renderingSpecification.getTonerSaving()))
				tonerSaving = tonerSaving.createUndefinedValue();
			if (!quality.isUndefinedValue() && !quality.equals(renderingSpecification.getQuality()))
				quality = quality.createUndefinedValue();
			if (penPolicy != null && !penPolicy.equals(renderingSpecification.getPenPolicy()))
				penPolicy = null;
			if (!deviceEmulationMode.isUndefinedValue() && !deviceEmulationMode.equals(renderingSpecification.getDeviceEmulationMode()))
				deviceEmulationMode = deviceEmulationMode.createUndefinedValue();
			colorCapable = colorCapable && renderingSpecification.isColorCapable();
			colorManagementCapable = colorManagementCapable && renderingSpecification.isColorManagementCapable();
		}

		RenderingSpecificationModel renderingSpecModel = new RenderingSpecificationModel();
		if (colorFeel != null) {

			if (colorFeel == ColorFeel.DeviceDefault) {
				if (rgbMode != null && cmykMode != null && greyMode != null && colorIntent != null) {

					renderingSpecModel.setDeviceWithCustoms(rgbMode, cmykMode, greyMode, colorIntent);
				} else {

					renderingSpecModel.setDeviceDefaultColorManagement();
				}
			} else if (colorFeel == ColorFeel.None) {

				renderingSpecModel.setNoColorManagement();

			} else if (colorFeel == ColorFeel.Enhanced) {

				// Enhanced passes the parts as merged, so parts that differed across documents
				// reach the model as null.
				renderingSpecModel.setEnhancedColorManagement(rgbMode, cmykMode, greyMode, colorIntent);

			} else if (colorFeel == ColorFeel.Predefined) {

				renderingSpecModel.setPredefinedColorManagement(colorProfile);
			}

		}
		renderingSpecModel.setQuality(quality);
		renderingSpecModel.setPrintContent(printContent);
		renderingSpecModel.setTonerSaving(tonerSaving);

		renderingSpecModel.setRenderingMode(renderingMode);
		renderingSpecModel.setRenderingPrintTarget(renderingPrintTarget);

		renderingSpecModel.setPenPolicy(penPolicy);

		renderingSpecModel.setColorCapable(colorCapable);
		renderingSpecModel.setColorManagementCapable(colorManagementCapable);
		renderingSpecModel.setDeviceEmulationMode(deviceEmulationMode);
		return renderingSpecModel;
	}

	@SuppressWarnings("serial")
	public static class DocumentCommitException extends Exception {
		DocumentCommitException() {
		}

		DocumentCommitException(String mess, Throwable e) {
			super(mess, e);
		}

		DocumentCommitException(String mess) {
			super(mess);
		}

		DocumentCommitException(Throwable e) {
			super(e);
		}
	}

	private static boolean isColorFeelSupport(String emulation) {
		// Decided by emulation value alone: C4, CALCOMP, CALS and NIRS give false, and any other
		// value gives true.
		assert (emulation != null);
		return !Emulation.C4.getSettingValue().equals(emulation) &&
				!Emulation.CALCOMP.getSettingValue().equals(emulation) && !Emulation.CALS.getSettingValue().equals(emulation) && !Emulation.NIRS.getSettingValue().equals(emulation);
	}

	/**
	 *
	 * @return true if the emulation contains cmyk input data else false
	 */
	private static boolean containsCmykData(String emulation) {
		// Only HPGL and HPGL2 give false; every other emulation value, including ones not listed
		// anywhere here, counts as carrying CMYK input.
		assert (emulation != null);
		return !Emulation.HPGL.getSettingValue().equals(emulation) && !Emulation.HPGL2.getSettingValue().equals(emulation);
	}

	/**
	 * The shared trace logger; it records model creation and per-document commits, and
	 * commitPrintSpecModel uses the same Log.Trace to trace swallowed exceptions.
	 */
	private static final Logger log = Log.Trace;
}
