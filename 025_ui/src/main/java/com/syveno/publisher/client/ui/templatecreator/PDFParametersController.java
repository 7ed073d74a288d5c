package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.generic.OpsController;
import com.syveno.publisher.client.ui.generic.Utils;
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

public class PDFParametersController implements Initializable, OpsController {

	// fxml load failure message and fxml file path
	private static final String PDF_FXML_FAIL = "Failed to load pdf parameters fxml"; // NON-NLS
	private static final String PDF_PARAMETERS_FXML = "PDFParametersFXML.fxml"; // NON-NLS

	/**
	 * The FXML widgets
	 */

	@FXML
	private VBox pdfParametersContainer;

	@FXML
	private Label pdfParameters;
	@FXML
	private Label printableAreaLabel;

	@FXML
	private ComboBox<String> printableAreaCB;

	@FXML
	private CheckBox overprintCB;

	/**
	 * The translatable strings
	 */

	private static String TEXT_HEADER = TranslationUtilities.getString("emulation.hpgl2Label");
	private static final String PRINT_AREA_LABEL = TranslationUtilities.getString("emulation.hpgl2PrintAreaLabel");
	private static final String INKED_AREA_CHOICE = TranslationUtilities.getString("emulation.hpgl2InkedAreaChoice");
	private static final String PAGE_SIZE_AREA_CHOICE = TranslationUtilities.getString("emulation.hpgl2PageSizeChoice");
	private static final String OVERPRINT_LABEL = TranslationUtilities.getString("emulation.PDF.Overprint");

	private final HashMap<Integer, String> areaValues = new HashMap<>();

	/**
	 * The list used to populate the printableAreaCB ComboBox
	 */
	ObservableList<String> printableAreaOptions = FXCollections.observableArrayList();

	/**
	 * The model knows how to manipulate the data represented in the application
	 */
	private ITemplateEditorModel model;

	/**
	 * Creates the controller and loads its FXML.
	 * 
	 * @param model The template editor model
	 */
	public PDFParametersController(ITemplateEditorModel model) {
		// The model must be set before loadFXML, because loading calls initialize with this object
		// as controller, and initialize reads the template through the model.
		this.model = model;
		loadFXML();
	}

	/**
	 * This method launches some initialisation functions when the FXML is loaded.
	 * It calls setTranslations, mapValues, initializeWidgets and
	 * updateWidgetsValuesFromPrintProfile.
	 * 
	 * @param location  The location value
	 * @param resources The Resources Bundle
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Order matters: the labels and the ordinal-to-label map must exist before
		// updateWidgetsValuesFromPrintProfile looks up the stored print area in that map.
		setTranslations();
		mapValues();
		initializeWidgets();
		updateWidgetsValuesFromPrintProfile();
	}

	private void loadFXML() {
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(getClass().getResource(PDF_PARAMETERS_FXML));
			loader.setController(this);
			loader.load();

		} catch (IOException e) {
			Log.Trace.log(Level.SEVERE, PDF_FXML_FAIL, e);
		}
	}

	public VBox getContainer() {
		return pdfParametersContainer;
	}

	/**
	 * This method returns the PDF parameter profile of the model's template.
	 */

	private EmulationsProfile.PDFParameterProfile getPDFParameterProfile() {
		return model.getTemplate().getPrintProfile().getEmulationsProfile().getPDFParameterProfile();
	}

	/**
	 * This method displays translatable strings in the GUI
	 */
	private void setTranslations() {
		// set PDF as text header instead of HPGL/2
		TEXT_HEADER = TEXT_HEADER.replace("HP-GL/2", "PDF"); //$NON-NLS-1$ //$NON-NLS-2$
		// TEXT_HEADER is a shared static that is reassigned, but repeated replacing is harmless
		// because the text no longer contains "HP-GL/2" after the first pass.
		pdfParameters.setText(TEXT_HEADER);
		printableAreaLabel.setText(PRINT_AREA_LABEL);
		overprintCB.setText(OVERPRINT_LABEL);

	}

	private void mapValues() {
		// Keys are enum ordinals because the profile stores the print area as an int; reordering
		// PageSize changes which label a stored value selects.
		areaValues.put(PdfParameters.PageSize.MediaBox.ordinal(), PAGE_SIZE_AREA_CHOICE);
		areaValues.put(PdfParameters.PageSize.CropBox.ordinal(), INKED_AREA_CHOICE);
	}

	/**
	 * This method populates the dialogs widgets with values
	 */
	private void initializeWidgets() {
		// Display order is fixed here and does not depend on the HashMap's iteration order.
		printableAreaOptions.addAll(PAGE_SIZE_AREA_CHOICE, INKED_AREA_CHOICE);
		printableAreaCB.setItems(printableAreaOptions);
		if (!isOverprintSupported())
			overprintCB.setVisible(false);
		Utils.installTooltip(printableAreaCB);

	}

	/**
	 * This method updates widgets values from print profile
	 */
	private void updateWidgetsValuesFromPrintProfile() {
		int printArea = getPDFParameterProfile().getDefaultPrintArea();
		// A stored value with no entry in areaValues gives null here.
		printableAreaCB.getSelectionModel().select(areaValues.get(printArea));
		if (isOverprintSupported()) {
			overprintCB.setVisible(true);
			final boolean overprint = getPDFParameterProfile().getOverPrint();
			overprintCB.setSelected(overprint);
		} else
			overprintCB.setVisible(false);

	}

	/**
	 * Writes the PDF parameters set in the dialog into the model's template when
	 * they differ from the current ones.
	 */
	public void savePDFParameters() {
		EmulationsProfile.PDFParameterProfile newPDFParameterprofile = getPDFParameterValues();
		PrintProfile oldprintProfile = model.getTemplate().getPrintProfile();
		// Writes back only when the dialog values differ, which relies on
		// PDFParameterProfile.equals.
		if (!oldprintProfile.getEmulationsProfile().getPDFParameterProfile().equals(newPDFParameterprofile)) {
			// The existing emulations profile is changed in place; the other parts of the old
			// print profile are reused in a new PrintProfile that replaces the old one on the
			// template.
			EmulationsProfile emulationsProfile = model.getTemplate().getPrintProfile().getEmulationsProfile();
			emulationsProfile.setPDFParameterProfile(newPDFParameterprofile);
			PrintProfile newPrintProfile;
			newPrintProfile = new PrintProfile(oldprintProfile.getMediaSelectionProfile(),
					oldprintProfile.getTransformationProfile(), oldprintProfile.getInputOrientationProfile(),
					emulationsProfile, oldprintProfile.getLayoutProfile(), oldprintProfile.getRenderingProfile(),
					oldprintProfile.getFinishingProfile(), oldprintProfile.getStampingProfile());
			model.getTemplate().setPrintProfile(newPrintProfile);

		}
	}

	/**
	 * Prepare a new PDF parameter profile according to dialog widgets values that
	 * the user can set.
	 * 
	 * @return pdfparameterProfile
	 */
	private EmulationsProfile.PDFParameterProfile getPDFParameterValues() {

		// Reverse lookup from the displayed label back to its ordinal. It yields null when nothing
		// is selected, and the stored default is then kept.
		Integer printArea = (Integer) getValue(printableAreaCB.getSelectionModel().getSelectedItem(),
				areaValues);
		if (printArea == null)
			printArea = getPDFParameterProfile().getDefaultPrintArea();
		// The checkbox state is read even when the checkbox is hidden because overprint is
		// unsupported.
		boolean overprint = overprintCB.isSelected();
		return new EmulationsProfile.PDFParameterProfile(
				printArea, overprint);
	}

	/**
	 * This method gets a key for a given value
	 * 
	 * @param keyValue  The value used to find a key
	 * @param mapValues The map of values to look through
	 * @return key
	 */
	@SuppressWarnings("rawtypes")
	private Object getValue(String keyValue, HashMap<Integer, String> mapValues) {
		// Linear scan that returns the first key whose label matches. If two labels were equal,
		// HashMap order would decide which key is returned. A null label always gives null.
		for (Map.Entry entry : mapValues.entrySet()) {
			Object key = entry.getKey();
			String value = (String) entry.getValue();
			if (keyValue != null && keyValue.equals(value)) {
				return key;
			}
		}
		return null;
	}

	/**
	 * This method enables/disables the PDF parameters container widgets.
	 * 
	 * @param disabled The boolean value
	 */
	public void setDisabled(boolean disabled) {
		pdfParametersContainer.setDisable(disabled);
	}

	@Override
	public void initDefaultValues() {
		this.updateWidgetsValuesFromPrintProfile();
	}

	@Override
	public void reopen() {
		this.updateWidgetsValuesFromPrintProfile();
	}

	/**
	 * Checks with the server capabilities whether PDF overprint is supported.
	 * 
	 */
	private boolean isOverprintSupported() {
		// The capabilities are fetched again on every call, so the result follows the current
		// default submission queue.
		CapabilitiesManager capabilitiesManager = PublisherContextManager.getInstance(model.getPrinterName())
				.getServerConfiguration().getDefaultSubmissionQueue().getCapabilitiesManager();
		final Capability overprintCapability = capabilitiesManager
				.getCapability("ID_PdfOverprint");
		// Overprint counts as supported only when the capability exists and its first allowed
		// range is non-empty. Any later ranges are ignored.
		if ((overprintCapability == null) || (overprintCapability.getAllowedRanges() == null)
				|| (overprintCapability.getAllowedRanges().length <= 0))
			return false;
		else {
			ConstrainedSettingRange overprintRange = overprintCapability.getAllowedRanges()[0];
			return (overprintRange.isEmpty()) ? false : true;
		}
	}
}
