package com.syveno.publisher.client.ui.application.printerinfopane.components.warningmessage;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

/**
 * Warning message for expanded printer info pane.
 *
 */
public class ExpandedPrinterInfoPaneWarningMessage extends PrinterInfoPaneWarningMessage {
    /** Index used when the feeder number is not part of the message. */
    private static final int NO_FEEDER_INDEX_NEEDED = 0;

    /** Key to access warning message about not loaded media. */
    private static final String MEDIA_NOT_LOADED_KEY = "templateManagement.message.mediaNotLoaded";
    /** Error message to show for media that is not available in the driver. */
    private static final String MEDIA_NOT_SELECTABLE_WARNING_MESSAGE =
            TranslationUtilities.getString("printerPane.warning.media.notAvailableInDriver");

    /**
     * Initiate warning messages.
     *
     * @param feederStatus
     *            for which to make warning
     */
    public ExpandedPrinterInfoPaneWarningMessage(final FeederStatus feederStatus) {
        // Index 0 is passed only to satisfy the superclass, because the messages built here never
        // show a feeder number.
        super(feederStatus, NO_FEEDER_INDEX_NEEDED);
    }

    @Override
    protected void generateMediaFeederWarningMessages(final String mediaTypeSpecifiedMessageArgument) {
        // Only the feeder type name is filled in, so all rolls share one text and all trays share
        // another.
        mediaNotLoadedWarningMessage =
                TranslationUtilities.getString(MEDIA_NOT_LOADED_KEY, new String[] {mediaTypeSpecifiedMessageArgument});
        // Every feeder gets the same translated text, whatever its type.
        mediaNotSelectableWarningMessage = MEDIA_NOT_SELECTABLE_WARNING_MESSAGE;

    }

}
