/*
 * Implements QueueAssignation as a fixed automatic choice: the colour-printing preference given at
 * construction is the only input, it alone selects the mode number, and getPrinterName always
 * returns null.
 */
package com.syveno.publisher.client.data.composition;

public class AutomaticQueueAssignation implements QueueAssignation {

    private boolean colorPrintingPreferred;

    public AutomaticQueueAssignation(boolean colorPrintingPreferred) {
        this.colorPrintingPreferred = colorPrintingPreferred;
    }

    @Override
    public int getAssignationMode() {
        // 1 when color printing is preferred, 2 otherwise
        return colorPrintingPreferred ? 1 : 2;
    }

    @Override
    public boolean getColorPrintingPreferred() {
        return colorPrintingPreferred;
    }

    @Override
    public String getPrinterName() {
        return null;
    }
}
