/*
 * Shows the print queue of the active printer in a JavaFX table. The constructor loads the FXML
 * with this object as both controller and root. It then creates one PrinterQueueModel per
 * logged-in printer, keyed by printer name, and binds the table at once only when exactly one
 * printer is logged in. updatePrinterQueueMonitor later points the table at a printer's job list,
 * creating that printer's model and dropping the old one when needed. Every column renders through
 * JobTableCell, which reads its row's JobData from the active printer's model to choose row styles
 * and ids. Headers and cells get a tooltip with the full text whenever their text is shown
 * clipped.
 */
package com.syveno.publisher.client.ui.application.jobHistory;

import com.syveno.publisher.client.data.feedback.PrintMonitor;
import com.syveno.publisher.client.data.feedback.ScheduledJob;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.print.PublisherPrintRequestMonitor;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.TooltipTableCell;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.util.Callback;

public class PrinterQueuePaneController {
	/**
	 * Compared with the number of logged-in printers to decide whether the constructor binds the
	 * table right away.
	 */
	private static final int ONE_PRINTER = 1;
	/**
	 * Property names handed to PropertyValueFactory, which resolves them to JobData's getJobOwner,
	 * getJobName and getJobNumber getters.
	 */
	private static final String JOB_OWNER = "jobOwner";
	private static final String JOB_NAME = "jobName";
	private static final String JOB_NUMBER = "jobNumber";
	private static final String JOB_NAME_COLUMN = TranslationUtilities.getString("jobNotes.jobNameLabel");
	private static final String JOB_NAME_LABEL_ID = "jobNameLabelId";
	/**
	 * CSS selector for the style class "text", which lookup uses to find the Text node a Labeled
	 * skin actually renders.
	 */
	private static final String TEXT_ID = ".text";
	private static final String JOB_OWNER_COLUMN = TranslationUtilities.getString("printerStatus.label.jobOwner");
	private static final String JOB_OWNER_LABEL_ID = "jobOwnerLabelId";

	public static final String PRINTER_QUEUE_FXML = "PrinterQueuePaneFXML.fxml";
	private static final String OCEAN_TOOLTIP_STYLECLASS = "oceanTooltip";

	@FXML
	private TableView<JobData> printQueueTable;
	@FXML
	private TableColumn<JobData, String> jobNumberColumn;
	@FXML
	private TableColumn<JobData, String> jobNameColumn;
	@FXML
	private TableColumn<JobData, String> jobOwnerColumn;

	/**
	 * Printer name to queue model; JobTableCell also reads this map through the active printer
	 * name.
	 */
	private HashMap<String, PrinterQueueModel> printerQueueModelList = new HashMap<String, PrinterQueueModel>();

	public PrinterQueuePaneController(AnchorPane parent) {
		loadFXML(parent);

		final List<String> loggedInPrinters = PublisherContextManager.getLoggedInPrinterNames();

		for (String printerName : loggedInPrinters) {
			PrinterQueueModel printerModel = new PrinterQueueModel(printerName);
			printerQueueModelList.put(printerName, printerModel);
			// With several printers nothing is bound here, so the table stays empty until
			// updatePrinterQueueMonitor is called.
			if (loggedInPrinters.size() == ONE_PRINTER) {
				// The key was just added, so this only sets the table items; the empty old name is
				// never used.
				updatePrinterQueueMonitor("", printerName);
			}
		}
		// Must run after loadFXML, because the loader injects the @FXML fields.
		initTableColumns();
	}

	private void loadFXML(AnchorPane parent) {
		final FXMLLoader loader = new FXMLLoader();
		loader.setLocation(PrinterQueuePaneController.class.getResource(PRINTER_QUEUE_FXML));
		loader.setController(this);
		loader.setRoot(parent);
		try {
			loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If activePrinter already has a model, only the table items change and the other models keep
	 * running. Otherwise oldPrinterName's model is stopped and removed and a fresh model is
	 * created, e.g. switching from A to a new B leaves only B in the map.
	 */
	protected void updatePrinterQueueMonitor(String oldPrinterName, String activePrinter) {
		if (!printerQueueModelList.containsKey(activePrinter)) {
			updatePrinterModel(oldPrinterName, activePrinter);
		}
		printQueueTable.setItems(printerQueueModelList.get(activePrinter).jobDataList);
	}

	/**
	 * Stops and removes the named printer's model; names not in the map are ignored.
	 */
	protected void removePrinterModel(String printerName) {
		cleanPrinterQueueMonitor(printerName);
	}

	private void updatePrinterModel(String oldPrinterName, String newPrinterName) {
		cleanPrinterQueueMonitor(oldPrinterName);
		final PrinterQueueModel printerModel = new PrinterQueueModel(newPrinterName);
		printerQueueModelList.put(newPrinterName, printerModel);
	}

	private void cleanPrinterQueueMonitor(String oldActivePrinter) {
		if (printerQueueModelList.containsKey(oldActivePrinter)) {
			PrinterQueueModel model = printerQueueModelList.remove(oldActivePrinter);
			// Stops the model's refresher so it stops updating a job list that is no longer shown.
			model.stopStatusRefresher();
			printerQueueModelList.remove(oldActivePrinter);
		}
	}

	/**
	 * initializes the cell and value factories of the table columns
	 */
	private void initTableColumns() {

		// initialize the cell value factory for collumns
		if (jobNumberColumn != null)
			jobNumberColumn.setCellValueFactory(new PropertyValueFactory<JobData, String>(JOB_NUMBER));
		if (jobNameColumn != null)
			jobNameColumn.setCellValueFactory(new PropertyValueFactory<JobData, String>(JOB_NAME));
		if (jobOwnerColumn != null)
			jobOwnerColumn.setCellValueFactory(new PropertyValueFactory<JobData, String>(JOB_OWNER));

		// Format each row with opaque background color
		jobNumberColumn.setCellFactory(new Callback<TableColumn<JobData, String>, TableCell<JobData, String>>() {
			@Override
			public TableCell<JobData, String> call(TableColumn<JobData, String> column) {
				return new JobTableCell();
			}
		});

		jobNameColumn.setCellFactory(new Callback<TableColumn<JobData, String>, TableCell<JobData, String>>() {
			@Override
			public TableCell<JobData, String> call(TableColumn<JobData, String> column) {
				return new JobTableCell();
			}
		});

		jobOwnerColumn.setCellFactory(new Callback<TableColumn<JobData, String>, TableCell<JobData, String>>() {
			@Override
			public TableCell<JobData, String> call(TableColumn<JobData, String> column) {
				return new JobTableCell();
			}
		});

		// The header text is moved into a Label graphic, because the tooltip listeners below read
		// the text and rendered Text node from getGraphic().
		Label jobNameLabel = new Label(JOB_NAME_COLUMN);
		jobNameLabel.setId(JOB_NAME_LABEL_ID);
		jobNameColumn.setText(null);
		jobNameColumn.setGraphic(jobNameLabel);

		Label jobOwnerLabel = new Label(JOB_OWNER_COLUMN);
		jobOwnerLabel.setId(JOB_OWNER_LABEL_ID);
		jobOwnerColumn.setText(null);
		jobOwnerColumn.setGraphic(jobOwnerLabel);

		/*
		 * Listen on width property and update tooltip as necessary. Install or
		 * uninstall tooltip on UI node (for visble/hidden text)
		 */
		jobNameColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) jobNameColumn.getGraphic());
			}
		});
		jobOwnerColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) jobOwnerColumn.getGraphic());
			}
		});
		jobNumberColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) jobNumberColumn.getGraphic());
			}
		});

		// A null selection model turns off row selection entirely.
		printQueueTable.setSelectionModel(null);

		// Expects the FXML placeholder to be a Label, and binds its preferred size so it fills the
		// whole table area.
		Label placeholder = (Label) printQueueTable.getPlaceholder();
		placeholder.prefWidthProperty().bind(printQueueTable.widthProperty());
		placeholder.prefHeightProperty().bind(printQueueTable.heightProperty());
	}

	/**
	 * Detects clipping by comparing the node's full text with the string its skin's Text node
	 * renders. When space runs out, the rendered string holds an ellipsis, e.g. "Quarterly report"
	 * rendered as "Quar...port", so the two strings differ and a tooltip is installed. When they
	 * match ignoring case, the tooltip is uninstalled.
	 */
	void installOrUninstallTooltipIfNecessary(Labeled node) {
		String originalString = node.getText();
		Text textNode = (Text) node.lookup(TEXT_ID);

		// Returns early when there is no text, or when the skin has not yet built a Text node and
		// lookup finds nothing.
		if ((originalString == null || originalString.isEmpty()) || textNode == null) {
			return;
		}
		String actualString = textNode.getText();
		if (actualString.isEmpty()) {
			return;
		}

		boolean contentHasBeenClipped = !originalString.equalsIgnoreCase(actualString);
		if (contentHasBeenClipped) {
			// A new tooltip carrying the full text is created on every call that finds the content
			// clipped.
			Tooltip tooltip = new Tooltip(node.getText());
			tooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLECLASS);
			node.setTooltip(tooltip);
			Tooltip.install(node, node.getTooltip());
		} else {
			Tooltip.uninstall(node, node.getTooltip());
		}
	}

	/**
	 * Row data of the printer queue table; property names match the column
	 * value factories.
	 */
	public static class JobData {
		
		
		/**
		 * True when this job's id matches the queued job id of a PrintMonitor under any active or
		 * archived print request monitor of the printer; JobTableCell reads it to choose the cell
		 * id.
		 */
		private  boolean opsJob;

		SimpleStringProperty jobNumber = new SimpleStringProperty();
		private final SimpleStringProperty jobName;
		private final SimpleStringProperty jobOwner;
		private final SimpleStringProperty jobState;
		private final String jobId;

		JobData(ScheduledJob job, String printerName) {
			this.jobName = new SimpleStringProperty(job.getJobName());
			this.jobOwner = new SimpleStringProperty(job.getJobOwner());
			// Stores the enum constant's name, which JobTableCell searches for the substring
			// "Printing".
			this.jobState = new SimpleStringProperty((job.getJobState()).name());
			this.jobId = job.getJobId();
			
			PrintManager printManager = PublisherContextManager.getInstance(printerName).getPrintManager();

			// Casts every monitor to PublisherPrintRequestMonitor. The break leaves only the inner
			// loop, but the flag stays true once set.
			Iterator<PrintRequestMonitor> activeIterator = printManager.getActivePrintRequestMonitors().iterator();
			while (activeIterator.hasNext()) {
				PublisherPrintRequestMonitor monitor = (PublisherPrintRequestMonitor) activeIterator.next();
				PrintMonitor[] printMonitors = monitor.getPrintMonitors();

				for (PrintMonitor queuePrintMonitor : printMonitors) {
					String queuedJobId = queuePrintMonitor.getQueuedJobId();
					if (queuedJobId != null) {
						if (queuedJobId.equals(job.getJobId())) {
							this.opsJob = true;
							break;
						}
					}
				}
			}
			// Archived monitors are searched only when no active monitor matched.
			if (!this.opsJob) {

				Iterator<PrintRequestMonitor> archivedIterator = printManager.getArchivedPrintRequestMonitors().iterator();
				while (archivedIterator.hasNext()) {
					PublisherPrintRequestMonitor monitor = (PublisherPrintRequestMonitor) archivedIterator.next();
					PrintMonitor[] printMonitors = monitor.getPrintMonitors();

					for (PrintMonitor queuePrintMonitor : printMonitors) {
						String queuedJobId = queuePrintMonitor.getQueuedJobId();
						if (queuedJobId != null) {
							if (queuedJobId.equals(job.getJobId())) {
								this.opsJob = true;
								break;
							}
						}
					}
				}
			}
		}

		public String getJobName() {
			return jobName.get();
		}

		public String getJobNumber() {
			return jobNumber.get();
		}

		public String getJobOwner() {
			return jobOwner.get();
		}

		public String getJobState() {
			return jobState.get();
		}

		public String getJobId() {
			return jobId;
		}
	}

	/**
	 * Declared as a non-static inner class so it can read the controller's printerQueueModelList.
	 */
	public class JobTableCell extends TooltipTableCell<JobData, String> {
		private static final String EMPTY_ROW_CELL_STYLE_CLASS = "printerQueueEmptyRow";
		private static final String DEFAULT_TABLE_ROW_CELL_STYLE_CLASS = "table-row-cell";
		private static final String FX_BACKGROUND_COLOR_STYLE_COMMAND = "-fx-background-color: ";
		private static final String JOB_ITEM_ID = "jobItemLabel";
		private static final String OPS_JOB_ITEM_ID = "opsJobItemLabel";

		private static final String TAVIRA_COLOR = "#B3BBBD;";
		private static final String MADEIRA_COLOR = "#2C3846 !important;";
		private static final String ASCENSION_COLOR = "#C2DDF3 !important;";
		private static final String PRINTING_TABLE_ROW_STYLE = FX_BACKGROUND_COLOR_STYLE_COMMAND + MADEIRA_COLOR;
		private static final String PRINTING_CELL_STYLE = FX_BACKGROUND_COLOR_STYLE_COMMAND + ASCENSION_COLOR;
		private static final String NOT_PRINTING_CELL_STYLE = FX_BACKGROUND_COLOR_STYLE_COMMAND + TAVIRA_COLOR;
		private static final String PRINTING = "Printing";
		private static final int ZERO_VALUE = 0;

		@Override
		public void updateItem(String item, boolean empty) {

			// Returns before super.updateItem when no printer is active, so the cell keeps
			// whatever it showed before.
			final String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
			if (activePrinter == null || activePrinter.isEmpty()) {
				return;
			}

			super.updateItem(item, empty);
			boolean isPrinting = false;
			TableRow<JobData> tableRow = getTableRow();
			
			setTextOverrun(OverrunStyle.CENTER_ELLIPSIS);
			
			
			int tableIndex = tableRow.getIndex();
			// Guards against index -1 on unused rows and against indexes past the job list. It
			// assumes the active printer has a model in the map.
			if (tableIndex >= ZERO_VALUE && tableIndex < printerQueueModelList.get(activePrinter).jobDataList.size()) {

				JobData jobData = printerQueueModelList.get(activePrinter).jobDataList.get(tableIndex);
				// The substring match is case-sensitive, so only state names containing "Printing"
				// get the printing row and cell styles.
				if (jobData.jobState.getValue().contains(PRINTING)) {
					isPrinting = true;
					tableRow.setStyle(PRINTING_TABLE_ROW_STYLE);
					this.setStyle(PRINTING_CELL_STYLE);
				}
				// The id selects the CSS rule for jobs that matched a print request monitor versus
				// all other jobs.
				if (jobData.opsJob) {
					this.setId(OPS_JOB_ITEM_ID);
				}else {
					this.setId(JOB_ITEM_ID);
				}

			}
			
			
			// setAll replaces all of the row's style classes, so empty rows lose "table-row-cell"
			// until a non-empty item resets it.
			if (empty && item == null) {
				setText(null);
				setGraphic(null);
				setTooltip(null);
				tableRow.getStyleClass().setAll(EMPTY_ROW_CELL_STYLE_CLASS);

			} else {
				setText(item);
				installOrUninstallTooltipIfNecessary(this);

			 	// Rows not printing get the default row class and a grey cell background, while
			 	// printing cells keep the inline styles set above.
			 	if (!isPrinting) {
					tableRow.getStyleClass().setAll(DEFAULT_TABLE_ROW_CELL_STYLE_CLASS);
					this.setStyle(NOT_PRINTING_CELL_STYLE);

				}

			}
		}
	}
}
