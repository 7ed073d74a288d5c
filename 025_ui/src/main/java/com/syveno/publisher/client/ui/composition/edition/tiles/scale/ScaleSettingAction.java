/*
 * Drives the scale setting tile and its dialog for one printer. It reads the scale capability
 * range from the first submission queue and the active print profile, shows them in radio buttons,
 * a scale spinner, a custom width spinner and a sheet size combo box, and writes the user's choice
 * back into print profiles. The inner ScaleSettingsModel holds the mode code, the internal scale
 * values and their percentages, and its boolean properties are bound both ways to the radio
 * buttons, so setting the model's mode selects a button and a click sets the model. Values pass
 * between internal units and percentages through getValueInRange (percent to unit, clamped) and
 * getDisplayValue (unit to percent, two decimals, at least 1). initContent must run before most
 * other methods, because it creates the model and the custom width spinner that the listeners, the
 * caption getters and setPrinterName use.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.scale;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.able.ScaleRestriction;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.LayoutAdaptor;
import com.syveno.publisher.client.ui.application.NumberSpinner;
import com.syveno.publisher.client.ui.application.SettingSpinnerVisualDefinition;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.SpinnerModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentActionBarSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

/**
 * Use to manage the ScaleTile
 * 
 */
public abstract class ScaleSettingAction extends DocumentActionBarSettingAction {
	
	/**
	 * Image key for the icon that marks sheet sizes belonging to currently loaded media in the
	 * size combo box.
	 */
	private static final String MEDIASOURCE_ROLL_IMAGE = "mediasource.roll";
	private static final String SHEET_SIZES_CB_STYLE = "sheet-sizes-cb";
	/**
	 * Scale value is expressed in thousandths: 100% => 100000 
	 */
	protected static final float COEFFICIENT_TO_PERCENTAGE = 100;
	/**
	 * Passed to SettingUnits.mmToUnit in getMaximumValue to give the fallback maximum when the
	 * capability range is not a NumericValueRange.
	 */
	private static final float COEFFICIENT_TO_UNIT = 400;
	
	/**
	 * Multiplier that turns a percentage into a coefficient in getValueInRange, so 150 becomes 1.5
	 * before SettingUnits.coefficientToUnit converts it.
	 */
	private static float PERCENTAGE_TO_COEFFICIENT = (float) 1./COEFFICIENT_TO_PERCENTAGE; // 0.01
	
	private static String TRANSFORMATION_CUSTOM_SCALE_CHOICE = "settings.scaleSettings.custom";
	private static String TRANSFORMATION_CUSTOM_WIDTH_CHOICE = "settings.scaleSettings.customWidth";
	private static String TRANSFORMATION_AUTOMATIC = "settings.scaleSettings.automatic";
	private static String TRANSFORMATION_SCALE_FIT_TO_SHEET = "settings.scaleSettings.fitToSize";
	private static final double FIELD_HEIGHT = 32.0;
	private static final double CUSTOM_SPINNER_WIDTH = 170.0;
	private static final double SPINNER_AND_COMBOBOX_WIDTH = 170.0;
	private static final double ENABLED_MEDIA_ICON_WIDTH = 25.0;
	private static final double NO_GAP = 0.0;
	/**
	 * Besides giving the millimetre minimum for the custom width, this value also acts as the
	 * floor of 1 percent for the scale range computed in updateWidgets.
	 */
	private static final int MM_DEFAULT_MIN_VALUE = 1;
	private static final double INCH_DEFAULT_MIN_VALUE = 0.1;

	/**
	 * Sentinel that the print profile getters return for an unset scale value or standard size
	 * edge; setScaleValueProperty maps it to 100 percent.
	 */
	protected static final int INVALID = -1;
	private static final double _100_PERCENT = 100.0;
	public static final String SCALE_MODE_KEY = "settings.scale.mode";
	public static final String SCALE_VALUE_KEY = "settings.scale.value";
	public static final String SCALE_CUSTOM_WIDTH_KEY = "settings.customWidth";
	private static final String DIALOG_TITLE_KEY = "settings.scaleSettings.dialog.title";
	private static final String SCALE_TILE_TITLE_KEY = "settings.scaleSettings.tile.title";
	private static final String SCALE_TILE_ID = "scaleSettingsId";
	private static final String SCALE_CUSTOM_ICON = "scale.custom";
	private static final String SCALE_NO_SCALE_ICON = "scale.no.scale";
	private static final String SCALE_AUTOMATIC_ICON = "scale.tomedia";
	private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
	private static final String UNIT_INCH = "unit.inch.name";
	private static final String UNIT_MM = "unit.millimeter";
	private static String SETTING_DIALOG_FXML = "ScaleSettingsPane.fxml";
	/**
	 * Opacity values for the custom width icon: dimmed while the custom width mode is not
	 * selected, full while it is.
	 */
	private static final double TRANSPARENT = 0.5;
	private static final double OPAQUE = 1;

	/**
	 * Internal scale value used instead of the profile's own value whenever the mode code is 4
	 * (custom width), in setProperties, getScalingCapabilities and updateWidgets.
	 */
	private static int defaultScale = 100000;
	private final Insets noGapInset = new Insets(0.0, 0.0, 0.0, 0.0);

	/**
	 * Created in initContent; until then getScalingCapabilities returns at once and the caption
	 * methods would fail on null.
	 */
	protected ScaleSettingsModel scaleSettingsModel;
	
	// Tooltip describing the allowed scale range
	private final Tooltip rangeTooltip;
	
	// Icon shown on the tile
	private String iconName = SCALE_AUTOMATIC_ICON;
    /**
     * Holds all five radio buttons, including hiddenRB, so selecting one deselects the rest.
     */
    private final ToggleGroup scaleGroup;

	// Dialog widgets
	@FXML
	protected ComboBox<CutSheetSize> sizesCB;
	@FXML
	private RadioButton scaleToFitRB;
	@FXML
	private RadioButton automaticRB;
	@FXML
	private RadioButton customRB;	
	@FXML
	private NumberSpinner scaleValueTF;

	@FXML
	private RadioButton customWidthRB;
	@FXML
	private HBox customWidthHB;
	@FXML
	private ImageView customWidthIW;
	/**
	 * Built in code in initContent rather than injected, and added to customWidthHB together with
	 * a unit label.
	 */
	private NumberSpinner customWidthSpinner;

	// RadioButton containing default preset chosen in the tile.
	private RadioButton hiddenRB;

	private final String TAG;
	/**
	 * Holds the custom width bounds; setCustomWidthRange writes them here before the spinner
	 * exists, and the spinner is then created around this model.
	 */
	private final SpinnerModel spinnerCustomWidthModel = new SpinnerModel();
    /**
     * Custom width bounds and default, in the internal unit of SettingUnits, recomputed by
     * setCustomWidthRange from the scale capability and the default queue's maximum printable
     * width.
     */
    private int minCustomWidth;
	private int maxCustomWidth;
	private int defaultCustomWidth;
	
	protected MediaSizeAdapter mediaSizeAdapter;
	
	/**
	 * Cut sheet sizes of currently loaded media; the cell factory checks each item against this
	 * list to decide whether to show the roll icon.
	 */
	private List<CutSheetSize> loadedSizes = new ArrayList<CutSheetSize>();
	
	/**
	 * Public constructor
	 * Creates the tile on the ActionBar
	 */
	public ScaleSettingAction(String printerId, MediaSizeAdapter mediaSizeAdapter){		 
		super(printerId, TranslationUtilities.getString(DIALOG_TITLE_KEY));
		fxmlDialog = SETTING_DIALOG_FXML;
		this.mediaSizeAdapter = mediaSizeAdapter;
		// The class's toString, such as "class com.syveno.publisher...ScaleSettingAction",
		// returned by getTag.
		TAG = ScaleSettingAction.class.toString();
		// loadRoot runs after fxmlDialog and mediaSizeAdapter are assigned; scaleGroup and
		// rangeTooltip are assigned only after it returns.
		loadRoot();
		// Radio buttons associations
		scaleGroup = new ToggleGroup();
		rangeTooltip = new Tooltip();
	}
	
	/**
	 * Subclasses supply the profile shown in the dialog, the print spec model (setProperties has a
	 * separate branch for null) and the automatic scale factor shown in the caption.
	 */
	protected abstract PrintProfile getPrintProfile();
	protected abstract PrintSpecModel getPrintSpecModel();

	protected abstract double applyComputedImageScaleFactor();


	/**
	 * Recomputes the custom width range for the current printer and resets the spinner to that
	 * printer's full printable width; it calls customWidthSpinner without a null check, so it can
	 * run only after initContent.
	 */
	protected void updateScaleToCustomWidthInfo() {
		setCustomWidthRange();
		customWidthSpinner.setAndConvert(defaultCustomWidth);
	}
	
	@Override
	protected void initContent () {

		// Runs before the spinner exists, so setCustomWidthRange only fills
		// spinnerCustomWidthModel and skips its null-guarded setRange call; the spinner then
		// starts from these bounds.
		setCustomWidthRange();

		customWidthSpinner = new NumberSpinner(spinnerCustomWidthModel,
							new SettingSpinnerVisualDefinition());
		customWidthSpinner.setAndConvert(defaultCustomWidth);
		customWidthSpinner.setPrefWidth(SPINNER_AND_COMBOBOX_WIDTH);
		customWidthHB.getChildren().add(customWidthSpinner);

		Label unitLabel;
		// 1: inch
		if(TranslationUtilities.getMetricsUnit() == TranslationUtilities.UNIT_INCH) {
			unitLabel = new Label(TranslationUtilities.getString(UNIT_INCH)) ;
		} else {
			unitLabel = new Label(TranslationUtilities.getString(UNIT_MM)) ;
		}
		unitLabel.setPrefHeight(FIELD_HEIGHT);
		customWidthHB.getChildren().add(unitLabel);

		// The model's constructor reads the print profile through setProperties, so the subclass's
		// getPrintProfile and getPrintSpecModel must already work at this point.
		scaleSettingsModel = new ScaleSettingsModel();
		scaleToFitRB.setText(TranslationUtilities.getString(TRANSFORMATION_SCALE_FIT_TO_SHEET));
		automaticRB.setText(TranslationUtilities.getString(TRANSFORMATION_AUTOMATIC));
		customRB.setText(TranslationUtilities.getString(TRANSFORMATION_CUSTOM_SCALE_CHOICE));
		customWidthRB.setText(TranslationUtilities.getString(TRANSFORMATION_CUSTOM_WIDTH_CHOICE));

		// Two-way bindings: the model's setScaleProperty selects the matching button, and user
		// clicks update the mode flags that updatePrintProfiles and the caption read.
		automaticRB.selectedProperty().bindBidirectional(scaleSettingsModel.getScaleAutomaticProperty());
		customRB.selectedProperty().bindBidirectional(scaleSettingsModel.getScaleCustomProperty());
		customWidthRB.selectedProperty().bindBidirectional(scaleSettingsModel.getScaleCustomWidthProperty());
		scaleToFitRB.selectedProperty().bindBidirectional(scaleSettingsModel.getScaleToSheetProperty());

		// add another eventhandler for key input
		customRB.setOnKeyReleased(new EventHandler<KeyEvent>() {
			@Override public void handle(KeyEvent event) {
				handleCustomRBEvent(customRB.isSelected());
			}
		});
		// add another eventhandler for mouse input
		customRB.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override public void handle(MouseEvent event) {
				handleCustomRBEvent(customRB.isSelected());
			}
		});

		// Radio button which will contain "mixt" preset value 
		hiddenRB = new RadioButton();

		automaticRB.setToggleGroup(scaleGroup);
		customRB.setToggleGroup(scaleGroup);
		customWidthRB.setToggleGroup(scaleGroup);
		// hiddenRB joins the same group so that selecting it clears all visible choices.
		hiddenRB.setToggleGroup(scaleGroup);
		scaleToFitRB.setToggleGroup(scaleGroup);
		
		// Listeners are added after the model and the spinner exist because their handlers write
		// into scaleSettingsModel and read customWidthSpinner.
		addListener();
		
		// Fills the scale range, the sheet sizes, the mode buttons and both spinners from the
		// capability and the current print profile.
		getScalingCapabilities(true);

		sizesCB.getStyleClass().add(SHEET_SIZES_CB_STYLE);
		setSizesCBCellFactory();
	}

	/**
	 * Each cell shows the size's friendly name and a tooltip; sizes from loaded media get the roll
	 * icon, all others get left padding of the icon width plus the graphic gap so their text lines
	 * up with the icon rows.
	 */
	void setSizesCBCellFactory() {
		sizesCB.setCellFactory(
				new Callback<ListView<CutSheetSize>,ListCell<CutSheetSize>>() {
			@Override
			public ListCell<CutSheetSize> call(ListView<CutSheetSize> param) {
				param.setPadding(noGapInset);
				param.setPrefWidth(SPINNER_AND_COMBOBOX_WIDTH);
				return new ListCell<CutSheetSize>() {
					@Override
					protected void updateItem(CutSheetSize sheet, boolean empty) {
						super.updateItem(sheet, empty);
						// Empty cells clear both text and graphic because ListCell instances are
						// reused for different items.
						if(empty || sheet == null) {
							setText("");
							setGraphic(null);
						} else {
	                        if( loadedSizes!=null && loadedSizes.contains(sheet) ) {
	                            ImageView icon = TranslationUtilities.getInstance().getImageView(MEDIASOURCE_ROLL_IMAGE, TranslationUtilities.IconState.NORMAL);
	                            icon.setFitWidth(25);
	                            icon.setPreserveRatio(true);
	                            setPadding(noGapInset);
	                            setGraphic(icon);
	                        } else {
	                            setGraphic(null);
	                            setPadding(new Insets(NO_GAP, NO_GAP, NO_GAP, ENABLED_MEDIA_ICON_WIDTH + getGraphicTextGap()));							}
							
							setText(sheet.getFriendlyName());
							setTooltip(new Tooltip(sheet.getFriendlyName()));
						}
					}
				};
			}
		});	
	}

	/**
	 * Updates cut sheet sizes list
	 * @param printProfile 
	 */
	void updateSheetSizes(PrintProfile printProfile) {
		//empty the ComboBox
		sizesCB.getItems().clear();

		
        // Get cut sheet media sizes from current loaded media.
		loadedSizes =
		    Arrays.asList(PublisherContextManager.getInstance(printerName).getStatusManager().getLoadedMediaCatalogue().getCutSheetSizes());

		// Combine loaded media with media available on server.
        List<CutSheetSize> sheetSizes = new ArrayList<CutSheetSize>();
		// The server list is built from the server catalogue's roll sizes: each roll size yields
		// its cut sheet sizes, and a size already collected (by equals) is skipped.
		RollSize[] rollSizes = PublisherContextManager.getInstance(printerName).getServerConfiguration().getServerMediaCatalogue().getRollSizes();
		for ( RollSize rollSize : rollSizes ) {
		    CutSheetSize[] cutSheetSizesInRollSize =
		        MediaSizeAdapter.getCutSheetSizesInRollSize(printerName, null, rollSize);
		    for ( CutSheetSize css : cutSheetSizesInRollSize ) {
		        if ( !sheetSizes.contains(css) ) {
		            sheetSizes.add(css);
		        }
		    }		    
		}
		// Only the server list is sorted by friendly name; loaded sizes are added first in their
		// catalogue order, so they stay at the top.
		sheetSizes.sort(new CutSheetSizeComparator());
		
		sizesCB.getItems().addAll(loadedSizes);
		for ( CutSheetSize size : sheetSizes ) {
		    // Skips server sizes already present from loaded media, so each size appears once; for
		    // example loaded [A4] and server [A3, A4] give [A4, A3].
		    if ( !sizesCB.getItems().contains(size) ) {
		        sizesCB.getItems().add(size);
		    }
		}
			
		// With a profile, the selection is restored from its standard size edges or falls back to
		// the first item.
		if(printProfile != null){
			selectScaleToFitChoice(printProfile);
		}
    }
						
	/**
	 * Orders sizes by friendly name with String.compareTo, so character codes, including case,
	 * decide the order.
	 */
	private class CutSheetSizeComparator implements Comparator<CutSheetSize> {
		@Override
		public int compare(final CutSheetSize o1, final CutSheetSize o2) {
			return o1.getFriendlyName().compareTo(o2.getFriendlyName());
		}
		
	}

	public void handleCustomRBEvent(boolean isSelected) {
		// Set disable to true if custom is false
		scaleValueTF.setDisable(! isSelected);
		// If the scale is hidden (not "null")
		if(scaleValueTF.isHiddenValue()){
			fillCustomWithDefault();
		}
	}

	/**
	 * Compute custom width range depending on capability range.
	 */
	private void setCustomWidthRange() {

		// Only the first allowed range is read, so the capability must report at least one range.
		ConstrainedSettingRange[] settingRanges = getAllowedRanges();

		// set the max allowable width for the customWidth range
		float maxPrintableWidthInInches = PublisherContextManager.getInstance( printerName )
			.getServerConfiguration()
			.getDefaultSubmissionQueue()
			.getHardwareConstraints()
			.getMaxPrintableWidthInInches();
		// The int cast applies to the quotient before the multiplication, so the maximum is a
		// whole multiple of the printable width: a 400 percent maximum gives 4 times the width,
		// while 150 percent gives 1 times it.
		maxCustomWidth =
			(int)(getDisplayValue(getMaximumValue(settingRanges[0])).floatValue()/_100_PERCENT) * SettingUnits.inchToUnit(maxPrintableWidthInInches);
		// The default custom width is the full printable width of the default queue.
		defaultCustomWidth = SettingUnits.inchToUnit(maxPrintableWidthInInches);
		// set min value
		if(TranslationUtilities.getMetricsUnit() == TranslationUtilities.UNIT_INCH) {
			minCustomWidth = SettingUnits.inchToUnit((float) INCH_DEFAULT_MIN_VALUE);
		} else { //MM
			minCustomWidth = SettingUnits.mmToUnit(MM_DEFAULT_MIN_VALUE);			
		}
		spinnerCustomWidthModel.setMinValue(minCustomWidth);
		spinnerCustomWidthModel.setMaxValue(maxCustomWidth);
		// The spinner is null during the first call from initContent; later calls, such as from
		// setPrinterName, also push the new range into it.
		if(customWidthSpinner != null) {
			customWidthSpinner.setRange(minCustomWidth,maxCustomWidth);
		}
	}

	/**
	 * Fills the custom scale with the job template's default scale when it is valid.
	 */
	private void fillCustomWithDefault(){
		// The default comes from the active composition's job template, not from the subclass's
		// getPrintProfile.
		PrintProfile jobTemplatePrintProfile = SettingsEditorContext.getInstance()
				.getJobCompositionModel().getActiveDocumentComposition().getJobTemplate().getPrintProfile();
		LayoutProfile oldLayoutProfile = jobTemplatePrintProfile.getLayoutProfile();
		int scaleValue = oldLayoutProfile.getScaleProfile().getDefaultScaleValue();
		
		// An INVALID template value leaves the spinner's current content untouched.
		if( scaleValue != INVALID ) {
			// getDisplayValue turns the internal value into a percentage, which
			// setScaleValueProperty clamps and converts back into the internal value.
			scaleSettingsModel.setScaleValueProperty(getDisplayValue(scaleValue));
			scaleValueTF.setNumber(new BigDecimal(getDisplayValue(scaleValue).floatValue()));
		}
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void loadFromTemplate(Template template, boolean selectionChanged) {
		// We only initialize the tile (by "selectivEnable" method) after checking validity of all the settings existence
	}

	@Override
	protected void addListener(){
		// Records the chosen sheet size's friendly name in the model for the caption; a cleared
		// selection (null) keeps the last name.
		sizesCB.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<CutSheetSize>() {
			@Override
			public void changed(ObservableValue<? extends CutSheetSize> observable,
				CutSheetSize oldValue, CutSheetSize newValue) {
				if(newValue != null){
					scaleSettingsModel.setScaleToSheetValue(newValue.getFriendlyName());
				}
			}
		});

		// Every spinner change goes through setScaleValueProperty, so the model holds the clamped
		// internal value and its percentage.
		scaleValueTF.numberProperty().addListener(new ChangeListener<Number>(){
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				scaleSettingsModel.setScaleValueProperty(newValue);
			}
		});

		// getConvertedNumber is stored, so the model keeps the width in internal units, not in the
		// displayed unit.
		customWidthSpinner.numberProperty().addListener(new ChangeListener<Number>(){
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				scaleSettingsModel.customWidth = customWidthSpinner.getConvertedNumber();
			}
		});

		// This listener and the next two keep each input enabled only while its own radio button
		// is selected.
		customRB.selectedProperty().addListener( new ChangeListener<Boolean>(){
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				scaleValueTF.disableProperty().set(!newValue);
			}
		});

		scaleToFitRB.selectedProperty().addListener( new ChangeListener<Boolean>(){
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				sizesCB.setDisable(!newValue);
			}
		});

		customWidthRB.selectedProperty().addListener( new ChangeListener<Boolean>(){
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				customWidthSpinner.setDisable(!newValue);
				customWidthIW.setOpacity(newValue ? OPAQUE : TRANSPARENT);
			}
		});

	}
	
	/**
	 * Clears all four choices and removes them from scaleGroup; initContent is the only place in
	 * this class that adds them to the group, so after this call selecting one no longer deselects
	 * the others.
	 */
	private void setTransformationUndefined(){
		automaticRB.setSelected(false);
		customRB.setSelected(false);
		customWidthRB.setSelected(false);
		scaleToFitRB.setSelected(false);
		automaticRB.setToggleGroup(null);
		customRB.setToggleGroup(null);
		customWidthRB.setToggleGroup(null);
		scaleToFitRB.setToggleGroup(null);
	}

	/**
	 * Looks up the "ID_ScaleFactor" capability on the first submission queue;
	 * getDefaultCapabilitiesManager returns null when there is no queue, so this method needs the
	 * server to report at least one.
	 */
	private ConstrainedSettingRange[] getAllowedRanges() {
		
		// get global capabilities for this printer (capability manager)
		ContextManager contextManager = PublisherContextManager.getInstance( printerName );
		ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();
		QueueCapabilities defaultQueueCapabilities = getDefaultCapabilitiesManager( serverConfiguration );

		// use capability manager to determine allowable custom scale range
		CapabilitiesManager capabilitiesManager = defaultQueueCapabilities.getCapabilitiesManager();
		Capability scaleCapability = capabilitiesManager.getCapability( "ID_ScaleFactor" );
		return scaleCapability.getAllowedRanges();
	}

	/**
	 * Reads the scale capability range and the print profile's scale settings into the dialog widgets.
	 */
	protected void getScalingCapabilities(boolean selectionChanged) {

		// initContent creates the model before its own call, so this guard only matters for calls
		// made earlier.
		if(scaleSettingsModel == null) {
			// very first time, scaleSettingsModel may be null
			return;
		}
	
		ConstrainedSettingRange[] settingRanges = getAllowedRanges();
		 
		// Range ends become percentages through getDisplayValue and the int cast drops their
		// decimals; a null first range gives 0 for the minimum, the maximum and the default.
		scaleSettingsModel.minScaleValue = (int)(settingRanges[0] != null ? getDisplayValue(getMinimumValue(settingRanges[0])).floatValue() : 0);
		scaleSettingsModel.maxScaleValue = (int)(settingRanges[0] != null ? getDisplayValue(getMaximumValue(settingRanges[0])).floatValue() : 0);
		scaleSettingsModel.setScaleValueProperty(settingRanges[0] != null ? getDisplayValue(settingRanges[0].getDefaultSettingValue().numericValue()).floatValue() : 0);

		scaleValueTF.setRange(scaleSettingsModel.minScaleValue, scaleSettingsModel.maxScaleValue);
		
		PrintProfile oldPrintProfile = getPrintProfile();
		LayoutProfile oldLayoutProfile = oldPrintProfile.getLayoutProfile();
		
		// Set the ChoiceBox& RadioButton according to the settings value
		// Access to the deeper level to get to data

		updateSheetSizes(oldPrintProfile);// Updating the catalog of cut sheet sizes
		// ReduceToFit (code 2) matches no case below and leaves the widgets as they were.
		LayoutSpecModel.ScaleMode scaleMode =
			scaleSettingsModel.toScaleMode( oldLayoutProfile.getScaleProfile().getDefaultScaleMode() );
		if ( scaleMode == null ) {
			setTransformationUndefined();
		}
		else {
			switch (scaleMode) {
				case OneToOne :
				case Custom:
					// OneToOne (code 0) is shown the same way as custom mode, with an editable
					// scale.
					customRB.setSelected(true);
					customWidthIW.setOpacity(TRANSPARENT);
					customWidthSpinner.setDisable(true);
					sizesCB.setDisable(true);
					scaleValueTF.setDisable(false);
					break;
				case ToCustomWidth:
					// The custom width spinner and icon are not touched here; the customWidthRB
					// listener enables them when that selection changes.
					customWidthRB.setSelected(true);
					sizesCB.setDisable(true);
					scaleValueTF.setDisable(true);
					break;
				case ScaleToFit:
					automaticRB.setSelected(true);
					customWidthIW.setOpacity(TRANSPARENT);
					customWidthSpinner.setDisable(true);
					sizesCB.setDisable(true);
					scaleValueTF.setDisable(true);
					break;
				case ScaleFitToSheet:
					// sizesCB stays enabled through the scaleToFitRB listener, and the size
					// matching the profile's edges is selected.
					scaleToFitRB.setSelected( true );
					customWidthIW.setOpacity(TRANSPARENT);
					customWidthSpinner.setDisable(true);
					scaleValueTF.setDisable(true);
					selectScaleToFitChoice(oldPrintProfile);
					break;
				default:
					break;
			}
		}		
		
		// In custom width mode the scale spinner shows defaultScale rather than the profile's
		// value.
		int scaleValue =
            ( LayoutSpecModel.ScaleMode.ToCustomWidth.equals( scaleMode ) ) ? defaultScale : oldLayoutProfile.getScaleProfile().getDefaultScaleValue();
		if( scaleValue != INVALID ) {
			scaleSettingsModel.setScaleValueProperty(getDisplayValue(scaleValue));
			scaleValueTF.setNumber(new BigDecimal(getDisplayValue(scaleValue).floatValue()));
		}
		int customWidth = oldLayoutProfile.getScaleProfile().getCustomWidthValue();
		// A profile width of zero or less falls back to the full printable width.
		scaleSettingsModel.customWidth = customWidth > 0 ? customWidth : defaultCustomWidth;
		customWidthSpinner.setAndConvert(scaleSettingsModel.customWidth);

		// -1 makes the custom width caption show no percentage, since setTileCaptionProperty
		// prints it only when positive.
		scaleSettingsModel.scaleToCustomWidthValue = -1;

	}
	
	/**
	 * Matches both edges exactly, short edge against getShortEdgeWidth and long edge against
	 * getLongEdgeLength; on a match it returns early and leaves recording the name to the sizesCB
	 * selection listener.
	 */
	public void selectScaleToFitChoice(PrintProfile printProfile){
		int longedge = printProfile.getLayoutProfile().getScaleProfile().getStandardSizeLongEdge();
		int shortedge = printProfile.getLayoutProfile().getScaleProfile().getStandardSizeShortEdge();

		// If the values exist and are not invalid
		if(longedge != INVALID && shortedge != INVALID){
			// Take the "friendly name" from oldPrintProfile
			for(CutSheetSize size : sizesCB.getItems()){
				if(size.getShortEdgeWidth() == shortedge && size.getLongEdgeLength() == longedge){
					sizesCB.getSelectionModel().select(size);
					return;
				}
			}
		}
		// We must select the item by default, or, if there is no cutsheet size, it stays as it is
		if(sizesCB.getItems().size() > 0){
			sizesCB.getSelectionModel().clearAndSelect(0);	
			scaleSettingsModel.setScaleToSheetValue(sizesCB.getSelectionModel().getSelectedItem().getFriendlyName());
		}
	}
	
	/**
	 * For ranges that are not a NumericValueRange the minimum is 0; the assert only runs when
	 * assertions are enabled.
	 */
	private int getMinimumValue(ConstrainedSettingRange settingRange){
		assert settingRange != null;
		int min = 0;
		if(settingRange instanceof NumericValueRange){
			NumericValueRange numericValueRange =  ((NumericValueRange)settingRange);
			min = numericValueRange.getMin();
		}
		return min;
	}

	/**
	 * For other range types the maximum falls back to SettingUnits.mmToUnit(COEFFICIENT_TO_UNIT).
	 */
	private int getMaximumValue(ConstrainedSettingRange settingRange){
		assert settingRange != null;
		int max = SettingUnits.mmToUnit(COEFFICIENT_TO_UNIT);
		if(settingRange instanceof NumericValueRange){
			NumericValueRange numericValueRange =  ((NumericValueRange)settingRange);
			max = numericValueRange.getMax();
		}
		return max;
	}

	/**
	 * Returns the capabilities of the first submission queue, or null when the queue array is null
	 * or empty.
	 */
	private QueueCapabilities getDefaultCapabilitiesManager( ServerConfiguration serverConfiguration ){
		QueueCapabilities defaultQueueCapabilities;
		SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
		if( ( queues == null ) || ( queues.length == 0 ) ) {
			defaultQueueCapabilities = null;
		} else {
			defaultQueueCapabilities =  queues[ 0 ].getQueueCapabilities();
		}
		return defaultQueueCapabilities;
	}

	/**
	 * This getter and the two caption methods below read the model's tileProperty and need
	 * initContent to have run.
	 */
	@Override
	public ObservableValue<? extends String> getCaptionProperty() {
		return scaleSettingsModel.getTileCaptionProperty();
	}

	@Override
	public String getTileCaption(){
		return scaleSettingsModel.getTileCaptionProperty().getValue();
	}

	@Override
	public void setTileCaption(String value){
		scaleSettingsModel.getTileCaptionProperty().setValue(value);
	}

	/**
	 * Before the dialog opens, selectivEnable clears or hides widgets whose value differs across
	 * the selected documents; the method returns true in every case.
	 */
	@Override
	public boolean checkBeforeOpen() {
		selectivEnable();
		return true;
	}
	
	protected void maybeAddWidgetListeners() {
		addListener();
	}

	protected void maybeRemoveWidgetListeners() {
		automaticRB.setOnAction(null);
		customRB.setOnAction(null);
	}

	/**
	 * Only custom mode gets its own icons, chosen by the percentage: exactly 100 gives the
	 * no-scale icon, anything else the custom icon; automatic, custom width and fit to sheet show
	 * the automatic icon. Because getDisplayValue rounds to two decimals, 100.004 percent counts
	 * as 100.
	 */
	protected void buildTileIconName() {
		if (scaleSettingsModel.isCustomScaleMode()) {
			if (scaleSettingsModel.scaleValueInPercent == _100_PERCENT) {
				iconName = SCALE_NO_SCALE_ICON;
			} else {
				iconName = SCALE_CUSTOM_ICON;
			}
		} else {
			iconName = SCALE_AUTOMATIC_ICON;
		}
	}
    
	/**
	 * Model for the tile
	 *
	 */
	public class ScaleSettingsModel {
		/**
		 * Translation key of the caption shown when the selected documents have mixed scale
		 * values.
		 */
		private static final String MIXED_VALUES_STRING_ID = "settings.label.summary";
		private static final String PERCENTAGE = " %";
		/**
		 * getScaleMode returns these labels as fixed English text, not through
		 * TranslationUtilities.
		 */
		private static final String SCALE_METHOD_AUTOMATIC = "Automatic (To Media)";
		private static final String SCALE_METHOD_CUSTOM = "Custom";
		private static final String SCALE_METHOD_CUSTOM_WIDTH = "Image to custom width";
		/**
		 * Numeric mode code from the profile's scale profile; toScaleMode maps 0 OneToOne, 1
		 * Custom, 2 ReduceToFit, 3 ScaleToFit, 4 ToCustomWidth, 5 ScaleFitToSheet.
		 */
		private int scaleMode;
		/**
		 * Internal scale value, clamped by setScaleValueProperty, kept in step with
		 * scaleValueInPercent from getDisplayValue.
		 */
		private int scaleValue;
		/**
		 * Scale shown in the custom width caption; getScalingCapabilities resets it to -1, which
		 * hides the percentage.
		 */
		private int scaleToCustomWidthValue;
		private int customWidth;
		private float scaleValueInPercent;
		private float scaleToCustomWidthValueInPercent;
		/**
		 * Scale limits in whole percent used by getValueInRange; filled by getScalingCapabilities
		 * and updateWidgets.
		 */
		private int minScaleValue;
		private int maxScaleValue;
		private String scaleToSheetValue;

		private final SimpleStringProperty tileProperty = new SimpleStringProperty("");

		/**
		 * Exactly one of these four is set true by setScaleProperty; each is bound both ways to
		 * its radio button.
		 */
		private final SimpleBooleanProperty scaleAutomaticProperty = new SimpleBooleanProperty();
		private final SimpleBooleanProperty scaleCustomProperty = new SimpleBooleanProperty();
		private final SimpleBooleanProperty scaleFitToSheetProperty = new SimpleBooleanProperty();
		private final SimpleBooleanProperty scaleCustomWidthProperty = new SimpleBooleanProperty();

		public void setScaleToSheetValue(String size){
			scaleToSheetValue = size;
		}

		/**
		 * The constructor reads the current profile at once through setProperties.
		 */
		public ScaleSettingsModel() {
			setProperties();
		}

		/**
		 * Codes 3 and 4 have their own labels; every other code, including 5, reports the custom
		 * label.
		 */
		public String getScaleMode(){			
			if(scaleMode == 3){
				return SCALE_METHOD_AUTOMATIC;
			} else if ( scaleMode == 4 ) {
				return SCALE_METHOD_CUSTOM_WIDTH;
			}
			return SCALE_METHOD_CUSTOM;
		}

		public boolean isCustomScaleMode(){
			return scaleCustomProperty.get();
		}
		
		public boolean isScaleToCustomWidth() {
		    return scaleCustomWidthProperty.get();
		}
		
		public boolean isScaleFitToSheet() {
			return scaleFitToSheetProperty.get();
		}

		/**
		 * Both branches need the print profile; a NullPointerException anywhere in the chain, such
		 * as a missing layout or scale profile, skips setScaleProperty and runs selectivEnable
		 * instead, leaving the mode flags unchanged.
		 */
		private void setProperties() {
			try{

				PrintProfile printProfile = getPrintProfile();
				PrintSpecModel printSpecModel = getPrintSpecModel();

				if (printSpecModel != null ) {
					scaleMode = printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleMode();
					// Custom width mode: the scale itself is defaultScale, while the caption
					// percentage comes from the print spec model so that it reflects what the user
					// set.
					if ( scaleMode == 4 ) {
					    scaleValue = defaultScale;
						scaleValueInPercent = getDisplayValue(scaleValue);

						scaleToSheetValue = null;
						
						// Get value from printSpecModel in order to have that user has set in the UI.
						//
						scaleToCustomWidthValue = printSpecModel.getLayoutSpecModel().getCustomScale();
						scaleToCustomWidthValueInPercent =
						    getDisplayValue(scaleToCustomWidthValue);
						
						int customWidthFromProfile = printProfile.getLayoutProfile().getScaleProfile().getCustomWidthValue(); 
						// Zero or negative widths fall back to defaultCustomWidth.
						customWidth = customWidthFromProfile > 0 ? customWidthFromProfile : defaultCustomWidth;
					} else if ( scaleMode == 5 ) {
					    scaleValue = defaultScale;
						scaleValueInPercent = getDisplayValue(scaleValue);

						// Fit-to-sheet mode: the caption shows the profile's standard size ID.
						scaleToSheetValue = printProfile.getLayoutProfile().getScaleProfile().getStandardSizeID();
						scaleToCustomWidthValue = printProfile.getLayoutProfile().getScaleProfile().getScaleToCustomWidthValue();
						scaleToCustomWidthValueInPercent = getDisplayValue(scaleToCustomWidthValue);
					} else {
						// Any other code uses the profile's own scale value.
						scaleValue = printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleValue();
						scaleValueInPercent = getDisplayValue(scaleValue);

						scaleToSheetValue = null;
						scaleToCustomWidthValue = printProfile.getLayoutProfile().getScaleProfile().getScaleToCustomWidthValue();
						scaleToCustomWidthValueInPercent = getDisplayValue(scaleToCustomWidthValue);
					}
				} else {
					// Assume single document is selected.
					scaleMode = getScaleModeFromProfile(printProfile);
					scaleValue = getScaleValueFromProfile(printProfile);
					scaleToSheetValue = printProfile.getLayoutProfile().getScaleProfile().getStandardSizeID();
					scaleValueInPercent = getDisplayValue(scaleValue);

					customWidth = getCustomWidthFromProfile(printProfile);
					// setScaleValueProperty expects a percentage and re-derives scaleValue; an
					// INVALID scale passes -1, which it turns into 100 percent before clamping.
					setScaleValueProperty(scaleValue != INVALID ? scaleValueInPercent : INVALID);			
				}
			}catch(NullPointerException npe){
				selectivEnable();
				return;
			}

			// Runs after the fields are filled so the bound radio buttons match scaleMode.
			setScaleProperty();
            
		}

		public SimpleBooleanProperty getScaleAutomaticProperty() {
			return scaleAutomaticProperty;
		}

		public SimpleBooleanProperty getScaleCustomProperty() {
			return scaleCustomProperty;
		}

		public SimpleBooleanProperty getScaleToSheetProperty() {
			return scaleFitToSheetProperty;
		}

		public SimpleBooleanProperty getScaleCustomWidthProperty() {
			return scaleCustomWidthProperty;
		}

		/**
		 * Codes 3, 4 and 5 select automatic, custom width and fit to sheet; every other code,
		 * including 0, 1, 2 and unknown values, selects custom.
		 */
		private void setScaleProperty() {
			if (scaleMode==3){
				scaleAutomaticProperty.set(true);
				scaleCustomProperty.set(false);
				scaleCustomWidthProperty.set(false);
				scaleFitToSheetProperty.set(false);
			} else if (scaleMode==4){
				scaleAutomaticProperty.set(false);
				scaleCustomProperty.set(false);
				scaleCustomWidthProperty.set(true);
				scaleFitToSheetProperty.set(false);
			} else if (scaleMode==5){
				scaleAutomaticProperty.set(false);
				scaleCustomProperty.set(false);
				scaleCustomWidthProperty.set(false);
				scaleFitToSheetProperty.set(true);					
			} else {
				scaleAutomaticProperty.set(false);
				scaleCustomProperty.set(true);
				scaleCustomWidthProperty.set(false);
				scaleFitToSheetProperty.set(false);			
			}				
		}

		private int getScaleValueFromProfile(PrintProfile printProfile) {
		    return printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleValue();
		}

		private int getCustomWidthFromProfile(PrintProfile printProfile) {
		    return  printProfile.getLayoutProfile().getScaleProfile().getCustomWidthValue();
		}
		
		private int getScaleModeFromProfile(PrintProfile printProfile) {
			return printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleMode();
		}
		
		/**
		 * Unknown codes fall into the default branch together with 3 and give ScaleToFit.
		 */
		private LayoutSpecModel.ScaleMode toScaleMode( int scaleModeValue ) {
			LayoutSpecModel.ScaleMode scaleMode;
			switch( scaleModeValue ) {
				case 0:
					scaleMode = LayoutSpecModel.ScaleMode.OneToOne;
					break;
				case 1:
					scaleMode = LayoutSpecModel.ScaleMode.Custom;
					break;
				case 2:
					scaleMode = LayoutSpecModel.ScaleMode.ReduceToFit;
					break;
				case 4:
					scaleMode = LayoutSpecModel.ScaleMode.ToCustomWidth;
				    break;
				case 5:
					scaleMode = LayoutSpecModel.ScaleMode.ScaleFitToSheet;
				    break;
				case 3:
				default:
					scaleMode = LayoutSpecModel.ScaleMode.ScaleToFit;
					break;				
			}
			return scaleMode;
		}
		
		/**
		 * Modes are tested in the order custom, custom width, fit to sheet, automatic, so the
		 * first true flag wins; custom width passes the width in internal units instead of a scale
		 * value.
		 */
		public PrintProfile updatePrintProfiles(ComposedDocument cd){
			PrintProfile pp = null;
			if(ScaleSettingAction.this.scaleSettingsModel.isCustomScaleMode()){
				pp = LayoutAdaptor.getPrintProfile(cd, getScaleValue(), LayoutSpecModel.ScaleMode.Custom);
			} else if(ScaleSettingAction.this.scaleSettingsModel.isScaleToCustomWidth()) {				
				pp = LayoutAdaptor.getPrintProfile(cd, getCustomWidth(), LayoutSpecModel.ScaleMode.ToCustomWidth);		
			} else if(ScaleSettingAction.this.scaleSettingsModel.isScaleFitToSheet()) {					
				// The size selected in sizesCB is passed on; commitChanges stops before this point
				// when it is null.
				pp = LayoutAdaptor.getPrintProfile(cd, getScaleValue(), LayoutSpecModel.ScaleMode.ScaleFitToSheet,sizesCB.getSelectionModel().getSelectedItem());
				
				// Replace the media selection with the one from the media size adapter
			    MediaSelectionProfile msp = mediaSizeAdapter.getMediaSelectionProfile(cd, false, null);
				// Keeps every sub-profile of the built profile except the media selection, which
				// comes from mediaSizeAdapter for the document.
				pp = new PrintProfile(
						msp,
						pp.getTransformationProfile(), pp.getInputOrientationProfile(), 
						pp.getEmulationsProfile(), pp.getLayoutProfile(),
						pp.getRenderingProfile(),pp.getFinishingProfile(),
						pp.getStampingProfile());
			}else{
				pp = LayoutAdaptor.getPrintProfile(cd, LayoutSpecModel.ScaleMode.ScaleToFit);
			}
			return pp;
		}
		
		/**
		 * Takes a percentage: with limits 25 and 400, an input of 500 is clamped to 400, stored as
		 * coefficientToUnit(4.0), and scaleValueInPercent becomes getDisplayValue of that stored
		 * value.
		 */
		public void setScaleValueProperty(final Number value){
			Float scaleValue = new Float(0);
			try{
				scaleValue = new Float( value.floatValue() );
				// -1 is read as no value and replaced by 100 percent.
				if(scaleValue.floatValue() == INVALID ) {
					scaleValue = 100f;
				}
			}catch(NumberFormatException e){
				e.printStackTrace();
				scaleValue = -1f;
			}

			scaleValue = getValueInRange(scaleValue);
			this.scaleValue = scaleValue.intValue();
			scaleValueInPercent = getDisplayValue(scaleValue);
		}

		public SimpleStringProperty getTileCaptionProperty(){
			return tileProperty;
		}

		/**
		 * @return The scale value
		 */
		public int getScaleValue(){		    
			return scaleValue;
		}

		/**
		 * @return The custom width value
		 */
		public int getCustomWidth(){
			return customWidth;
		}

		/**
		 * The caption is chosen in order: mixed values, custom, fit to sheet, custom width,
		 * otherwise automatic.
		 */
		public void setTileCaptionProperty(final boolean selectionChanged){
			String tileText = "";
			String additionalStrips = "";

			if(hasMixedValuesOnMultipleSelection()){
				tileProperty.set(TranslationUtilities.getString(MIXED_VALUES_STRING_ID));
				return;
			}

			// Display the current scale
			if(isCustomScaleMode()){
				// "##.##" prints up to two decimals without trailing zeros, so 125.5 shows as
				// "125.5 %" and 100.0 as "100 %".
				tileText = TranslationUtilities.getString(TRANSFORMATION_CUSTOM_SCALE_CHOICE) + "\n" +
						new DecimalFormat("##.##").format(scaleValueInPercent) + PERCENTAGE;
			}else if (isScaleFitToSheet()){
				tileText = TranslationUtilities.getString(TRANSFORMATION_SCALE_FIT_TO_SHEET) + "\n" +scaleToSheetValue;
			} else if ( isScaleToCustomWidth() ) {
				tileText =
				    TranslationUtilities.getString(TRANSFORMATION_CUSTOM_WIDTH_CHOICE) + "\n" +
				    ( ( scaleToCustomWidthValue > 0 ) ?
				        (new DecimalFormat("##.##").format(scaleToCustomWidthValueInPercent) + PERCENTAGE) : "" );				
			} else{
				// Display the automatic mode and, when known, the computed scale factor
				additionalStrips = TranslationUtilities.getString(TRANSFORMATION_AUTOMATIC);
				// A factor of -1 or less leaves only the automatic label.
				double scaleFactor = applyComputedImageScaleFactor();
				if (scaleFactor>-1.)
					additionalStrips += ("\n" + new DecimalFormat("##.##").format(scaleFactor) + PERCENTAGE);
			}

			// additionalStrips is filled only in automatic mode, so for the other modes this
			// appends nothing.
			tileText += additionalStrips;

			// update settingtile state first to avoid loosing the tile highlight
			if( settingTile != null && settingTile.representaionString != null ) {
				// Highlighting is allowed only when the selection did not change and the tile
				// already showed text.
				settingTile.highlightAllowed = !selectionChanged &&
						(settingTile.representaionString != null &&
						!settingTile.representaionString.get().isEmpty());
				settingTile.representaionString.set(tileText);
			}

			// The equals check keeps an identical caption from being set again.
			if(tileProperty.get() == null || !tileProperty.get().equals(tileText)){
				tileProperty.set(tileText);		
			} 
		} 


		/**
		 * Updates each widget in the dialog
		 * @param documentModel Selected document model
		 */
		public void update(DocumentModel documentModel, boolean selectionChanged) {
			// Reloads the model from the profile first so updateWidgets works on current values.
			setProperties();
			scaleSettingsModel.updateWidgets(documentModel, selectionChanged);
		}

		// Clamps the percentage to the allowed range and converts it to the internal scale value
		public float getValueInRange(Float input){
			Float value = input;

			if(minScaleValue > value){
				value = new Float(minScaleValue);
			}else if(maxScaleValue < value){
				value = new Float(maxScaleValue);
			}
			//------transformation into HW scale value
			float customScaleCoefficient = (float)value*PERCENTAGE_TO_COEFFICIENT;
			return SettingUnits.coefficientToUnit(customScaleCoefficient);
		}

		protected void updateWidgets( final DocumentModel documentModel, final boolean selectionChanged ){
			// Get min & max scales
			if ( documentModel.getPrintSpecModel() != null ) {
				NumericValueRange range = documentModel.getPrintSpecModel().getLayoutSpecModel().getCustomScaleRange();
				int minScaleFactor = range.getMin();
				int maxScaleFactor = range.getMax();

				// convert trimmed (3 decimals in PWG) percentage to coefficient
				minScaleValue = Math.round( SettingUnits.unitToCoefficient(minScaleFactor) * COEFFICIENT_TO_PERCENTAGE );
				maxScaleValue = Math.round( SettingUnits.unitToCoefficient(maxScaleFactor) * COEFFICIENT_TO_PERCENTAGE );
				minScaleValue = Math.max( MM_DEFAULT_MIN_VALUE, minScaleValue );
				maxScaleValue = Math.max( MM_DEFAULT_MIN_VALUE, maxScaleValue );

				PrintProfile printProfile = getPrintProfile();
				int scaleMode = printProfile.getLayoutProfile().getScaleProfile().getDefaultScaleMode();

				// Modes map to buttons here: 4 custom width, 0 and 1 custom, 5 fit to sheet with
				// its size, and 3 further down after the restriction check; mode 2 selects
				// nothing.
				if ( scaleMode == 4 ) {
					customWidthRB.setSelected( true );
				}

		        if ( scaleMode == 0 || scaleMode == 1 ) {
		            customRB.setSelected(true);
		        }
		        if ( scaleMode == 5 ) {
					scaleToFitRB.setSelected( true );
					selectScaleToFitChoice(printProfile);
		        }

				Integer customScale;
				if ( scaleMode == 4 ) {
					customScale = defaultScale;
				}
				else {
					customScale =
							documentModel.getPrintSpecModel()
									.getLayoutSpecModel().getCustomScale();
				}

				// A null custom scale shows 0 and keeps the spinner's previous range.
				if ( customScale == null ) {
					scaleValueTF.setNumber(new BigDecimal(0));
				}
				else {
					scaleValueTF.setNumber(new BigDecimal(getDisplayValue(customScale.intValue()).floatValue()));
					scaleValueTF.setRange(minScaleValue, maxScaleValue);
				}

				if(scaleMode == 3){
					// In automatic mode, if the document reports ScaleHigherThanRange, the dialog
					// switches to custom mode at the maximum percentage instead.
					if(Arrays.asList(documentModel.getSelectedDocument().
							getPrintSpecification().getAbleData().getScaleRestrictions()).contains(ScaleRestriction.ScaleHigherThanRange)){
						customRB.setSelected(true);
						scaleValueTF.setNumber(new BigDecimal(this.maxScaleValue));
						// The spinner's listener does not fire when it holds the maximum already.
						setScaleValueProperty(this.maxScaleValue);
					}else{
						automaticRB.setSelected(true);
					}
				}

				// The width falls back to the full printable width, as elsewhere.
				int customWidthFromProfile = printProfile.getLayoutProfile().getScaleProfile().getCustomWidthValue();
				customWidthSpinner.setAndConvert(customWidthFromProfile > 0 ? customWidthFromProfile : defaultCustomWidth);
				// One tooltip is installed on the spinner and on each of its parts, so hovering
				// anywhere on it shows the allowed range.
				rangeTooltip.setText(TranslationUtilities.formatPercentageRange(this.minScaleValue, this.maxScaleValue)) ;
				// Add tooltip with range description.
				Tooltip.install(scaleValueTF, rangeTooltip);
				Tooltip.install(scaleValueTF.getNumberField(), rangeTooltip);
				Tooltip.install(scaleValueTF.getIncrementButton(), rangeTooltip);
				Tooltip.install(scaleValueTF.getDecrementButton(), rangeTooltip);
			}

			// Runs for every document model, with or without a print spec model.
			scaleSettingsModel.setTileCaptionProperty( selectionChanged );

			buildTileIconName();
		}
	}

	@Override
	public String getIconName(){
		return iconName;
	}

	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME;
	}

	/**
	 * Return human readable percentage from internal value.
	 * @param customScale internal value
	 * @return human readable percentage
	 */
	public static Float getDisplayValue(float customScale) {
		// Worked example: a coefficient of 1.23456 times 10000 is 12345.6, which rounds to 12346
		// and divides to 123.46 percent.
		Float scaleValue = SettingUnits.unitToCoefficient(customScale);
		scaleValue = scaleValue * COEFFICIENT_TO_PERCENTAGE * COEFFICIENT_TO_PERCENTAGE;
		// Trim to 2 decimals
		scaleValue = (float) Math.round( scaleValue );
		scaleValue = scaleValue / 100;
		// Any result below 1 percent, including 0 or negative values, is returned as 1.
		scaleValue = Math.max(1, scaleValue);
		return new Float(scaleValue);
	}

	@Override
	public String getTileTitle() {
		return TranslationUtilities.getString(SCALE_TILE_TITLE_KEY);
	}

	@Override
	public void updateTile(final DocumentModel docModel,
	    final boolean hasDifferentValues, final boolean selectionChanged) {
	}

	private void selectivEnable(){

		// Reads differentValuesMap from the superclass, keyed by setting keys; only the mode,
		// scale value and custom width keys matter here.
		if(differentValuesMap != null
				&& differentValuesMap.size()>0){

			// differentValuesMap contains different values not equal to null
			if(differentValuesMap.containsKey("settings.scale.mode")){
				// Clears the mode buttons and disables both spinners, then selects hiddenRB so
				// scaleGroup shows no active choice; scaleToFitRB is not cleared directly but
				// loses its selection through the group.
				customRB.setSelected(false);
				automaticRB.setSelected(false);
				customWidthRB.setSelected(false);

				scaleValueTF.setDisable(true);

				customWidthRB.setSelected(false);
				customWidthSpinner.setDisable(true);

				// Set scaleGroup to contain no active radio button
				hiddenRB.setSelected(true);
			}

			if(differentValuesMap.containsKey(SCALE_VALUE_KEY)){
				// Hidden values block commitChanges for the matching mode until the user enters a
				// value or handleCustomRBEvent fills the template default.
				scaleValueTF.hideValue();
			}

			if(differentValuesMap.containsKey(SCALE_CUSTOM_WIDTH_KEY)){
				customWidthSpinner.hideValue();
			}
		}
	}
	
	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd){
		// Returns an empty map, so this setting adds no comparable values of its own.
		return new HashMap<>(2);// this map is not filled for this setting
	}
	
	@Override
	public void commitChanges(){	
		// Dont update partials commitChanges
		if(((scaleValueTF.isDisabled() &&
			  !( automaticRB.isSelected() || customRB.isSelected() ||
			       scaleToFitRB.isSelected() || customWidthRB.isSelected() ) )) ||
			       (scaleValueTF.isHiddenValue()&& customRB.isSelected())
			 || (customWidthRB.isSelected() && // if custom width is enabled but no value was input
			       customWidthSpinner.isHiddenValue())
			 || (scaleToFitRB.isSelected() && 
			     sizesCB.getSelectionModel().getSelectedItem() == null)){
			 // if fitToSize scale is enabled but no size is selected
			return;// do not continue in superclass
		}
		// Only fully specified choices reach the superclass commit.
		super.commitChanges();
	}
	
	@Override
	public void undoAction() {
	}
	
	@Override
	public boolean canRunAction() {
		return true;
	}
	
	@Override
	public String getTileId() {
		return SCALE_TILE_ID;
	}
	
	@Override
	public void setPrinterName( String printerId ) {
		// Changing the printer recomputes the width range from the new printer's default queue and
		// resets the spinner to its default width, so this must not be called before initContent.
		printerName = printerId;
		updateScaleToCustomWidthInfo();
	}
		
}
