/*
 * Drives the template editor screen for one printer. The constructor loads the FXML with this
 * object as controller. editTemplate or createNewTemplate then opens a session in
 * TemplateEditorModel, records whether the printer supports HPGL2 and PDF emulation, and calls
 * reopen. reopen detaches listeners, rebuilds the file-property panels, settings tiles and name
 * field, reattaches listeners and puts the root pane into the container. Name edits and template
 * change events keep the save button's style and enabled state current. save writes through the
 * model, and close returns to the template basket and ends the session.
 */
package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.status.FeederHelper;
import com.syveno.publisher.client.ui.application.NamingHelper;
import com.syveno.publisher.client.ui.application.PublisherViewLayoutHandler;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.application.templates.TemplateBasket;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.generic.OpsController;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Function;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public class TemplateEditorController extends PublisherViewLayoutHandler implements Initializable, OpsController {

	private static final String TEXT_CREATE_TEMPLATE_CLOSE_JOB      = "general.close";
	private static final String TEXT_CREATE_TEMPLATE_CANCEL_JOB     = "jobComposition.cancelJob";
	private static final String TEXT_CREATE_TEMPLATE_SAVE_JOB       = "jobComposition.saveJob";
	private static final String CLOSE_BUTTON_CSS                    = "cancelButton";
	private static final String NORMAL_STATE_SAVE_AREA_CSS          = "templateNameSaveArea";
	private static final String NORMAL_STATE_SAVE_BUTTON_CSS        = "saveTemplateButton";
	private static final String WARNING_STATE_SAVE_AREA_CSS         = "templateNameSaveAreaWarning";
	private static final String WARNING_STATE_SAVE_BUTTON_CSS       = "saveTemplateButtonWarning";
	private static final String NEW_TEMPLATE                        = TranslationUtilities.getString("shoppingcard.newtemplate");
	private static final String FILE_PROPERTIES                     = "template.fileproperties.label";
	/**
	 * These two values are only compared in changeWarningStatusForSave, where any value other than
	 * NORMAL selects the warning styles.
	 */
	private static final int    NORMAL                              = 1;
	private static final int    WARNING                             = 0;
	/**
	 * isNameValid rejects names whose trimmed length reaches this value, so 163 characters is the
	 * longest name accepted.
	 */
	private static final int    NAME_MAX_CHARACTERS                 = 164;
	/**
	 * A single instance for the controller's lifetime, so removeListeners detaches exactly the
	 * listener that addListeners attached.
	 */
	private final NameFieldListener nameFieldListener               = new NameFieldListener();

	@FXML
	private HBox saveBox;
	@FXML
	private Label newTemplateLabel;
	@FXML
	private Label filePropertiesLabel;
	@FXML
	private HBox templateFilePropertiesParent;
	@FXML
	private ScrollPane templateSettingsParent;
	@FXML
	private SplitPane templateCreatorContext;
	@FXML
	private AnchorPane templateNameSaveArea;
	@FXML
	private Button saveTemplateButton;
	@FXML
	private Button cancelTemplateButton;
	@FXML
	private TextField templateNameTF;
	@FXML
	private AnchorPane anchorPaneFPParent;

	@FXML
	private AnchorPane templateEditorAP;

	/**
	 * These sub-controllers are created lazily on the first open and reused in later sessions
	 * through their reopen methods.
	 */
	private JobTemplateSettingsController settingsController;
	public TemplateBasket parentController;


	private HPGLParametersController hpglParametersController;
	private PDFParametersController pdfParametersController;
	private TemplateLegendAndOrientationController legendAndOrientationController;

	/**
	 * Set at session start; it picks how the name field is filled and which validation path save
	 * follows.
	 */
	private boolean isEditing;
	private final TemplateUpdateListener templateUpdateListener;

	/**
	 * Recomputed from the printer's supported emulations at each session start; they decide which
	 * parameter panels are shown and saved.
	 */
	private boolean isPDFEmulationSupported = false;
	private boolean isHP2EmulationSupported = false;

	private TemplateEditorModel model;
	private Pane containerPane;
	private VBox pdfParametersBox;
	private VBox hpglParametersBox;
	
	
	
	public TemplateEditorController(Pane containerPane ) {
		super();
		this.containerPane = containerPane;
		model = new TemplateEditorModel();
		templateUpdateListener = new TemplateUpdateListener();
		
		FXMLLoader loader;
		try {
			loader = new FXMLLoader();
			loader.setLocation(TemplateEditorController.class.getResource("NewTemplateCreatorFXML.fxml"));
			loader.setController(this);
			loader.load();
		} catch (IOException e) {
		}
		
	}

	@Override
	public void initialize(URL url, ResourceBundle resourceBundle) {

		setTranslations();

	}

	/**
	 * The session and emulation flags must be set before reopen because reopen builds the panels
	 * from them. disableContent runs after reopen so that, for a built-in template,
	 * settingsController already exists when its tiles are disabled.
	 */
	public void editTemplate(final TemplateCardModel templateCardModel) {
		isEditing = true;
		model.startEditTemplateSession(templateCardModel.getTemplateName(),
				templateCardModel.getPrinterName());
		initalizeSupportedEmulation(templateCardModel.getPrinterName());
		reopen();
		disableContent(templateCardModel.isBuiltIn());
	}

	public void createNewTemplate(final String printerName) {
		// Some controls may be disabled. At creation set them to enable
		disableContent(false);
		isEditing = false;
		model.startNewTemplateSession(printerName);
		initalizeSupportedEmulation(printerName);
		reopen();
	}

	private void setTranslations() {
		cancelTemplateButton.setText(TranslationUtilities.getString(TEXT_CREATE_TEMPLATE_CANCEL_JOB));
		saveTemplateButton.setText(TranslationUtilities.getString(TEXT_CREATE_TEMPLATE_SAVE_JOB));
	}

	private void addListeners() {
		cancelTemplateButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent event) {
				close();
			}
		});

		saveTemplateButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent event) {
				save();
			}
		});

		// Listeners are attached only after initDefaultValues has filled the name field, so the
		// generated or stored name does not trigger validation.
		templateNameTF.textProperty().addListener(nameFieldListener);
		templateNameTF.setOnKeyReleased(new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				// Enter acts like a click on save, but only while the save button is enabled.
				if (event.getCode().equals(KeyCode.ENTER) && !saveTemplateButton.isDisable()) {
					save();
				}
			}
		});
		// The same listener watches both the context manager and the session's template.
		// removeListeners detaches only the former; the template's listeners are dropped when the
		// model's closeSession calls removeAllListeners.
		PublisherContextManager.addPropertyChangeListener(templateUpdateListener);
		model.getTemplate().addPropertyChangeListener(templateUpdateListener);
	}

	private void removeListeners() {
		cancelTemplateButton.setOnAction(null);
		saveTemplateButton.setOnAction(null);
		templateNameTF.textProperty().removeListener(nameFieldListener);
		templateNameTF.setOnKeyReleased(null);
		PublisherContextManager.removePropertyChangeListener(templateUpdateListener);
	}

	/**
	 * Creation of the View for file properties
	 */
	private void initializeFileProperties() {
		filePropertiesLabel.setText(TranslationUtilities.getString(FILE_PROPERTIES));
		initializeInputOrientation();
		// Both boxes are removed first and re-added only for emulations the current printer
		// supports, so after switching to a printer without PDF the PDF panel stays out.
		templateFilePropertiesParent.getChildren().remove(hpglParametersBox);
		templateFilePropertiesParent.getChildren().remove(pdfParametersBox);
		if (isHP2EmulationSupported) {
			initializeHPGLParameters();
		}
		if (isPDFEmulationSupported) {
			initializePDFParameters();
		}
	}

	private void initalizeSupportedEmulation(String printerName) {
		// Flags are cleared before the scan so values from a previous printer do not carry over; a
		// list holding only PDF gives PDF true and HPGL2 false.
		isHP2EmulationSupported = false;
		isPDFEmulationSupported = false;
		final Emulation[] emulations = PublisherContextManager
				.getInstance(printerName)
				.getServerConfiguration().getSupportedEmulations();
		for (final Emulation emulation : emulations) {
			if (emulation.equals(Emulation.HPGL2)) {
				isHP2EmulationSupported = true;
			} else if (emulation.equals(Emulation.PDF)) {
				isPDFEmulationSupported = true;
			}
		}
	}

	private void initializeInputOrientation() {
		// The orientation panel is added to the parent only once; later sessions just refresh it.
		if (legendAndOrientationController == null) {
			legendAndOrientationController = new TemplateLegendAndOrientationController(model);
			HBox inputOrientation = legendAndOrientationController.getContainer();
			templateFilePropertiesParent.getChildren().add(inputOrientation);
		} else {
			legendAndOrientationController.reopen();
		}
	}

	private void initializeHPGLParameters() {
		if (hpglParametersController == null) {
			hpglParametersController = new HPGLParametersController(model);
			hpglParametersBox = hpglParametersController.getContainer();
			templateFilePropertiesParent.getChildren().add(hpglParametersBox);
		} else {
			// initializeFileProperties may have removed the box during this session, so it is put
			// back before the panel is refreshed.
			if (!templateFilePropertiesParent.getChildren().contains(hpglParametersBox)) {
				templateFilePropertiesParent.getChildren().add(hpglParametersBox);
			}
			hpglParametersController.reopen();
		}
	}

	private void initializePDFParameters() {
		if (pdfParametersController == null) {
			pdfParametersController = new PDFParametersController(model);
			pdfParametersBox = pdfParametersController.getContainer();
			templateFilePropertiesParent.getChildren().add(pdfParametersBox);
		} else {
			// Same re-adding as for the HPGL box, since initializeFileProperties removes both
			// boxes each time.
			if (!templateFilePropertiesParent.getChildren().contains(pdfParametersBox)) {
				templateFilePropertiesParent.getChildren().add(pdfParametersBox);
			}
			pdfParametersController.reopen();
		}
	}

	private void initializeSettingTiles() {
		if (settingsController == null) {
			settingsController = new JobTemplateSettingsController(this.model);
		}
		settingsController.show(model.getPrinterName(), model.getTemplate());
		templateSettingsParent.setContent(settingsController.getSettingsContent());
		// Calls TemplateUpdateListener directly with a synthetic event. This marks a draft and
		// schedules the save-button check on the FX thread once the tiles show the template.
		templateUpdateListener.propertyChange(new PropertyChangeEvent(new Object(), "", "oldValue", "newValue"));
	}

	/**
	 * Initialization of name field containing template name. If its editing,
	 * use the name of the edited template. If its new, generate the name.
	 */
	private void initializeTemplateNameField() {
		if (isEditing) {
			setCurrentTemplateName();
		} else {
			setGeneratedName();
		}
	}

	/**
	 * Set current name of template as input field name
	 */
	private void setCurrentTemplateName() {
		templateNameTF.setText(model.getTemplate().getName());
	}

	/**
	 * Generates a name as input field name
	 */
	private void setGeneratedName() {
		// set default value
		final String defaultTemplateName = NEW_TEMPLATE;
		// create helper for generating
		final NamingHelper templateNamingHelper = new NamingHelper(defaultTemplateName);

		// check if the name already exists for the printer.
		final Function<String, Boolean> alreadyExists = 
				parameter -> PublisherContextManager.getInstance(model.getPrinterName())
				.getTemplateManager().alreadyExists(parameter);
		// NamingHelper starts from the translated default name and receives a lookup that asks
		// this printer's template manager whether a name already exists.
		final String templateName = templateNamingHelper.generateName(alreadyExists);
		// set the value
		templateNameTF.setText(templateName);
	}

	/**
	 * Order matters: the basket is opened with the printer name before closeSession resets that
	 * name to an empty string and releases the template.
	 */
	private void close() {
		// remove the listeners
		removeListeners();
		// open the Templates basket screen
		TemplateBasketManagement.getInstance().openTemplateManager(model.getPrinterName());
		// the editing session is closed and the template reference released
		model.closeSession();
		// Clears the draft flag that TemplateUpdateListener set during the session.
		SettingsEditorContext.getInstance().setHasDraftTemplate(false);
	}

	/**
	 * Method for saving template
	 */
	private void save() {
		// When editing, the name is checked only if it differs from the stored name, so saving
		// under the unchanged name skips the manager's validity test.
		if (isEditing) {
			// check if the name changed.
			// if yes, check if the new name is valid
			if (isNameChanged()
					&& !model.isValidName(templateNameTF.getText())) {
				// An invalid name opens a TemplateWarningDialog with the entered text and leaves
				// the editor open without saving.
				new TemplateWarningDialog(templateNameTF.getText());
			} else {
				// applyChanges pushes the panel values into the model before saveTemplate writes
				// the template under the field's text.
				applyChanges();
				model.saveTemplate(templateNameTF.getText());
				close();
				// event: template modified
				FeederHelper.updateTemplatesIfMediaSourceHasChanged(model.getPrinterName());
			}
		} else {
			// A new name is validated after trimming and collapsing runs of spaces; for example, "
			// Plan   A " is checked as "Plan A".
			if (!model.isValidName(templateNameTF.getText().trim().replaceAll(" +", " "))) {
				new TemplateWarningDialog(templateNameTF.getText());
			} else {
				applyChanges();
				model.saveTemplate(templateNameTF.getText());
				// Card creation and the feeder update run before close(), while the model still
				// holds the template and the printer name.
				addTemplateInUI(model.getTemplate());
				FeederHelper.updateTemplatesIfMediaSourceHasChanged(model.getPrinterName());
				close();
			}
		}
	}

	private static void addTemplateInUI(Template template) {
		List<Template> newTemplates = new ArrayList<>();
		newTemplates.add(template);
		TemplateBasketManagement.getInstance().addNewTemplateCards(newTemplates);
	}

	/**
	 * Relies on the panels created by reopen. The HPGL and PDF panels are read only when the
	 * printer supports them, matching the panels initializeFileProperties displayed.
	 */
	private void applyChanges() {
		legendAndOrientationController.applyInputOrientation();
		if (isHP2EmulationSupported) {
			hpglParametersController.saveHPGLParameters();
		}
		if (isPDFEmulationSupported) {
			pdfParametersController.savePDFParameters();
		}
	}

	/**
	 * This method will check whether the input template name is changed or not. If
	 * yes, returns true else false.
	 *
	 * @return boolean
	 */
	private boolean isNameChanged() {
		return !templateNameTF.getText().equals(model.getTemplate().getName());
	}

	/**
	 * A local length check only: blank names fail, and so does a trimmed length of 164 or more,
	 * while 163 characters pass.
	 */
	private boolean isNameValid(String name) {
		// if string is empty, it could mean the file has no name
		// what for the user to input a new name
		if (name.trim().length() == 0) {
			return false;
			// if the length of the string exceeded the maximum length allowed
		} else if (name.trim().length() >= NAME_MAX_CHARACTERS) {
			return false;
		}

		return true;
	}

	/**
	 * Runs on every text change. An empty or too-long name keeps normal styling but disables save.
	 * A changed name that the template manager rejects gets warning styling but leaves save
	 * enabled unless media resources are undefined, so save() then shows the warning dialog.
	 */
	private class NameFieldListener implements ChangeListener<String> {

		@Override
		public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			// check whether the name is valid
			if (!isNameValid(newValue)) {
				changeWarningStatusForSave(NORMAL);
				saveTemplateButton.setDisable(true);
				// otherwise check if the name changed from the initial one
			} else if (isNameChanged()
					&& PublisherContextManager.getInstance(model.getPrinterName()).getTemplateManager()
							.isInvalidName(templateNameTF.getText().trim().replaceAll(" +", " "))) {
				changeWarningStatusForSave(WARNING);
				saveTemplateButton.setDisable(hasUndefinedResourcesInTemplate());
			} else {
				changeWarningStatusForSave(NORMAL);
				saveTemplateButton.setDisable(hasUndefinedResourcesInTemplate());
			}
		}

	}

	/**
	 * Besides returning whether any of the four checks fails, it writes each result into the
	 * shared contradiction handler. Every call therefore also refreshes the media and delivery
	 * warning flags.
	 */
	private boolean hasUndefinedResourcesInTemplate() {
		PrintProfile printProfile = model.getTemplate().getPrintProfile();
		IErrorHandling contradictionManager = SettingsEditorContext.getInstance().getTemplateContradictionHandling();
		// Check undefined media in the template
		boolean hasUndefinedDelivery = contradictionManager.hasUndefinedDelivery(printProfile);
		boolean hasUndefinedMediaSize = contradictionManager.hasUndefinedMediaSize(printProfile);
		boolean hasUndefinedMediaType = contradictionManager.hasUndefinedMediaType(printProfile);
		boolean hasMediaSourceUnavailable = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().isErroneous();
		contradictionManager.setMediaSizeWarningPresent(hasUndefinedMediaSize);
		contradictionManager.setMediaTypeWarningPresent(hasUndefinedMediaType);
		contradictionManager.setMediaSourceWarning(hasMediaSourceUnavailable);
		contradictionManager.setDeliveryWarningPresent(hasUndefinedDelivery);
		
		return hasUndefinedDelivery || hasUndefinedMediaSize || hasUndefinedMediaType || hasMediaSourceUnavailable;
	}
	
	/**
	 * Clearing the style classes replaces every class on both nodes with the single normal or
	 * warning class.
	 */
	private void changeWarningStatusForSave(int status) {
		if (status == NORMAL) {
			templateNameSaveArea.getStyleClass().clear();
			templateNameSaveArea.getStyleClass().add(NORMAL_STATE_SAVE_AREA_CSS);

			saveTemplateButton.getStyleClass().clear();
			saveTemplateButton.getStyleClass().add(NORMAL_STATE_SAVE_BUTTON_CSS);

		} else {
			templateNameSaveArea.getStyleClass().clear();
			templateNameSaveArea.getStyleClass().add(WARNING_STATE_SAVE_AREA_CSS);

			saveTemplateButton.getStyleClass().clear();
			saveTemplateButton.getStyleClass().add(WARNING_STATE_SAVE_BUTTON_CSS);
		}
	}

	/**
	 * Any property change, from the context manager or from the template, marks the editor as
	 * holding a draft. The save-button update is deferred to the JavaFX application thread with
	 * runLater, and hasTemplate guards against a session that closed before the update runs.
	 */
	private class TemplateUpdateListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			SettingsEditorContext.getInstance().setHasDraftTemplate(true);
			Platform.runLater(new Runnable() {

				@Override
				public void run() {
					if (model.hasTemplate() && hasUndefinedResourcesInTemplate()) {
						saveTemplateButton.setDisable(true);
					} else {
						saveTemplateButton.setDisable(false);
					}
				}
			});
		}

	}

	/**
	 * For a built-in template, disabling the panels and hiding the save row make the editor
	 * read-only.
	 */
	private void disableContent(boolean disabled) {
		setControllersDisable(disabled);
		hideSaveArea(disabled);
	}	

	private void hideSaveArea(boolean disabled) {
		saveBox.setVisible(!disabled);
		// Unmanaging the box as well as hiding it stops the layout from reserving space for it.
		saveBox.setManaged(!disabled);
	}

	/**
	 * This method is used to enable/disable the template controls. If
	 * the flag is true then it disables the controls else enables them.
	 * 
	 * @param isBuiltInTemplate flag for built-in template
	 */
	private void setControllersDisable(final boolean isBuiltInTemplate) {
		if (hpglParametersController != null) {
			hpglParametersController.setDisabled(isBuiltInTemplate);
		}
		if (pdfParametersController != null) {
			pdfParametersController.setDisabled(isBuiltInTemplate);
		}
		if (legendAndOrientationController != null) {
			legendAndOrientationController.setDisabled(isBuiltInTemplate);
		}
		// A built-in template switches the cancel button to the close label and style; other
		// templates get the cancel label and switch back.
		if (isBuiltInTemplate) {
			settingsController.disableTiles();
			setCancelButton(TranslationUtilities.getString(TEXT_CREATE_TEMPLATE_CLOSE_JOB), CLOSE_BUTTON_CSS, NORMAL_STATE_SAVE_BUTTON_CSS);
		} else {
			setCancelButton(TranslationUtilities.getString(TEXT_CREATE_TEMPLATE_CANCEL_JOB), NORMAL_STATE_SAVE_BUTTON_CSS, CLOSE_BUTTON_CSS);
		}
	}
	
	private void setCancelButton(final String text, final String oldStyle, final String newStyle) {
		cancelTemplateButton.setText(text);
		setCancelStyle(oldStyle, newStyle);
	}
	
	private void setCancelStyle(final String oldStyle, final String newStyle) {
		// The swap happens only when the old class is present, so repeated calls with the same
		// arguments leave a single class.
		if (cancelTemplateButton.getStyleClass().contains(oldStyle)) {
			cancelTemplateButton.getStyleClass().remove(oldStyle);
			cancelTemplateButton.getStyleClass().add(newStyle);
		}
	}

	@Override
	public void initDefaultValues() {
		initializeFileProperties();
		initializeSettingTiles();
		initializeTemplateNameField();
		// The name field starts in normal style, and save is enabled only if no media resource is
		// undefined.
		changeWarningStatusForSave(NORMAL);
		saveTemplateButton.setDisable(hasUndefinedResourcesInTemplate());
	}

	@Override
	public void reopen() {
		// Listeners are removed before defaults are reloaded, so setup changes trigger no
		// validation. Re-adding them afterwards keeps the name listener from being attached twice
		// across sessions.
		removeListeners();
		initDefaultValues();
		addListeners();
		addContentInView();
	}

	/**
	 * Add the container in selected view
	 */
	private void addContentInView() {
		// The container is emptied so the editor replaces whatever view it showed; with a null
		// container, nothing is inserted.
		if (containerPane != null) {
		     containerPane.getChildren().clear();
		     containerPane.getChildren().add(templateEditorAP);
	    }
	}
		    	
}
