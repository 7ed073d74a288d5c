/*
 * Controller for the action box of a monitored print request, with buttons to cancel, delete,
 * save, reprint and reuse a job. After FXML injection, initialize takes the PrintManager from the
 * publisher context and wires each button's handler and tooltip. Cancel and delete act on the
 * request at currentRowIndex in requestListModel, so the owner must set the model and the row
 * index before a button is used. Save, reprint and reuse only print a message.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;

public class SubmitJobActionBoxController implements Initializable {

    @FXML
    private Button cancelButton;

    @FXML
    private Button deleteButton;

    @FXML
    private Button saveButton;

    @FXML
    private Button reprintButton;

    @FXML
    private Button reuseButton;

    //print manager taken from the publisher context
    private PrintManager printManager;

    //data model for the monitored requests
    private MonitoredRequestListModelFx requestListModel;

    //the row index for the PrintRequest / Job in the TableView, from which comes ask for an action from the ActionBox 
    private int currentRowIndex;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        System.out.println("SubmitJobActionBoxController::initialize");

        printManager = PublisherContextManager.getInstance().getPrintManager();

        initializeButtonListeners();
        initializeButtonTooltips();
    }

    private void initializeButtonListeners() {
        cancelButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                System.out.println("Cancel button was triggered !!!");

                //the cancel is on the 'current' selected row
                //later we CAN NOT be sure that the 'current' is the same
                requestListModel.getPrintRequestMonitor(currentRowIndex).cancelRequest();
            }
        });

        deleteButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                System.out.println("Delete button was triggered !!!");

                final PrintRequestMonitor printRequestMonitor = requestListModel.getPrintRequestMonitor(currentRowIndex);
                // Only concluded requests are removed from the archive; a click on a running
                // request has no effect.
                if (printRequestMonitor.isRequestConcluded()) {
                    printManager.removeArchivedPrintRequest(printRequestMonitor);
                }
            }
        });

        saveButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                System.out.println("Save button was triggered !!!");
            }
        });

        reprintButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                System.out.println("Reprint button was triggered !!!");
            }
        });

        reuseButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                System.out.println("Reuse button was triggered !!!");
            }
        });

    }

    /**
     * Each button must already carry a tooltip from the FXML, because getTooltip is used without a
     * null check and only its text is set here.
     */
    private void initializeButtonTooltips() {
        //set the text of each button's tooltip and install it
        cancelButton.getTooltip().setText("Cancel Job");
        Tooltip.install(cancelButton, cancelButton.getTooltip());

        deleteButton.getTooltip().setText("Delete Job");
        Tooltip.install(deleteButton, deleteButton.getTooltip());

        saveButton.getTooltip().setText("Save Job");
        Tooltip.install(saveButton, saveButton.getTooltip());

        reprintButton.getTooltip().setText("Reprint Job");
        Tooltip.install(reprintButton, reprintButton.getTooltip());

        reuseButton.getTooltip().setText("Reuse Job");
        Tooltip.install(reuseButton, reuseButton.getTooltip());
    }

    public MonitoredRequestListModelFx getRequestListModel() {
        return requestListModel;
    }

    public void setRequestListModel(final MonitoredRequestListModelFx requestListModel) {
        this.requestListModel = requestListModel;
    }

    /**
     * The row index is synchronized on the controller because another caller sets it, while the
     * button handlers read the field directly on the FX thread.
     */
    public synchronized int getCurrentRowIndex() {
        return currentRowIndex;
    }

    public synchronized void setCurrentRowIndex(final int currentRowIndex) {
        this.currentRowIndex = currentRowIndex;
    }

}
