/*
 * Builds each row of the documents table, giving it a context menu that forwards actions to the
 * controller and drag-and-drop handlers that reorder the selected documents. call creates the row,
 * wires the menu and then installs the drag handlers through initDnDListenersForReorder. Starting
 * a drag packs the selection into the dragboard: space-separated UUIDs in the string slot, the
 * source row index in the HTML slot, a map of file wrappers under a custom format and a marker in
 * the RTF slot. Drag-entered and drag-over read those slots to style the row and accept the move.
 * Drop waits off the FX thread, then moves each document inside its own composition queue and
 * reselects them. The controller passed in and the property that gates drag start are shared by
 * every row built here.
 */
package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.logic.composition.DragAndDropFileWrapper;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.DisplayedDocument;
import com.syveno.publisher.client.ui.application.DocumentsCompositionController;
import com.syveno.publisher.client.ui.application.FileFormatSettingAction;
import com.syveno.publisher.client.ui.application.OCEMenuItem;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ActionSettingsContextualDialog;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualAction;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import javafx.scene.control.skin.VirtualFlow;

import java.util.LinkedHashMap;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.event.EventType;
import javafx.geometry.Pos;
import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.IndexedCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.WindowEvent;
import javafx.util.Callback;
import javafx.util.Duration;

public class JobDocumentRowFactory implements
		Callback<TableView<DisplayedDocument>, TableRow<DisplayedDocument>> {

	/**
	 * Marker text put into the RTF slot of every reorder drag started by these rows.
	 */
	private static final String TEMPLATE_SELECTOR_NOT_NEEDED = "templateSelectorNotNeeded";
	/**
	 * Counts above this are drawn further left so that two digits fit on the ghost; for example 12
	 * is drawn at x=8 and 5 at x=12.
	 */
	private static final int SINGLE_DIGIT_MAX = 9;
	/**
	 * Milliseconds used for each half-cycle of the row fade and for the delay before a drop
	 * applies the move.
	 */
	private static final int REORDER_ANIMATION_TIME = 300;
	private static final int GHOST_TEXT_SIZE = 14;
	/**
	 * Hotspot offsets of the drag view relative to the top-left corner of the ghost image.
	 */
	private static final int GHOST_Y_OFFSET = 36;
	private static final int GHOST_X_OFFSET = 20;
	private static final int GHOST_SMALL_TEXT_X_OFFSET1 = 12;
	private static final int GHOST_TEXT_Y_OFFSET = 32;
	private static final int GHOST_BIG_TEXT_X_OFFSET = 8;

	private static final String DOCUMENT_REORDER_GHOST_ID = "document.reorder.ghost";
	/**
	 * Size of the canvas that the drag ghost is drawn into; the ghost image is scaled to fill it.
	 */
	private static final int MULTIPLE_DRAG_GHOST_HEIGHT = 48;
	private static final int MULTIPLE_DRAG_GHOST_WIDTH = 36;
	/**
	 * Added on drag-entered according to the drag direction, and removed by substring match on
	 * drag-exited and on drop.
	 */
	private static final String CELL_DRAGGED_UPON_UP_STYLE_CLASS = "cell-dragged-upon-up";
	private static final String CELL_DRAGGED_UPON_DOWN_STYLE_CLASS = "cell-dragged-upon-down";
	/**
	 * Resolved once, when the class loads; it is swapped back in when a single document is
	 * selected.
	 */
	private static final String LEGEND_ORIENTATION_ITEM_TITLE = TranslationUtilities
			.getString("legendAndOrientation.title");

	private static final String LEGEND_AND_ORIENTATION_MULTI_SEL_ITEM_TITLE = TranslationUtilities
			.getString("action.edit.legendAndOrientation.selection.multiple");
	private static final String FILE_FORMAT_ITEM = "CompositionViewTooltipEmulation";

	private static final Image SELECT_ALL_ICON_CONTEXT_MENU = (TranslationUtilities
			.getInstance().getImageView(
					"jobcomposition.jobname.document.select",
					TranslationUtilities.IconState.NORMAL)).getImage();

	private static final String FILES_SELECT_ITEM = "general.select.all";

	private static final String FILE_DELETE_ITEM = "action.delete.selected";

	private static final Image DELETE_ICON_CONTEX_MENU = (TranslationUtilities
			.getInstance().getImageView(
					"jobcomposition.jobname.document.delete",
					TranslationUtilities.IconState.NORMAL)).getImage();

	private static final String EDIT_TEMPLATE_ICON_CM = "jobcomposition.jobname.contextmenu.edit";

	private static final Image PRINT_ICON_CONTEXT_MENU = (TranslationUtilities
			.getInstance().getImageView("job.reprint",
					TranslationUtilities.IconState.NORMAL)).getImage();

	private static final String PRINT_ITEM_TITLE = TranslationUtilities
			.getString("printFromContextMenu.title");

	/**
	 * Emulation ids for which the file-format menu item is shown when exactly one document is
	 * selected.
	 */
	private static final String HPGL_ID = "ID_Emulation_HPGL";
	private static final String HPGL2_ID = "ID_Emulation_HPGL2";
	private static final String CALCOMP_ID = "ID_Emulation_Calcomp";

	final String ERROR_STYLECLASS = "table-row-cell-error";
	final String NORMAL_STYLECLASS = "table-row-cell-normal";
	final String WARNING_STYLECLASS = "table-row-cell-warning";

	/**
	 * Mode values compared against DisplayedDocument.getMode(); only ERROR_MODE is read in this
	 * class.
	 */
	final int HIDE_MODE = 0;
	final int ERROR_MODE = 1;
	final int WARNING_MODE = 2;
	final int INFO_MODE = 3;

	private final DocumentsCompositionController parent;
	/**
	 * A drag gesture can start from a row only while this property is true.
	 */
	private SimpleBooleanProperty addingDocumentsCompleteProperty;

	public JobDocumentRowFactory(DocumentsCompositionController parent,
			SimpleBooleanProperty addingDocumentsCompleteProperty) {
		this.parent = parent;
		this.addingDocumentsCompleteProperty = addingDocumentsCompleteProperty;
	}

	@Override
	public TableRow<DisplayedDocument> call(
			TableView<DisplayedDocument> param) {
		// Each call builds its own context menu, icons and handlers for the row it returns.
		final TableRow<DisplayedDocument> jobHierarchyRow = new TableRow<DisplayedDocument>();

		// Normal and hover variants of the edit icon; the hover listeners below swap between them.
		Image imageEdit = (TranslationUtilities.getInstance().getImageView(
				EDIT_TEMPLATE_ICON_CM, TranslationUtilities.IconState.NORMAL))
				.getImage();
		Image imageEditHover = (TranslationUtilities.getInstance().getImageView(
				EDIT_TEMPLATE_ICON_CM, TranslationUtilities.IconState.HOVER))
				.getImage();

		final ContextMenu contextMenu = new ContextMenu();

		final OCEMenuItem imageOrientation = new OCEMenuItem(imageEdit,
				LEGEND_ORIENTATION_ITEM_TITLE);
		final OCEMenuItem print = new OCEMenuItem(PRINT_ICON_CONTEXT_MENU,
				PRINT_ITEM_TITLE);
		print.setOnAction(event -> {
			parent.printSelectedDocuments();
		});

		// Switches this item's icon while its graphic is hovered and restores it afterwards.
		imageOrientation.getGraphic().hoverProperty()
				.addListener(new ChangeListener<Boolean>() {
					@Override
					public void changed(
							ObservableValue<? extends Boolean> observable,
							Boolean oldValue, Boolean hovered) {
						if (hovered) {
							imageOrientation.setImage(imageEditHover);
						} else {
							imageOrientation.setImage(imageEdit);
						}
					}
				});
		final OCEMenuItem fileFormat = new OCEMenuItem(imageEdit,
				TranslationUtilities.getString(FILE_FORMAT_ITEM));

		fileFormat.getGraphic().hoverProperty()
				.addListener(new ChangeListener<Boolean>() {
					@Override
					public void changed(
							ObservableValue<? extends Boolean> observable,
							Boolean oldValue, Boolean hovered) {
						if (hovered) {
							fileFormat.setImage(imageEditHover);
						} else {
							fileFormat.setImage(imageEdit);
						}
					}
				});

		final OCEMenuItem delete = new OCEMenuItem(DELETE_ICON_CONTEX_MENU,
				TranslationUtilities.getString(FILE_DELETE_ITEM));
		delete.setOnAction(event -> {
			parent.removeDocuments();

		});

		final OCEMenuItem selectAll = new OCEMenuItem(
				SELECT_ALL_ICON_CONTEXT_MENU,
				TranslationUtilities.getString(FILES_SELECT_ITEM));
		selectAll.setOnAction(event -> {
			parent.selectAllDocuments();
		});

		// Item visibility is recomputed from the current table selection every time the menu
		// opens.
		contextMenu.setOnShowing(new EventHandler<WindowEvent>() {
			@Override
			public void handle(WindowEvent event) {
				handleVisibilityOfSettingsRelatedMenus(imageOrientation,
						fileFormat, print);

			}
		});

		// Ctrl+A pressed while the menu is open closes the menu.
		contextMenu.addEventHandler(KeyEvent.ANY, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				if ((event.getCode() == KeyCode.A) && (event.isControlDown())) {
					contextMenu.hide();
				}

			}
		});

		imageOrientation.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				parent.editOrientationAndLegendSettings(false);
			}
		});

		// Builds a file-format action on the controller's current document model and opens the
		// settings dialog with it; the dialog object is not kept.
		fileFormat.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {

				DocumentModel model = parent.getDocumentModel();
				ContextualAction ca = new FileFormatSettingAction(model);
				new ActionSettingsContextualDialog(ca);
			}
		});

		// Insertion order here is the order in which the items appear in the menu.
		contextMenu.getItems().add(imageOrientation);
		contextMenu.getItems().add(fileFormat);
		contextMenu.getItems().add(selectAll);
		contextMenu.getItems().add(delete);
		contextMenu.getItems().add(print);
		jobHierarchyRow.setContextMenu(contextMenu);

		// Rows are at least 32 pixels tall and their content is centred.
		jobHierarchyRow.setMinHeight(32);

		jobHierarchyRow.setAlignment(Pos.CENTER);

		initDnDListenersForReorder(jobHierarchyRow);

		return jobHierarchyRow;
	}

	/**
	 * Sets text, visibility and enabled state of the three selection-dependent menu items. With no
	 * selection all three are hidden. With several selected, the multi-selection title is used,
	 * file format is hidden and orientation is shown only if the controller reports every selected
	 * document editable. With one selected, the edit items depend on that document's status, mode
	 * and emulation. Whenever a selection exists, print is hidden if a document in error is
	 * selected and disabled while the printer is disconnected.
	 */
	private void handleVisibilityOfSettingsRelatedMenus(
			OCEMenuItem imageOrientation, OCEMenuItem fileFormat,
			OCEMenuItem print) {

		ObservableList<DisplayedDocument> selectedDocs = parent
				.getDocumentsTableView().getSelectionModel()
				.getSelectedItems();
		// A null or empty selection hides the edit and print items and leaves select-all and
		// delete as they are.
		if (selectedDocs == null || selectedDocs.size() == 0) {
			imageOrientation.setVisible(false);
			fileFormat.setVisible(false);
			print.setVisible(false);
			return;
		}

		// Only the multi-selection branch changes the orientation title; the single branch sets it
		// back, so a reused menu never keeps a stale title.
		if (selectedDocs.size() > 1) {
			imageOrientation
					.setItemText(LEGEND_AND_ORIENTATION_MULTI_SEL_ITEM_TITLE);
			fileFormat.setVisible(false);
			imageOrientation.setVisible(parent
					.areSelectedDocsEditable(selectedDocs));
			print.setVisible(!parent.getDocInErrorSelected());
			print.setDisable(parent.getPrinterDisconected());
		} else {

			imageOrientation.setItemText(LEGEND_ORIENTATION_ITEM_TITLE);
			print.setVisible(!parent.getDocInErrorSelected());
			print.setDisable(parent.getPrinterDisconected());
			int selectedIndex = parent.getDocumentsTableView()
					.getSelectionModel().getSelectedIndex();
			// Hides both edit items when the selected document has not been interpreted or is
			// displayed in error mode; the size check keeps the get calls inside the list.
			if ((selectedIndex < parent.getDisplayedDocuments().size())
					&& (parent.getDisplayedDocuments().get(selectedIndex)
							.getDoc().getDocumentStatus() == ComposedDocument.DocumentStatus.NotInterpreted || (parent
							.getDisplayedDocuments().get(selectedIndex)
							.getMode() != null && (parent
							.getDisplayedDocuments().get(selectedIndex)
							.getMode().getValue() == ERROR_MODE)))) {
				imageOrientation.setVisible(false);
				fileFormat.setVisible(false);
			} else {
				imageOrientation.setVisible(true);
				String emulation = parent.getDisplayedDocuments()
						.get(selectedIndex).getDoc().getDocumentAttributes()
						.getEmulation();
				// File format applies only to the three plotter emulations; for example an HPGL2
				// document shows the item and any other emulation hides it.
				boolean IsFileFormatActive = (emulation
						.equals(JobDocumentRowFactory.CALCOMP_ID)
						|| emulation
								.equals(JobDocumentRowFactory.HPGL_ID) || emulation
							.equals(JobDocumentRowFactory.HPGL2_ID));
				fileFormat.setVisible(IsFileFormatActive);

			}
		}
	}

	/**
	 * Installs every drag-and-drop handler on one row, plus the fade handler for the custom
	 * disappear event. The source row writes the dragboard on drag-detected; target rows read it
	 * on entered, over and dropped to style themselves, accept the move and finally reorder the
	 * queues.
	 */
	private void initDnDListenersForReorder(
			final TableRow<DisplayedDocument> jobHierarchyRow) {

		jobHierarchyRow.setOnDragDetected(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				/* drag was detected, start a drag-and-drop gesture */
				/* allow any transfer mode */
				if ((!jobHierarchyRow.isEmpty())
						&& (jobHierarchyRow.getItem() != null)
						&& (addingDocumentsCompleteProperty.get())) {

					Dragboard dragBoard = jobHierarchyRow
							.startDragAndDrop(TransferMode.ANY);

					// The ghost count comes from the table selection, not from this row, because
					// the whole selection is moved.
					int numberOfSelectedDocs = parent
							.getDocumentsTableView().getSelectionModel()
							.getSelectedIndices().size();

					Image fileImage = (TranslationUtilities.getInstance()
							.getImage(DOCUMENT_REORDER_GHOST_ID,
									TranslationUtilities.IconState.NORMAL));

					Canvas canvas = new Canvas(MULTIPLE_DRAG_GHOST_WIDTH,
							MULTIPLE_DRAG_GHOST_HEIGHT);
					GraphicsContext graphicsContext2D = canvas
							.getGraphicsContext2D();
					graphicsContext2D.drawImage(fileImage, 0, 0,
							MULTIPLE_DRAG_GHOST_WIDTH,
							MULTIPLE_DRAG_GHOST_HEIGHT);
					graphicsContext2D.setFill(Color.WHITE);
					Font font = Font.font(Font.getDefault().getFamily(),
							FontWeight.BOLD, GHOST_TEXT_SIZE);
					graphicsContext2D.setFont(font);
					// A count is drawn only when more than one document is selected: one shows the
					// bare image, 3 is drawn at x=12 and 15 at x=8.
					if (numberOfSelectedDocs > SINGLE_DIGIT_MAX) {
						graphicsContext2D.fillText(numberOfSelectedDocs + "",
								GHOST_BIG_TEXT_X_OFFSET, GHOST_TEXT_Y_OFFSET);
					} else if (numberOfSelectedDocs > 1) {
						graphicsContext2D.fillText(numberOfSelectedDocs + "",
								GHOST_SMALL_TEXT_X_OFFSET1, GHOST_TEXT_Y_OFFSET);
					}

					SnapshotParameters params = new SnapshotParameters();
					// A transparent snapshot background leaves only the image and the count
					// visible in the drag view.
					params.setFill(Color.TRANSPARENT);

					dragBoard.setDragView(canvas.snapshot(params, null),
							GHOST_X_OFFSET, GHOST_Y_OFFSET);

					/*
					 * put a string on dragboard
					 */
					ClipboardContent content = new ClipboardContent();

					// Each UUID is followed by a space, so two documents give "a b "; the drop
					// handler splits on that space.
					String uuidStrings = "";
					// Keeps selection order and is keyed by canonical source path, so two selected
					// documents with the same path leave a single entry, the later one.
					LinkedHashMap<String, DragAndDropFileWrapper> dndFiles = new LinkedHashMap<String, DragAndDropFileWrapper>();
					for (DisplayedDocument displayedDocument : parent
							.getDocumentsTableView().getSelectionModel()
							.getSelectedItems()) {
						uuidStrings += displayedDocument.getDoc()
								.getDocumentUUID().toString() + " ";

						dndFiles.put(displayedDocument.getDoc()
								.getDocumentSource().getCanonicalPath(),
								new DragAndDropFileWrapper(displayedDocument
										.getDoc()));
					}

					content.putString(uuidStrings);

					// The HTML slot carries this row's index as decimal text; drag-entered parses
					// it to decide the cue direction.
					content.putHtml("" + jobHierarchyRow.getIndex());
					content.put(DragAndDropFileWrapper.FILES_FOR_DND, dndFiles);

					content.putRtf(TEMPLATE_SELECTOR_NOT_NEEDED);

					dragBoard.setContent(content);

				} else {
					return;
				}

			}
		});

		// Rows that are selected when the signal arrives fade from full opacity to 0.1 and back,
		// two 300 ms cycles for 600 ms in all; unselected rows ignore it.
		jobHierarchyRow.addEventHandler(DissapearEvent.DISSAPEAR_SIGNAL,
				new EventHandler<DissapearEvent>() {
					@Override
					public void handle(DissapearEvent event) {
						if (parent.getDocumentsTableView().getSelectionModel()
								.getSelectedIndices()
								.contains(new Integer(jobHierarchyRow.getIndex()))) {
							FadeTransition ft = new FadeTransition(
									Duration.millis(REORDER_ANIMATION_TIME),
									jobHierarchyRow);
							ft.setFromValue(1.0);
							ft.setToValue(0.1);
							ft.setCycleCount(2);
							ft.setAutoReverse(true);

							ft.play();
						}
					}
				});

		jobHierarchyRow.setOnDragOver(new EventHandler<DragEvent>() {
			@Override
			public void handle(DragEvent event) {

				// An empty filler row accepts a move from any table row, so the selection can be
				// dropped below the last document.
				if (isDragFromTableToAddArea(jobHierarchyRow, event)) {
					enableMoveMode(event);
				} else {
					/* data is dragged over DropableCell */
					if (!jobHierarchyRow.isEmpty()
							&& jobHierarchyRow.getItem() != null
							&& event.getDragboard().getHtml() != null
							&& (event.getDragboard().getString() != null)) {
						// Hovering a row at the edge of the visible area scrolls one row further
						// so the drag can reach hidden rows.
						showTreeCell(jobHierarchyRow.getIndex());
						// Accepts the move unless the whole dragboard string equals this row's
						// UUID, ignoring case.
						if (event.getDragboard().hasString()
								&& !event
										.getDragboard()
										.getString()
										.equalsIgnoreCase(
												jobHierarchyRow
														.getItem()
														.getDoc()
														.getDocumentUUID()
														.toString())) {

							/*
							 * accept it only if it is not dragged from itself
							 */

							enableMoveMode(event);

						}
					} else {
						return;
					}
				}
			}

			private boolean isDragFromTableToAddArea(
					final TableRow<DisplayedDocument> jobHierarchyRow,
					DragEvent event) {
				// True for a drag whose source is any TableRow over an empty row without an item.
				return event.getGestureSource() instanceof TableRow
						&& jobHierarchyRow.isEmpty()
						&& jobHierarchyRow.getItem() == null;
			}

			private void enableMoveMode(DragEvent event) {
				event.acceptTransferModes(TransferMode.MOVE);

				event.consume();
			}
		});
		jobHierarchyRow.setOnDragDropped(new EventHandler<DragEvent>() {
			@Override
			public void handle(DragEvent event) {

				// The direction cue is removed before the drop is processed, whatever the
				// dragboard holds.
				removeDragStyleClasses(jobHierarchyRow);

				Dragboard db = event.getDragboard();
				if (event.getDragboard().hasString()) {
					// String.split drops trailing empty strings, so "a b " yields ["a", "b"]; an
					// empty token can still come from consecutive spaces.
					final String[] uuids = db.getString().split(" ");

					// Delays the reorder by REORDER_ANIMATION_TIME on a plain thread, then applies
					// it on the FX thread through Platform.runLater, because the queues and the
					// selection are touched there.
					new Thread(new Runnable() {
						public void run() {

							try {
								// An interrupted sleep is printed and the move still goes ahead.
								Thread.sleep(REORDER_ANIMATION_TIME);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							Platform.runLater(() -> {

								/*
								 * swapping the documents
								 */
								parent.getDocumentsTableView()
										.getSelectionModel().clearSelection();

								for (int counter = 0; counter < uuids.length; counter++) {
									String docUUID = uuids[counter];
									// The first blank token ends the loop, so any UUIDs after it
									// are not moved.
									if (docUUID.trim().isEmpty()) {
										break;
									}

									ComposedDocument composedDocument = getComposedDocumentFromUUID(docUUID);
									// UUIDs that match no displayed document are skipped and do
									// not stop the loop.
									if (composedDocument != null) {

										String printerName = composedDocument
												.getPrintIntent()
												.getQueueAssignation()
												.getPrinterName();

										// The queue is looked up per document through the printer
										// its print intent is assigned to.
										CompositionQueue compositionQueue = PublisherContextManager
												.getInstance(printerName)
												.getJobCompositionManager()
												.getComposedJob()
												.getCompositionQueue();

										int sourceIndex = compositionQueue
												.indexOf(composedDocument);
										int targetIndex = -1;
										// The first dragged document goes to the drop row's
										// position, or to the last slot when the row has no item;
										// later ones are placed relative to the document moved
										// just before them.
										if (counter == 0) {
											if (jobHierarchyRow == null) {
												event.consume();
												return;
											}
											if (jobHierarchyRow.getItem() != null) {
												targetIndex = compositionQueue
														.indexOf(jobHierarchyRow.getItem()
																.getDoc());
											} else {

												targetIndex = compositionQueue
														.getDocumentCount() - 1;
											}
										} else {
											ComposedDocument lastInsertedDoc = getComposedDocumentFromUUID(uuids[counter - 1]);
											int lastInsertedDocIndex = getDocIndex(lastInsertedDoc
													.getDocumentUUID()
													.toString());
											// When the previous document sits above this one, the
											// target is the slot after it, e.g. previous at 4 and
											// source 7 gives 5; otherwise it is the previous one's
											// index, e.g. previous at 4 and source 2 gives 4.
											if (lastInsertedDocIndex < sourceIndex) {
												targetIndex = lastInsertedDocIndex + 1;
											} else {
												targetIndex = lastInsertedDocIndex;
											}
										}

										/*
										 * doc is placed after the last element
										 * of queue
										 */
										if (targetIndex >= compositionQueue
												.getDocumentCount()) {
											targetIndex--;
										}

										final int finalTargetIndex = targetIndex;

										compositionQueue.moveDocument(
												sourceIndex, finalTargetIndex);

										/*
										 * refreshing the styles
										 */
										parent.updateSortedStyleClass();
									}
								}

								/*
								 * select inserted items one more time
								 */
								for (String uuid : uuids) {
									parent.getDocumentsTableView()
											.getSelectionModel()
											.select(getDocIndex(uuid));
								}

							});
						}

						// Returns the document's index within its own composition queue, or -1
						// when the UUID matches no displayed document.
						private int getDocIndex(String uuid) {
							ComposedDocument composedDocument = getComposedDocumentFromUUID(uuid);
							if (composedDocument != null) {

								String printerName = composedDocument
										.getPrintIntent().getQueueAssignation()
										.getPrinterName();

								CompositionQueue compositionQueue = PublisherContextManager
										.getInstance(printerName)
										.getJobCompositionManager()
										.getComposedJob().getCompositionQueue();

								return compositionQueue
										.indexOf(composedDocument);
							}
							return -1;
						}

						// Linear, case-insensitive search over the controller's displayed
						// documents; returns the first match or null.
						private ComposedDocument getComposedDocumentFromUUID(
								String docUUID) {
							ComposedDocument composedDocument = null;
							for (DisplayedDocument displayedDocument : parent
									.getDisplayedDocuments()) {
								if (displayedDocument.getDoc().getDocumentUUID()
										.toString()
										.equalsIgnoreCase(docUUID)) {
									composedDocument = displayedDocument
											.getDoc();
									break;
								}

							}
							return composedDocument;
						}
					}).start();

					/*
					 * let the source know whether the string was successfully
					 * transferred and used
					 */
					event.setDropCompleted(true);

					event.consume();
				}
			}

		});

		jobHierarchyRow.setOnDragEntered(new EventHandler<DragEvent>() {
			@Override
			public void handle(DragEvent event) {
				// Ignores empty rows and drags whose dragboard lacks HTML or string data.
				if (jobHierarchyRow.getItem() == null
						|| jobHierarchyRow.isEmpty()
						|| event.getDragboard().getHtml() == null
						|| (event.getDragboard().getString() == null)) {
					return;
				}

				/*
				 * the drag-and-drop gesture enters the target show to the user
				 * that it is an actual gesture target
				 */
				int oldIndex = Integer.parseInt(event.getDragboard().getHtml());
				int currentIndex = jobHierarchyRow.getIndex();
				if (oldIndex < currentIndex) {
					jobHierarchyRow.getStyleClass().add(
							CELL_DRAGGED_UPON_DOWN_STYLE_CLASS);
				} else if (oldIndex > currentIndex) {
					jobHierarchyRow.getStyleClass().add(
							CELL_DRAGGED_UPON_UP_STYLE_CLASS);
				}
			}
		});

		jobHierarchyRow.setOnDragExited(new EventHandler<DragEvent>() {
			@Override
			public void handle(DragEvent event) {
				/* mouse moved away, remove the graphical cues */
				removeDragStyleClasses(jobHierarchyRow);

			}
		});
	}

	/**
	 * Walks the row's style classes and removes every entry that contains either drag-cue class
	 * name.
	 */
	private static void removeDragStyleClasses(
			TableRow<DisplayedDocument> jobTreeRow) {
		int numberOfStyles = jobTreeRow.getStyleClass().size();
		// walk backwards so removals do not shift the indices still to visit
		for (int i = numberOfStyles - 1; i >= 0; i--) {
			String currentStyle = jobTreeRow.getStyleClass().get(i);
			if (currentStyle != null
					&& (currentStyle
							.contains(CELL_DRAGGED_UPON_DOWN_STYLE_CLASS)
							|| currentStyle
									.contains(CELL_DRAGGED_UPON_UP_STYLE_CLASS))) {
				jobTreeRow.getStyleClass().remove(i);
			}
		}
	}

	/**
	 * Treats child 1 of the table view as its VirtualFlow and scrolls one row past the visible
	 * edge. With rows 10 to 20 of 50 visible, hovering row 20 scrolls to 21 and hovering row 10
	 * scrolls to 9. Nothing scrolls at the first or last row of the table.
	 */
	private void showTreeCell(int cellIndex) {
		@SuppressWarnings("unchecked")
		VirtualFlow<IndexedCell<DisplayedDocument>> virtualFlow = (VirtualFlow<IndexedCell<DisplayedDocument>>) parent
				.getDocumentsTableView().getChildrenUnmodifiable().get(1);
		int firstVisibleIndex = virtualFlow.getFirstVisibleCell().getIndex();
		int lastVisibleIndex = virtualFlow.getLastVisibleCell().getIndex();

		if (cellIndex >= lastVisibleIndex
				&& (lastVisibleIndex < (virtualFlow.getCellCount() - 1))) {
			virtualFlow.scrollTo(lastVisibleIndex + 1);
		} else if (cellIndex <= firstVisibleIndex && firstVisibleIndex > 0) {
			virtualFlow.scrollTo(firstVisibleIndex - 1);
		}
	}

	/**
	 * Custom event whose DISSAPEAR_SIGNAL type sits directly under Event.ANY; each row listens for
	 * it to fade when selected. The no-argument constructor uses that type.
	 */
	static class DissapearEvent extends Event {

		public static final EventType<DissapearEvent> DISSAPEAR_SIGNAL = new EventType<DissapearEvent>(
				Event.ANY, "DISSAPEAR_SIGNAL");

		public DissapearEvent() {
			this(DISSAPEAR_SIGNAL);
		}

		public DissapearEvent(EventType<? extends Event> eventType) {
			super(eventType);
		}

		public DissapearEvent(Object source, EventTarget target,
				EventType<? extends Event> eventType) {
			super(source, target, eventType);
		}

	}

}
