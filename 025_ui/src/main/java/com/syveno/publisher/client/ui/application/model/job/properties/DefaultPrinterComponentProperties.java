/*
 * Turns a printer connection model's state into JavaFX properties that a view binds to: the name
 * label's text and visibility, the address holder's visibility, a graphic flag, a style class for
 * the switch button and a label message. The address holder is always the inverse of the name
 * label through a binding. A listener on the holder sets the switch style and the combobox buttons
 * whenever the holder opens or closes. updateProperties drives most changes, while the show,
 * toggle and focus methods flip the same pair of properties.
 */
package com.syveno.publisher.client.ui.application.model.job.properties;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.ui.application.model.job.PrinterComponentModel;
import com.syveno.publisher.client.ui.login.helpers.PrinterLabelMessageGenerator;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionHelper;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;
import com.syveno.publisher.client.ui.login.model.generic.properties.PrinterComponentProperties;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class DefaultPrinterComponentProperties extends PrinterComponentProperties {

    /**
     * Read only by showDisconnectButton, to decide whether the disconnect button may appear.
     */
    private PrinterComponentModel model;
    protected static final String WHITE_ARROW_STYLE = "whiteArrow";
    protected static final String CANCEL_STYLE = "cancel";
    protected static final String EMPTY_STRING = "";

    /**
     * Set only for the DUPLICATED state, from the pending printer name and the login failure
     * reason; other states leave the previous message in place.
     */
    public final SimpleStringProperty labelMessage;

    public BooleanProperty printerNameLabelVisibility;
    public BooleanProperty printerAddressHolderVisibility;
    public BooleanProperty printerNameLabelGraphicVisibility;

    /**
     * Empty by default, whiteArrow while the address holder is open, and cancel while a connection
     * is in progress.
     */
    public StringProperty switchPrinterStyleClass;
    public SimpleStringProperty printerNameLabelText;

    public DefaultPrinterComponentProperties(PrinterComponentModel model) {
        super();
        labelMessage = new SimpleStringProperty();
        printerNameLabelVisibility = new SimpleBooleanProperty();
        printerAddressHolderVisibility = new SimpleBooleanProperty();
        printerNameLabelGraphicVisibility = new SimpleBooleanProperty();
        switchPrinterStyleClass = new SimpleStringProperty();
        printerNameLabelText = new SimpleStringProperty();
        this.model = model;
        // The listener is added before the bind below, so it also sees the first value that the
        // bind produces; model is already assigned at this point because the listener calls
        // showDisconnectButton.
        printerAddressHolderVisibility.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    switchPrinterStyleClass.setValue(WHITE_ARROW_STYLE);
                    showDisconnectButton();
                } else {
                    switchPrinterStyleClass.setValue(EMPTY_STRING);
                }

            }
        });
        // After this bind the holder cannot be set directly, because JavaFX throws when a bound
        // property is set; change it only through printerNameLabelVisibility.
        printerAddressHolderVisibility.bind(printerNameLabelVisibility.not());
        // Starting with the name label shown turns the holder off, and the listener then clears
        // the switch style.
        printerNameLabelVisibility.set(true);
    }

    /**
     * Hiding the name label makes the bound holder true, so the listener applies whiteArrow and
     * updates the combobox buttons.
     */
    public void showPrinterAddressHolder() {
        printerNameLabelVisibility.setValue(false);

    }

    @Override
    public void showDisconnectButton() {
        // Both branches pass false for three of the flags; only the second argument depends on
        // whether the model allows disconnecting.
        if (model.isDisconnectAllowed()) {
            updateComboboxButtons(false, true, false, false);
        } else {
            updateComboboxButtons(false, false, false, false);
        }
    }

    public void bindPrinterNameLabelVisibilityProperty(BooleanProperty visibilityProperty) {
        visibilityProperty.bind(printerNameLabelVisibility);
    }

    public void bindPrinterAddressHolderVisibilityyProperty(BooleanProperty visibilityProperty) {
        visibilityProperty.bind(printerAddressHolderVisibility);
    }

    public void togglePrinterHolderVisibility() {
        // Flips the name label, and the holder follows as its inverse: a visible label becomes
        // hidden and the holder opens.
        printerNameLabelVisibility.setValue(printerNameLabelVisibility.not().getValue());
    }

    public void bindEnterButtonVisibilityProperty(BooleanProperty visibilityProperty) {
        visibilityProperty.bind(enterButtonVisibility);
    }

    public void bindDeleteButtonVisibilityProperty(BooleanProperty visibilityProperty) {
        visibilityProperty.bind(deleteButtonVisibility);
    }

    @Override
    public void updateProperties(PrinterConnectionModel connectionModel) {
        super.updateProperties(connectionModel);

        LoginResult pendingDiscoveredPrinterLogin = connectionModel.getLoginResult();
        // Stays null when the connection model has no login result, so the driver check below is
        // skipped.
        LoginFailedReason reason = null;
        if (pendingDiscoveredPrinterLogin != null) {
            reason = pendingDiscoveredPrinterLogin.getFailedReason();
        }

        // With the constant on the left the comparison also works for a null reason; the driver
        // names are then parsed from the same login result's message.
        if (LoginFailedReason.MultipleDriversFound == reason) {
            updateDriverOptions(
                    ConnectionHelper.getDiscoveredDriversNames(pendingDiscoveredPrinterLogin.getMessage()));
        }

        // set default values before
        switchPrinterStyleClass.setValue(EMPTY_STRING);

        // The style was reset just above, so only CONNECTING sets a non-empty style here, although
        // the listener can still change it when a case toggles the name label.
        switch (connectionModel.getState()) {
        case CONNECTED:
            printerNameLabelGraphicVisibility.setValue(false);
            // For example, printer model X on host h gives "X - h".
            printerNameLabelText.setValue(buildPrinterHeaderName(connectionModel));
            printerNameLabelVisibility.set(true);
            break;
        case CONNECTING:
            printerNameLabelGraphicVisibility.setValue(true);

            printerNameLabelText.setValue(connectionModel.getPendingPrinterName());
            printerNameLabelVisibility.set(true);
            // update the style class of the button
            switchPrinterStyleClass.setValue(CANCEL_STYLE);
            break;
        case FAILED:
        case NOT_CONNECTED:
            // Opening the holder fires the listener (whiteArrow and a button update), and the next
            // line closes it again, so the style ends empty while the button state set by
            // showDisconnectButton stays.
            showPrinterAddressHolder();
            printerNameLabelVisibility.set(true);
            break;
        case EMPTY:
            printerNameLabelText.setValue(EMPTY_STRING);
            printerNameLabelVisibility.set(true);
            printerNameLabelGraphicVisibility.set(false);
            break;
        // Only the message changes here; text and visibility keep their previous values, and
        // control then reaches the empty default.
        case DUPLICATED:
            labelMessage.setValue(PrinterLabelMessageGenerator.generateMessage(connectionModel.getPendingPrinterName(),
                    connectionModel.getState(), reason, null));
        default:
            break;
        }

    }

    /**
     * In demo mode getConnection is not called and the stored printer name is used; otherwise the
     * connection's model and host name are joined with " - ".
     */
    private static String buildPrinterHeaderName(PrinterConnectionModel connectionModel) {
        if (connectionModel.isDemoMode()) {
            return connectionModel.getPrinterName();
        } else {
            // get printer model and hostname
            String printerModel = connectionModel.getConnection().getPrinterModel();
            String hostName = connectionModel.getConnection().getHostName();

            // return them both as field
            return printerModel + " - " + hostName;
        }
    }

    /**
     * Going back to the name label closes the address holder, which clears the switch style
     * through the listener.
     */
    public void comboboxFocusLost() {
        printerNameLabelVisibility.set(true);
    }

}
