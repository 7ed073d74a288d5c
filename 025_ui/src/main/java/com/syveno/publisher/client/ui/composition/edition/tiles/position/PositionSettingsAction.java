/*
 * Drives the positioning tile and settings pane for one printer: alignment mode (automatic, or
 * manual on a grid), horizontal and vertical shifts, and margins around the image. Subclasses
 * supply the print profile, the output delivery and the refresh of the inner PositionSettingModel.
 * initUI builds the widgets, reads shift ranges from the server configuration, syncs the widgets
 * from that model and only then attaches listeners that copy user edits back into it. A small
 * state machine picks one of three view states (image edge, media edge or undetermined), which
 * limits the offered alignments, decides whether vertical shift applies and normalizes stored
 * alignments. computeLayoutProfile turns the widget state into a new LayoutProfile, and
 * updateTileCapture summarizes the model as the tile caption.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.ShiftConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.proxima.LayoutSettings;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.AlignmentBox;
import com.syveno.publisher.client.ui.application.AlignmentValue;
import com.syveno.publisher.client.ui.application.NumberSpinner;
import com.syveno.publisher.client.ui.application.SettingSpinnerVisualDefinition;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.application.SpinnerModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentActionBarSettingAction;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel.ImageAlignmentMode;
import com.syveno.publisher.client.ui.model.MediaSpecModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Abstract base: subclasses decide where the PrintProfile and OutputDelivery come from and how
 * updatePositionSettingsModel fills positionSettingModel. Nearly every other method reads that
 * model, so it must be set before initUI reaches updateWidgets.
 */
public abstract class PositionSettingsAction extends DocumentActionBarSettingAction {

	/**
	 * Caption shown when the selected documents have different values.
	 */
	private static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");

	/**
	 * Separators used in the tile caption; a horizontal-only shift reads as label + ": " + value +
	 * " " + unit.
	 */
	private static final String SHIFT_UNIT_DELIMITER = " ";
	private static final String SHIFT_VALUE_DELIMITER = ": ";

	private static final String POSITION_TILE_ID = "positionTileId";

	@FXML
	private RadioButton automaticRB, manualRB;
	@FXML
	private HBox verticalShiftHB, horizontalShiftHB;
	@FXML
	private Label horizontalShiftLabel;
	@FXML
	private Label horizontalShiftUnitLabel;
	@FXML
	private Label verticalShiftLabel;
	@FXML
	private Label verticalShiftUnitLabel;
	@FXML
	private CheckBox marginsCB;
	@FXML
	private VBox manualConfigHB;
	@FXML
	private Label shiftLabel;
	@FXML
	private VBox positionVBox;
	@FXML
	private VBox shiftHVBox;
	@FXML
	private VBox shiftVVBox;

	/**
	 * Radio button that is never placed in the layout. Selecting it in the shared group deselects
	 * both visible choices, which is how selectivEnable shows an alignment mode that differs
	 * across the selection.
	 */
	private RadioButton hiddenRB;

	final ToggleGroup group = new ToggleGroup();

	/**
	 * False when the server reports no shift support; the shift widgets are then removed or
	 * hidden. Stays true until computeShiftRanges runs.
	 */
	private boolean shiftEnabled = true;
	/**
	 * Shift settings from the last submission queue visited in computeShiftRanges.
	 */
	private ShiftConfiguration availableShiftRanges;

	/**
	 * Indexes into the two-element [min, max] range arrays returned by ShiftConfiguration.
	 */
	private final int MIN_VALUE = 0;
	private final int MAX_VALUE = 1;

	private int vShiftMin;
	private int vShiftMax;

	private int hShiftMin;
	private int hShiftMax;

	private NumberSpinner spinnerVerticalShift;
	private NumberSpinner spinnerHorizontalShift;

	private final SpinnerModel spinnerVerticalModel = new SpinnerModel();
	private final SpinnerModel spinnerHorizontalModel = new SpinnerModel();

	/**
	 * Localized unit name (inch or millimetre). It is set in computeShiftRanges only when shifts
	 * are enabled and is used by the unit labels and the caption.
	 */
	private String MEASUREMENT_UNIT;

	private GridPane alignmentGB;

	private AlignmentBox alignmentBox;

	private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";

	/**
	 * Keys looked up in differentValuesMap by selectivEnable to find which settings differ across
	 * the selected documents.
	 */
	public static final String POSITION_AUTOMATIC_ALIGNMENT_KEY = "settings.position.automatic.alignment";
	public static final String POSITION_ALIGNMENT_VALUE_KEY = "settings.position.hotizontal.alignment";
	public static final String POSITION_HORIZONTAL_SHIFT_KEY = "settings.position.horizontal.shift";
	public static final String POSITION_VERTICAL_SHIFT_KEY = "settings.position.vertical.shift";
	public static final String POSITION_ADD_MARGINS_KEY = "settings.position.add.margins";

	private static final String POSITIONING_TAB = "settings.positioning.dialog.title";

	private static final String AUTOMATIC_ALIGNMENT_CHOICE = "AdvancedTransformationAutomaticAlignmentChoice";
	private static final String MANUAL_ALIGNMENT_CHOICE = "settings.positioning.manual";

	private static final String IMAGE_EDGE_ALIGNMENT_DESCRIPTION = "alignment.panel.onImage.description";

	private static final String MEDIA_EDGE_ALIGNMENT_DESCRIPTION = "alignment.panel.onMedia.description";

	private static final String MEDIA_EDGE_PREFIX = "alignment.panel.onMedia.values.";
	private static final String IMAGE_EDGE_PREFIX = "alignment.panel.onImage.values.";

	/* alignment and shift summarization keys */
	private static final String VERTICAL_SHIFT_ALIGNMENT = "imageAlignShift.value.onlyVertical";
	private static final String HORIZONTAL_SHIFT_ALIGNMENT = "imageAlignShift.value.onlyHorizontal";
	private static final String HORIZONTAL_AND_VERTICAL_SHIFT_ALIGNMENT = "imageAlignShift.value.verticalAndHorizontal";
	private static final String NO_SHIFT = "imageAlignShift.value.noShift";

	private static final String HORIZONTAL_SHIFT_LABEL = TranslationUtilities.getString("settings.position.horizontalShift");
	private static final String VERTICAL_SHIFT_LABEL = TranslationUtilities.getString("settings.position.verticalShift");

	private static final String ADD_MARGINS_CHECKBOX = "margins.label.addAroundImage";
	private static final String ADD_MARGINS_CHECKBOX_PLC = "margins.label.includeAroundImage";


	private static final String ON_MEDIA_PREFIX = "alignment.panel.onMedia.values.";
	private static final String ON_IMAGE_PREFIX = "alignment.panel.onImage.values.";

	private static final String SHIFT_LABEL = "settings.position.shiftsLabel";

	private static final String UNIT_INCH = "unit.inch.name";
	private static final String UNIT_MM = "unit.millimeter";

	/**
	 * Preferred and maximum width applied to both shift spinners and to their number fields.
	 */
	private static final Double SPINNER_SHIFT = 150.0;

	private static final String AUTOMATIC_WITH_FOLD = "alignment.panel.foldOn.values.automatic";

	private static String SETTING_DIALOG_FXML = "PositionSettingsPane.fxml"; //$NON-NLS-1$



	/**
	 * Fixed to the undetermined (fuzzy) state by the constructor. computeLayoutProfile reads and
	 * writes alignment through this state, while the model keeps its own viewState, which changes.
	 */
	private final ViewState viewState;
	/**
	 * One machine per action, so each action owns its own three ViewState instances. Alignment
	 * values stored in them survive switching between modes.
	 */
	private final ViewStateMachine viewStateMachine = new ViewStateMachine();

	/**
	 * Picture shown by AlignmentBox: DISABLED in automatic mode, STANDARD for the image-edge view,
	 * SYNCRO for the media-edge and undetermined views.
	 */
	public enum AlignmentImageState {
		DISABLED, STANDARD, SYNCRO
	}

	/**
	 * Set by subclasses. Widget syncs, the caption, the icon and the listeners all read or write
	 * it.
	 */
	protected PositionSettingModel positionSettingModel;

	/**
	 * Inner, non-static class: it uses the outer viewStateMachine and alignmentBox, so
	 * updateAlignment needs addAlignmentGrid to have run. It holds the values the caption and the
	 * widgets are built from. initialize reads them from a PrintProfile, update reads them from a
	 * PrintSpecModel, and the listeners in addListener write user edits into it.
	 */
	public class PositionSettingModel {

		private ImageAlignmentMode imageAlignmentMode;
		private ImageAlignment imageAlignment;

		private boolean shiftsEnabled;
		private Integer verticalShiftValue;
		private Integer horizontalShiftValue;

		private boolean margins;
		private boolean supportedMargins;
		/**
		 * Starts undetermined; initialize replaces it only for the two cut policies it recognizes.
		 */
		private ViewState viewState = viewStateMachine.initialState();

		private PrintProfile printProfile;

		/**
		 * True while alignment refers to the image edges and false in the media-edge view. It
		 * selects the caption key prefix and the AlignmentBox picture.
		 */
		private boolean onImage = true;

		public PositionSettingModel(PrintProfile printProfile) {
			initialize(printProfile);
		}

		/**
		 * Walks printProfile down to the media cut policy. CutToImageSize selects the media-edge
		 * view and CutToStandardSize the image-edge view; any other policy keeps the current view
		 * and onImage. The default alignment is then pushed into the chosen view state, which
		 * normalizes it to one of that view's values.
		 */
		public void initialize(PrintProfile printProfile) {
			this.printProfile = printProfile;

			MediaSelectionProfile mediaSelectionProfile = printProfile.getMediaSelectionProfile();
			MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
			MediaSizeCutPolicy mediaSizeCutPolicy = mediaSizeSelectionProfile.getMediaSizeCutPolicy();

			if (mediaSizeCutPolicy == MediaSizeCutPolicy.CutToImageSize) {
				viewState = viewStateMachine.getViewState(ViewMode.OnMediaEdge);
				onImage = false;
			}
			else 	if (mediaSizeCutPolicy == MediaSizeCutPolicy.CutToStandardSize) {
				viewState = viewStateMachine.getViewState(ViewMode.OnImageEdge);
				onImage = true;
			}

			// Automatic mode is derived from the stored default alignment value itself, not from a
			// separate flag.
			if (printProfile.getLayoutProfile().getAlignmentProfile().getDefaultAlignmentValue().isAutomaticAlignment())
				imageAlignmentMode = ImageAlignmentMode.Automatic;
			else
				imageAlignmentMode = ImageAlignmentMode.Manual;

			this.imageAlignment = printProfile.getLayoutProfile().getAlignmentProfile().getDefaultAlignmentValue();
			this.viewState.setImageAlignment(imageAlignment);

			this.shiftsEnabled = printProfile.getLayoutProfile().getAlignmentProfile().getShiftEnabled();
			this.verticalShiftValue = printProfile.getLayoutProfile().getAlignmentProfile().getVerticalShiftValue();
			this.horizontalShiftValue = printProfile.getLayoutProfile().getAlignmentProfile().getHorizontalShiftValue();

			// Margins always count as supported when the model comes from a print profile; only
			// update can turn this off.
			this.supportedMargins =  true;
			this.margins = printProfile.getLayoutProfile().getMarginsProfile().areDefaultMarginsPresent();
		}

		/**
		 * Order matters: updateView must run first so that updateAlignment reads the view state's
		 * freshly normalized alignment.
		 */
		public void update(PrintSpecModel psm) {
			updateView(psm);
			updateAlignment(psm);
			updateShifts(psm);
			updateMargins(psm);
		}

		/**
		 * Cut to drawing size gives the media-edge view, and any other defined media size gives
		 * the image-edge view. With no media size the view becomes undetermined and onImage keeps
		 * its previous value. Example: a defined size that is not cut to drawing size sets onImage
		 * to true and allows vertical shift.
		 */
		private void updateView(PrintSpecModel printSpecModel) {
			MediaSpecModel mediaSpecModel = printSpecModel.getMediaSpecModel();
			if (mediaSpecModel.isMediaSizeDefined()) {
				if (mediaSpecModel.isCutToDrawingSize()) {
					viewState = viewStateMachine.getViewState(ViewMode.OnMediaEdge);
					onImage = false;
				}
				else {
					viewState = viewStateMachine.getViewState(ViewMode.OnImageEdge);
					onImage = true;
				}
			}
			else {
				viewState = viewStateMachine.getViewState(ViewMode.Fuzzy);
			}

			// Normalization happens inside the chosen state. For example, TopLeftOfImage becomes
			// Left in the media-edge view but TopLeft in the image-edge view, and values with no
			// mapping become Centre.
			ImageAlignment value = printSpecModel.getLayoutSpecModel().getImageAlignmentValue();
			viewState.setImageAlignment(value);
		}

		private void updateAlignment(PrintSpecModel printSpecModel) {
			if (printSpecModel != null) {
				// A null mode leaves the previous alignment mode and value untouched.
				if (printSpecModel.getLayoutSpecModel().getImageAlignmentMode() != null) {
					// Restricts the grid to the buttons the current view allows.
					alignmentBox.setAvailableAlignment(viewState.getAvailableValues());

					LayoutSpecModel.ImageAlignmentMode mode = printSpecModel.getLayoutSpecModel().getImageAlignmentMode();
					if (mode == LayoutSpecModel.ImageAlignmentMode.Automatic) {
						imageAlignmentMode = mode;
						imageAlignment = ImageAlignment.Automatic;
					}
					else {
						imageAlignmentMode = ImageAlignmentMode.Manual;
						// The stored alignment is taken from the view state, already normalized by
						// updateView, rather than from the raw ImageAlignment.
						if (printSpecModel.getLayoutSpecModel().getImageAlignmentValue() != null) {
							AlignmentValue value = viewState.getAlignmentValue();
							imageAlignment = value.getData();
						}
						else {
							imageAlignment = null;
						}
					}
				}
			}
		}

		/**
		 * Null shift values in the spec become 0; non-null values are truncated to int by
		 * intValue.
		 */
		private void updateShifts(PrintSpecModel printSpecModel) {
			shiftsEnabled = printSpecModel.getLayoutSpecModel().getShiftEnabled();

			if (printSpecModel.getLayoutSpecModel().getHorizontalShiftValue() != null)
				horizontalShiftValue = printSpecModel.getLayoutSpecModel().getHorizontalShiftValue().intValue();
			else
				horizontalShiftValue = 0;

			if (printSpecModel.getLayoutSpecModel().getVerticalShiftValue() != null)
				verticalShiftValue = printSpecModel.getLayoutSpecModel().getVerticalShiftValue().intValue();
			else
				verticalShiftValue = 0;
		}

		/**
		 * Margins count as enabled when they are present and differ from Margins.none(). When
		 * margins are unsupported, only the support flag changes and the previous margins value
		 * stays.
		 */
		private void updateMargins(PrintSpecModel printSpecModel) {
			if (printSpecModel.getLayoutSpecModel().areMarginsSupported()) {
				supportedMargins = true;
				if (printSpecModel.getLayoutSpecModel().getMargins() != null) {

					if (!printSpecModel.getLayoutSpecModel().getMargins().equals(Margins.none()))
						margins = true;
					else
						margins = false;

				}
				else
					margins = false;
			}
			else {
				supportedMargins = false;
			}
		}

		public ImageAlignmentMode getImageAlignmentMode() {
			return imageAlignmentMode;
		}

		public ImageAlignment getImageAlignment() {
			return imageAlignment;
		}

		public Integer getVerticalShift() {
			return verticalShiftValue;
		}

		public Integer getHorizontalShift() {
			return horizontalShiftValue;
		}

		public boolean areMarginsEnabled() {
			return margins;
		}

		public boolean areMarginsSupported() {
			return supportedMargins;
		}

		public ViewState getViewState() {
			return viewState;
		}

		public void setImageAlignment(ImageAlignmentMode mode) {
			imageAlignmentMode = mode;
		}

		public void setMargins(Boolean b) {
			margins = b;
		}

		public void setHorizontalShift(int convertedNumber) {
			horizontalShiftValue = convertedNumber;
		}

		public void setVerticalShift(int convertedNumber) {
			verticalShiftValue = convertedNumber;
		}

		public void setImageAlignmentValue(AlignmentValue newValue) {
			imageAlignment = newValue.getData();
		}

		public Object getShiftEnabled() {
			return shiftsEnabled;
		}

		/**
		 * True for the image-edge view and for the initial state; false in the media-edge view.
		 */
		public boolean getViewMode() {
			return onImage;
		}
	}


	/**
	 * Reads shift support and ranges for this printer from the server configuration. Each queue's
	 * capabilities are converted and assigned in turn, so the last queue in the array decides the
	 * result. With shift support it stores the vertical and horizontal [min, max] ranges and picks
	 * the unit name; without it, both shift boxes are removed from positionVBox.
	 */
	private void computeShiftRanges() {
		ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		ServerConfiguration serverConfig = contextManager.getServerConfiguration();

		for (Iterator<SubmissionQueue> queueIt = Arrays.asList(serverConfig.getSubmissionQueues()).iterator(); queueIt.hasNext(); ) {
			SubmissionQueue submissionQueue = queueIt.next();

			QueueCapabilities queueCapabilities = submissionQueue.getQueueCapabilities();
			LayoutSettings layoutSettings = LayoutSettings.createLayoutSettings(queueCapabilities);
			availableShiftRanges = layoutSettings.importShiftPresenceSettings();
		}


		shiftEnabled = availableShiftRanges.getShiftEnabled();
		if (shiftEnabled) {
			vShiftMin = availableShiftRanges.getVerticalRange()[MIN_VALUE];
			vShiftMax = availableShiftRanges.getVerticalRange()[MAX_VALUE];

			hShiftMin = availableShiftRanges.getHorizontalRange()[MIN_VALUE];
			hShiftMax = availableShiftRanges.getHorizontalRange()[MAX_VALUE];

			// The unit name follows the application-wide metrics unit; any setting other than inch
			// uses millimetres.
			if (TranslationUtilities.getMetricsUnit() == TranslationUtilities.UNIT_INCH) {
				MEASUREMENT_UNIT = TranslationUtilities.getString(UNIT_INCH);
			} else {
				MEASUREMENT_UNIT = TranslationUtilities.getString(UNIT_MM);
			}
		}
		else {
			// Without shift support both shift containers are taken out of the pane, not just
			// hidden.
			positionVBox.getChildren().remove(shiftHVBox);
			positionVBox.getChildren().remove(shiftVVBox);
		}

		// Set min and max for the spinners
		spinnerVerticalModel.setMinValue(vShiftMin);
		// When shifts are off, the ranges passed here keep their earlier values, which are 0 on
		// first use.
		spinnerVerticalModel.setMaxValue(vShiftMax);

		spinnerHorizontalModel.setMinValue(hShiftMin);
		spinnerHorizontalModel.setMaxValue(hShiftMax);
	}


	/**
	 * Loads the pane named by SETTING_DIALOG_FXML through loadRoot; viewState is assigned only
	 * after loadRoot returns.
	 */
	public PositionSettingsAction(String printerName) {
		super(printerName, TranslationUtilities.getString(POSITIONING_TAB));
		this.printerName = printerName;
		this.fxmlDialog = SETTING_DIALOG_FXML;

		loadRoot();
		this.viewState = viewStateMachine.initialState();

	}

	protected abstract PrintProfile getPrintProfile();

	/**
	 * Order matters. The alignment box must exist before the model touches it. computeShiftRanges
	 * must set the ranges and MEASUREMENT_UNIT before the spinners and unit labels are built. The
	 * model must be refreshed before updateWidgets reads it. Listeners come last, so the initial
	 * widget sync does not write back into the model.
	 */
	protected void initUI() {
		addAlignmentGrid();
		computeShiftRanges();
		addShiftSpinners();
		updatePositionSettingsModel();
		updateWidgets();
		addListener();
	}

	@Override
	public void loadFromTemplate(Template template, boolean selectionChanged) {
	}


	@Override
	public void updateTile(DocumentModel documentModel, boolean hasDifferentValues, boolean selectionChanged) {

	}

	/**
	 * When values differ across the selection, the differing fields are shown as undetermined and
	 * the caption becomes the summary text. In that case the icon and the change-detection string
	 * are not refreshed. Otherwise the caption and icon are rebuilt from the refreshed model.
	 */
	protected void updatePositionTile(boolean hasDifferentValues, boolean selectionChanged) {
		if (hasDifferentValues) {
			selectivEnable();
			updatePositionSettingsModel();
			tileProperty.setValue(MIXED_VALUES_STRING);
			return;
		}

		updatePositionSettingsModel();
		updateTileCapture(selectionChanged);
		setTileIconName();
	}

	protected abstract void updatePositionSettingsModel();


	protected void resetAlignmentValue()  {
		alignmentBox.setAlignmentValue(null);
	}

	protected AlignmentValue getAlignment() {
		return  alignmentBox.getAlignmentValue();
	}

	/**
	 * Shift values are the spinner's converted integer, the same form the model stores.
	 */
	protected int getHorizontalShift() {
		return spinnerHorizontalShift.getConvertedNumber();
	}

	protected int getVerticalShift() {
		return spinnerVerticalShift.getConvertedNumber();
	}

	protected boolean areMarginsSelected() {
		return marginsCB.isSelected();
	}

	// With hiddenRB selected, the alignment is left unchanged.
	protected boolean shouldSetAlignment() {
		// Manual mode needs a chosen grid value; with hiddenRB selected, or manual with no grid
		// selection, the alignment is not written.
		return automaticRB.isSelected() || (manualRB.isSelected() && (alignmentBox.getAlignmentValue() != null));
	}

	/**
	 * A shift is written only when its spinner shows a value (not hidden by selectivEnable) and is
	 * enabled.
	 */
	protected boolean shouldSetHorizontalShift() {
		return !spinnerHorizontalShift.isHiddenValue() && !spinnerHorizontalShift.isDisabled();
	}

	protected boolean shouldSetVerticalShift() {
		return !spinnerVerticalShift.isHiddenValue() && !spinnerVerticalShift.isDisabled();
	}

	/**
	 * Indeterminate means the selection has mixed margin settings and the user has not chosen one.
	 */
	protected boolean shouldSetMargins() {
		return !marginsCB.isIndeterminate();
	}


	/**
	 * Builds a two-line tile caption: alignment text first, shift summary second. Example:
	 * automatic mode, image-edge view, non-folded delivery and both shifts 0 give the automatic
	 * choice text + " (" + centre text + ")", a newline, then the no-shift text.
	 */
	private void updateTileCapture(boolean selectionChanged) {
		String captaText = "";
		Number horizontalShift;
		Number verticalShift;

		boolean isAutomatic = positionSettingModel.getImageAlignmentMode() == ImageAlignmentMode.Automatic;
		if (isAutomatic) {
			captaText += TranslationUtilities.getString(AUTOMATIC_ALIGNMENT_CHOICE) + " (" + getImageAlignmentText(isAutomatic) + ")";
		}
		else {
			captaText += getImageAlignmentText(isAutomatic);
		}


		// Shifts are converted for display only; the zero tests below use the model's raw
		// integers.
		if (TranslationUtilities.getMetricsUnit() == TranslationUtilities.UNIT_INCH) {
			horizontalShift = TranslationUtilities.getInchValue(positionSettingModel.getHorizontalShift());
			verticalShift = TranslationUtilities.getInchValue(positionSettingModel.getVerticalShift());
		}else {
			horizontalShift = TranslationUtilities.getMillimeterValue(positionSettingModel.getHorizontalShift());
			verticalShift = TranslationUtilities.getMillimeterValue(positionSettingModel.getVerticalShift());
		}

		String shiftText = "";

		// When vertical shift applies, the four zero/non-zero combinations pick the text. Only
		// single-axis shifts include their number and unit: horizontal non-zero with vertical 0
		// gives the horizontal text + ": " + value + " " + unit, while both non-zero gives the
		// combined text with no numbers.
		if (positionSettingModel.getViewState().isVerticalShiftAllowed()) {
			if (positionSettingModel.getHorizontalShift() == 0 && positionSettingModel.getVerticalShift() == 0) {
				shiftText = TranslationUtilities.getString(NO_SHIFT);
			}
			else if (positionSettingModel.getHorizontalShift() != 0 && positionSettingModel.getVerticalShift() == 0) {
				shiftText = TranslationUtilities.getString(HORIZONTAL_SHIFT_ALIGNMENT) + SHIFT_VALUE_DELIMITER + horizontalShift +
						SHIFT_UNIT_DELIMITER + MEASUREMENT_UNIT;
			}
			else if (positionSettingModel.getHorizontalShift() == 0 && positionSettingModel.getVerticalShift() != 0) {
				shiftText = TranslationUtilities.getString(VERTICAL_SHIFT_ALIGNMENT) + SHIFT_VALUE_DELIMITER + verticalShift +
						SHIFT_UNIT_DELIMITER + MEASUREMENT_UNIT;
			}
			else {
				shiftText = TranslationUtilities.getString(HORIZONTAL_AND_VERTICAL_SHIFT_ALIGNMENT);
			}
		}
		else{
			// Media-edge view: vertical shift is ignored, and only the horizontal value decides
			// the text.
			if (positionSettingModel.getHorizontalShift() != 0) {
				shiftText = TranslationUtilities.getString(HORIZONTAL_SHIFT_ALIGNMENT) + SHIFT_VALUE_DELIMITER + horizontalShift +
						SHIFT_UNIT_DELIMITER + MEASUREMENT_UNIT;
			}
			else if (positionSettingModel.getHorizontalShift() == 0) {
				shiftText = TranslationUtilities.getString(NO_SHIFT);
			}
		}


		// highlightAllowed is computed from the previous representation string before it is
		// overwritten. It is true only when the selection did not change and something was already
		// shown. The new string joins the alignment caption, both converted shifts and the margins
		// state.
		if (settingTile!=null && settingTile.representaionString!=null) {
				settingTile.highlightAllowed = !selectionChanged && settingTile.representaionString!=null && !settingTile.representaionString.get().isEmpty();
				settingTile.representaionString.set(""+captaText+horizontalShift+verticalShift+marginsCB.isSelected());
			}
		// The shift summary is appended after the representation string is set, so it appears only
		// in the visible caption.
		captaText += "\n" + shiftText;
		tileProperty.setValue(captaText);

	}

	protected abstract OutputDelivery getOutputDelivery();


	/**
	 * Builds a translation key from the view's prefix (image edge or media edge) plus the
	 * alignment. In automatic mode, folded delivery has its own key; otherwise automatic uses the
	 * lower-cased toString of the default value Centre, and manual uses the current value's key.
	 */
	private String getImageAlignmentText(boolean isAutomatic) {
		String prefix = positionSettingModel.getViewMode() ? IMAGE_EDGE_PREFIX : MEDIA_EDGE_PREFIX;

		if (isAutomatic) {
			OutputDelivery outputDelivery = getOutputDelivery();

			OutputDelivery.Value val = outputDelivery.getValue();
			if (val.equals(OutputDelivery.Value.FoldedDelivery)) {
				return TranslationUtilities.getString(AUTOMATIC_WITH_FOLD);
			}
			else {
				return TranslationUtilities.getString(prefix + positionSettingModel.getViewState().defaultAlignmentValue().toString().toLowerCase());
			}
		}
		else {
			return TranslationUtilities.getString(prefix + positionSettingModel.getViewState().getAlignmentValue().getKey());
		}

	}


	/**
	 * Puts both visible radios and hiddenRB into one ToggleGroup, so at most one is selected. It
	 * then creates the AlignmentBox grid inside manualConfigHB and brings it to the front.
	 */
	private void addAlignmentGrid() {
		automaticRB.setToggleGroup(group);
		automaticRB.setText(TranslationUtilities.getString(AUTOMATIC_ALIGNMENT_CHOICE));

		manualRB.setToggleGroup(group);
		manualRB.setText(TranslationUtilities.getString(MANUAL_ALIGNMENT_CHOICE));

		hiddenRB = new RadioButton();
		hiddenRB.setToggleGroup(group);


		alignmentBox = new AlignmentBox();
		alignmentGB = alignmentBox.creatGridBox(manualConfigHB);

		alignmentGB.toFront();
	}

	/**
	 * Needs computeShiftRanges to have run first: the spinner models carry the ranges, and
	 * MEASUREMENT_UNIT labels the units. updateShiftWidgets later makes the labels visible again.
	 * If automatic is already selected, both shift boxes start disabled.
	 */
	private void addShiftSpinners() {
		shiftLabel.setText(TranslationUtilities.getString(SHIFT_LABEL));
		horizontalShiftUnitLabel.setText(MEASUREMENT_UNIT);
		verticalShiftUnitLabel.setText(MEASUREMENT_UNIT);

		spinnerVerticalShift = new NumberSpinner(spinnerVerticalModel, new SettingSpinnerVisualDefinition());
		spinnerVerticalShift.setMaxWidth(SPINNER_SHIFT);
		spinnerVerticalShift.setPrefWidth(SPINNER_SHIFT);
		spinnerVerticalShift.getNumberField().setMaxWidth(SPINNER_SHIFT);
		verticalShiftHB.getChildren().add(spinnerVerticalShift);
		verticalShiftLabel.setText(VERTICAL_SHIFT_LABEL);
		verticalShiftLabel.setTooltip(new Tooltip(VERTICAL_SHIFT_LABEL));

		spinnerHorizontalShift = new NumberSpinner(spinnerHorizontalModel, new SettingSpinnerVisualDefinition());
		spinnerHorizontalShift.setMaxWidth(SPINNER_SHIFT);
		spinnerHorizontalShift.setPrefWidth(SPINNER_SHIFT);
		spinnerHorizontalShift.getNumberField().setMaxWidth(SPINNER_SHIFT);
		horizontalShiftHB.getChildren().add(spinnerHorizontalShift);
		horizontalShiftLabel.setText(HORIZONTAL_SHIFT_LABEL);
		horizontalShiftLabel.setTooltip(new Tooltip(HORIZONTAL_SHIFT_LABEL));


		verticalShiftUnitLabel.setVisible(false);
		verticalShiftLabel.setManaged(false);
		horizontalShiftUnitLabel.setVisible(false);
		horizontalShiftUnitLabel.setManaged(false);

		if (automaticRB.isSelected()) {
			horizontalShiftHB.setDisable(true);
			verticalShiftHB.setDisable(true);
		}
	}





	/**
	 * Copies positionSettingModel into the alignment, shift and margin widgets; selectivEnable can
	 * then override fields that differ across the selection.
	 */
	protected void updateWidgets() {
		updateAlignmentWidgets();
		updateShiftWidgets();
		updateMarginWidget();
	}

	/**
	 * The checkbox wording depends on whether the printer is connected to a PLC. When margins are
	 * supported, the indeterminate state is cleared and the selection follows the model.
	 */
	private void updateMarginWidget() {
		boolean connectedToPlcPrinter = SettingsHelper.isConnectedToPLC(printerName);
		marginsCB.setText(connectedToPlcPrinter ? TranslationUtilities.getString(ADD_MARGINS_CHECKBOX_PLC) : TranslationUtilities.getString(ADD_MARGINS_CHECKBOX));

		if (positionSettingModel.areMarginsSupported()) {
			marginsCB.setVisible(true);
			marginsCB.setIndeterminate(false);
			if (positionSettingModel.areMarginsEnabled())
				marginsCB.setSelected(true);
			else
				marginsCB.setSelected(false);
		}
		else {
			marginsCB.setVisible(false);
		}
	}

	/**
	 * Everything is first made visible and managed, then hidden again when the server lacks shift
	 * support, so each call starts from a known state. Managed false also removes a node from
	 * layout space.
	 */
	private void updateShiftWidgets() {

		// Show Everything
		horizontalShiftHB.setVisible(true);
		horizontalShiftHB.setManaged(true);
		horizontalShiftLabel.setVisible(true);
		horizontalShiftLabel.setManaged(true);
		horizontalShiftUnitLabel.setVisible(true);
		horizontalShiftUnitLabel.setManaged(true);

		verticalShiftHB.setVisible(true);
		verticalShiftHB.setManaged(true);
		verticalShiftLabel.setVisible(true);
		verticalShiftLabel.setManaged(true);
		verticalShiftUnitLabel.setVisible(true);
		verticalShiftUnitLabel.setManaged(true);


		// hide everything when shifts are not supported
		if (!shiftEnabled) {
			horizontalShiftHB.setVisible(false);
			horizontalShiftHB.setManaged(false);
			horizontalShiftLabel.setVisible(false);
			horizontalShiftLabel.setManaged(false);
			horizontalShiftUnitLabel.setVisible(false);
			horizontalShiftUnitLabel.setManaged(false);

			verticalShiftHB.setVisible(false);
			verticalShiftHB.setManaged(false);
			verticalShiftLabel.setVisible(false);
			verticalShiftLabel.setManaged(false);
			verticalShiftUnitLabel.setVisible(false);
			verticalShiftUnitLabel.setManaged(false);
		}
		else if (positionSettingModel.getShiftEnabled() == null) {
			verticalShiftHB.setDisable(!positionSettingModel.getViewState().isVerticalShiftAllowed());
			verticalShiftLabel.setDisable(!positionSettingModel.getViewState().isVerticalShiftAllowed());
			verticalShiftUnitLabel.setDisable(!positionSettingModel.getViewState().isVerticalShiftAllowed());
			spinnerVerticalShift.setDisable(true);
			spinnerHorizontalShift.setDisable(true);
			spinnerVerticalShift.setAndConvert(0);
			spinnerHorizontalShift.setAndConvert(0);

		}
		else {
			// Vertical shift controls are disabled when the current view does not allow vertical
			// shift, as in the media-edge view.
			verticalShiftHB.setDisable(!positionSettingModel.getViewState().isVerticalShiftAllowed());
			verticalShiftLabel.setDisable(!positionSettingModel.getViewState().isVerticalShiftAllowed());
			verticalShiftUnitLabel.setDisable(!positionSettingModel.getViewState().isVerticalShiftAllowed());

			// A null shift is shown as 0.
			if (positionSettingModel.getHorizontalShift() != null) {
				spinnerHorizontalShift.setAndConvert(positionSettingModel.getHorizontalShift());
			}
			else {
				spinnerHorizontalShift.setAndConvert(0);
			}

			if (positionSettingModel.getVerticalShift() != null) {
				spinnerVerticalShift.setAndConvert(positionSettingModel.getVerticalShift());
			}
			else {
				spinnerVerticalShift.setAndConvert(0);
			}

		}
	}


	/**
	 * A null alignment mode leaves the widgets unchanged. Automatic selects automaticRB and
	 * disables the grid with the DISABLED picture. Manual enables the grid, restricted to the
	 * view's values, shows the view's picture and selects the view's normalized value, or clears
	 * the selection when the model has no alignment.
	 */
	private void updateAlignmentWidgets() {
		assert viewState != null;
		if (positionSettingModel.getImageAlignmentMode() != null) {
			alignmentBox.setAvailableAlignment(positionSettingModel.getViewState().getAvailableValues());
			alignmentBox.setOnImage(positionSettingModel.getViewMode());

			LayoutSpecModel.ImageAlignmentMode mode = positionSettingModel.getImageAlignmentMode();
			if (mode == LayoutSpecModel.ImageAlignmentMode.Automatic) {
				automaticRB.setSelected(true);
				manualRB.setSelected(false);
				alignmentBox.disableAllButtons();
				alignmentGB.setDisable(true);
				alignmentBox.changePositionImage(AlignmentImageState.DISABLED);
			}
			else {
				automaticRB.setSelected(false);
				manualRB.setSelected(true);
				alignmentGB.setDisable(false);
				alignmentBox.setAvailableAlignment(positionSettingModel.getViewState().getAvailableValues());
				alignmentBox.setOnImage(positionSettingModel.getViewMode());
				alignmentBox.changePositionImage(positionSettingModel.getViewState().getImageState());
				if (positionSettingModel.getImageAlignment() != null) {
					AlignmentValue value = positionSettingModel.getViewState().getAlignmentValue();
					alignmentBox.setAlignmentValue(value);
				}
				else {
					alignmentBox.setAlignmentValue(null);
				}
			}

		}
	}



	/**
	 * Starts from oldLayoutProfile.clone() and changes only the parts whose flag is set. Alignment
	 * and margins are read from the radio buttons, the alignment box and the checkbox; the shift
	 * values come from the arguments.
	 */
	protected LayoutProfile computeLayoutProfile(LayoutProfile oldLayoutProfile,
			boolean setAlignment, AlignmentValue alignment,
			boolean setHorizontalShift, int horizontalShift,
			boolean setVerticalShift, int verticalShift,
			boolean setMargins, boolean margins) {

		LayoutProfile newLayoutProfile = oldLayoutProfile.clone();

		if (setAlignment) {
			if (automaticRB.isSelected()) {
				newLayoutProfile.getAlignmentProfile().setDefaultAlignmentValue(ImageAlignment.Automatic);
			}
			else {
				AlignmentValue value = alignmentBox.getAlignmentValue();
				// Manual mode with nothing selected falls back to Centre and shows it in the grid,
				// so the widget matches the profile.
				if (value == null) {
					value = viewState.defaultAlignmentValue();
					alignmentBox.setAlignmentValue(value);
				}

				viewState.setAlignmentValue(value);
				newLayoutProfile.getAlignmentProfile().setDefaultAlignmentValue(value.getData());
			}
		}

		// Both shifts are written together, with shift enabled set to true, whenever either flag
		// is set; the unflagged axis gets whatever value was passed in.
		if (setHorizontalShift || setVerticalShift) {
			newLayoutProfile.getAlignmentProfile().setShift(true, horizontalShift, verticalShift);
		}

		if (setMargins) {
			newLayoutProfile.getMarginsProfile().setDefaultMarginsPresent(marginsCB.isSelected());
		}

		return newLayoutProfile;

	}


	/**
	 * Keeps the grid and the model in step with the radio choice. Any new toggle other than
	 * automaticRB takes the manual branch. When the grid has no selection, Centre is selected in
	 * both the grid and the model.
	 */
	ChangeListener<Toggle> toogleListener = new ChangeListener<Toggle>() {
		@Override
		public void changed(ObservableValue<? extends Toggle> observable, Toggle oldValue, Toggle newValue) {

			if (newValue == automaticRB) {
				alignmentGB.setDisable(true);
				alignmentBox.changePositionImage(AlignmentImageState.DISABLED);
				alignmentBox.disableAllButtons();
				positionSettingModel.setImageAlignment(ImageAlignmentMode.Automatic);
			}
			else {
				positionSettingModel.setImageAlignment(ImageAlignmentMode.Manual);
				alignmentGB.setDisable(false);
				alignmentBox.setAvailableAlignment(positionSettingModel.getViewState().getAvailableValues());
				if (alignmentBox.getAlignmentValue() == null) {
					alignmentBox.setAlignmentValue(positionSettingModel.getViewState().defaultAlignmentValue());
					positionSettingModel.setImageAlignmentValue(positionSettingModel.getViewState().defaultAlignmentValue());
				}

				alignmentBox.changePositionImage(positionSettingModel.getViewState().getImageState());
				alignmentBox.updateSelectedButton();
			}
		}
	};


	/**
	 * Each listener writes one user edit into positionSettingModel. They are registered after the
	 * first widget sync, so that sync does not feed back into the model.
	 */
	@Override
	protected void addListener() {
		group.selectedToggleProperty().addListener(toogleListener);

		marginsCB.selectedProperty().addListener(new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				positionSettingModel.setMargins(newValue);
			}
		});


		// Clicking the checkbox moves focus to its parent container.
		marginsCB.setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				marginsCB.getParent().requestFocus();
			}
		});

		// Spinner edits are stored as the converted integer, not as the displayed BigDecimal.
		spinnerHorizontalShift.numberProperty().addListener(new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue, BigDecimal newValue) {
				positionSettingModel.setHorizontalShift(spinnerHorizontalShift.getConvertedNumber());
			}
		});

		spinnerVerticalShift.numberProperty().addListener(new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue, BigDecimal newValue) {
				positionSettingModel.setVerticalShift(spinnerVerticalShift.getConvertedNumber());
			}
		});


		// Grid clicks store the chosen value's ImageAlignment in the model.
		alignmentBox.getAlignmentProperty().addListener(new ChangeListener<AlignmentValue>() {
			@Override
			public void changed(ObservableValue<? extends AlignmentValue> observable, AlignmentValue oldValue,
					AlignmentValue newValue) {
				positionSettingModel.setImageAlignmentValue(newValue);
			}
		});

	}

	/**
	 * Holds one instance of each view state and maps a ViewMode to it; any mode other than the two
	 * edge modes gives the undetermined view, which is also the initial state.
	 */
	private static class ViewStateMachine {
		ViewState initialState() { return fuzzyView; }

		ViewState getViewState(ViewMode viewMode) {
			ViewState view;

			if (viewMode == ViewMode.OnImageEdge) {
				view = imageEdgeView;
			}
			else if (viewMode == ViewMode.OnMediaEdge) {
				view = mediaEdgeView;
			}
			else {
				view = fuzzyView;
			}

			return view;
		}

		private final ViewState imageEdgeView = new ImageEdgeView();
		private final ViewState mediaEdgeView = new MediaEdgeView();
		private final ViewState fuzzyView = new FuzzyView();
	}

	private enum ViewMode {
		Fuzzy, OnImageEdge, OnMediaEdge
	}

	/**
	 * Per-view rules: which alignments the grid offers, whether vertical shift applies, which
	 * picture and caption prefix to use, and how a stored ImageAlignment maps to a grid value.
	 * Each instance remembers one alignment value, starting at Centre.
	 */
	private static abstract class ViewState {
		private AlignmentValue alignmentValue;
		private final boolean verticalShiftAllowed;

		ViewState(boolean verticalShiftAllowed) {
			this.verticalShiftAllowed = verticalShiftAllowed;

			alignmentValue = AlignmentValue.Centre;
		}

		/**
		 * Maps the stored alignment into this view's values before keeping it.
		 */
		void setImageAlignment(ImageAlignment value) {
			AlignmentValue normalizedValue = normalizeAlignmentValue(value);
			setAlignmentValue(normalizedValue);
		}

		void setAlignmentValue(AlignmentValue alignmentValue) {
			this.alignmentValue = alignmentValue;
		}

		AlignmentValue getAlignmentValue() { return alignmentValue; }

		/**
		 * Centre in every view. It is used for unmapped alignments, for automatic captions and for
		 * manual mode with no selection.
		 */
		AlignmentValue defaultAlignmentValue() {
			return AlignmentValue.Centre;
		}

		boolean isVerticalShiftAllowed() { return verticalShiftAllowed; }

		abstract String getPrefixKey();
		abstract AlignmentImageState getImageState();
		abstract String getDescription();
		abstract AlignmentValue[] getAvailableValues();
		abstract AlignmentValue normalizeAlignmentValue(ImageAlignment value);
	}

	/**
	 * Offers every AlignmentValue and allows vertical shift; each image position in the map has
	 * its own grid value.
	 */
	private static class ImageEdgeView extends ViewState {
		ImageEdgeView() { super(true); }

		@Override
		AlignmentValue[] getAvailableValues() {
			return AlignmentValue.values();
		}

		@Override
		String getDescription() {
			return TranslationUtilities.getString(IMAGE_EDGE_ALIGNMENT_DESCRIPTION);
		}

		@Override
		String getPrefixKey() {
			return IMAGE_EDGE_PREFIX;
		}

		@Override
		AlignmentImageState getImageState() {
			return AlignmentImageState.STANDARD;
		}

		@Override
		AlignmentValue normalizeAlignmentValue(ImageAlignment value) {
			// Values missing from the map, such as ImageAlignment.Automatic, fall back to Centre.
			AlignmentValue normalizedValue = CONVERSION_ALIGNMENT_VALUES_MAP.get(value);

			if (normalizedValue == null) {
				normalizedValue = defaultAlignmentValue();
			}

			return normalizedValue;
		}

		private static final Map<ImageAlignment, AlignmentValue> CONVERSION_ALIGNMENT_VALUES_MAP = new HashMap<ImageAlignment, AlignmentValue>();
		static {
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopLeftOfImage, AlignmentValue.TopLeft);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.LeftOfImage, AlignmentValue.Left);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomLeftOfImage, AlignmentValue.BottomLeft);

			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopOfImage, AlignmentValue.Top);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.CenterOfImage, AlignmentValue.Centre);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomOfImage, AlignmentValue.Bottom);

			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopRightOfImage, AlignmentValue.TopRight);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.RightOfImage, AlignmentValue.Right);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomRightOfImage, AlignmentValue.BottomRight);

		}
	}

	/**
	 * Horizontal alignment only: Left, Centre and Right are offered and vertical shift is not
	 * allowed. Each column of image positions collapses to one value, e.g. BottomRightOfImage
	 * becomes Right.
	 */
	private static class MediaEdgeView extends ViewState {
		MediaEdgeView() { super(false); }

		@Override
		AlignmentValue[] getAvailableValues() {
			return new AlignmentValue[] {
					AlignmentValue.Left,
					AlignmentValue.Centre,
					AlignmentValue.Right
			};
		}

		@Override
		String getDescription() {
			return TranslationUtilities.getString(MEDIA_EDGE_ALIGNMENT_DESCRIPTION);
		}

		@Override
		String getPrefixKey() { return MEDIA_EDGE_PREFIX; }

		@Override
		AlignmentImageState getImageState() {
			return AlignmentImageState.SYNCRO;
		}

		@Override
		AlignmentValue normalizeAlignmentValue(ImageAlignment value) {
			AlignmentValue normalizedValue = CONVERSION_ALIGNMENT_VALUES_MAP.get(value);

			if (normalizedValue == null) {
				normalizedValue = defaultAlignmentValue();
			}

			return normalizedValue;
		}

		private static final Map<ImageAlignment, AlignmentValue> CONVERSION_ALIGNMENT_VALUES_MAP = new HashMap<ImageAlignment, AlignmentValue>();
		static {
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopLeftOfImage, AlignmentValue.Left);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.LeftOfImage, AlignmentValue.Left);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomLeftOfImage, AlignmentValue.Left);

			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopOfImage, AlignmentValue.Centre);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.CenterOfImage, AlignmentValue.Centre);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomOfImage, AlignmentValue.Centre);

			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopRightOfImage, AlignmentValue.Right);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.RightOfImage, AlignmentValue.Right);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomRightOfImage, AlignmentValue.Right);

		}
	}

	/**
	 * Used when the media size is undefined. It has the same three values and mapping as the
	 * media-edge view, but vertical shift stays allowed, the image-edge prefix is used and the
	 * description is empty.
	 */
	private static class FuzzyView extends ViewState {

		FuzzyView() {
			super(true);
		}

		@Override
		AlignmentValue[] getAvailableValues() {
			return new AlignmentValue[] {
					AlignmentValue.Left,
					AlignmentValue.Centre,
					AlignmentValue.Right
			};
		}

		@Override
		String getDescription() {
			return "";
		}

		@Override
		String getPrefixKey() { return IMAGE_EDGE_PREFIX; }

		@Override
		AlignmentImageState getImageState() {
			return AlignmentImageState.SYNCRO;
		}

		@Override
		AlignmentValue normalizeAlignmentValue(ImageAlignment value) {
			AlignmentValue normalizedValue = CONVERSION_ALIGNMENT_VALUES_MAP.get(value);

			if (normalizedValue == null) {
				normalizedValue = defaultAlignmentValue();
			}

			return normalizedValue;
		}

		private static final Map<ImageAlignment, AlignmentValue> CONVERSION_ALIGNMENT_VALUES_MAP = new HashMap<ImageAlignment, AlignmentValue>();
		static {
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopLeftOfImage, AlignmentValue.Left);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.LeftOfImage, AlignmentValue.Left);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomLeftOfImage, AlignmentValue.Left);

			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopOfImage, AlignmentValue.Centre);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.CenterOfImage, AlignmentValue.Centre);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomOfImage, AlignmentValue.Centre);

			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.TopRightOfImage, AlignmentValue.Right);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.RightOfImage, AlignmentValue.Right);
			CONVERSION_ALIGNMENT_VALUES_MAP.put(ImageAlignment.BottomRightOfImage, AlignmentValue.Right);

		}
	}

	/**
	 * Resyncs the widgets from the model, then marks fields that differ across the selection; this
	 * order lets the mixed-value markers win. Opening is always allowed.
	 */
	@Override
	public boolean checkBeforeOpen() {
		this.updateWidgets();
		this.selectivEnable();
		return true;
	}

	/**
	 * Deferred with Platform.runLater to the JavaFX application thread. It resyncs the widgets
	 * from positionSettingModel and rebuilds the caption with selectionChanged false.
	 */
	@Override
	public void cancelChanges() {
		Platform.runLater(() -> {
			updateWidgets();
			updateTileCapture(false);

		});
	}

	@Override
	protected void initContent() {
	}

	@Override
	public String getTileTitle() {
		return TranslationUtilities.getString(POSITIONING_TAB);
	}

	/**
	 *  TileCaption contains the information shown as tile hint. It can be dynamically updated.
	 */
	private final SimpleStringProperty tileProperty = new SimpleStringProperty();

	@Override
	public String getTileCaption() {
		return tileProperty.getValue();
	}

	@Override
	public void setTileCaption(String value) {
		tileProperty.setValue(value);
	}

	/**
	 * Starts as the automatic icon; setTileIconName updates it.
	 */
	private String iconName = "position.automatic";
	
	/**
	 * Automatic mode gives the automatic icon. Manual mode maps the view's alignment value to an
	 * icon name, e.g. Left to position.center.left; values not matched by a case keep the previous
	 * icon.
	 */
	public void setTileIconName() {
		if (positionSettingModel.getImageAlignmentMode() ==LayoutSpecModel.ImageAlignmentMode.Automatic) {
			iconName ="position.automatic";
		}
		else {
			AlignmentValue value = positionSettingModel.getViewState().getAlignmentValue();
			
			switch (value) {
			case Bottom:
				iconName ="position.bottom";
				break;
			case BottomLeft:
				iconName ="position.bottom.left";
				break;
			case BottomRight:
				iconName ="position.bottom.right";
				break;
			case Centre:
				iconName ="position.center";
				break;
			case Left:
				iconName ="position.center.left";
				break;
			case Right:
				iconName ="position.center.right";
				break;
			case Top:
				iconName ="position.top";
				break;
			case TopLeft:
				iconName ="position.top.left";
				break;
			case TopRight:
				iconName ="position.top.right";
				break;
			default:
				break;
			}

		}
	}
	
	@Override
	public String getIconName() {
		return iconName;
	}




	/**
	 * Icon name used to display the multiple selection warning.
	 */
	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME;
	}

	@Override
	public ObservableValue<String> getCaptionProperty() {
		return tileProperty;
	}

	@Override
	public void commitChanges() {
		// Returns without committing when both shifts are hidden, neither visible radio is
		// selected and the margins checkbox is indeterminate.
		if ((spinnerHorizontalShift.isHiddenValue() && spinnerVerticalShift.isHiddenValue())
				&& (!automaticRB.isSelected() && !manualRB.isSelected())
				&& marginsCB.isIndeterminate()) {
			return;
		}
		super.commitChanges();
	}

	@Override
	public void undoAction() {
	}

	@Override
	public boolean canRunAction() {
		return true;
	}

	/**
	 * Marks each field listed in differentValuesMap as undetermined. A differing mode selects
	 * hiddenRB and disables the grid. A differing value only selects manual and clears the grid.
	 * Differing shifts hide the spinner values, and differing margins make the checkbox
	 * indeterminate. Unlisted fields keep what updateWidgets set, and the should* methods skip the
	 * marked fields on commit.
	 */
	private void selectivEnable() {

		if (differentValuesMap != null && differentValuesMap.size() > 0) {

			if (differentValuesMap.containsKey(POSITION_AUTOMATIC_ALIGNMENT_KEY)) {
				automaticRB.setSelected(false);
				manualRB.setSelected(false);
				hiddenRB.setSelected(true);
				alignmentBox.disableAllButtons();
				alignmentBox.changePositionImage(AlignmentImageState.DISABLED);
			}
			else if (differentValuesMap.containsKey(POSITION_ALIGNMENT_VALUE_KEY)) {
				automaticRB.setSelected(false);
				manualRB.setSelected(true);
				alignmentBox.clearSelection();

			}

			if (differentValuesMap.containsKey(POSITION_HORIZONTAL_SHIFT_KEY)) {
				spinnerHorizontalShift.hideValue();
			}

			if (differentValuesMap.containsKey(POSITION_VERTICAL_SHIFT_KEY)) {
				spinnerVerticalShift.hideValue();
			}

			if (differentValuesMap.containsKey(POSITION_ADD_MARGINS_KEY)) {
				marginsCB.setIndeterminate(true);
				marginsCB.setSelected(true);
			}

		}
	}

	/**
	 * @return An empty map
	 */
	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
		return new HashMap<>(2);
	}



	@Override
	public String getTileId() {
		return POSITION_TILE_ID;
	}

}
