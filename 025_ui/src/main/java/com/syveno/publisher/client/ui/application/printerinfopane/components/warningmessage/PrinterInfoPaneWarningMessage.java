package com.syveno.publisher.client.ui.application.printerinfopane.components.warningmessage;

import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

/**
 * Abstract class for specific creation of warning message for a printer info pane.
 *
 */
public abstract class PrinterInfoPaneWarningMessage {
    /** New line character. */
    private static final String NEW_LINE = "\n";

    /** String representation of Tray Media Source for correct warning message. */
    protected static final String TRAY_MEDIA_SOURCE_WARNING =
            TranslationUtilities.getString("CutSheetSourceTray");
    /** String representation of Roll Media Source for correct warning message. */
    protected static final String ROLL_MEDIA_SOURCE_WARNING =
            TranslationUtilities.getString("CutSheetSourceRoll");

    /** Feeder type. */
    private final FeederType feederType;
    /** Feeder selectable state. */
    private final boolean isSelectable;
    /** Feeder loaded state. */
    private final boolean isLoaded;
    /** Index of feeder used to generate warning message(s). Part of message. */
    protected final int index;
    /** Message to show as warning, for current feeder. */
    private String actualMediaWarningMessage;
    /** To be set by specific implementation of this class. Shows that Media is not selectable. */
    protected String mediaNotSelectableWarningMessage;
    /** To be set by specific implementation of this class. Shows that Media is not loaded. */
    protected String mediaNotLoadedWarningMessage;

    /**
     * Initiate warning messages.
     *
     * @param feederStatus
     *            for which to make warning
     * @param index
     *            number of the feeder used in the warning message
     */
    protected PrinterInfoPaneWarningMessage(final FeederStatus feederStatus, final int index) {
        // feederStatus, its type and its state must be non-null, because methods are called on
        // each of them here.
        feederType = feederStatus.getType();
        isSelectable = feederStatus.isSelectable();
        isLoaded = feederStatus.getState().equals(FeederState.Loaded);
        // Must be set before the message generation below, because subclasses build their texts
        // from index.
        this.index = index;
        // This calls the subclass override before the subclass constructor body runs, so an
        // override may use only static fields and the fields set above. The messages must exist
        // before the next step picks one of them.
        generatePrinterPaneAndMediaFeederSpecificWarningMessages();
        generateCorrespondentWarningMessage();
    }

    /**
     * Generate Media and feeder specific warning messages, depending also on type of printer pane. And where are used (same
     * behavior). Need concrete implementation to handle specific version of it.
     */
    private void generatePrinterPaneAndMediaFeederSpecificWarningMessages() {
        // Any feeder type other than RollFeeder is named as a tray.
        final String mediaTypeSpecifiedMessageArgument = feederType.equals(FeederType.RollFeeder) ? ROLL_MEDIA_SOURCE_WARNING
                : TRAY_MEDIA_SOURCE_WARNING;
        generateMediaFeederWarningMessages(mediaTypeSpecifiedMessageArgument);
    }

    /**
     * Implemented by child to handle concrete implementation of media and feeder specific warnings.
     *
     * @param mediaTypeSpecifiedMessageArgument
     *            translated name of the feeder type (roll or tray)
     */
    protected abstract void generateMediaFeederWarningMessages(String mediaTypeSpecifiedMessageArgument);

    /**
     * Set actual warning message based on state of feeder (selectable and/or loaded).
     */
    private void generateCorrespondentWarningMessage() {
        // Selectable and loaded gives null (no warning). Selectable only gives not-loaded. Loaded
        // only gives not-selectable. Neither gives both.
        if (isSelectable) {
            generateSelectableMediaWarnings();
        } else {
            generateNonSelectableMediaWarnings();
        }
    }

    /**
     * Fill the actual message based on loaded state.
     */
    private void generateSelectableMediaWarnings() {
        // A loaded selectable feeder leaves the message null, which callers read as no warning.
        if (!isLoaded) {
            actualMediaWarningMessage = mediaNotLoadedWarningMessage;
        }
    }

    /**
     * Fill the actual message based on loaded state (concatenate message) .
     */
    private void generateNonSelectableMediaWarnings() {
        // When the feeder is neither loaded nor selectable, both texts are shown on separate
        // lines, not-loaded first.
        actualMediaWarningMessage = isLoaded ? mediaNotSelectableWarningMessage
                : mediaNotLoadedWarningMessage + NEW_LINE + mediaNotSelectableWarningMessage;
    }

    /**
     * @return Correct warning message.
     */
    public String getWarningMessage() {
        return actualMediaWarningMessage;
    }

}
