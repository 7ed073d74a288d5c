/*
 * Builds a compact reprint control: a 24-pixel icon button that widens to 80 pixels while the
 * mouse is over it and shows a set-count text field with up and down arrow buttons. The count
 * stays between 1 and 9999 through the arrows and through a check that runs when the field loses
 * focus. Pressing the icon passes the current monitor and the parsed count to ActionButtonsHelper,
 * then resets the count to 1. Login listeners hide the control when its printer's session expires
 * and show it again when the session is rebuilt. The printer and the print request both come from
 * setPrintRequestMonitor.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.jobHistory.actionButtons.ActionButtonsHelper;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Blends the Reprint notions.
 * By default it displays a 24px wide button and a TextField is displayed only
 * when the user hover the button. The Text Field contains the number
 * of reprints the user wants to trigger. It ranges from 1 to 9999 by 
 * incrementing, decrementing or editing manually the field; the default
 * value is 1.
 *
 */
public class ReprintButton extends HBox {
    private static final String DEFAULT_NR_OF_SETS = "1";
    private static final int MIN_NUMBER_OF_SETS = 1;
    private static final String REPRINT_TRANSLATION = TranslationUtilities.getString("tracking.menu.reprint");
    private static final String OCEAN_TOOLTIP_STYLECLASS = "oceanTooltip";
    private static final String REPRINT_SHORTCUT = " (Ctrl+Shift+P)";
    private static final String REPRINT_BUTTON_ICON = "job.reprint";
    private static final int ARROWS_WIDTH = 8;
    private static final int COLLAPSED_WIDTH = 24;
    private static final int EXPENDED_WIDTH = 80;
    private static final int MAX_NUMBER_OF_SETS = 9999;
    private static final int PREFFERED_HEIGHT = 8;
    private static final String SETS_FIELD_STYLECLASS = "setsField";
    private static final String REPRINT_SMALL_BUTTON_STLECLASS = "reprintSmallButton";
    private static final String DOWN_ARROW_STYLECLASS = "downArrow";
    private static final String UP_ARROW_STYLECLASS = "upArrow";
    private static final String DEFAULT_SETS_VALUE = "1";
    /**
     * Starts at "1"; this text is what increment, decrement and the reprint action parse.
     */
    private final TextField setsField = new TextField(DEFAULT_SETS_VALUE);
    private final Button upArrow = new Button();
    private final Button downArrow = new Button();
    private final Button reprintButton = new Button();
    private PrintRequestMonitor printRequestMonitor;
    private final VBox arrowsBox;
    /**
     * Last count accepted by the focus-loss check and the text an invalid entry reverts to; the
     * arrows and the reprint action change the field without updating it.
     */
    private String oldValue = DEFAULT_SETS_VALUE;
    /**
     * Name of the active printer taken in setPrintRequestMonitor and matched against a login
     * manager's device host address or host name; null until that first call, so login events
     * match nothing before then.
     */
    private String printerName;

    /**
     * Initializes the ReprintButton by creating the ReprintButton and
     * by setting all the necessary properties.
     * It also adds all the listener necessary for the functionality of the button
     * such as LoginListeners, and EventHandlers.
     * 
     */

    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    public ReprintButton() {
        upArrow.getStyleClass().add(UP_ARROW_STYLECLASS);
        downArrow.getStyleClass().add(DOWN_ARROW_STYLECLASS);
        // Up arrow above down arrow, placed to the right of the field by the HBox child order.
        arrowsBox = new VBox(upArrow, downArrow);
        arrowsBox.setSpacing(4.0);

        VBox.setMargin(upArrow, new Insets(2, 0, 0, 0));
        VBox.setMargin(upArrow, new Insets(2, 0, 2, 0));
        arrowsBox.setPrefSize(ARROWS_WIDTH, ARROWS_WIDTH);
        setsField.setPrefHeight(PREFFERED_HEIGHT);

        // Left to right: icon button, count field, arrow column.
        getChildren().addAll(reprintButton, setsField, arrowsBox);

        reprintButton.setGraphic(TranslationUtilities.getInstance()
                .getImageView(REPRINT_BUTTON_ICON, TranslationUtilities.IconState.NORMAL));

        // Starts collapsed, so only the 24-pixel icon shows until the mouse enters.
        collapseButton();
        handleArrowsActions();
        setsField.setId(SETS_FIELD_STYLECLASS);
        setsField.setText(DEFAULT_SETS_VALUE);

        // Manual edits are checked only when focus leaves the field. An integer from 1 to 9999
        // becomes the new oldValue. Anything else, such as "0", "10000" or "abc", puts the last
        // accepted text back.
        setsField.focusedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(final ObservableValue<? extends Boolean> observable,
                    final Boolean oldFocus, final Boolean newFocus) {
                if (!newFocus) {
                    try {
                        final int newValueInt = Integer.parseInt(setsField.getText());
                        if (newValueInt < MIN_NUMBER_OF_SETS || newValueInt > MAX_NUMBER_OF_SETS) {
                            // text field is set to old value if the value is smaller than minimum
                            // or bigger than maximum
                            setsField.setText(oldValue);
                        } else {
                            // String.valueOf normalises the stored value: typing "007" saves "7",
                            // while the field itself keeps showing "007".
                            oldValue = String.valueOf(newValueInt);
                        }
                    } catch (final NumberFormatException e) {
                        setsField.setText(oldValue);
                    }
                }
            }
        });

        reprintButton.setId(REPRINT_SMALL_BUTTON_STLECLASS);
        reprintButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                // The count is parsed at press time and the field is reset to 1 afterwards, so
                // each reprint starts again from the default count.
                ActionButtonsHelper.handleReprintAction(printRequestMonitor,
                        Integer.parseInt(setsField.getText()));
                setsField.setText(DEFAULT_SETS_VALUE);
            }
        });

        // Registers the one shared listener with the login manager of each currently logged-in
        // printer and skips printers whose manager is null. loginListener is already assigned here
        // because field initializers run before the constructor body.
        for (final String printer : PublisherContextManager.getLoggedInPrinterNames()) {
            final LoginManager loginManager = PublisherContextManager.getConnectionManager()
                    .getLoginManager(printer);
            if (loginManager != null) {
                loginManager.addLoginListener(loginListener);
            }
        }

        handleMouseOver();
        installReprintTooltip();
    }

    private void installReprintTooltip() {
        final String tooltipText = REPRINT_TRANSLATION;
        // Tooltip text is the translated reprint label followed by " (Ctrl+Shift+P)".
        final Tooltip tooltip = new Tooltip(tooltipText + REPRINT_SHORTCUT);
        tooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLECLASS);
        Tooltip.install(this, tooltip);
        // The same tooltip is installed on the field too, so the hint also appears while the
        // pointer is over the text field.
        Tooltip.install(setsField, tooltip);
    }

    /**
     * Only session expiry and session rebuild matter here: they hide or show this control for the
     * matching printer. The other callbacks are left empty.
     */
    private LoginListener loginListener = new LoginListener() {

        @Override
        public void loginFailed(final LoginResult loginResult) {
            // Not used here
        }

        @Override
        public void loggedIn(final LoginEvent loginEvent) {
            // Not used here
        }

        public void loggedOut(final LoginEvent loginEvent) {
            // Not used here
        }

        @SuppressWarnings("PMD.CommentRequired")
        public void switchedFromHttpsToHttp(final LoginEvent loginEvent) {
            // Not used here
        }

        public void loginSessionExpired(final LoginEvent loginEvent) {
            handleButtonVisibility(loginEvent, false);
        }

        public void loginSessionRebuilt(final LoginEvent loginEvent) {
            handleButtonVisibility(loginEvent, true);
        }
    };

    private void handleButtonVisibility(final LoginEvent loginEvent, final boolean visible) {
        // The event source is treated as a LoginManager. Its device matches when either its host
        // address or its host name equals printerName.
        final LoginManager loginManager = (LoginManager) loginEvent.getSource();
        if (loginManager.getDeviceAddress().getHostAddress().equals(printerName)
                || loginManager.getDeviceAddress().getHostName().equals(printerName)) {
            enableReprintButtonVisibility(visible);
        }
    }

    /**
     * Hiding alone would keep space reserved. setManaged(false) also takes the field and arrows
     * out of the HBox layout, so the preferred width of 24 holds just the icon.
     */
    private void collapseButton() {
        upArrow.setVisible(false);
        upArrow.setManaged(false);
        downArrow.setVisible(false);
        downArrow.setManaged(false);
        setsField.setVisible(false);
        setsField.setManaged(false);
        arrowsBox.setVisible(false);
        arrowsBox.setManaged(false);
        setPrefWidth(COLLAPSED_WIDTH);
    }

    /**
     * Reverses collapseButton: it returns the field and arrows to the layout and widens the
     * control to 80.
     */
    private void expandButton() {
        upArrow.setVisible(true);
        upArrow.setManaged(true);
        downArrow.setVisible(true);
        downArrow.setManaged(true); 
        setsField.setVisible(true);
        setsField.setManaged(true);
        arrowsBox.setVisible(true);
        arrowsBox.setManaged(true);
        setPrefWidth(EXPENDED_WIDTH);
    }

    private void handleArrowsActions() {
        upArrow.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                increment();
            }
        });

        downArrow.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                decrement();
            }
        });
    }

    /**
     * Adds the hover behavior to the ReprintButton. It means detecting the entrance
     * of the mouse will trigger the expand of the ReprintButton; while the 
     * exit of the mouse will trigger the collapse of the button.
     * 
     */
    private void handleMouseOver() {
        // Entering the control expands it and leaving it collapses it, so the count field is
        // reachable only while the pointer is over the control.
        setOnMouseEntered(new EventHandler<MouseEvent>() {
            @Override
            public void handle(final MouseEvent event) {
                expandButton();
            }
        });

        setOnMouseExited(new EventHandler<MouseEvent>() {
            @Override
            public void handle(final MouseEvent event) {
                collapseButton();
            }
        });
    }

    /**
     * Sets the printRequest of the current ReprintButton.
     * 
     * @param printRequest
     *            is the printRequest to reprint.
     */
    public void setPrintRequestMonitor(final PrintRequestMonitor printRequest) {
        // Each call replaces the monitor used by the reprint action. If the check against the
        // stored printer name reports a new active printer, the count resets to 1 and visibility
        // follows that printer's link state.
        printRequestMonitor = printRequest;

        // if current active printer changed
        final String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
        if (printerName != activePrinter) {
            printerName = activePrinter;
            setsField.setText(DEFAULT_SETS_VALUE);
            // Defaults to false, so a printer without a login manager leaves the control visible.
            boolean hasLinkDropped = false;
            final LoginManager loginManager = com.syveno.publisher.client.logic.context.PublisherContextManager
                    .getConnectionManager().getLoginManager(activePrinter);
            if (loginManager != null) {
                hasLinkDropped = loginManager.hasLinkDropped();
            }
            enableReprintButtonVisibility(!hasLinkDropped);

        }
    }

    private void enableReprintButtonVisibility(final boolean enable) {
        // Pairing setManaged with setVisible lets the parent layout close the gap while the
        // control is hidden.
        setVisible(enable);
        setManaged(enable);
    }

    /**
     * Adds one up to 9999. At the limit the same value is written back: 5 becomes 6, and 9999
     * stays 9999.
     */
    private void increment() {
        final String oldString = setsField.getText();
        int oldInt = Integer.parseInt(oldString);
        if (oldInt < MAX_NUMBER_OF_SETS) {
            oldInt = oldInt + 1;
        }
        setsField.setText("" + oldInt);
    }

    /**
     * Subtracts one down to the minimum of 1: 3 becomes 2, and 1 stays 1.
     */
    private void decrement() {
        final String oldString = setsField.getText();
        int oldInt = Integer.parseInt(oldString);
        if (oldInt > MIN_NUMBER_OF_SETS) {
            oldInt = oldInt - 1;
        }
        setsField.setText("" + oldInt);
    }
}
