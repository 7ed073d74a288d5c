package com.syveno.publisher.client.ui.application;

import javafx.scene.control.Label;

/**
 * Class to render the association between the OJZ and some specific printer.
 *
 */
public class PrinterInformationRenderer
    extends AbstractPrinterStatusRenderer {

    // DATA
    private Label printerModelNameLabel;
    private Label printerUrlLabel;
    private String hostName;
    private String printerName;

    /**
     * Default constructor for the renderer. This has to be called from the
     * UI init process.
     *
     * @param printerModelName the {@link Label} representing the printer model
     *            name.
     * @param printerUrlLabel the {@link Label} representing the printer url
     *            address.
     * @param printerModelLabel not used.
     */
    public PrinterInformationRenderer(final Label printerModelName,
                                      final Label printerUrlLabel,
                                      final Label printerModelLabel) {
        super();
        this.printerModelNameLabel = printerModelName;
        this.printerUrlLabel = printerUrlLabel;

        // Empty defaults let the no-argument updatePrinterInformation run before any values have
        // been given.
        hostName = "";
        printerName = "";
    }

    /**
     * Updates the printer name and the printer url.
     *
     * @param hostName the host url of the printer.
     * @param printerName the name of the printer of the current printer login
     */
    public void updatePrinterInformation(final String hostName,
                                         final String printerName) {

        this.hostName = hostName;
        this.printerName = printerName;
        updatePrinterNameAndIcon();
    }

    /**
     * Updates the printer name and the printer url from the stored values.
     */
    public void updatePrinterInformation() {
        updatePrinterNameAndIcon();
    }

    /**
     * Labels keep their last text, since nothing is reset.
     */
    @Override
    public void clear() {
        // Nothing to do
    }

    /**
     * Updates the printer name and the printer url without protocol and
     * trailing slash.
     */
    private void updatePrinterNameAndIcon() {
        // set the printer name as title
        if (printerModelNameLabel != null && printerName != null) {
            printerModelNameLabel.setText(printerName);
        }

        if (printerUrlLabel != null && hostName != null) {
            String prifix = "http://";
            String strippedPrinterUrl = hostName;
            String[] stripStrings = strippedPrinterUrl.split(prifix);
            strippedPrinterUrl = stripStrings[stripStrings.length - 1];
            // Only one trailing slash is removed, so "host:8080/" becomes "host:8080".
            if (strippedPrinterUrl.endsWith("/")) {
                strippedPrinterUrl = strippedPrinterUrl.substring(
                        0, strippedPrinterUrl.length() - 1);
            }
            printerUrlLabel.setText(strippedPrinterUrl);
        }
    }
}
