/*
 * Builds one printer's job list for the submitted-jobs table. The printer name resolves a context
 * whose print manager supplies the archived and active request monitor collections, and both are
 * attached to a single MonitoredRequestListModelFx. Both add-listener methods register on that
 * model's job data list, so callers only ever observe that list.
 */
package com.syveno.publisher.client.ui.application.jobHistory;

import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitorCollection;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;

import javafx.collections.ListChangeListener;

public class SumittedJobsPrinterModel {
	private MonitoredRequestListModelFx requestListModel;
	private PrintManager printManager;

	public SumittedJobsPrinterModel(String printerName) {
		requestListModel = new MonitoredRequestListModelFx();
		printManager = PublisherContextManager.getInstance(printerName).getPrintManager();
		initModel();
	}

	private void initModel() {
		PrintRequestMonitorCollection archivedMonitorCollection = this.printManager.getArchivedPrintRequestMonitors();
		requestListModel.attachModelToMonitorCollection(archivedMonitorCollection);

		PrintRequestMonitorCollection activeMonitorCollection = this.printManager.getActivePrintRequestMonitors();
		requestListModel.attachModelToMonitorCollection(activeMonitorCollection);
	}

	public MonitoredRequestListModelFx getMonitoredRequestListModel() {
		return requestListModel;
	}

	public void addItemAddedListListener(ListChangeListener<MonitoredRequestListModelFx.JobData> listener) {
		requestListModel.getJobDataList().addListener(listener);
	}

	/**
	 * Does the same as addItemAddedListListener. The two names only reflect the different roles
	 * the controller gives its listeners.
	 */
	public void addSortItemsListener(ListChangeListener<MonitoredRequestListModelFx.JobData> listener) {
		requestListModel.getJobDataList().addListener(listener);

	}
}
