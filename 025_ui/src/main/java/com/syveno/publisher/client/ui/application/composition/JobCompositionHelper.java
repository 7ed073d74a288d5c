/*
 * Holds static helpers for the job composition screen. Most of them look up a printer's context by
 * name through PublisherContextManager.getInstance, and from it read the default submission queue,
 * the display name, the composed job and the hot folder. The others sort drag events by the RTF
 * content of the dragboard, map a click count and printer role to a selection message, and open a
 * URL in the desktop browser.
 */
package com.syveno.publisher.client.ui.application.composition;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.HotFolderManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.ConfirmDisconnectPrinter;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper;
import com.syveno.publisher.client.ui.application.model.job.PrinterComponentModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisconnectPrinterWarning;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javafx.scene.input.DragEvent;

public class JobCompositionHelper {
    private static final String TEMPLATE_SELECTOR_NOT_NEEDED = "templateSelectorNotNeeded";
    private static final int SINGLE_CLICK = 1;
    private static final int DOUBLE_CLICK = 2;

    /**
     * A drag counts as coming from outside only when its dragboard has no RTF content or RTF that
     * differs from the TEMPLATE_SELECTOR_NOT_NEEDED marker string.
     */
    public static boolean isDragFromOutsideOPS(DragEvent dragEnteredEvent) {
        return (dragEnteredEvent.getDragboard().getRtf() == null ||
                !dragEnteredEvent.getDragboard().getRtf().equals(TEMPLATE_SELECTOR_NOT_NEEDED));
    }

    /**
     * Method that returns the SubmissionQueue related to the printer selected to submit the job
     *
     * @return SubmissionQueue
     */
    public static SubmissionQueue getDefaultSubmissionQueue(String printerName) {
        // Returns null when no context exists for the printer name; otherwise the context is
        // looked up a second time to read its server configuration.
        if (PublisherContextManager.getInstance(printerName) != null) {
            return PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue();
        }
        return null;
    }

    /**
     * Method that determines the printer selection message depending on the click count
     *
     * @return the printer selection message
     */
    public static PrinterSelectionHelper.Messages getPrinterSelectionMessage(int clickCount, PrinterComponentModel model) {
        // P1CLICK stays as the fallback for click counts other than 1 or 2; for example, a triple
        // click on a secondary printer also gives P1CLICK.
        PrinterSelectionHelper.Messages printerSelectionMessage = PrinterSelectionHelper.Messages.P1CLICK;

        if (clickCount == SINGLE_CLICK) {
            printerSelectionMessage = model.isPrimaryPrinter() ? PrinterSelectionHelper.Messages.P1CLICK : PrinterSelectionHelper.Messages.P2CLICK;
        } else if (clickCount == DOUBLE_CLICK) {
            printerSelectionMessage = model.isPrimaryPrinter() ? PrinterSelectionHelper.Messages.P1DOUBLECLICK : PrinterSelectionHelper.Messages.P2DOUBLECLICK;
        }

        return printerSelectionMessage;
    }

    /**
     * Method that opens a webPage regarding the selected printer
     */
    public static void openWebPage(String printerApplicationUrl) {

        // Both an unsupported URL and a browser launch failure are only printed, so callers get no
        // sign that the page failed to open.
        try {
            Desktop.getDesktop().browse(new URI(printerApplicationUrl));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Method that builds the printer header
     *
     * @return the printer header name
     */
    public static String buildPrinterHeaderName(String printerName) {
        // In demo mode the plain name is returned before any context lookup, so it does not need a
        // context for that printer.
        if(PublisherSelectMainStage.getInstance().getIsDemoModeActive().get())
            return printerName;
        ContextManager contextManager = PublisherContextManager.getInstance(printerName);

        String hostName = contextManager.getPrinterDisplayName();
        // This needs a context and a default queue for the name, since the results are
        // dereferenced without a null check; the header reads like "queue annotation - display
        // name".
        String printerModel = getDefaultSubmissionQueue(printerName).getDescription().getQueueFriendlyAnnotation();

        return printerModel + " - " + hostName;
    }


    /**
     * Method that shows a disconnect warning if the printer still has pending jobs,
     * otherwise acknowledges the callback directly
     */
    public static void checkDisconnectWarning(ConfirmDisconnectPrinter callback, String printerName) {
        ComposedJob composedJob = PublisherContextManager.getInstance(printerName).getJobCompositionManager().getComposedJob();
        HotFolderManager hotFolderManager = PublisherContextManager.getInstance(printerName).getHotFolderManager();
        // && binds more tightly than ||, so the warning is shown when the composed job has at
        // least one document, or when the hot folder still holds jobs.
        if (composedJob != null && composedJob.getDocNumber() > 0 || hotFolderManager.hasJobsInHotFolder()) {
            DisconnectPrinterWarning warningDialog = new DisconnectPrinterWarning(callback);
            warningDialog.showWarning();
        } else {
            // With nothing pending, the callback is confirmed at once and no dialog is shown.
            callback.acknowledged();
        }
    }

}
