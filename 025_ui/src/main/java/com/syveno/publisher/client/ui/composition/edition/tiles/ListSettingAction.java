/*
 * Drives a settings tile whose value is picked from a list supplied by a ListContentManager. A
 * tile click stores the tile and asks the subclass to build its dialog, and getDialogContent fills
 * that dialog with a ListView over the manager's items. Selections reach the model through the
 * manager's setSelection on background threads, while caption and tile updates go back onto the
 * JavaFX thread through Platform.runLater. commitChanges starts the commit thread that
 * waitForCommitToFinish polls before firing the change property. previousSelection, kept current
 * by a listener on the selected index, lets undoAction re-select and recommit the earlier value.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.DeliveryDisplayItem;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.DeliveryListContentManager;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.util.Callback;

/**
 * Abstract class that manages the actions required when we want to change the
 * setting associated with a setting action. It is based on a Tile (where we
 * click to launch the action) and a ListSettingDialog (that will appear after
 * clicking on the tile).
 */
public abstract class ListSettingAction extends DocumentSettingAction {

	private static final Logger logger = Log.Trace;
	/// Keys used to stock list settings values in the settings map

	public static final String COMPUTED_LIST_VALUE_KEY = "list.value.key";

	/// content of the setting list

	protected ListContentManager listContentManager;

	/// Dialogs and tile for the settings list

	protected ListSettingDialog listSettingDialog;
	protected SettingTile settingTile;

	/// List items

	protected ListView<Object> listItems;
	/**
	 * Index restored by undoAction; a negative value makes undoAction do nothing for
	 * non-document-selection lists.
	 */
	protected int previousSelection;
	protected String iconName;

	/**
	 * Simple String Property for the label
	 */
	private final SimpleStringProperty captionLabel = new SimpleStringProperty();

	// tag identifying this action
	private String TAG = ListSettingAction.class.toString();

	/**
	 * Text to display when the selection is mixed
	 */
	private static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");

	private static final double LIST_CELL_LEFT_PADDING = 4.0;
	private static final double LIST_CELL_BOTTOM_PADDING = 3.0;
	private static final double LIST_CELL_RIGHT_PADDING = 7.0;
	private static final double LIST_CELL_TOP_PADDING = 3.0;

	/** Size of the list view */
	private static final double MAX_NUMBER_OF_ITEMS_TO_DISPLAY = 5.5;
	private static final int LIST_ITEM_HEIGHT = 48;
	private static final int MAX_NUMBER_OF_ITEMS = 6;
	private static final int LIST_ITEMS_TOP_PADDING = 1;
	private static final int NO_PADDING = 0;

	/** Id of the list view */
	private static final String SETTINGS_DIALOG_LIST_VIEW_ID = "SettingsDialogListView";

	/**
	 * Notified with this action once a commit has finished
	 */
	public ObjectProperty<SettingAction> change;

	/**
	 * Polling interval, in milliseconds, used by waitForCommitToFinish while the commit thread is
	 * alive.
	 */
	private static final int SLEEP_TIME_IN_MILIS = 10;

	/** Text length above which a tooltip is shown */
	private static final int MIN_STRING_LENGTH_FOR_TOOLTIP = 28;

	/**
	 * Last thread started by commitChanges; waitForCommitToFinish waits for it before notifying
	 * listeners.
	 */
	private Thread commitThread;
	/**
	 * Set on the commit thread when the contradiction check refuses the commit, so that
	 * waitForCommitToFinish skips the change notification.
	 */
	private boolean commitCancelled;

	/** Whether or not the value shown comes from the template */
	private boolean valueFromTemplate;

	public ListSettingAction(String printerId, ListContentManager listContentManager,
			String tag) {
		this(printerId, listContentManager);
		// Replaces the default tag, which is the class's toString, with the one given by the
		// caller.
		TAG = tag;
	}

	/**
	 * create setting action
	 * 
	 * @param printerId - id of the printer
	 * @param listContentManager - list content manager
	 */
	public ListSettingAction(String printerId, ListContentManager listContentManager) {
		super(printerId);
		this.listContentManager = listContentManager;
		this.change = new SimpleObjectProperty<>();
	}

	@Override
	public void runActionOnTileClick(SettingTile settingTile) {
		// Clicks on a disabled tile open nothing.
		if (settingTile.isDisabled()) {
			return;
		}

		settingTile.removeTooltip();
		// The tile is stored before createDialog runs, so the subclass can reach it while building
		// the dialog.
		setSettingTile(settingTile);
		createDialog();
	}

	/**
	 * Creates the dialog wich will be used to change the setting
	 */
	protected abstract void createDialog();

	@Override
	public ObservableValue<? extends String> getCaptionProperty() {
		return captionLabel;
	}

	@Override
	public String getTileTitle() {
		return this.listContentManager.getSettingTitle();
	}

	@Override
	public String getTileCaption() {
		return this.captionLabel.get();
	}

	@Override
	public void setTileCaption(String value) {
		this.captionLabel.set(value);
	}

	@Override
	public Region getDialogContent() {

		ObservableList<Object> settingList = this.listContentManager.getItems();
		// The view is rebuilt on each call and wraps the manager's own item list, so changes to
		// that list show up in the view.
		this.listItems = new ListView<>(settingList);
		this.listItems.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

		this.listItems.setMinHeight(LIST_ITEM_HEIGHT);
		// Height is capped at five and a half rows (48 * 5.5 = 264), so a half-visible row shows
		// that the list scrolls.
		this.listItems.setMaxHeight(LIST_ITEM_HEIGHT * MAX_NUMBER_OF_ITEMS_TO_DISPLAY);
		this.listItems.setPrefHeight(LIST_ITEM_HEIGHT * MAX_NUMBER_OF_ITEMS_TO_DISPLAY);
		// The mode set last, MULTIPLE, is the one in effect; it lets a document selection mark
		// several values at once in selectAndScrollToSelectedItem.
		this.listItems.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		this.listItems.setPadding(new Insets(LIST_ITEMS_TOP_PADDING, NO_PADDING, NO_PADDING, NO_PADDING));

		this.listItems.setId(SETTINGS_DIALOG_LIST_VIEW_ID);

		int numberOfItems = settingList.size();
		// Lists of fewer than six items shrink to their content, 49 pixels per row, e.g. 3 items
		// give 147; an empty list gets 0 but the 48 minimum keeps it visible.
		if (MAX_NUMBER_OF_ITEMS > numberOfItems) {
			this.listItems.setPrefHeight(numberOfItems * (LIST_ITEM_HEIGHT + 1));
		}

		if (numberOfItems == 1) {
			// A single item gets 51 instead of 49, replacing the height set just above.
			this.listItems.setPrefHeight(LIST_ITEM_HEIGHT + 3);
		}

		// Cell factory and listeners must be in place before the initial selection is made below,
		// so the selected-index listener sees that selection.
		setCellFactory(settingList);
		addListener();

		this.selectAndScrollToSelectedItem();

		AnchorPane.setRightAnchor(this.listItems, 0.0);
		AnchorPane.setLeftAnchor(this.listItems, 0.0);
		AnchorPane.setTopAnchor(this.listItems, 0.0);
		AnchorPane.setBottomAnchor(this.listItems, 0.0);

		return this.listItems;
	}

	/**
	 * Marks the current value(s) in the new list. For document-selection lists each selected value
	 * is looked up; otherwise the tile caption is used. A two-line value such as "A\nB" is matched
	 * by "A", or by "B" for delivery lists.
	 */
	private void selectAndScrollToSelectedItem() {
		if (ICommonSettingsModel.SettingsType.DOCUMENT_SELECTION == listContentManager.getType()) {

			List<String> selectedValues = this.listContentManager.getSelectedValues();
			for (String itemName : selectedValues) {
				if (itemName == null) {
					continue;
				}
				// for DeliveryItem : split the name to get the delivery name only
				String selectableItemName = itemName.contains("\n") ? itemName.split("\n")[0] : itemName;
				if (this.listContentManager instanceof DeliveryListContentManager) {
					selectableItemName = itemName.contains("\n") ? itemName.split("\n")[1] : itemName;
				}
				this.listItems.getSelectionModel().select(getItem(selectableItemName));
			}
			// Only the first selected value is scrolled to, looked up with its full text.
			if (selectedValues != null && selectedValues.size() > 0) {
				this.listItems.scrollTo(getItem(this.listContentManager.getSelectedValues().get(0)));
			}
		} else {
			String settingCaption = this.listContentManager.getSettingCaption();
			if (settingCaption == null) {
				return;
			}
			// for DeliveryItem : split the name to get the delivery name only
			String itemName = settingCaption.contains("\n") ? settingCaption.split("\n")[0] : settingCaption;
			if (this.listContentManager instanceof DeliveryListContentManager) {
				itemName = settingCaption.contains("\n") ? settingCaption.split("\n")[1] : settingCaption;
			}

			this.listItems.getSelectionModel().select(getItem(itemName));
			this.listItems.scrollTo(getItem(itemName));
		}
	}

	/**
	 * Finds the first item whose toString equals the text ignoring case, e.g. "a4" matches an item
	 * shown as "A4"; returns null for null text or no match.
	 */
	private Object getItem(String stringRepresentation) {
		if (stringRepresentation != null)
			for (Object item : this.listItems.getItems()) {
				if (stringRepresentation.equalsIgnoreCase(item.toString())) {
					return item;
				}
			}
		return null;
	}

	/**
	 * Updates the model of a setting according to the index in the list.
	 *
	 * @param index index of the selected item.
	 */

	public void setSelectedIndex(int index, boolean selectionChanged) {
		// The model update runs off the JavaFX thread; progress is started first with the
		// manager's progress size.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ListSettingAction.this.startProgress((ListSettingAction.this.listContentManager.getProgressSize()));
				updateModel(ListSettingAction.this.listContentManager.getItems().get(index), selectionChanged);
			}
		}).start();

	}

	private boolean isListContentManagerAvailable() {
		return this.listContentManager != null && this.listContentManager.getItems() != null;
	}

	public Object getItemAtIndex(int index) {
		return isListContentManagerAvailable() ? this.listContentManager.getItems().get(index) : null;
	}

	/**
	 * Returns the delivery reset item's text, or an empty string when the manager is not a
	 * delivery list, has no reset value or has no items.
	 */
	public String getDeliveryTileResetValue() {
		if (this.listContentManager instanceof DeliveryListContentManager) {
			DeliveryDisplayItem deliveryTileResetValue = ((DeliveryListContentManager) this.listContentManager)
					.getDeliveryTileResetValue();
			if (deliveryTileResetValue == null) {
				return "";
			}
			return isListContentManagerAvailable() ? deliveryTileResetValue.toString() : "";
		}
		return "";
	}

	public void resetDeliveryTile() {
		if (this.listContentManager instanceof DeliveryListContentManager) {

			// Applies the reset value on a background thread as an unchanged selection; for
			// non-delivery managers nothing happens.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ListSettingAction.this.startProgress((ListSettingAction.this.listContentManager.getProgressSize()));
					updateModel(
							((DeliveryListContentManager) ListSettingAction.this.listContentManager).getDeliveryTileResetValue(),
							false);
				}
			}).start();
		}
	}

	/**
	 * For a two-line caption the second line is returned, e.g. "X\nY" gives "Y"; a null caption
	 * gives an empty string.
	 */
	public String getContradictionDisplayValue() {
		String settingCaption = this.listContentManager.getSettingCaption();
		if (settingCaption == null) {
			return "";
		}
		return settingCaption.contains("\n") ? settingCaption.split("\n")[1] : settingCaption;
	}

	public Object getSelectedItem() {
		if ((this.listItems != null) && (this.listItems.getSelectionModel() != null)) {
			return this.listItems.getSelectionModel().getSelectedItem();
		}
		return null;
	}

	@Override
	public void loadFromTemplate(Template template, boolean selectionChanged) {
		this.listContentManager.updateSettingCaption(template);
		setTileCaption(this.listContentManager.getSettingCaption());

		// Tile state is changed on the JavaFX thread; valueFromTemplate tells the next updateTile
		// to leave the tile unhighlighted.
		Platform.runLater(() -> {
			if (this.settingTile != null) {
				this.settingTile.highlightAllowed = !selectionChanged
						&& (this.settingTile.representaionString != null);
				this.settingTile.representaionString.set(this.listContentManager.getRepresentationString());
				valueFromTemplate = true;
			}
		});
	}

	@Override
	public void commitChanges() {
		// Cleared before the thread starts so a cancellation left over from an earlier commit does
		// not suppress this one's notification.
		this.commitCancelled = false;
		// Registers this action with the contradiction handling before the check runs on the
		// commit thread.
		SettingsEditorContext.getInstance().getContradictionHandling().setLastAction(this);
		this.commitThread = new Thread(new Runnable() {
			@Override
			public void run() {
				IErrorHandling contradictionManager = SettingsEditorContext.getInstance()
						.getContradictionHandling();
				// The model is only updated when the undefined-resources check returns true;
				// otherwise the commit is marked cancelled.
				if (contradictionManager.handleUndefinedResourcesAtSettingEdition(true)) {
					ListSettingAction.this
							.startProgress(ListSettingAction.this.listContentManager.getProgressSize());
					Object selectedItem = ListSettingAction.this.listItems.getSelectionModel().getSelectedItem();
					if (selectedItem != null) {
						long start = System.currentTimeMillis();
						updateModel(selectedItem, false);
						long end = System.currentTimeMillis();
						// Logs the update duration in milliseconds at fine level.
						logger.fine(getTileTitle() + " " + selectedItem + ": " + (end - start));
					}
				} else {
					ListSettingAction.this.commitCancelled = true;
					// cancel changes back on the UI thread
					Platform.runLater(() -> ListSettingAction.this.cancelChanges());
				}
			}
		});
		this.commitThread.start();
	}

	/**
	 * Waits in the background for the running commit to finish, then notifies
	 * the change property (unless the commit was cancelled). Closes the dialog.
	 */
	protected void waitForCommitToFinish() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Busy-waits in 10 ms steps; an interrupt is printed and the loop keeps waiting
				// until the commit thread has ended.
				while (ListSettingAction.this.commitThread != null && ListSettingAction.this.commitThread.isAlive()) {
					try {
						Thread.sleep(SLEEP_TIME_IN_MILIS);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (!ListSettingAction.this.commitCancelled) {
					// Setting null first makes the property change even when it already holds this
					// action, so listeners are notified on every commit.
					ListSettingAction.this.change.set(null);
					ListSettingAction.this.change.set(ListSettingAction.this);
				}
			}
		}).start();

		// The dialog closes at once, without waiting for the commit to finish.
		this.listSettingDialog.close();
	}

	private void setCellFactory(ObservableList<Object> settingList) {

		this.listItems.setCellFactory(new Callback<ListView<Object>, ListCell<Object>>() {
			@Override
			public ListCell<Object> call(ListView<Object> param) {
				ListCell<Object> cell = new ListCell<Object>() {
					@Override
					protected void updateItem(Object item, boolean empty) {
						super.updateItem(item, empty);
						// Cells are reused, so empty cells clear text and icon left over from an
						// earlier item.
						if (empty || item == null) {
							setText("");
							setGraphic(null);
						} else {
							String content = item.toString();
							setText(content);
							setGraphic(buildIcon(item, false));
							// Only text longer than 28 characters gets a tooltip; shorter text
							// removes any tooltip from the reused cell.
							if (content.length() > MIN_STRING_LENGTH_FOR_TOOLTIP) {
								Tooltip.install(this, new Tooltip(content));
							} else {
								Tooltip.install(this, null);
							}
						}
					}
				};
				cell.setPadding(new Insets(LIST_CELL_TOP_PADDING, LIST_CELL_RIGHT_PADDING, LIST_CELL_BOTTOM_PADDING,
						LIST_CELL_LEFT_PADDING));
				cell.getStyleClass().add("mediaCell");
				cell.setPrefHeight(LIST_ITEM_HEIGHT);
				// Hovering swaps in the item's hover icon and leaving restores the normal icon;
				// items that are not DisplayItem get no icon.
				cell.hoverProperty().addListener(new ChangeListener<Boolean>() {
					@Override
					public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
							Boolean newValue) {
						cell.setGraphic(buildIcon(cell.getItem(), newValue));
					}
				});
				return cell;
			}

			final ImageView buildIcon(Object item, boolean newValue) {
				ImageView itemIcon = null;
				if (item instanceof DisplayItem) {
					if (newValue) {
						itemIcon = ((DisplayItem) item).getOnHoverIcon();
					} else {
						itemIcon = ((DisplayItem) item).getIcon();
					}
				}
				return itemIcon;
			}
		});
	}

	/**
	 * Records which index undo should return to. Captions containing ANY_SIZE or ANY_TYPE map to 0
	 * and ANY_LOADED_SIZE to 1; otherwise the index before the change is kept, which is -1 if
	 * nothing was selected.
	 */
	ChangeListener<Number> previousValueListener = new ChangeListener<Number>() {

		@Override
		public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
			String tileCaption = ListSettingAction.this.getTileCaption();
			if (tileCaption == null) {
				return;
			}
			if (tileCaption.contains(ListContentManager.ANY_SIZE) || tileCaption.contains(ListContentManager.ANY_TYPE)) {
				ListSettingAction.this.previousSelection = 0;
			} else if (tileCaption.contains(ListContentManager.ANY_LOADED_SIZE)) {
				ListSettingAction.this.previousSelection = 1;
			} else {
				ListSettingAction.this.previousSelection = oldValue.intValue();
			}

		}
	};

	private void addListener() {
		this.listItems.setOnMouseClicked(new EventHandler<MouseEvent>(){
			@Override
			public void handle(MouseEvent event) {
				handleItemSelectedMouse(event);
			}
		});

		// Attached after the cell factory but before selectAndScrollToSelectedItem, so the initial
		// selection already sets previousSelection.
		this.listItems.getSelectionModel().selectedIndexProperty().addListener(previousValueListener);

		@SuppressWarnings("unchecked")
		final EventHandler<KeyEvent> keyEventHandler = new EventHandler<KeyEvent>() {
			public void handle(final KeyEvent keyEvent) {
				handleItemSelectedKeyboard(keyEvent);
			}
		};
		this.listItems.setOnKeyPressed(keyEventHandler);

	}

	protected abstract void handleItemSelectedKeyboard(final KeyEvent keyEvent);
	protected abstract void handleItemSelectedMouse(MouseEvent event);


	private void updateModel(Object selectedItem, boolean selectionChanged) {
		// All model changes made from this class go through the manager's setSelection.
		this.listContentManager.setSelection(selectedItem, selectionChanged);
	}

	@Override
	public void updateTile(DocumentModel newDocModel, boolean hasDifferentValues, boolean selectionChanged) {
		this.listContentManager.updateSettingCaption(newDocModel);

		Platform.runLater(() -> {
			// When the selected documents disagree, the tile shows the shared mixed-values label
			// instead of a single caption.
			if (hasDifferentValues) {
				setTileCaption(MIXED_VALUES_STRING);
			} else {
				setTileCaption(this.listContentManager.getSettingCaption());
			}

			if (this.settingTile != null) {
				// Highlighting is suppressed when the selection changed or the value was just
				// loaded from a template; the template flag is consumed here.
				this.settingTile.highlightAllowed = !selectionChanged && (this.settingTile.representaionString != null)
						&& !this.valueFromTemplate;
				this.settingTile.representaionString.set(this.listContentManager.getRepresentationString());
				valueFromTemplate = false;
			}
		});
	}

	@Override
	public void undoAction() {
		// Document-selection lists delegate undo to the manager on a background thread; other
		// lists re-select the recorded index and commit it again.
		if (ICommonSettingsModel.SettingsType.DOCUMENT_SELECTION == this.listContentManager.getType()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ListSettingAction.this.startProgress(ListSettingAction.this.listContentManager.getProgressSize());
					ListSettingAction.this.listContentManager.undoAction();
				}
			}).start();
		} else {
			if (this.previousSelection < 0) {
				return;
			}
			this.listItems.getSelectionModel().select(this.previousSelection);
			commitChanges();
		}
	}

	@Override
	public void cancelChanges() {
	}

	@Override
	public ObjectProperty<SettingAction> getChangeProperty() {
		return this.change;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
		Map<String, String> values = new HashMap<>(2);
		// Stores the manager's comparable value as text under one key; string concatenation turns
		// null into "null".
		values.put(ListSettingAction.COMPUTED_LIST_VALUE_KEY, this.listContentManager.extractComparableVariable(cd) + "");
		return values;
	}

	@Override
	public String getIconName() {
		return this.listContentManager.getTileIconName();
	}

	@Override
	protected String getMultipleSelectionIconName() {
		return this.listContentManager.getMultipleSelectionIconName();
	}

	/**
	 * @return always true
	 */
	@Override
	public boolean checkBeforeOpen() {
		return true;
	}

	/**
	 * @return always true
	 */
	@Override
	public boolean canRunAction() {
		return true;
	}

	public int getPreviousSelection() {
		return previousSelection;
	}

	@Override
	public void setSettingTile(Tile settingTile) {
		this.settingTile = (SettingTile) settingTile;
	}

	@Override
	public String getTileId() {
		return this.listContentManager.getSettingTileId();
	}

	public ICommonSettingsModel.SettingsType getListContentType() {
		return this.listContentManager.getType();
	}

	@Override
	public void setPrinterName(String printerName) {
		this.printerName = printerName;
		// The printer name is also handed to the manager as its printer id, keeping both in step.
		this.listContentManager.setPrinterId(printerName);
	}


}
