/*
 * Drives the HPGL/2 emulation panel of the template editor: it loads its layout from FXML, fills
 * two checkboxes and two combo boxes from the template's HPGL/2 parameter profile, and writes the
 * widget state back as a new profile. Numeric profile codes and translated display strings are
 * linked by two maps, used from code to text when showing values and from text to code when
 * saving. Every read and write goes to whatever template the editor model currently returns. Edits
 * reach the template only through saveHPGLParameters; initDefaultValues and reopen reread the
 * profile and drop unsaved widget changes.
 */
package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.ui.generic.OpsController;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class HPGLParametersController implements Initializable, OpsController {
	private static final String HPGL_FXML_FAIL = "Failed to load hpgl parameters fxml";

	private static final String HPGL_FXML = "HPGLParametersFXML.fxml";

	@FXML
	private VBox hpglParametersContainer;
	@FXML
	private Label hpglParameters;

	@FXML
	private CheckBox pen0commandChB;
	@FXML
	private CheckBox mergeTheColorsChB;

	@FXML
	private Label printerEmulationLabel;
	@FXML
	private ComboBox<String> printerEmulationCB;

	@FXML
	private Label printableAreaLabel;
	@FXML
	private ComboBox<String> printableAreaCB;

	private static final String PEN0_CHOICE = TranslationUtilities.getString("emulation.hpgl2Pen0Choice");
	private static final String MERGE_CHOICE = TranslationUtilities.getString("emulation.hpgl2MergeChoice");
	private static final String PRINTER_MODE_LABEL = TranslationUtilities.getString("emulation.hpgl2PrinterModeLabel");
	private static final String PRINT_AREA_LABEL = TranslationUtilities.getString("emulation.hpgl2PrintAreaLabel");
	private static final String PRINTER_DJ105X_CHOICE = TranslationUtilities.getString("emulation.hpgl2Printer.DJ105X");
	private static final String PRINTER_DJ650C_CHOICE = TranslationUtilities.getString("emulation.hpgl2Printer.DJ650C");
	private static final String PRINTER_DJ750C_CHOICE = TranslationUtilities.getString("emulation.hpgl2Printer.DJ750C");
	private static final String INKED_AREA_CHOICE = TranslationUtilities.getString("emulation.hpgl2InkedAreaChoice");
	private static final String PAGE_SIZE_AREA_CHOICE = TranslationUtilities.getString("emulation.hpgl2PageSizeChoice");
	private static final String TEXT_HEADER = TranslationUtilities.getString("emulation.hpgl2Label");

	/**
	 * Map profile codes to display strings; filled in initialize before any widget is selected,
	 * and searched in reverse by getValue when saving.
	 */
	private final HashMap<Integer, String> emulationValues = new HashMap<Integer, String>();
	private final HashMap<Integer, String> areaValues = new HashMap<Integer, String>();

	/**
	 * Combo box item lists; their order is only the display order, since codes always come from
	 * the maps.
	 */
	ObservableList<String> printerEmulationOptions = FXCollections.observableArrayList();
	ObservableList<String> printableAreaOptions = FXCollections.observableArrayList();

	private ITemplateEditorModel model;

	/**
	 * The model must be stored before loading, because FXMLLoader calls initialize during load and
	 * initialize reads the template through the model.
	 */
	public HPGLParametersController(ITemplateEditorModel model) {
		this.model = model;
		loadFXML();
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		setTranslations();
		// Maps are filled before widget values are set, as selection looks up each code's display
		// string in them.
		mapValues();
		initializeWidgets();
		updateWidgetsValuesFromPrintProfile();

	}

	private void loadFXML() {
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(HPGLParametersController.this.getClass().getResource(HPGL_FXML));
			loader.setController(HPGLParametersController.this);
			loader.load();
		} catch (IOException e) {
			Log.Trace.log(Level.SEVERE, HPGL_FXML_FAIL, e);
		}
	}

	public VBox getContainer() {
		return hpglParametersContainer;
	}

	private EmulationsProfile.Hpgl2ParameterProfile getHpgl2ParameterProfile() {
		// Read from the model's template on every call, so it follows a print profile replaced by
		// saveHPGLParameters.
		return model.getTemplate().getPrintProfile().getEmulationsProfile().getHpgl2ParameterProfile();
	}

	private void setTranslations() {
		hpglParameters.setText(TEXT_HEADER);
		pen0commandChB.setText(PEN0_CHOICE);
		mergeTheColorsChB.setText(MERGE_CHOICE);
		printerEmulationLabel.setText(PRINTER_MODE_LABEL);
		printableAreaLabel.setText(PRINT_AREA_LABEL);
	}

	private void mapValues() {
		emulationValues.put(0, PRINTER_DJ650C_CHOICE);
		emulationValues.put(1, PRINTER_DJ750C_CHOICE);
		emulationValues.put(2, PRINTER_DJ105X_CHOICE);

		areaValues.put(1, PAGE_SIZE_AREA_CHOICE);
		areaValues.put(0, INKED_AREA_CHOICE);

	}

	private void initializeWidgets() {
		pen0commandChB.setWrapText(true);
		mergeTheColorsChB.setWrapText(true);
		// The emulation list shows DJ105X, DJ650C, DJ750C although their codes are 2, 0 and 1; the
		// maps, not list positions, give the codes.
		printerEmulationOptions.addAll(PRINTER_DJ105X_CHOICE, PRINTER_DJ650C_CHOICE, PRINTER_DJ750C_CHOICE);
		printableAreaOptions.addAll(PAGE_SIZE_AREA_CHOICE, INKED_AREA_CHOICE);
		printerEmulationCB.setItems(printerEmulationOptions);
		printableAreaCB.setItems(printableAreaOptions);
	}

	private void updateWidgetsValuesFromPrintProfile() {
		// mode 0 means pen 0 ends the plot
		int pen0Mode = getHpgl2ParameterProfile().getDefaultPen0Mode();
		boolean usePen0AsEndOfPlot = pen0Mode == 0;
		pen0commandChB.setSelected(usePen0AsEndOfPlot);

		// mode 0 means colors are merged
		int colorMode = getHpgl2ParameterProfile().getDefaultMergeColor();
		boolean mergeColors = colorMode == 0;
		mergeTheColorsChB.setSelected(mergeColors);

		int printerEmulation = getHpgl2ParameterProfile().getDefaultPrinterEmulation();
		// A code with no entry in the map finds no display string, so no matching item exists to
		// select.
		printerEmulationCB.getSelectionModel().select(emulationValues.get(printerEmulation));

		int printArea = getHpgl2ParameterProfile().getDefaultPrintArea();
		printableAreaCB.getSelectionModel().select(areaValues.get(printArea));
	}

	/**
	 * Builds a profile from the widgets and stores it only when it differs from the template's
	 * current one.
	 */
	public void saveHPGLParameters() {
		EmulationsProfile.Hpgl2ParameterProfile newHPGL2Profile = getHPGL2ProfileValues();
		// only save changes if they differ from existing values
		if (!newHPGL2Profile.equals(
				model.getTemplate().getPrintProfile().getEmulationsProfile().getHpgl2ParameterProfile())) {
			EmulationsProfile emulationsProfile = model.getTemplate().getPrintProfile().getEmulationsProfile();
			// The existing emulations profile is updated first, then a new print profile is built
			// from the old sub-profiles plus that emulations profile and set on the template.
			emulationsProfile.setHpgl2ParameterProfile(newHPGL2Profile);
			PrintProfile oldPrintProfile = model.getTemplate().getPrintProfile();
			PrintProfile newPrintprofile = new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					emulationsProfile, oldPrintProfile.getLayoutProfile(), oldPrintProfile.getRenderingProfile(),
					oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
			model.getTemplate().setPrintProfile(newPrintprofile);
		}

	}

	private EmulationsProfile.Hpgl2ParameterProfile getHPGL2ProfileValues() {
		boolean usePen0AsEndOfPlot = pen0commandChB.isSelected();
		// Inverse of the reading rule: a checked box writes 0, an unchecked one 1; for example an
		// unchecked pen 0 box gives pen0Mode 1.
		int pen0Mode = usePen0AsEndOfPlot ? 0 : 1;

		boolean mergeColors = mergeTheColorsChB.isSelected();
		int colorMode = mergeColors ? 0 : 1;

		Integer printerResolution = (Integer) getValue(printerEmulationCB.getSelectionModel().getSelectedItem(),
				emulationValues);
		// With no emulation selected, the profile's current emulation is kept.
		if (printerResolution == null)
			printerResolution = getHpgl2ParameterProfile().getDefaultPrinterEmulation();

		// Print area uses the same fallback: with no selection or an unmatched text, the profile's
		// current area code is kept.
		Integer printArea = (Integer) getValue(printableAreaCB.getSelectionModel().getSelectedItem(), areaValues);
		if (printArea == null)
			printArea = getHpgl2ParameterProfile().getDefaultPrintArea();

		// The constructor takes the colour mode first and the pen 0 mode second, the reverse of
		// the order they are computed in here.
		return new EmulationsProfile.Hpgl2ParameterProfile(colorMode,
				pen0Mode, printerResolution.intValue(), printArea.intValue());
	}

	/**
	 * Returns the code whose display string equals keyValue, or null if none matches. A null
	 * keyValue matches nothing.
	 */
	private Object getValue(String keyValue, HashMap<Integer, String> mapValues) {
		// If two codes shared a display string, the one returned would depend on HashMap iteration
		// order.
		for (Map.Entry<Integer, String> entry : mapValues.entrySet()) {
			Object key = entry.getKey();
			String value = entry.getValue();
			if (keyValue != null && keyValue.equals(value)) {
				return key;
			}
		}
		return null;
	}

	public void setDisabled(boolean disabled) {
		// Disabling the container also disables every control inside it, as JavaFX propagates
		// disable to child nodes.
		hpglParametersContainer.setDisable(disabled);
	}

	@Override
	public void initDefaultValues() {
		// Resets the widgets to the values stored in the template, discarding unsaved edits.
		updateWidgetsValuesFromPrintProfile();
	}

	@Override
	public void reopen() {
		updateWidgetsValuesFromPrintProfile();
	}

}
