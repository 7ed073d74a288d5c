package com.syveno.publisher.client.ui.application.accounting;

import com.syveno.lombok.business.settings.Setting;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingValue;
import com.syveno.publisher.client.data.accounting.AccountingConfiguration;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.logic.api.AccountingManager;
import com.syveno.publisher.client.logic.api.accounting.AccountingDataChecker;
import com.syveno.publisher.client.logic.api.accounting.DataCheckerReport;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingConfigurationModel;
import com.syveno.publisher.client.ui.application.accounting.model.AccountingDataModel;
import com.syveno.publisher.client.ui.application.accounting.model.DefaultAccountingConfigurationModel;
import com.syveno.publisher.client.ui.application.accounting.model.DefaultAccountingDataModel;
import com.syveno.publisher.client.ui.application.floatingWindow.AccountingWindow;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

/**
 * Accounting dialog. Used to display the accounting message to the user
 */
public class AccountingDialog {
    @FXML
    private HBox parentHB;
    /** CSS file for the AccountingDialog*/
    private static final String ACCOUNTING_DIALOG_CONTENT_CSS = "AccountingDialogContent.css";

    private static final int EIGHT_VALUE = 8;

    private static final int VALUE_16 = 16;

    private static final String SPACE = " ";

    private static final int ZERO_VALUE = 0;

    /** Error message, when empty fields are found. */
    private static final String ERROR_EMPTY_FIELDS = "accounting.error.empty.fields.message";

    /** Error message, when invalid fields are found. */
    private static final String ERROR_INVALID_FIELDS = "accounting.error.invalid.fields.message";

    /** Error message in case of invalid user */
    private static final String ERROR_UNDEFINED_USER_NAME = "accounting.error.user.name";

    /** Error label style */
    private static final String ERROR_TEXT_STYLE = "simpleText";

    /** comma. */
    private static final String COMMA = ", ";

    /**
     * Shows the accounting dialog for a print request, in its own modal window, and waits for the
     * user's answer.
     * @param node not used: the window holds the dialog
     * @param printRequest to be printed
     * @return true if the print request was confirmed and must be printed
     */
    private static boolean showDialog(Pane node, PrintRequest printRequest) {
        boolean continuePrinting = true;

        AccountingWindow window = new AccountingWindow(printRequest);
        // The window is shown and closed within its constructor, so the user has answered here.
        // Only a Print that passes both checks confirms; Cancel or the close button does not.
        continuePrinting = window.canPrint();

        return continuePrinting;
    }

    /**
     * Request accounting and update print request accounting data.
     *
     * @param parent not used: the dialog is shown in its own window
     * @param printRequest the current print request
     * @return false if the print was cancelled
     */
	public static boolean accountPrintRequest(Pane parent, PrintRequest printRequest) {
		AccountingManager accountingManager = PublisherContextManager.getInstance(printRequest.getJob().getPrinterName()).getAccountingManager();
		// Capabilities are refreshed before the enabled flag and the attribute list are read, so
		// both checks below use the refreshed state.
		accountingManager.refreshAccountingCapabilities();
		boolean accountingActivated = accountingManager.isAccountingEnabled();

		boolean printRequestConfirmed;
		// Display accounting if the accounting is activated and there are settings to display.
		if (accountingActivated) {
            // The dialog is shown only when accounting is enabled and the configuration lists at
            // least one attribute. A null configuration counts as zero attributes. In every other
            // case the request is confirmed without asking.
            int attributeCount = ZERO_VALUE;
            AccountingConfiguration accountingConfiguration = accountingManager.getAccountingCapabilities();
            if (accountingConfiguration != null) {		        
                attributeCount = accountingConfiguration.getAttributesIds().length;
            }
            if (attributeCount > 0) {
                printRequestConfirmed = AccountingDialog.showDialog(parent, printRequest);
            } else {
                printRequestConfirmed = true;
            }
		} else {
			printRequestConfirmed = true;
		}

		return printRequestConfirmed;
	}
	
    /**
     * Create a new accounting dialog for the given print request.
     */
    public AccountingDialog(Pane node, PrintRequest printRequest) {
        initDialog(node, printRequest);
    }

    /**
     * Initializes the dialog contents.
     * @param node container panel to which do add the dialog
     * @param printRequest print request to display
     */
    private void initDialog(Pane node, PrintRequest printRequest) {
        VBox vBox = createPrintRequestContents();
        // The stylesheet is looked up next to this class. If it is missing, getResource returns
        // null and this line throws.
        vBox.getStylesheets().add(getClass().getResource(ACCOUNTING_DIALOG_CONTENT_CSS).toExternalForm());
        node.getChildren().add(vBox);
        // The dialog stays cancelled until onPrint passes both checks.
        mCancelled = true;
        // The print request is stored only after the contents are built, so building them cannot
        // use it. The contents rely on the active printer from the editor context, while
        // validation and saving use the printer of the request's job.
        mPrintRequest = printRequest;
    }

    /**
     * Creates the print request dialog contents.
     * @return the dialog panel
     */
    private VBox createPrintRequestContents() {
        String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
        AccountingManager accountingManager = PublisherContextManager.getInstance(activePrinter).getAccountingManager();
        AccountingConfiguration accountingConfiguration = accountingManager.getAccountingCapabilities();
        AccountingConfigurationModel configurationModel = new DefaultAccountingConfigurationModel(accountingConfiguration);

        mAccountingPanel = new AccountingPanel(configurationModel);
        AccountingDataModel dataModel = createInitialDataModel();
        mAccountingPanel.setDataModel(dataModel);
        return mAccountingPanel;
    }

    /**
     * Creates the initial accounting data model. Accounting data saved by the user are initially applied.
     * @return the initial accounting data model
     */
    private AccountingDataModel createInitialDataModel() {
        DefaultAccountingDataModel dataModel = new DefaultAccountingDataModel();

        String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
        PublisherContext publisherContext = PublisherContextManager.getInstance(activePrinter).getPublisherContext();
        UserPrinterPreferences userPreferences = publisherContext.getPrinterPreferences();
        SettingPool lastAccountingConfiguration = userPreferences.loadAccountingSettings();
        // Each saved setting pre-fills its attribute with its discrete value, so values from the
        // last confirmed print reappear.
        for (Setting setting : lastAccountingConfiguration.getSettings()) {
            String attributeId = setting.getName();
            SettingValue settingValue = setting.getValue();
            String value = settingValue.discreteValue();
            dataModel.addAttribute(attributeId, value);
        }
        return dataModel;
    }

    /**
     * Callback when the print button is clicked in the dialog.
     */
    public void onPrint() {
        AccountingDataModel dataModel = mAccountingPanel.getDataModel();
        // Validity is checked only when no required field is empty, so a click shows at most one
        // error message. On failure nothing is attached to the request or saved, and the dialog
        // stays cancelled.
        if (checkRequiredFields(dataModel) && checkValidFields(dataModel)) {
            SettingPool accountingSettings = createAccountingSettingPool(dataModel);
            mPrintRequest.setAccountingSettings(accountingSettings.getSettings());
            saveAccountingSettingsPreferences(accountingSettings);
            // This is cleared last, so only a request that received its accounting settings, and
            // had them saved, counts as confirmed.
            mCancelled = false;
        }
    }

    /**
     * Creates the accounting SettingPool
     * @param dataModel the accounting data model containing accounting attributes and attributes values
     * @return accounting settings, in a SettingPool format
     */
    public SettingPool createAccountingSettingPool(AccountingDataModel dataModel) {
        SettingPool settingPool = new SettingPool();
        for (String attributeId : dataModel.getAttributeIds()) {
            String attributeValue = dataModel.getAttributeValue(attributeId);
            settingPool.putDiscreteValue(attributeId, attributeValue);
        }
        return settingPool;
    }

    /**
     * Saves accounting settings which must be kept on client side, using UserPreferences
     * @param accountingSettings accounting settings, only those which must be kept on client side. The rules are defined by the accounting resources and configuration
     */
    public void saveAccountingSettingsPreferences(SettingPool accountingSettings) {
        AccountingManager accountingManager = PublisherContextManager.getInstance(mPrintRequest.getJob().getPrinterName()).getAccountingManager();
        AccountingConfiguration accountingConfiguration = accountingManager.getAccountingCapabilities();
        // Only the ids from getKeptOnSubmittorAccountingIds are saved to preferences. Other values
        // are set on this request only.
        String[] attributeToSaveIds = accountingConfiguration.getKeptOnSubmittorAccountingIds();
        SettingPool accountingSettingsToKeep = accountingSettings.getSettings(attributeToSaveIds);

        PublisherContext publisherContext = PublisherContextManager.getInstance(mPrintRequest.getJob().getPrinterName()).getPublisherContext();
        UserPrinterPreferences userPreferences = publisherContext.getPrinterPreferences();
        userPreferences.saveAccountingSettings(accountingSettingsToKeep);
    }

    /**
     * Check if empty fields are detected and manages the error message
     * @param dataModel the accounting data model
     * @return true if no empty field is detected
     */
    public boolean checkRequiredFields(AccountingDataModel dataModel) {
        
        AccountingManager accountingManager = PublisherContextManager.getInstance(mPrintRequest.getJob().getPrinterName()).getAccountingManager();
        AccountingDataChecker dataChecker = accountingManager.getAccountingDataChecker();
        
        List<String> emptyFieldList = new ArrayList<String>();
        for (String attributeId : dataModel.getAttributeIds()) {
            String attributeValue = dataModel.getAttributeValue(attributeId);
            if (!(dataChecker.checkRequiredAttribute(attributeId, attributeValue))) {
                // Each failing field is marked in error and listed by caption, in the data model's
                // order.
                String attributeCaption = mAccountingPanel.getAttributeCaption(attributeId);
                mAccountingPanel.getAttribute(attributeId).markInError();
                emptyFieldList.add(attributeCaption);
            }
        }

        // The message is built even when no field is empty, but it is shown only when at least one
        // is. For example, with captions "Project" and "Department" it reads: the translated
        // prefix, a space, then "Project, Department".
        StringBuilder message = new StringBuilder();
        message.append(TranslationUtilities.getString(ERROR_EMPTY_FIELDS, null));
        message.append(SPACE);
        boolean addComma = false;
        for (String attributeCaption : emptyFieldList) {
            if (addComma) {
                message.append(COMMA);
            }
            addComma = true;
            message.append(attributeCaption);
        }

        if(!emptyFieldList.isEmpty()) {
            displayError(message.toString());
        }

        return emptyFieldList.isEmpty();
    }

    /**
     * Check if invalidity fields are detected and manages the error message
     *
     * @param dataModel
     *            the accounting data model
     * @return true if no invalidity field is detected
     */
    public boolean checkValidFields(AccountingDataModel dataModel) {
        
        AccountingManager accountingManager = PublisherContextManager.getInstance(mPrintRequest.getJob().getPrinterName()).getAccountingManager();
        AccountingDataChecker dataChecker = accountingManager.getAccountingDataChecker();

        Map<String,String> attributeMap = new HashMap<String,String>();
        for (String attributeId : dataModel.getAttributeIds()) {
            String attributeValue = dataModel.getAttributeValue(attributeId);
            attributeMap.put(attributeId, attributeValue);
        }
        DataCheckerReport report = dataChecker.checkAttributeValidity(attributeMap) ;

        boolean result = true;
        // An invalid user name shows only its own message and marks no field. Any report other
        // than the two handled here is treated as valid.
        if(report.equals(DataCheckerReport.InvalidUsername)) {
            String message = TranslationUtilities.getString(ERROR_UNDEFINED_USER_NAME, null);
            displayError(message);
            result = false;
        } else if (report.equals(DataCheckerReport.InvalidAttributes)) {
            StringBuilder message = new StringBuilder();
            message.append(TranslationUtilities.getString(ERROR_INVALID_FIELDS, null));
            message.append(SPACE);
            boolean addComma = false;
            // Only the ids listed in the report are marked and named, joined with ", " after the
            // translated prefix.
            for (String invalidAttributeId : report.getInvalidAttributeIds()) {
                if (addComma) {
                    message.append(COMMA);
                }
                addComma = true;

                message.append(mAccountingPanel.getAttributeCaption(invalidAttributeId));
                mAccountingPanel.getAttribute(invalidAttributeId).markInError();
            }
            displayError(message.toString());
            result = false;
        }

        return result;
    }

    /**
     * Displays an error message.
     *
     * @param message the error message
     */
    private void displayError(String message) {
        // The error label is created on the first error and added at the bottom of the panel.
        // Later errors only replace its text. Its maximum width is taken from the panel width at
        // that first error.
        if(errorMessage==null) {
            HBox accountingFieldHBox = new HBox();
            // The padding is 16 on top, right and left and 0 below, with 8 between children.
            accountingFieldHBox.setPadding(new Insets(VALUE_16, VALUE_16, 0.0, VALUE_16));
            accountingFieldHBox.setSpacing(EIGHT_VALUE);
            errorMessage = new Label(message);
            errorMessage.setMaxWidth(mAccountingPanel.getWidth());
            errorMessage.setWrapText(true);
            accountingFieldHBox.getChildren().add(errorMessage);
            errorMessage.getStyleClass().add(ERROR_TEXT_STYLE);
            mAccountingPanel.getChildren().add(accountingFieldHBox);
        } else {
            errorMessage.setText(message);
        }
        // The event is fired on every call, including when only the text is replaced.
        errorMessage.fireEvent(new ErrorEvent(message));
    }

    /**
     * @return True is cancelled. False otherwise.
     */
    public boolean isPrintCancelled() {
        return mCancelled;
    }

    /**
     * Retrieves accounting atributes height
     * @return attributes accounting height
     */
    public double getAtributesHeight () {
        return mAccountingPanel.getAtributesHeight();
    }

    /**
     * @return the accounting panel
     */
    public AccountingPanel getPanel() {
        return mAccountingPanel;
    }

    /**
     * Accounting panel.
     */
    private AccountingPanel mAccountingPanel;
    /**
     * Label displaying the error message
     */
    private Label errorMessage;
    /**
     * Stored print request
     */
    private PrintRequest mPrintRequest;
    /**
     * Is the dialog cancelled?
     */
    private boolean mCancelled;
}
