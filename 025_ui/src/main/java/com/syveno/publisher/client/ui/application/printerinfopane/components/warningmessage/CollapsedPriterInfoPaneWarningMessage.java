package com.syveno.publisher.client.ui.application.printerinfopane.components.warningmessage;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

/**
 * Warning message for collapsed printer info pane.
 *
 */
public class CollapsedPriterInfoPaneWarningMessage extends PrinterInfoPaneWarningMessage {
    /** Character used to divide translation phrase details. */
    private static final String COLON = ": ";
    /** Message to show warning about not selectable media. */
    private static final String SPECIFIC_MEDIA_NOT_SELECTABLE =
            COLON + TranslationUtilities.getString("settings.undefined.media.type");
    /** Key to access warning message about not loaded media. */
    private static final String SPECIFIC_MEDIA_NOT_LOADED_KEY = "printerPanel.mediaNotLoaded";

    /**
     * Initiate warning messages.
     *
     * @param feederStatus
     *            for which to make warning
     * @param index
     *            number of the feeder, appended to the feeder name in the message
     */
    public CollapsedPriterInfoPaneWarningMessage(final FeederStatus feederStatus, final int index) {
        // The superclass stores index before it calls generateMediaFeederWarningMessages, so the
        // override below can already read it.
        super(feederStatus, index);
    }

    @Override
    protected void generateMediaFeederWarningMessages(final String mediaTypeSpecifiedMessageArgument) {
        // The feeder name and number are joined with no separator: index 2 gives the translated
        // name followed directly by "2".
        mediaNotLoadedWarningMessage =
                TranslationUtilities.getString(SPECIFIC_MEDIA_NOT_LOADED_KEY,
                        new String[] {mediaTypeSpecifiedMessageArgument + index});
        // This text is built by concatenation rather than from a translation key: name, number, ":
        // ", then the undefined-media text.
        mediaNotSelectableWarningMessage = mediaTypeSpecifiedMessageArgument + index + SPECIFIC_MEDIA_NOT_SELECTABLE;

    }

}
