/*
 * Builds and drives a JavaFX settings tile for the folding and finishing options of a print
 * profile: fold type, fold method, fold delivery, package finishing, binding strip width, folded
 * packet size, punching and forced portrait fold. The constructor converts the print profile into
 * FinishingAdditionalData through the injected FinishingDataConverter. initializeUI then fills the
 * FXML-injected combos, check boxes and three numeric spinners from that data before any listener
 * is attached. Each change listener writes the new selection or value back into the shared data
 * and calls notifyDataChange, which re-runs checkDependencies to hide, disable or trim options for
 * the current combination. onDataReceived repeats the refresh and dependency pass for new data,
 * and mouse-enter handlers show a tooltip when a control's drawn text differs from its full text.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.application.NumberSpinner;
import com.syveno.publisher.client.ui.application.SettingSpinnerVisualDefinition;
import com.syveno.publisher.client.ui.application.SpinnerModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContext;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContextData;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.util.Callback;

/**
 * Design of advance settings tile 
 */
public class FinishingSettingsContext extends AdditionalContext {
	
	// Required fields
	private static final String FINISHING_DELIVERY_FIRST_FOLD_CHOICE = "FinishingDeliveryFirstFoldChoice";
	/**
	 * Layout name handed to the base class through getLayout.
	 */
	private static String FXML_LAYOUT = "FinishingSettingsComponent.fxml";
	private static final double BINDING_STRIP_SPINNER_WIDTH = 61d;
	private static final double PACKAGE_SIZE_SPINNER_WIDTH = 61d;
	/**
	 * Lower bound for showing the punch option; isBindingNotInRange passes it through
	 * SettingUnits.mmToUnit before comparing it with the stored binding strip value.
	 */
	private static final int BINDING_MIN_VALUE_FOR_DISPLAYING_PUNCH = 20;
	/**
	 * Insert index used by addSpinners: each spinner goes in at position 1, after the container's
	 * first child, so bindingStripHB, packetSizeLeft and packetSizeRight must already hold at
	 * least one child or the add throws IndexOutOfBoundsException.
	 */
	private static final int AS_SECOND_CHILD = 1;

	private static final String FOLD_TYPE_TEXT = TranslationUtilities.getString("extendedFold.foldType.label");
	private static final String FOLD_METHOD_TEXT = TranslationUtilities.getString("extendedFold.DrawingMethod.label");
	private static final String FOLD_DELIVERY_TEXT = TranslationUtilities.getString("extendedFold.foldDelivery.label");
	private static final String FOLD_PACKAGE_FINISHING_TEXT = TranslationUtilities.getString("extendedFold.packageFinishing.label");
	private static final String BINDING_STRIP_TEXT = TranslationUtilities.getString("extendedFold.bindingStrip.label");
	private static final String FORCE_PORTRAIT_TEXT = TranslationUtilities.getString("extendedFold.ForceFoldCornerBL.label");
	private static final String FOLD_PUNCH_TEXT = TranslationUtilities.getString("extendedFold.foldPunch");
	private static final String CHANGE_FOLDED_PACKET_SIZE = TranslationUtilities.getString("extendedFold.changeFoldedPacketSize.label");
	private static final String FOLDED_PACKET_LENGTH = TranslationUtilities.getString("extendedFold.foldedPacketSize.length");
	private static final String FOLDED_PACKET_WIDTH = TranslationUtilities.getString("extendedFold.foldedPacketSize.width");
	private static final String UNIT_INCH = TranslationUtilities.getString("unit.inch.name");
	private static final String UNIT_MM  = TranslationUtilities.getString("unit.millimeter");

	private static final String COLON = ":";


	/**
	 * Translated unit name chosen by getUnitMeasurement and copied into the three unit labels by
	 * fillUnitMeasurement; it stays null until createSpinners runs.
	 */
	private String MEASUREMENT_UNIT;
	
    /**
     * Title labels.
     */
	@FXML 
	private Label foldTypeLabel;
	@FXML 
	private Label foldMethodLabel;
	@FXML 
	private Label foldDeliveryLabel;
	@FXML 
	private Label packageFinishingLabel;
	@FXML 
	private Label bindingStripLabel;
	
	@FXML
	private Label bindingStripUnitsLabel;
	
	@FXML
	private Label foldedPacketWidthLabel;
	
	@FXML
	private Label foldedPacketLengthLabel;
	
	@FXML
	private Label foldedPacketWidthUnitLabel;
	
	@FXML
	private Label foldedPacketLengthUnitLabel;	

    /**
     *  Combos and checkboxes.
     */
	@FXML 
	private ComboBox<FoldType> foldTypeCB;
	@FXML 
	private ComboBox<FoldMethod> foldMethodCB;
	@FXML 
	private ComboBox<FoldDelivery> foldDeliveryCB;
	@FXML 
	private ComboBox<PackageFinishing> packageFinishingCB;
	@FXML 
	private CheckBox portraitFoldCB;
	@FXML 
	private CheckBox packetSizeCB;
	@FXML 
	private CheckBox foldPunchingCB;
	
	/**
	 * HBox containing labels and widgets.
	 */
	@FXML 
	private HBox foldTypeHB;
	
	@FXML 
	private HBox foldMethodHB;
	
	@FXML 
	private HBox foldDeliveryHB;
	
	@FXML 
	private Pane foldDeliveryPane;
	
	@FXML 
	private HBox packageFinishingHB;
	
	@FXML 
	private HBox bindingStripHB;
	
	@FXML 
	private HBox portraitFoldHB;

	@FXML 
	private HBox packetSizeHB;
	
	@FXML
	private HBox packetSizeLeft;
	
	@FXML
	private HBox packetSizeRight;
	
    /**
     *  Listeners. 
     */
	private ChangeListener<FoldType> foldTypeListener;
	private ChangeListener<FoldMethod> foldMethodListener;
	private ChangeListener<FoldDelivery> foldDeliveryListener;
	private ChangeListener<PackageFinishing> packageFinishingListener;
	private ChangeListener<BigDecimal> bindingStripValueListener;
	private ChangeListener<BigDecimal> packetWidthValueListener;
	private ChangeListener<BigDecimal> packetLengthValueListener;
	private ChangeListener<Boolean> portraitFoldListener;
	private ChangeListener<Boolean> changePacketSizeListener;
	private ChangeListener<Boolean> foldPunchingListener;
	
	/**
	 * Mouse-enter handlers decide on each hover whether the matching tooltip below is installed;
	 * they are built in createEventHandlers and attached in addEventHandlers.
	 */
	private EventHandler<MouseEvent> packageFinishingMouseEnter;
	private EventHandler<MouseEvent> foldDeliveryMouseEnter;
	private EventHandler<MouseEvent> foldTypeMouseEnter;
	private EventHandler<MouseEvent> widthLabelMouseEnter;
	private EventHandler<MouseEvent> lengthLabelMouseEnter;

	private EventHandler<MouseEvent> unitMeasurementWidthMouseEnter;
	private EventHandler<MouseEvent> unitMeasurementLengthMouseEnter;

	/**
	 * Tooltips are created once and reused; shouldDisplayTooltip overwrites their text with the
	 * full expected text each time a hover finds the drawn text different.
	 */
	private Tooltip foldTypeTooltip = new Tooltip(); 
	private Tooltip foldDeliveryTooltip = new Tooltip(); 
	private Tooltip packageFinishingTooltip = new Tooltip();
	private Tooltip widthLabelTooltip = new Tooltip();
	private Tooltip lengthLabelTooltip = new Tooltip();
	private Tooltip unitMeasurementWidthTooltip = new Tooltip();
	private Tooltip unitMeasurementLengthTooltip = new Tooltip();
    

	/**
	 * Model of layout for spinners.
	 */
    private SpinnerModel bindingStripModel;
    private SpinnerModel foldedPacketWidthModel;
    private SpinnerModel foldedPacketLengthModel;
    
    /**
     * Spinners wrap the models above and are inserted into the layout boxes by addSpinners; their
     * numberProperty drives the three BigDecimal listeners.
     */
    private NumberSpinner bindingStripSpinner;
    private NumberSpinner foldedPacketWidthSpinner;
    private NumberSpinner foldedPacketLengthSpinner;

    /**
	 * Data converter reference and printer name.
	 */
	private FinishingDataConverter finishingConverter;
	/**
	 * Passed to the converter together with the print profile each time convertData is called.
	 */
	private String printerName;


    /**
     * 
     * Prepare layout, load data from print profile and initialize UI.
     * 
     * @param printProfile     Settings from print profile.
     */
	public FinishingSettingsContext(PrintProfile printProfile, FinishingDataConverter finishingDataConverter, String printerName) {
		super(printProfile);
		this.printerName = printerName;
		this.finishingConverter = finishingDataConverter;
		// Calling order is important! - first load data then compose user interface from loaded data!
		initializeData(printProfile);	
		initializeUI();
	}
    
   
	/**
	 * Process print profile by external converter.
	 * 
	 * @param printProfile
	 */
	private void initializeData(PrintProfile printProfile) {
		// The converter result must be a FinishingAdditionalData, or this cast throws
		// ClassCastException while the tile is being constructed.
		FinishingAdditionalData finishingData = (FinishingAdditionalData) convertData(printProfile, printerName);	
		loadData(finishingData);
	}

	
	@Override
	protected void initializeUI() {
        setCellFactory();
		setTextOnComponents();
		createSpinners();
		createListeners();
		createEventHandlers();
		// Widgets are filled before addListeners runs, so populating the combos, spinners and
		// check boxes here writes nothing back into the data and triggers no notifyDataChange.
		updateWidgets(getFinishingData());
		// The first dependency pass also runs without listeners, so any selection it changes in
		// the delivery or package finishing combos is not copied into the data at this point.
		checkDependencies();
		// From here on every selection or value change, including those made later by
		// updateWidgets and the dependency checks, is written back and triggers another
		// checkDependencies pass.
		addListeners();
		addEventHandlers();
	}

	
	/**
	 * Set cell content by text values for the fold method.
	 */
	private void setCellFactory() {
		// Only the drop-down list cells are customised: each fold method shows its toString() text
		// in upper case, and empty or null cells are cleared so reused cells do not keep stale
		// text.
		foldMethodCB.setCellFactory(new Callback<ListView<FoldMethod>, ListCell<FoldMethod>>() {
			@Override
			public ListCell<FoldMethod> call(ListView<FoldMethod> param) {

				return new ListCell<FoldMethod>() {
					@Override
					protected void updateItem(FoldMethod item, boolean empty) {
						super.updateItem(item, empty);
						if (item != null && !empty) {
							setText(item.toString().toUpperCase()); // Value from combo list.
						} else {
							setGraphic(null);
							setText(null);
						}
					}
				};
			}
		});
	}

	/**
	 * Set constant text values for ui components.
	 */
	private void setTextOnComponents() {
		foldTypeLabel.setText(FOLD_TYPE_TEXT);
		foldMethodLabel.setText(FOLD_METHOD_TEXT);
		foldDeliveryLabel.setText(FOLD_DELIVERY_TEXT);
		packageFinishingLabel.setText(FOLD_PACKAGE_FINISHING_TEXT);
		bindingStripLabel.setText(BINDING_STRIP_TEXT);
		portraitFoldCB.setText(FORCE_PORTRAIT_TEXT);
		packetSizeCB.setText(CHANGE_FOLDED_PACKET_SIZE);
		foldPunchingCB.setText(FOLD_PUNCH_TEXT);	
		// The colon is appended in code, so the label text is the translation plus ':'; the hover
		// handlers compare against this full text.
		foldedPacketWidthLabel.setText(FOLDED_PACKET_WIDTH + COLON);
		foldedPacketLengthLabel.setText(FOLDED_PACKET_LENGTH + COLON);	
	}


	/**
	 * Create data models and spinners in the rigt order.
	 */
	private void createSpinners() {		
		// Order matters: the models take their min and max bounds from the loaded finishing data,
		// the unit must be chosen before it is written into the unit labels, and the spinners can
		// only be built once their models exist.
		createSpinnerModels();
		getUnitMeasurement();
		fillUnitMeasurement();
		addSpinners();
	}
	
	
	private void createSpinnerModels() {
		bindingStripModel = new SpinnerModel();
		bindingStripModel.setMinValue(getFinishingData().getBindingStripMinValue());
		bindingStripModel.setMaxValue(getFinishingData().getBindingStripMaxValue());
		foldedPacketWidthModel = new SpinnerModel();
		foldedPacketWidthModel.setMinValue(getFinishingData().getPacketSizeWidthMinValue());
		foldedPacketWidthModel.setMaxValue(getFinishingData().getPacketSizeWidthMaxValue());
		foldedPacketLengthModel = new SpinnerModel();
		foldedPacketLengthModel.setMinValue(getFinishingData().getPacketSizeLengthMinValue());
		foldedPacketLengthModel.setMaxValue(getFinishingData().getPacketSizeLengthMaxValue());		
	}
	
	private void getUnitMeasurement() {
		// Inch is used only when the application's metric unit matches
		// TranslationUtilities.UNIT_INCH; any other setting falls back to millimetres.
		if (TranslationUtilities.getMetricsUnit() == TranslationUtilities.UNIT_INCH) {
			MEASUREMENT_UNIT = UNIT_INCH;
		}
		else {
			MEASUREMENT_UNIT = UNIT_MM;
		}		
	}
		
	private void fillUnitMeasurement() {
		bindingStripUnitsLabel.setText(MEASUREMENT_UNIT);
		foldedPacketWidthUnitLabel.setText(MEASUREMENT_UNIT);
		foldedPacketLengthUnitLabel.setText(MEASUREMENT_UNIT);		
	}
	
	private void addSpinners() {
		bindingStripSpinner = new NumberSpinner(bindingStripModel, new SettingSpinnerVisualDefinition());
		bindingStripSpinner.setPrefWidth(BINDING_STRIP_SPINNER_WIDTH);
		// The binding strip spinner gets a preferred width only, while the two packet size
		// spinners also get a minimum width of 61 so their HBox cannot shrink them below it.
		bindingStripHB.getChildren().add(AS_SECOND_CHILD, bindingStripSpinner);
		foldedPacketWidthSpinner = new NumberSpinner(foldedPacketWidthModel, new SettingSpinnerVisualDefinition());
		foldedPacketWidthSpinner.setPrefWidth(PACKAGE_SIZE_SPINNER_WIDTH);
		foldedPacketWidthSpinner.setMinWidth(PACKAGE_SIZE_SPINNER_WIDTH);
		packetSizeLeft.getChildren().add(AS_SECOND_CHILD, foldedPacketWidthSpinner);
		foldedPacketLengthSpinner = new NumberSpinner(foldedPacketLengthModel, new SettingSpinnerVisualDefinition());
		foldedPacketLengthSpinner.setPrefWidth(PACKAGE_SIZE_SPINNER_WIDTH);
		foldedPacketLengthSpinner.setMinWidth(PACKAGE_SIZE_SPINNER_WIDTH);
		packetSizeRight.getChildren().add(AS_SECOND_CHILD, foldedPacketLengthSpinner);
	}

	
	/**
	 * Create listeners for comboboxes and checkboxes.
	 */
	private void createListeners() {

		// Each listener copies the new value into the shared finishing data and then calls
		// notifyDataChange, so one user change is followed by a full checkDependencies pass.
		foldTypeListener = new ChangeListener<FoldType>() {
			@Override
			public void changed(ObservableValue<? extends FoldType> observable, FoldType oldValue, FoldType foldType) {
				getFinishingData().setFoldType(foldType);
				notifyDataChange();
			}
		};

		foldMethodListener = new ChangeListener<FoldMethod>() {
			@Override
			public void changed(ObservableValue<? extends FoldMethod> observable, FoldMethod oldValue,
					FoldMethod foldMethod) {
				getFinishingData().setFoldMethod(foldMethod);
				notifyDataChange();
			}
		};

		foldDeliveryListener = new ChangeListener<FoldDelivery>() {
			@Override
			public void changed(ObservableValue<? extends FoldDelivery> observable, FoldDelivery oldValue,
					FoldDelivery foldDelivery) {

				// A null selection is not written into the data, so the stored delivery is kept;
				// the dependency pass still runs.
				if (foldDelivery != null) {
					getFinishingData().setFoldDelivery(foldDelivery);
				}
				notifyDataChange();
			}
		};

		packageFinishingListener = new ChangeListener<PackageFinishing>() {
			@Override
			public void changed(ObservableValue<? extends PackageFinishing> observable, PackageFinishing oldValue,
					PackageFinishing packageFinishing) {

				// Null is skipped here too; checkPackageFinishingDependencies calls clearSelection
				// before replacing the items, and this guard keeps that from wiping the stored
				// package finishing.
				if (packageFinishing != null) {
					getFinishingData().setPackageFinishing(packageFinishing);
				}
				notifyDataChange();
			}
		};
		
		foldPunchingListener = new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
					Boolean isPunchEnabled) {
				// The selected property delivers a non-null Boolean, so once the user clicks the
				// box the null-means-enabled default in isPunchEnabled no longer applies.
				getFinishingData().setPunchEnabled(isPunchEnabled);
				notifyDataChange();
			}
		};

		
		portraitFoldListener = new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
					Boolean isPortraitFold) {
				getFinishingData().setForcePortraitFold(isPortraitFold);
				notifyDataChange();
			}
		};

		changePacketSizeListener = new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
					Boolean changePackageSize) {

				getFinishingData().setChangeFolderPacketSizeEnabled(changePackageSize);
				notifyDataChange();
			}

		};

		bindingStripValueListener = new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal bindingStripValue) {

				// Stores getConvertedNumber() from the spinner rather than the raw BigDecimal
				// argument; updateWidgets fills the same spinner with setAndConvert from this data
				// field.
				getFinishingData().setBindingStripValue(bindingStripSpinner.getConvertedNumber());
				notifyDataChange();
			}
		};

		packetWidthValueListener = new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal packetSizeWidthValue) {

				getFinishingData().setPacketSizeWidth(foldedPacketWidthSpinner.getConvertedNumber());
				notifyDataChange();
			}
		};
		
		packetLengthValueListener = new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal packetSizeLengthValue) {

				getFinishingData().setPacketSizeLength(foldedPacketLengthSpinner.getConvertedNumber());
				notifyDataChange();

			}
		};


	}

	/**
	 * Create event handlers for comboboxes and labels.
	 */
	private void createEventHandlers() {

		packageFinishingMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// The '.text' lookup returns the Text node the control's skin actually draws,
				// which can hold a shortened string; comparing it with the value's toString()
				// shows whether the full text fits.
				Text textNode = (Text) packageFinishingCB.lookup(".text");
				String displayedText = textNode.getText();

				// Without a selection or drawn text there is nothing to compare, so the tooltip is
				// left as it was.
				if (packageFinishingCB.getValue() == null || displayedText == null) {
					return;
				}

				String expectedText = packageFinishingCB.getValue().toString();

				boolean shouldShowTooltip = shouldDisplayTooltip(displayedText, expectedText, packageFinishingTooltip);

				if (shouldShowTooltip) {
					Tooltip.install(packageFinishingCB, packageFinishingTooltip);
				} else {
					Tooltip.uninstall(packageFinishingCB, packageFinishingTooltip);
				}
			}
		};

		foldDeliveryMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				Text textNode = (Text) foldDeliveryCB.lookup(".text");
				String displayedText = textNode.getText();

				String expectedText = null;
				// When the delivery combo is editable, which is the first-fold state set by
				// checkFoldDeliveryDependencies, the shown text comes from its editor, so that
				// text is compared; otherwise the selected value's toString() is used.
				if (foldDeliveryCB.isEditable()) {

					expectedText = foldDeliveryCB.getEditor().getText();

					if (expectedText == null || displayedText == null) {
						return;
					}

				} else {

					if (foldDeliveryCB.getValue() == null || displayedText == null) {
						return;
					}

					expectedText = foldDeliveryCB.getValue().toString();

				}

				boolean shouldShowTooltip = shouldDisplayTooltip(displayedText, expectedText, foldDeliveryTooltip);

				if (shouldShowTooltip) {
					Tooltip.install(foldDeliveryCB, foldDeliveryTooltip);
				} else {
					Tooltip.uninstall(foldDeliveryCB, foldDeliveryTooltip);
				}
			}
		};

		foldTypeMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				Text textNode = (Text) foldTypeCB.lookup(".text");
				String displayedText = textNode.getText();

				if (foldTypeCB.getValue() == null || displayedText == null) {
					return;
				}

				String expectedText = foldTypeCB.getValue().toString();

				boolean shouldShowTooltip = shouldDisplayTooltip(displayedText, expectedText, foldTypeTooltip);

				if (shouldShowTooltip) {
					Tooltip.install(foldTypeCB, foldTypeTooltip);
				} else {
					Tooltip.uninstall(foldTypeCB, foldTypeTooltip);
				}
			}
		};

		// Label handlers compare the drawn text with getText(); if a long width label is drawn as
		// a shortened string ending in an ellipsis, the tooltip gets the full text and is
		// installed, and once the text fits again it is uninstalled.
		widthLabelMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				Text textNode = (Text) foldedPacketWidthLabel.lookup(".text");
				String displayedText = textNode.getText();
				
				String expectedText = foldedPacketWidthLabel.getText();

				boolean shouldShowTooltip = shouldDisplayTooltip(displayedText, expectedText, widthLabelTooltip);

				if (shouldShowTooltip) {
					Tooltip.install(foldedPacketWidthLabel, widthLabelTooltip);
				} else {
					Tooltip.uninstall(foldedPacketWidthLabel, widthLabelTooltip);
				}
			}
		};

		lengthLabelMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				Text textNode = (Text) foldedPacketLengthLabel.lookup(".text");
				String displayedText = textNode.getText();
				
				String expectedText = foldedPacketLengthLabel.getText();

				boolean shouldShowTooltip = shouldDisplayTooltip(displayedText, expectedText, lengthLabelTooltip);

				if (shouldShowTooltip) {
					Tooltip.install(foldedPacketLengthLabel, lengthLabelTooltip);
				} else {
					Tooltip.uninstall(foldedPacketLengthLabel, lengthLabelTooltip);
				}
			}
		};
		
		unitMeasurementWidthMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				Text textNode = (Text) foldedPacketWidthUnitLabel.lookup(".text");
				String displayedText = textNode.getText();
				
				String expectedText = foldedPacketWidthUnitLabel.getText();

				boolean shouldShowTooltip = shouldDisplayTooltip(displayedText, expectedText, unitMeasurementWidthTooltip);

				if (shouldShowTooltip) {
					Tooltip.install(foldedPacketWidthUnitLabel, unitMeasurementWidthTooltip);
				} else {
					Tooltip.uninstall(foldedPacketWidthUnitLabel, unitMeasurementWidthTooltip);
				}
			}
		};

		unitMeasurementLengthMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				Text textNode = (Text) foldedPacketLengthUnitLabel.lookup(".text");
				String displayedText = textNode.getText();
				
				String expectedText = foldedPacketLengthUnitLabel.getText();

				boolean shouldShowTooltip = shouldDisplayTooltip(displayedText, expectedText, unitMeasurementLengthTooltip);

				if (shouldShowTooltip) {
					Tooltip.install(foldedPacketLengthUnitLabel, unitMeasurementLengthTooltip);
				} else {
					Tooltip.uninstall(foldedPacketLengthUnitLabel, unitMeasurementLengthTooltip);
				}
			}
		};



	}

	
	/**
	 * Returns true only when both strings are non-null and differ, and in that case also sets the
	 * tooltip text to expectedText, so callers only install it. Example: drawn 'Fold deli…'
	 * against 'Fold delivery' gives true and the tooltip reads 'Fold delivery'.
	 */
	private boolean shouldDisplayTooltip(String displayedText, String expectedText, Tooltip tooltip) {
		boolean shouldShowTooltip = false;
		
		if(displayedText==null || expectedText==null) {
			return shouldShowTooltip;
		}

		if (!expectedText.equals(displayedText)) {
			tooltip.setText(expectedText);			
			shouldShowTooltip = true;
		}
		return shouldShowTooltip;
	}

	/**
	 * Every read and write of settings goes through this cast, so getData() has to hold a
	 * FinishingAdditionalData; listeners and dependency checks all share this one object.
	 */
	private FinishingAdditionalData getFinishingData() {
		return (FinishingAdditionalData) this.getData();
	}

	private void addListeners() {
		// Spinner listeners are attached to numberProperty only here, so the setAndConvert calls
		// made earlier in updateWidgets did not fire them.
		foldTypeCB.getSelectionModel().selectedItemProperty().addListener(foldTypeListener);
		foldMethodCB.getSelectionModel().selectedItemProperty().addListener(foldMethodListener);
		foldDeliveryCB.getSelectionModel().selectedItemProperty().addListener(foldDeliveryListener);
		packageFinishingCB.getSelectionModel().selectedItemProperty().addListener(packageFinishingListener);
		foldPunchingCB.selectedProperty().addListener(foldPunchingListener);
		portraitFoldCB.selectedProperty().addListener(portraitFoldListener);
		packetSizeCB.selectedProperty().addListener(changePacketSizeListener);
		bindingStripSpinner.numberProperty().addListener(bindingStripValueListener);
		foldedPacketWidthSpinner.numberProperty().addListener(packetWidthValueListener);
		foldedPacketLengthSpinner.numberProperty().addListener(packetLengthValueListener);
	}
	
	private void addEventHandlers() {
		foldTypeCB.setOnMouseEntered(foldTypeMouseEnter);
		// The handler sits on foldDeliveryPane rather than on the combo; the combo is disabled in
		// several states, and a disabled JavaFX node receives no mouse events, so hovering the
		// pane still reaches the handler.
		foldDeliveryPane.setOnMouseEntered(foldDeliveryMouseEnter);
		packageFinishingCB.setOnMouseEntered(packageFinishingMouseEnter);
		foldedPacketWidthLabel.setOnMouseEntered(widthLabelMouseEnter);
		foldedPacketLengthLabel.setOnMouseEntered(lengthLabelMouseEnter);
		foldedPacketWidthUnitLabel.setOnMouseEntered(unitMeasurementWidthMouseEnter);
		foldedPacketLengthUnitLabel.setOnMouseEntered(unitMeasurementLengthMouseEnter);
	}
	

	private void updateWidgets(FinishingAdditionalData finishingData) {

		// Null values go to hideValue instead of setAndConvert, so nothing is converted for an
		// unset field.
		Integer bindingStripValue = finishingData.getBindingStripValue();

		if (bindingStripValue != null) {
			bindingStripSpinner.setAndConvert(finishingData.getBindingStripValue());
		} else {
			bindingStripSpinner.hideValue();
		}
		
		Integer packetSizeWidthValue = finishingData.getPacketSizeWidth();
		if (packetSizeWidthValue!= null) {
			foldedPacketWidthSpinner.setAndConvert(finishingData.getPacketSizeWidth());
		} else {
			foldedPacketWidthSpinner.hideValue();
		}
		
		Integer packetSizeLength = finishingData.getPacketSizeLength();
		if (packetSizeLength!= null) {
			foldedPacketLengthSpinner.setAndConvert(finishingData.getPacketSizeLength());
		} else {
			foldedPacketLengthSpinner.hideValue();
		}
		

		// Each combo gets a fresh observable copy of the supported list, which undoes any stacker
		// or reinforcement filtering from an earlier pass; checkDependencies must run afterwards
		// to filter again.
		ObservableList<FoldType> supportedFoldTypes = FXCollections
				.observableArrayList(finishingData.getSupportedFoldTypes());
		foldTypeCB.setItems(supportedFoldTypes);
		FoldType selectedFoldType = finishingData.getFoldType();
		if (selectedFoldType != null) {
			foldTypeCB.getSelectionModel().select(selectedFoldType);
		} else {
			// select(null) clears the selection for a missing fold type; the same pattern repeats
			// for the other three combos.
			foldTypeCB.getSelectionModel().select(null);
		}

		ObservableList<FoldMethod> supportedFoldMethods = FXCollections
				.observableArrayList(finishingData.getSupportedFoldMethods());
		foldMethodCB.setItems(supportedFoldMethods);
		FoldMethod selectedFoldMethod = finishingData.getFoldMethod();
		if (selectedFoldMethod != null) {
			foldMethodCB.getSelectionModel().select(selectedFoldMethod);
		} else {
			foldMethodCB.getSelectionModel().select(null);
		}

		ObservableList<FoldDelivery> supportedFoldDeliveries = FXCollections
				.observableArrayList(finishingData.getSupportedFoldDeliveries());
		foldDeliveryCB.setItems(supportedFoldDeliveries);
		FoldDelivery selectedFoldDelivery = finishingData.getFoldDelivery();
		if (selectedFoldDelivery != null) {
			foldDeliveryCB.getSelectionModel().select(selectedFoldDelivery);
		} else {
			foldDeliveryCB.getSelectionModel().select(null);
		}

		ObservableList<PackageFinishing> supportedPackageFinishing = FXCollections
				.observableArrayList(finishingData.getSupportedPackageFinishing());
		packageFinishingCB.setItems(supportedPackageFinishing);
		PackageFinishing selectedPackageFinishing = finishingData.getPackageFinishing();
		if (selectedPackageFinishing != null) {
			packageFinishingCB.getSelectionModel().select(selectedPackageFinishing);
		} else {
			packageFinishingCB.getSelectionModel().select(null);
		}
		
		Boolean isPunchAvailable = finishingData.isPunchAvailable();
		Boolean isPunchEnabled = finishingData.isPunchEnabled();

		// Punch availability is tri-state: null or false hides the box; when available, a null
		// enabled value shows the box as indeterminate. checkPunchDependecies later also sets
		// managed and may hide the box again.
		if (isPunchAvailable != null && isPunchAvailable) {
			foldPunchingCB.setVisible(true);
			if (isPunchEnabled != null) {
				foldPunchingCB.setIndeterminate(false);
				foldPunchingCB.setSelected(isPunchEnabled);
			} else {
				foldPunchingCB.setIndeterminate(true);
			}

		} else {
			foldPunchingCB.setVisible(false);
		}

		// Portrait fold and packet size use the same rule: null shows the check box as
		// indeterminate, otherwise the stored value is selected.
		Boolean isForcePortrait = finishingData.isForcePortraitFold();
		if (isForcePortrait != null) {
			portraitFoldCB.setIndeterminate(false);
			portraitFoldCB.setSelected(isForcePortrait);
		} else {
			portraitFoldCB.setIndeterminate(true);
		}

		Boolean isPacketSizeEnabled = finishingData.isChangeFolderPacketSizeEnabled();
		if (isPacketSizeEnabled != null) {
			packetSizeCB.setIndeterminate(false);
			packetSizeCB.setSelected(isPacketSizeEnabled);
		} else {
			packetSizeCB.setIndeterminate(true);
		}
	}


	@Override
	protected void onDataReceived(AdditionalContextData data) {
		// New data goes through the same refresh and dependency pass as the constructor; listeners
		// are attached by now, so selection changes made here are written into getFinishingData()
		// and call notifyDataChange.
		updateWidgets((FinishingAdditionalData) data);
		checkDependencies();
	}


	@Override
	public AdditionalContextData convertData(PrintProfile printProfile, String printerName) {
		// The two-argument form passes null as the map of differing values, which reaches the
		// converter unchanged.
		return convertData(printProfile, null, printerName);
	}

	
	@Override
	protected AdditionalContextData convertData(PrintProfile printProfile,
			Map<String, String> differentValuesMap, String printerName) {
		// All conversion is delegated to finishingConverter, which the constructor assigns just
		// before initializeData calls this.
		return finishingConverter.convertToAdditionalData(printProfile, differentValuesMap, printerName);
	}

	
	@Override
	public void notifyDataChange() {
		// A data change only re-evaluates visibility, enabled state and option lists;
		// updateWidgets is not called, so the combos keep their current items apart from what the
		// checks add or remove.
		checkDependencies();
	}


	private void checkDependencies() {
		// The checks run in this fixed order on the same data object. Some of them change combo
		// selections, which, once listeners are attached, re-enter this method through
		// notifyDataChange; the nested pass no longer finds the entry that was removed, so it does
		// not rebuild the list again.
		FinishingAdditionalData data = getFinishingData();
		checkFoldDeliveryDependencies(data);
		checkBindingStripDependencies(data);
		checkFoldPackageSizeDependencies(data);
		checkPackageFinishingDependencies(data);
		checkPunchDependecies(data);
	}


	private void checkFoldDeliveryDependencies(FinishingAdditionalData data) {
		FoldType foldType = data.getFoldType();
		// isFirstFold treats a null fold type as first fold, so a profile without a fold type
		// lands in the disabled, editable branch below.
		Boolean isFirstFold = isFirstFold(foldType);
		Boolean isStacker = isStackerSelected(data.getFoldDelivery());
		// isPunchEnabled defaults to true for a null value, so an unset punch state takes the
		// branch that removes the stacker.
		Boolean isPunchEnabled = isPunchEnabled(data);
		
		// The count comes from the full supported list, so a stacker that is filtered out below
		// still counts toward it.
		int noOfOptions = data.getSupportedFoldDeliveries().size();
		
		// First fold: the combo is disabled and made editable, and its editor shows a fixed
		// translated text instead of a list entry; that text is written only when both a delivery
		// and a fold type are stored.
		if (isFirstFold) {
			foldDeliveryCB.setDisable(true);
			foldDeliveryCB.setEditable(true);
			if(data.getFoldDelivery() != null && foldType != null) {
				foldDeliveryCB.getEditor().setText(TranslationUtilities.getString(FINISHING_DELIVERY_FIRST_FOLD_CHOICE));
			}
		} else {
			foldDeliveryCB.setEditable(false);
			// With exactly one supported delivery the combo is disabled; with zero or more than
			// one it stays enabled.
			if (noOfOptions == 1) {
				foldDeliveryCB.setDisable(true);
			} else {
				foldDeliveryCB.setDisable(false);
			}
			if (data.getFoldDelivery() != null) {
				// A stored FirstFold delivery is replaced in the combo by the first list entry;
				// once listeners are attached, that entry is also written into the data.
				if(data.getFoldDelivery().getValue() == FoldDelivery.Value.FirstFold) {
					foldDeliveryCB.getSelectionModel().selectFirst();
				} else {
					foldDeliveryCB.getSelectionModel().select(data.getFoldDelivery());
				}
			}
		}

		/**
		 * Add or remove stacker option based on punch setting
		 */
		if (!isFirstFold) {
			// The stacker filter works on the combo's current items: with punching off the stacker
			// is put back if missing, with punching on or unset it is removed.
			ObservableList<FoldDelivery> foldDeliveryItems = foldDeliveryCB.getItems();

			boolean doesNotContainStacker = true;

			for (FoldDelivery item : foldDeliveryItems) {
				if (item.getValue() == FoldDelivery.Value.Stacker) {
					doesNotContainStacker = false;
					break;
				}
			}

			if (!isPunchEnabled) {
				if (doesNotContainStacker) {
					ArrayList<FoldDelivery> supportedFoldDeliveries = data.getSupportedFoldDeliveries();
					for (FoldDelivery item : supportedFoldDeliveries) {
						if (item.getValue() == FoldDelivery.Value.Stacker) {
							// The stacker is appended at the end of the current items, not at its
							// original position in the supported list.
							foldDeliveryItems.add(item);
							break;
						}
					}
				}
			} else {
				if (!doesNotContainStacker) {
					ArrayList<FoldDelivery> supportedFoldDeliveries = data.getSupportedFoldDeliveries();
					// A new list is copied from the supported deliveries and set on the combo,
					// leaving the converter's supported list unchanged.
					ObservableList<FoldDelivery> listToDisplay = FXCollections
							.observableArrayList(supportedFoldDeliveries);

					for (FoldDelivery item : listToDisplay) {
						if (item.getValue() == FoldDelivery.Value.Stacker) {
							// Breaking right after remove stops the for-each iterator from
							// throwing ConcurrentModificationException.
							listToDisplay.remove(item);
							break;
						}
					}

					foldDeliveryCB.setItems(listToDisplay);
					
					if(data.getFoldDelivery() != null) {
						if(!isStacker) {
							foldDeliveryCB.getSelectionModel().select(data.getFoldDelivery());
						} else {
							// If the stored delivery is the stacker that was just removed, the
							// first remaining entry is selected; any other stored delivery is
							// reselected after the item swap.
							foldDeliveryCB.getSelectionModel().selectFirst();
						}
					}
				}
			}
		}

	}


	private void checkBindingStripDependencies(FinishingAdditionalData data) {
		PackageFinishing packageFinishing = data.getPackageFinishing();

        boolean isPackageFinishingNone = isPackageFinishingNone(packageFinishing);
		
		// Hiding and unmanaging the row together removes it from layout so the space closes up;
		// isPackageFinishingNone already counts null as None.
		if (packageFinishing == null || isPackageFinishingNone) {
			bindingStripHB.setVisible(false);
			bindingStripHB.setManaged(false);
		} else {
			bindingStripHB.setVisible(true);
			bindingStripHB.setManaged(true);
		}
	}



	private void checkPunchDependecies(FinishingAdditionalData data) {
		FoldType foldType = data.getFoldType();
		FoldMethod foldMethod = data.getFoldMethod();
		PackageFinishing packageFinishing = data.getPackageFinishing();
		FoldDelivery foldDelivery = data.getFoldDelivery();

		boolean isFirstFold = isFirstFold(foldType);
		boolean isERICSSON = isERICSSON(foldMethod);
		boolean isNoBindDefined = isNoBindDefined(packageFinishing);
		boolean isStacker = isStackerSelected(foldDelivery);
		boolean isBindingNotInRange = isBindingNotInRange(data);
		boolean isBindingWithReinforcement = isBindingWithReinforcement(packageFinishing);
	
		// The punch box is shown only when every condition passes: a non-null fold type other than
		// first fold, a non-null method other than Ericsson, a package finishing that is not null,
		// None or binding with reinforcement, a delivery other than stacker, a binding strip value
		// within range, and isPunchAvailable exactly TRUE. Example: a strip value below the
		// converted 20 minimum hides the box.
		if (isFirstFold || isERICSSON || isNoBindDefined || isBindingNotInRange || isStacker
				|| isBindingWithReinforcement || !Boolean.TRUE.equals(data.isPunchAvailable())) {
			foldPunchingCB.setVisible(false);
			foldPunchingCB.setManaged(false);
		} else {
			foldPunchingCB.setVisible(true);
			foldPunchingCB.setManaged(true);
		}
	}

	
	private void checkFoldPackageSizeDependencies(FinishingAdditionalData data) {
		FoldType foldType = data.getFoldType();

		boolean isFirstFold = isFirstFold(foldType);
		Boolean isChangeFolderPacketSizeEnabled = data.isChangeFolderPacketSizeEnabled();
		
		// Only an explicit TRUE enables the width and length controls; null or false leaves them
		// disabled but still visible.
		if (isChangeFolderPacketSizeEnabled != null && isChangeFolderPacketSizeEnabled) {
			changePackageSizeSpinnersDisableState(false);
		} else {
			changePackageSizeSpinnersDisableState(true);
		}

		// In first-fold mode, including a null fold type, only the width row stays; the length
		// label, spinner and unit are hidden and unmanaged.
		if (isFirstFold) {
				changePackageSizeLengthVisibilityState(false);
		} else {
				changePackageSizeLengthVisibilityState(true);
		}
	}
	
	
	private void changePackageSizeSpinnersDisableState(boolean state) {
		foldedPacketWidthLabel.setDisable(state);
		foldedPacketWidthSpinner.setDisable(state);
		foldedPacketWidthUnitLabel.setDisable(state);
		foldedPacketLengthLabel.setDisable(state);
		foldedPacketLengthSpinner.setDisable(state);
		foldedPacketLengthUnitLabel.setDisable(state);		
		
	}

	private void changePackageSizeLengthVisibilityState(boolean state) {
		// Visibility and managed state are switched together, so hidden length controls also give
		// up their layout space.
		foldedPacketLengthLabel.setVisible(state);
		foldedPacketLengthSpinner.setVisible(state);
		foldedPacketLengthUnitLabel.setVisible(state);
		foldedPacketLengthLabel.setManaged(state);
		foldedPacketLengthSpinner.setManaged(state);
		foldedPacketLengthUnitLabel.setManaged(state);				
	}	

	
	private void checkPackageFinishingDependencies(FinishingAdditionalData data) {
		FoldType selectetedFoldType = data.getFoldType();

		FoldMethod selectedFoldMethod = data.getFoldMethod();
		boolean isFirstFold = isFirstFold(selectetedFoldType);
		boolean isAFNOR = isAFNOR(selectedFoldMethod);
		boolean isERICSSON = isERICSSON(selectedFoldMethod);

		boolean isReinforcementAvailable = data.isReinforcementAvailable();

		ObservableList<PackageFinishing> packageFinishingItems = packageFinishingCB.getItems();

		boolean doesNotContainBindingWithReinforcement = true;

		for (PackageFinishing packageFinishing : packageFinishingItems) {
			if (packageFinishing.getValue() == PackageFinishing.Value.BindingWithReinforcement) {
				doesNotContainBindingWithReinforcement = false;
				break;
			}
		}

		// isAFNOR and isERICSSON both return true for a null method, so with no fold method set
		// this branch is always taken.
		if (isFirstFold || isAFNOR || isERICSSON) {

			// The reinforcement option is removed only when it is in the current items and
			// reinforcement is available; clearSelection comes first, and its null selection is
			// ignored by packageFinishingListener.
			if (!doesNotContainBindingWithReinforcement && isReinforcementAvailable) {

				packageFinishingCB.getSelectionModel().clearSelection();

				ArrayList<PackageFinishing> supportedPAckageFinishing = data.getSupportedPackageFinishing();
				ObservableList<PackageFinishing> listToDisplay = FXCollections
						.observableArrayList(supportedPAckageFinishing);

				for (PackageFinishing packageFinishing : listToDisplay) {

					if (packageFinishing.getValue() == PackageFinishing.Value.BindingWithReinforcement) {
						listToDisplay.remove(packageFinishing);
						break;
					}
				}

				packageFinishingCB.setItems(listToDisplay);

				// After the swap only a stored Binding value is reselected; any other stored
				// value, including the removed reinforcement option, is replaced by the first
				// entry, which listeners write into the data once they are attached.
				if (data.getPackageFinishing() != null) {
					if (data.getPackageFinishing().getValue() == PackageFinishing.Value.Binding) {
						packageFinishingCB.getSelectionModel().select(data.getPackageFinishing());
					} else {
						packageFinishingCB.getSelectionModel().selectFirst();
					}
				}
			}
		} else {
			// Outside those modes the full supported list is restored when reinforcement is
			// available but missing from the items; no selection is reapplied here.
			if (doesNotContainBindingWithReinforcement && isReinforcementAvailable) {
				ArrayList<PackageFinishing> supportedPAckageFinishing = data.getSupportedPackageFinishing();
				ObservableList<PackageFinishing> listToDisplay = FXCollections
						.observableArrayList(supportedPAckageFinishing);
				packageFinishingCB.setItems(listToDisplay);
			}
		}

	}

	private boolean isFirstFold(FoldType foldType) {
		// Null counts as first fold, which for an unset fold type disables delivery choice, hides
		// the length row, hides punching and removes the reinforcement option.
		boolean isFirstFold = true;
		
		if (foldType != null) {
			isFirstFold = (foldType.getValue() == FoldType.Value.FirstFold);
		}
		return isFirstFold;
	}
	
	private boolean isAFNOR(FoldMethod foldMethod) {
		// Null returns true here and in isERICSSON, so a missing method counts as both AFNOR and
		// Ericsson.
		boolean isAFNOR = true;
		
		if (foldMethod != null) {
			isAFNOR = foldMethod.getValue() == FoldMethod.Value.AFNOR;	
		}
		return isAFNOR;
	}
	
	private boolean isERICSSON(FoldMethod foldMethod) {
		boolean isERICSSON = true;
		
		if (foldMethod != null) {
			isERICSSON = foldMethod.getValue() == FoldMethod.Value.Ericsson;
		}		
		return isERICSSON;
	}
	
	private boolean isStackerSelected(FoldDelivery foldDelivery) {
		// Unlike most helpers here, null returns false: no delivery is not treated as stacker.
		boolean isStackerSelected = false;
		
		if(foldDelivery != null) {
			isStackerSelected = foldDelivery.getValue() == FoldDelivery.Value.Stacker;
	    } 
		return isStackerSelected;
	}

	
	private boolean isPackageFinishingNone(PackageFinishing packageFinishing) {
		// True for a null finishing or for None.
		boolean isPackageFinishingNone = true;
        
		if(packageFinishing != null) {
			isPackageFinishingNone = packageFinishing.getValue() == PackageFinishing.Value.None;		
		} 
		return isPackageFinishingNone;
	}

	
	private boolean isBindingWithReinforcement(PackageFinishing packageFinishing) {
		// Null returns false, so an unset finishing does not count as binding with reinforcement.
		boolean isBindingWithReinforcement = false; 
		
		if (packageFinishing != null) {
			isBindingWithReinforcement = packageFinishing.getValue() == PackageFinishing.Value.BindingWithReinforcement;
		}		
		return isBindingWithReinforcement;
	}

	
	private boolean isNoBindDefined(PackageFinishing packageFinishing) {
        // Gives the same result as isPackageFinishingNone; checkPunchDependecies uses this one and
        // checkBindingStripDependencies the other.
        boolean isNoBindDefined = true;
		
		if (packageFinishing != null) {
			isNoBindDefined = packageFinishing.getValue() == PackageFinishing.Value.None;
		}
		return isNoBindDefined;
	}

	private boolean isBindingNotInRange(FinishingAdditionalData data) {
		boolean isBindingNotInRange = true;
		
        // The lower bound is the constant 20 passed through SettingUnits.mmToUnit, the upper bound
        // is the strip maximum from the data, and both ends are inclusive; a value equal to the
        // maximum is in range.
        Integer minValueToDisplayPunch =SettingUnits.mmToUnit((float)BINDING_MIN_VALUE_FOR_DISPLAYING_PUNCH);
		
		Integer maxValueToDisplayPunch = data.getBindingStripMaxValue();
		
		if (data.getBindingStripValue() != null) {
			// A null strip value keeps the default true, so punching is hidden when no binding
			// strip is set.
			if (minValueToDisplayPunch <= data.getBindingStripValue() && data.getBindingStripValue() <= maxValueToDisplayPunch) {
				isBindingNotInRange = false;
			}
		}
		return isBindingNotInRange;
	}

	private boolean isPunchEnabled(FinishingAdditionalData data) {
		// Null defaults to enabled, so checkFoldDeliveryDependencies keeps the stacker out until
		// punching is explicitly turned off.
		boolean isPunchEnabled = true;
		
		if(data.isPunchEnabled() != null) {
            isPunchEnabled = data.isPunchEnabled();
		}
		return isPunchEnabled;
	}
	
	@Override
	protected String getLayout() {
		// The base class gets the layout name from here.
		return FXML_LAYOUT;
	}
    
}
