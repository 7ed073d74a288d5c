/*
 * Shows per-row action buttons in a job-history table: each cell owns one ActionButtonsController,
 * passes it the row's PrintRequestMonitor, and shows its button container only while the row is
 * hovered. Cells with no item show nothing.
 */
package com.syveno.publisher.client.ui.application.jobHistory.tableCell;

import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.ui.application.jobHistory.actionButtons.ActionButtonsController;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;

import javafx.scene.control.TableCell;

public class ActionsTableCell extends TableCell<MonitoredRequestListModelFx.JobData, PrintRequestMonitor> {

    private ActionButtonsController actionButtonsController = new ActionButtonsController();

    @Override
    public void updateItem(PrintRequestMonitor item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null) {
            // Rebound on each update because JavaFX reuses cells across rows, so visibility must
            // follow the row that currently holds this cell.
            actionButtonsController.getButtonsContainer().visibleProperty().bind(getTableRow().hoverProperty());
            setGraphic(actionButtonsController.getButtonsContainer());
            actionButtonsController.setPrintRequestMonitorForRow(item);
        } else {
            setGraphic(null);
        }
    }

}
