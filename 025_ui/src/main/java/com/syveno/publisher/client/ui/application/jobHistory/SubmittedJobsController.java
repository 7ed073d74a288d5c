/*
 * Shows the jobs submitted to each logged-in printer in a JavaFX table, keeping one
 * SumittedJobsPrinterModel per printer name and pointing the table at one model's job list at a
 * time. The constructor builds the map, loads the FXML with itself as controller so the @FXML
 * columns get injected, and only then sets up the table, which needs those fields. Listeners on
 * every model's job list re-sort the table and restore the selection after changes. A selection
 * listener records the last single selected row in selectedIndex for that restore. Key shortcuts
 * and row actions go through ActionButtonsHelper on the selected row's PrintRequestMonitor.
 */
package com.syveno.publisher.client.ui.application.jobHistory;

import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.jobHistory.actionButtons.ActionButtonsHelper;
import com.syveno.publisher.client.ui.application.jobHistory.tableCell.ActionsTableCell;
import com.syveno.publisher.client.ui.application.jobHistory.tableCell.IntegerTableCell;
import com.syveno.publisher.client.ui.application.jobHistory.tableCell.JobNameTableCell;
import com.syveno.publisher.client.ui.application.jobHistory.tableCell.JobTimeTableCell;
import com.syveno.publisher.client.ui.application.jobHistory.tableCell.SimpleStringJobTableCell;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.tracking.MonitoredRequestListModelFx;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.util.Callback;

public class SubmittedJobsController {
	private static final int DEFAULT_NR_OF_SETS = 1;
	private static final String PRINT_REQUEST_MONITOR_STRING = "printRequestMonitor";
	private static final String NUMBER_OF_SETS_STRING = "numberOfSets";
	private static final String TIME_STRING = "time";
	private static final String STATUS_STRING = "status";
	private static final String TOTAL_PAGES_STRING = "totalPages";
	private static final String NAME_STRING = "name";
	private static final int FIRST_INDEX = 0;
	private static final String EMPTY_STRING = "";
	private static final String SCROLL_BAR_VERTICAL_STYLECLASS = ".scroll-bar:vertical";

	private static final String NAME_LABEL_ID = "nameLabelId";
	private static final String TOTAL_PAGES_LABEL_ID = "totalPagesLabelId";
	private static final String STATUS_LABEL_ID = "statusLabelId";
	private static final String TIME_LABEL_ID = "timeLabelId";
	private static final String NUMBER_OF_SETS_LABEL_ID = "numberOfSetsLabelId";
	public static final String SUBMITTED_JOBS_FXML = "SubmittedJobsPaneFXML.fxml";
	
	private static final String NUMBER_OF_SETS_COLUMN = TranslationUtilities.getString("jobCopies.CopyCountLabel");
	private static final String TIME_COLUMN = TranslationUtilities.getString("tracking.column.jobTime");
	private static final String STATUS_COLUMN = TranslationUtilities.getString("ColumnDocumentStatus");
	private static final String TOTAL_PAGES_COLUMN = TranslationUtilities.getString("tracking.column.pages");
	private static final String NAME_COLUMN = TranslationUtilities.getString("ColumnDocumentName");

	/**
	 * Applied as the vertical scroll bar's unit increment each time the mouse enters a non-empty
	 * row.
	 */
	private static final int scrollUnitIncrement = 34;
	private static final String TEXT_ID = ".text";
	private static final String OCEAN_TOOLTIP_STYLECLASS = "oceanTooltip";

	@FXML
	private TableView<MonitoredRequestListModelFx.JobData> submittedJobsTable;
	@FXML
	private TableColumn<MonitoredRequestListModelFx.JobData, String> nameColumn;
	@FXML
	private TableColumn<MonitoredRequestListModelFx.JobData, Integer> totalPagesColumn;
	@FXML
	private TableColumn<MonitoredRequestListModelFx.JobData, String> statusColumn;
	@FXML
	private TableColumn<MonitoredRequestListModelFx.JobData, String> timeColumn;
	@FXML
	private TableColumn<MonitoredRequestListModelFx.JobData, Integer> numberOfSetsColumn;
	@FXML
	private TableColumn<MonitoredRequestListModelFx.JobData, PrintRequestMonitor> actionButtonsColumn;
	/**
	 * Stays -1 until exactly one row is selected. It is updated by tableSelectionChanged, set to 0
	 * by selectFirstTableIndex, and re-selected by itemAddedListListener after a list change.
	 */
	private int selectedIndex = -1;
	/**
	 * Keyed by printer name, one model per logged-in printer. Entries are swapped by
	 * updatePrinterModel and dropped by removePrinterModel.
	 */
	private HashMap<String, SumittedJobsPrinterModel> submittedJobsPrinterModelList;

	/**
	 * The listener fields used below are instance initializers, so they already exist when the
	 * constructor body adds them to each model.
	 */
	public SubmittedJobsController(AnchorPane parent) {
		submittedJobsPrinterModelList = new HashMap<String, SumittedJobsPrinterModel>();
		loadFXML(parent);
		List<String> loggedInPrinters = PublisherContextManager.getLoggedInPrinterNames();
		for (String printerName : loggedInPrinters) {
			SumittedJobsPrinterModel printerModel = new SumittedJobsPrinterModel(printerName);
			printerModel.addItemAddedListListener(itemAddedListListener);
			printerModel.addSortItemsListener(sortTableWhenInsertItem);
			submittedJobsPrinterModelList.put(printerName, printerModel);
		}
		// The map is handed over only after every logged-in printer's model has been put in it.
		ActionButtonsHelper.updateSubmittedJobsPrinterModelList(submittedJobsPrinterModelList);
		initSubmittedJobsTable();

	}

	private void loadFXML(AnchorPane parent) {
		// The FXML file is resolved relative to this class's package. setRoot makes the given pane
		// the root, so the FXML must be built around a root element rather than its own container.
		FXMLLoader loader = new FXMLLoader(SubmittedJobsController.class.getResource(SUBMITTED_JOBS_FXML));
		loader.setController(this);
		loader.setRoot(parent);
		try {
			loader.load();
		} catch (IOException e) {
			// A load failure is only logged, and construction goes on.
			Log.Trace.log(Level.SEVERE, e.getMessage());
		}

	}

	/**
	 * The value factories look up JavaFX properties on JobData by name, so "name" reads
	 * nameProperty() or getName(). The cell factories that follow pick a renderer for each column,
	 * and both Integer columns use IntegerTableCell.
	 */
	private void initTableColumns() {
		if (nameColumn != null) {
			nameColumn.setCellValueFactory(new PropertyValueFactory<MonitoredRequestListModelFx.JobData, String>(NAME_STRING));
		}

		if (totalPagesColumn != null) {
			totalPagesColumn.setCellValueFactory(new PropertyValueFactory<MonitoredRequestListModelFx.JobData, Integer>(TOTAL_PAGES_STRING));
		}

		if (statusColumn != null) {
			statusColumn.setCellValueFactory(new PropertyValueFactory<MonitoredRequestListModelFx.JobData, String>(STATUS_STRING));
		}

		if (timeColumn != null) {
			timeColumn.setCellValueFactory(new PropertyValueFactory<MonitoredRequestListModelFx.JobData, String>(TIME_STRING));
		}

		if (numberOfSetsColumn != null) {
			numberOfSetsColumn.setCellValueFactory(new PropertyValueFactory<MonitoredRequestListModelFx.JobData, Integer>(NUMBER_OF_SETS_STRING));
		}

		if (actionButtonsColumn != null) {
			actionButtonsColumn.setCellValueFactory(new PropertyValueFactory<MonitoredRequestListModelFx.JobData, PrintRequestMonitor>(PRINT_REQUEST_MONITOR_STRING));
		}

		nameColumn.setCellFactory(new Callback<TableColumn<MonitoredRequestListModelFx.JobData, String>, TableCell<MonitoredRequestListModelFx.JobData, String>>() {
			@Override
			public TableCell<MonitoredRequestListModelFx.JobData, String> call(TableColumn<MonitoredRequestListModelFx.JobData, String> column) {
				return new JobNameTableCell();
			}
		});
		totalPagesColumn.setCellFactory(new Callback<TableColumn<MonitoredRequestListModelFx.JobData, Integer>, TableCell<MonitoredRequestListModelFx.JobData, Integer>>() {
			@Override
			public TableCell<MonitoredRequestListModelFx.JobData, Integer> call(TableColumn<MonitoredRequestListModelFx.JobData, Integer> column) {
				return new IntegerTableCell();
			}
		});

		statusColumn.setCellFactory(new Callback<TableColumn<MonitoredRequestListModelFx.JobData, String>, TableCell<MonitoredRequestListModelFx.JobData, String>>() {
			@Override
			public TableCell<MonitoredRequestListModelFx.JobData, String> call(TableColumn<MonitoredRequestListModelFx.JobData, String> column) {
				return new SimpleStringJobTableCell();
			}
		});
		timeColumn.setCellFactory(new Callback<TableColumn<MonitoredRequestListModelFx.JobData, String>, TableCell<MonitoredRequestListModelFx.JobData, String>>() {
			@Override
			public TableCell<MonitoredRequestListModelFx.JobData, String> call(TableColumn<MonitoredRequestListModelFx.JobData, String> column) {
				return new JobTimeTableCell();
			}
		});

		numberOfSetsColumn.setCellFactory(new Callback<TableColumn<MonitoredRequestListModelFx.JobData, Integer>, TableCell<MonitoredRequestListModelFx.JobData, Integer>>() {
			@Override
			public TableCell<MonitoredRequestListModelFx.JobData, Integer> call(TableColumn<MonitoredRequestListModelFx.JobData, Integer> column) {
				return new IntegerTableCell();
			}
		});

		actionButtonsColumn.setCellFactory(new Callback<TableColumn<MonitoredRequestListModelFx.JobData, PrintRequestMonitor>, TableCell<MonitoredRequestListModelFx.JobData, PrintRequestMonitor>>() {
			@Override
			public TableCell<MonitoredRequestListModelFx.JobData, PrintRequestMonitor> call(TableColumn<MonitoredRequestListModelFx.JobData, PrintRequestMonitor> param) {
				return new ActionsTableCell();
			}
		});

		// Each header shows a Label graphic with its own id instead of column text. Text is set to
		// null so the title is not drawn twice, and the Label gives
		// installOrUninstallTooltipIfNecessary a node whose rendered text it can inspect.
		Label nameLabel = new Label(NAME_COLUMN);
		nameLabel.setId(NAME_LABEL_ID);
		nameColumn.setText(null);
		nameColumn.setGraphic(nameLabel);
		Label totalPagesLabel = new Label(TOTAL_PAGES_COLUMN);
		totalPagesLabel.setId(TOTAL_PAGES_LABEL_ID);
		totalPagesColumn.setText(null);
		totalPagesColumn.setGraphic(totalPagesLabel);
		Label statusLabel = new Label(STATUS_COLUMN);
		statusLabel.setId(STATUS_LABEL_ID);
		statusColumn.setText(null);
		statusColumn.setGraphic(statusLabel);
		Label timeLabel = new Label(TIME_COLUMN);
		timeLabel.setId(TIME_LABEL_ID);
		timeColumn.setText(null);
		timeColumn.setGraphic(timeLabel);
		Label numberOfSetsLabel = new Label(NUMBER_OF_SETS_COLUMN);
		numberOfSetsLabel.setId(NUMBER_OF_SETS_LABEL_ID);
		numberOfSetsColumn.setText(null);
		numberOfSetsColumn.setGraphic(numberOfSetsLabel);
		// Narrowing a column can truncate its header, so the clipping check runs again on every
		// width change.
		nameColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) nameColumn.getGraphic());
			}
		});
		totalPagesColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) totalPagesColumn.getGraphic());
			}
		});
		statusColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) statusColumn.getGraphic());
			}
		});
		timeColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) timeColumn.getGraphic());
			}
		});
		numberOfSetsColumn.widthProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				installOrUninstallTooltipIfNecessary((Labeled) numberOfSetsColumn.getGraphic());
			}
		});

		// This cast expects the FXML to give the table a Label placeholder. Binding its size to
		// the table makes the empty-table message fill the whole table area.
		Label placeholder = (Label) submittedJobsTable.getPlaceholder();
		placeholder.prefWidthProperty().bind(submittedJobsTable.widthProperty());
		placeholder.prefHeightProperty().bind(submittedJobsTable.heightProperty());
	}

	/**
	 * Compares the label's own text with the text its skin actually draws, found by the ".text"
	 * lookup. For example, "Document Name" drawn as "Document N..." does not match, so a tooltip
	 * with the full title is installed. If the two match, any earlier tooltip is removed. The
	 * method returns early when the label has no text, when no Text node exists yet (before the
	 * skin is built), or when nothing is drawn. The comparison ignores case.
	 */
	void installOrUninstallTooltipIfNecessary(Labeled node) {
		final String originalString = node.getText();
		final Text textNode = (Text) node.lookup(TEXT_ID);
		if (originalString == null || originalString.isEmpty() || textNode == null) {
			return;
		}
		String actualString = textNode.getText();
		if (actualString.isEmpty()) {
			return;
		}
		// The rendered text differs from the label text when it has been shortened with an ellipsis
		boolean contentHasBeenClipped = !originalString.equalsIgnoreCase(actualString);
		if (contentHasBeenClipped) {
			// A fresh tooltip is created on every width change that finds the header clipped.
			Tooltip tooltip = new Tooltip(node.getText());
			tooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLECLASS);
			node.setTooltip(tooltip);
			Tooltip.install(node, node.getTooltip());
		} else {
			Tooltip.uninstall(node, node.getTooltip());
		}
	}

	/**
	 * The row factory is set first, then the columns. After that the table is filled with the
	 * first logged-in printer's jobs, so at least one printer must be logged in. The selection and
	 * key listeners are attached last, so the initial fill does not update selectedIndex.
	 */
	private void initSubmittedJobsTable() {
		submittedJobsTable.setRowFactory(new Callback<TableView<MonitoredRequestListModelFx.JobData>, TableRow<MonitoredRequestListModelFx.JobData>>() {
			@Override
			public TableRow<MonitoredRequestListModelFx.JobData> call(TableView<MonitoredRequestListModelFx.JobData> param) {
				// This override only delegates, so rows draw the default way.
				final TableRow<MonitoredRequestListModelFx.JobData> tableRow = new TableRow<MonitoredRequestListModelFx.JobData>() {
					@Override
					protected void updateItem(MonitoredRequestListModelFx.JobData jobData, boolean empty) {
						super.updateItem(jobData, empty);
					}
				};

				tableRow.setOnMouseEntered(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) {
						// Rows that are empty or show an empty name are skipped. The scroll
						// increment is set only while the mouse is over a real job.
						int candidateHoverigRowIndex = tableRow.getIndex();
						if (nameColumn.getCellData(candidateHoverigRowIndex) == null
								|| nameColumn.getCellData(candidateHoverigRowIndex).toString().equals(EMPTY_STRING)) {
							return;
						}
						ScrollBar sb = (ScrollBar) submittedJobsTable.lookup(SCROLL_BAR_VERTICAL_STYLECLASS);
						sb.setUnitIncrement(scrollUnitIncrement);
					}
				});
				return tableRow;
			}
		});
		initTableColumns();
		// The constructor has already put this printer in the map, so the empty old name only
		// matters if that entry is missing.
		fillTableWhenOpening(EMPTY_STRING, PublisherContextManager.getLoggedInPrinterNames().get(FIRST_INDEX));
		submittedJobsTable.getSelectionModel().getSelectedIndices().addListener(tableSelectionChanged);
		submittedJobsTable.setOnKeyReleased(keysHandler);
	}

	/**
	 * Only runs when a row is selected, and fires on key release. Checks run in order: Delete
	 * deletes, Ctrl+S saves, Ctrl+Shift+P reprints, and Ctrl+Shift+D reuses. Shift is never tested
	 * for the save branch, so Ctrl+Shift+S also saves.
	 */
	private EventHandler<KeyEvent> keysHandler = new EventHandler<KeyEvent>() {
		@Override
		public void handle(KeyEvent event) {
			MonitoredRequestListModelFx.JobData selectedItem = submittedJobsTable.getSelectionModel().getSelectedItem();
			if (selectedItem != null) {
				PrintRequestMonitor selectedRequest = selectedItem.getPrintRequestMonitor();
				if (event.getCode().equals(KeyCode.DELETE)) {
					ActionButtonsHelper.handleDeleteKeyAction(selectedRequest);
				} else if (event.isControlDown() && event.getCode().equals(KeyCode.S)) {
					ActionButtonsHelper.saveRequest(selectedRequest);
				} else if (event.isControlDown() && event.isShiftDown() && event.getCode().equals(KeyCode.P)) {
					reprintAction(selectedRequest);
				} else if (event.isControlDown() && event.isShiftDown() && event.getCode().equals(KeyCode.D)) {
					ActionButtonsHelper.handleReuseAction(selectedRequest);
				}
			}
		}
	};

	/**
	 * Keyboard reprints always request DEFAULT_NR_OF_SETS, which is one set.
	 */
	private void reprintAction(PrintRequestMonitor selectedRequest) {
		ActionButtonsHelper.handleReprintAction(selectedRequest, DEFAULT_NR_OF_SETS);
	}

	/**
	 * If printerName has no model yet, the model under oldPrinterName is replaced by a new one for
	 * printerName. The model's own job list is then sorted in place and handed to the table, so
	 * the table shows the model's live list rather than a copy.
	 */
	public void fillTableWhenOpening(String oldPrinterName, String printerName) {
		if (!submittedJobsPrinterModelList.containsKey(printerName)) {
			updatePrinterModel(oldPrinterName, printerName);
		}
		SumittedJobsPrinterModel model = submittedJobsPrinterModelList.get(printerName);
		MonitoredRequestListModelFx requestListModel = model.getMonitoredRequestListModel();
		// Newest jobs first
		requestListModel.getJobDataList().sort(new Comparator<MonitoredRequestListModelFx.JobData>() {
			@Override
			public int compare(final MonitoredRequestListModelFx.JobData o1, final MonitoredRequestListModelFx.JobData o2) {
				return o2.getTimeDate().compareTo(o1.getTimeDate());
			}
		});
		submittedJobsTable.setItems(requestListModel.getJobDataList());
	}

	/**
	 * Runs on any kind of change, since only change.next() is checked. The selection work is
	 * deferred with Platform.runLater so it happens on the FX thread after the list has settled.
	 * The check uses the active printer's list: with exactly one job, that row is selected;
	 * otherwise the last recorded selectedIndex is selected again.
	 */
	private ListChangeListener<MonitoredRequestListModelFx.JobData> itemAddedListListener = new ListChangeListener<MonitoredRequestListModelFx.JobData>() {
		@Override
		public void onChanged(javafx.collections.ListChangeListener.Change<? extends MonitoredRequestListModelFx.JobData> change) {
			if (change.next()) {
				Platform.runLater(() -> {
					if (submittedJobsPrinterModelList.get(SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter())
							.getMonitoredRequestListModel().getJobDataList().size() == 1) {
						submittedJobsTable.getSelectionModel().clearAndSelect(FIRST_INDEX);
					} else {
						submittedJobsTable.getSelectionModel().clearSelection();
						submittedJobsTable.getSelectionModel().select(selectedIndex);
					}
				});
			}
		}

	};

	/**
	 * Only a single selected, valid index is recorded. Clearing the selection or selecting several
	 * rows leaves selectedIndex as it was, so the clearSelection call in itemAddedListListener
	 * does not erase the row it is about to restore.
	 */
	private ListChangeListener<Integer> tableSelectionChanged = new ListChangeListener<Integer>() {
		@Override
		public void onChanged(javafx.collections.ListChangeListener.Change<? extends Integer> change) {
			if (change.getList().size() == 1) {
				Integer selectedRow = change.getList().get(FIRST_INDEX);
				if (selectedRow != -1) {
					selectedIndex = selectedRow;
				}
			}
		}
	};

	private ListChangeListener<MonitoredRequestListModelFx.JobData> sortTableWhenInsertItem = new ListChangeListener<MonitoredRequestListModelFx.JobData>() {

		@Override
		public void onChanged(javafx.collections.ListChangeListener.Change<? extends MonitoredRequestListModelFx.JobData> c) {
			// A Change must be advanced with next() before wasAdded can be queried. Only the first
			// sub-change is examined.
			c.next();
			if (c.wasAdded()) {
				// This re-applies the table's column sort order. It is separate from the
				// time-based sort done in fillTableWhenOpening.
				submittedJobsTable.sort();
			}
		}
	};

	/**
	 * selectedIndex is set directly as well as through the selection. Focus moves to the table so
	 * keysHandler, which is registered on the table, receives key presses.
	 */
	public void selectFirstTableIndex() {
		submittedJobsTable.getSelectionModel().clearAndSelect(FIRST_INDEX);
		selectedIndex = FIRST_INDEX;
		submittedJobsTable.requestFocus();
	}

	/**
	 * Drops the old name's entry (an unknown or empty name removes nothing) and adds a model for
	 * the new name. It wires the same two listeners as the constructor, so rows added to the new
	 * printer still re-sort and reselect.
	 */
	protected void updatePrinterModel(String oldPrinterName, String newPrinterName) {
		submittedJobsPrinterModelList.remove(oldPrinterName);
		SumittedJobsPrinterModel printerModel = new SumittedJobsPrinterModel(newPrinterName);
		printerModel.addItemAddedListListener(itemAddedListListener);
		printerModel.addSortItemsListener(sortTableWhenInsertItem);
		submittedJobsPrinterModelList.put(newPrinterName, printerModel);
	}

	protected void removePrinterModel(String printerName) {
		submittedJobsPrinterModelList.remove(printerName);
	}

}
