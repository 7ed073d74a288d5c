/*
 * Builds one printer entry of the login window: an address combobox, a driver combobox and enter,
 * delete, cancel and retry buttons whose visibility, style and disabled state are bound to a
 * LoginPrinterComponentModel. The constructor loads the FXML into the parent's stack pane, and
 * FXMLLoader calls initialize() during that load; it then wires the model, which may start a
 * connection at once. User input (Enter, the '>' button, a press on a list cell) goes through
 * startConnect to the model, and is skipped once the parent reports isOPSStarted. The model
 * reports connection state back through a property listener, which swaps the printer info pane and
 * the delete button's icon on the JavaFX thread.
 */
package com.syveno.publisher.client.ui.login;

import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.application.PrinterJobComponentController;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.TitleBarController;
import com.syveno.publisher.client.ui.application.printerinfopane.PrinterInfoController;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;
import com.syveno.publisher.client.ui.login.model.printersview.LoginPrinterComponentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

public class LoginPrinterComponentController {

	/**
	 * Resolved by getResource relative to this class's package.
	 */
	private static final String LOGIN_PRINTER_COMPONENT_FXML = "LoginPrinterComponentFXML.fxml";
	private static final String ENTER_BUTTON_TOOLTIP = TranslationUtilities.getString("composition.tooltip.enter");
	private static final String DISCONNECT_PRINTER_TOOLTIP = TranslationUtilities
			.getString("printerHeader.disconnectPrinter.tooltip");
	private static final String DELETE_PRINTER_TOOLTIP_TEXT = TranslationUtilities
			.getString("templateManagement.menu.delete");
	private static final String CANCEL_PRINTER_TOOLTIP = TranslationUtilities.getString("general.cancel");
	private static final String RETRY_BUTTON_TOOLTIP = TranslationUtilities.getString("general.retry");
	private static final String SELECT_DRIVER = TranslationUtilities.getString("login.select.driver");
	/**
	 * Absolute classpath paths, so they resolve the same whichever class loads them.
	 */
	private static final String DISCONNECT_PRINTER_ICON = "/com/syveno/publisher/client/ui/resources/icons/ocean2/Disconnect/disconnect_24.png";
	private static final String DELETE_PRINTER_ICON = "/com/syveno/publisher/client/ui/resources/icons/ocean2/Delete/A11_24_delete.png";

	@FXML
	private VBox loginPrinterComponent;

	@FXML
	private ComboBox<DeviceItem> printerAddressCombobox;

	@FXML
	private ComboBox<String> printerDriverCombobox;

	@FXML
	private HBox printerAddressHolder;

	@FXML
	private HBox printerDriverHolder;

	@FXML
	private Button enterButton;

	@FXML
	private Tooltip enterButtonTooltip;

	@FXML
	private Button deleteButton;

	@FXML
	private Tooltip deleteButtonTooltip;

	@FXML
	private Button cancelButton;

	@FXML
	private Tooltip cancelButtonTooltip;

	@FXML
	private Button retryButton;

	@FXML
	private AnchorPane printerInfoPanePlaceholder;

	@FXML
	private Tooltip retryButtonTooltip;

	/**
	 * Each non-empty cell shows the item's toString, and a mouse press on it starts a connection
	 * to that item's hostname; the press handler is set again on every non-empty update, so it
	 * refers to the item the cell last showed.
	 */
	private Callback<ListView<DeviceItem>, ListCell<DeviceItem>> printerComboboxCelFactory = new Callback<ListView<DeviceItem>, ListCell<DeviceItem>>() {
		@Override
		public ListCell<DeviceItem> call(ListView<DeviceItem> param) {
			return new ListCell<DeviceItem>() {
				@Override
				public void updateItem(final DeviceItem item, boolean empty) {
					super.updateItem(item, empty);
					if (!empty) {
						setText(item.toString());
						this.setOnMousePressed(new EventHandler<MouseEvent>() {
							public void handle(MouseEvent event) {
								startConnect(item.getHostname());
							}
						});
					} else {
						setText(null);
					}
				}
			};
		}
	};

	private PropertyChangeListener connectionModelListener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Only connection state events are handled; both old and new values are cast to
			// PrinterConnectionState, so the model must send that type for this property.
			if (evt.getPropertyName() == "CONNECTION_STATE_PROPERTY") {
				// Platform.runLater moves the scene changes onto the JavaFX application thread,
				// where nodes may be changed.
				Platform.runLater(
						() -> handleConnectionState((PrinterConnectionState) evt.getOldValue(), (PrinterConnectionState) evt.getNewValue()));
			}
		}
	};

	private final EventHandler<KeyEvent> keyPressedListener = new EventHandler<KeyEvent>() {
		@Override
		public void handle(KeyEvent event) {
			// Every key press and release on the address combobox is consumed, not only ENTER, so
			// none of them bubble up to parent nodes.
			event.consume();
			// Enter counts when released, once the combobox holds the typed text as its value (an
			// open list takes the press). The combobox hands the release on to its editor too, so
			// only its own one counts.
			if (event.getCode() == KeyCode.ENTER && event.getEventType() == KeyEvent.KEY_RELEASED
					&& event.getTarget() == printerAddressCombobox) {
				handleAddressEntered();
			}
		}
	};

	private final EventHandler<KeyEvent> helperKeyPressedListener = new EventHandler<KeyEvent>() {
		@Override
		public void handle(final KeyEvent event) {
			// F1 in either combobox editor opens the help through the title bar controller.
			if (event.getCode() == KeyCode.F1) {
				TitleBarController.helpButton(this);
			}
		}
	};

	private final EventHandler<MouseEvent> enterButtonListener = new EventHandler<MouseEvent>() {
		@Override
		public void handle(MouseEvent event) {
			// The click is consumed and takes the same path as Enter in the address field.
			event.consume();
			handleAddressEntered();
		}
	};

	private final EventHandler<MouseEvent> deleteButtonListener = new EventHandler<MouseEvent>() {
		@Override
		public void handle(MouseEvent event) {
			// The button is reset to its delete look, then parent.deleteElement takes the slot out
			// of the window, and finally this component's VBox is removed from the slot's stack
			// pane.
			changeDeleteButtonTooltipAndImage(DELETE_PRINTER_ICON, DELETE_PRINTER_TOOLTIP_TEXT);
			parent.deleteElement();
			parent.loginPrinterStackPane.getChildren().remove(loginPrinterComponent);
		}
	};

	private final EventHandler<MouseEvent> cancelButtonListener = new EventHandler<MouseEvent>() {
		@Override
		public void handle(MouseEvent event) {
			parent.getModel().cancel();
		}
	};

	private final EventHandler<MouseEvent> retryButtonListener = new EventHandler<MouseEvent>() {
		@Override
		public void handle(MouseEvent event) {
			event.consume();
			parent.getModel().connect();
		}
	};

	private final ChangeListener<String> driverSelectionListener = new ChangeListener<String>() {

		@Override
		public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			// A null value comes from a cleared selection; it is no driver choice, so the model is
			// not told.
			if (newValue != null) {
				parent.getModel().driverSelected(newValue);
			}
		}
	};

	private final ListChangeListener<String> driverOptionsListListener = new ListChangeListener<String>() {

		@Override
		public void onChanged(ListChangeListener.Change<? extends String> change) {
			// A change that leaves the list empty, such as a clear, keeps the combobox's current
			// items instead of emptying it.
			if (!change.getList().isEmpty()) {
				// Runs at once on the JavaFX thread, otherwise it is posted there, since the model
				// may change the list from another thread.
				if (Platform.isFxApplicationThread()) {
					updateDriverOptions();
				} else {
					Platform.runLater(() -> updateDriverOptions());
				}
			}
		}

		private void updateDriverOptions() {
			/*
			 Remove the listener so the selection listener is not triggered
			 while the items are replaced
			*/
			printerDriverCombobox.getSelectionModel().selectedItemProperty().removeListener(driverSelectionListener);
			// The selection is cleared before the items are replaced, so no old driver stays
			// selected against the new list.
			printerDriverCombobox.getSelectionModel().clearSelection();
			printerDriverCombobox.getItems().clear();
			printerDriverCombobox.getItems().addAll(parent.getModel().getProperties().driverOptions);
			printerDriverCombobox.setPromptText(SELECT_DRIVER);
			// Added back only after the refill, so only selections made from here on reach the
			// model.
			printerDriverCombobox.getSelectionModel().selectedItemProperty().addListener(driverSelectionListener);
		}
    };

	private final ChangeListener<Boolean> demoModeListener = new ChangeListener<Boolean>() {

		@Override
		public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
			// Turning demo mode off removes this whole printer entry through the parent; turning
			// it on shows an empty address and stops typing in the field.
			if (!newValue) {
				parent.deleteElement();
			} else {
				printerAddressCombobox.setValue(new DeviceItem(""));
				printerAddressCombobox.setEditable(false);
			}
		}
	};
	/**
	 * Created in the constructor after setUpModel; handleConnectionState uses it.
	 */
	private PrinterInfoController printerInfoController;
	private LoginPrinterParentController parent;

	private void handleConnectionState(PrinterConnectionState oldValue, PrinterConnectionState newValue) {
		if (newValue == PrinterConnectionState.CONNECTED) {
			printerInfoController.printerConnected();
			// Removed before it is added because JavaFX rejects a node added twice to the same
			// children list, so a repeated CONNECTED state would otherwise fail.
			printerInfoPanePlaceholder.getChildren().remove(printerInfoController.getStaticPrinterInfoPane());
			printerInfoPanePlaceholder.getChildren().add(printerInfoController.getStaticPrinterInfoPane());
		} else {
			// Any state other than CONNECTED empties the printer info pane.
			printerInfoController.clearPrinterPane();
		}
		changeDeleteButtonGraphic(newValue);
	}

	public LoginPrinterComponentController(final LoginPrinterParentController parent) {
		// The load injects the @FXML fields and runs initialize() first, so the next lines
		// override what initialize set: editing follows demo mode, and the delete tooltip replaces
		// the disconnect text.
		loadFXML(parent.loginPrinterStackPane);
		printerAddressCombobox.setEditable(!PublisherSelectMainStage.getInstance().getIsDemoModeActive().getValue());
		changeDeleteButtonTooltipAndImage(DELETE_PRINTER_ICON, DELETE_PRINTER_TOOLTIP_TEXT);
		cancelButtonTooltip.setText(CANCEL_PRINTER_TOOLTIP);
		// Must be set before setUpModel, because startConnect reads the parent.
		this.parent = parent;
		setUpModel(parent.getModel());
		printerInfoController = new PrinterInfoController(parent.getModel());
		// The info pane's placeholder takes its preferred height from the whole component.
		printerInfoPanePlaceholder.prefHeightProperty().bind(loginPrinterComponent.heightProperty());
		// Stays registered until removeDemoListener, which the parent calls from deleteElement.
		PublisherSelectMainStage.getInstance().getIsDemoModeActive().addListener(demoModeListener);
	}

	/**
	 * Called by FXMLLoader during the load, before the parent is set, so it uses only the injected
	 * nodes.
	 */
	public void initialize() {
		initializeCombobox();
		attachTooltip();
	}

	public void removeDemoListener() {
		PublisherSelectMainStage.getInstance().getIsDemoModeActive().removeListener(demoModeListener);
	}

	private void loadFXML(StackPane parentPane) {
		FXMLLoader loader = new FXMLLoader(
				LoginPrinterComponentController.class.getResource(LOGIN_PRINTER_COMPONENT_FXML));
		loader.setController(this);

		try {
			VBox vBox = loader.load();
			parentPane.getChildren().add(vBox);
		} catch (IOException e) {
			// On a failed load only the stack trace is printed; the @FXML fields stay null and the
			// constructor's next use of them throws a NullPointerException.
			e.printStackTrace();
		}
	}

	private void setUpModel(LoginPrinterComponentModel model) {
		bindModelProperties(model);
		// Listeners are attached before model.initialize(), so driver or connection changes it
		// makes reach this view.
		setListeners(model);
		model.initialize();
		printerAddressCombobox.setItems(model.getProperties().deviceItems);
		printerAddressCombobox.setConverter(model.getDeviceItemConverter());
		// The model's stored item is selected, then a connection to the stored printer name is
		// started.
		printerAddressCombobox.getSelectionModel().select(model.getDeviceItem());
		startConnect(model.getPrinterName());
	}

	private void setListeners(LoginPrinterComponentModel model) {
		printerAddressCombobox.setCellFactory(printerComboboxCelFactory);
		// The model's listener gets every edit of the address text.
		printerAddressCombobox.getEditor().textProperty().addListener(model.textPropertyListener);
		// The same handler takes both press and release; it consumes both and acts only on the
		// release.
		printerAddressCombobox.setOnKeyPressed(keyPressedListener);
		printerAddressCombobox.setOnKeyReleased(keyPressedListener);
		printerAddressCombobox.getEditor().setOnKeyPressed(helperKeyPressedListener);
		printerDriverCombobox.getEditor().setOnKeyPressed(helperKeyPressedListener);
		enterButton.setOnMouseClicked(enterButtonListener);
		deleteButton.setOnMouseClicked(deleteButtonListener);
		cancelButton.setOnMouseClicked(cancelButtonListener);
		retryButton.setOnMouseClicked(retryButtonListener);
		model.addChangeListener(connectionModelListener);
		model.getProperties().driverOptions.addListener(driverOptionsListListener);
	}

	private void bindModelProperties(LoginPrinterComponentModel model) {
		// The binding runs one way: the model's property follows the combobox's visibility, not
		// the reverse.
		model.getProperties().printerAddressComboboxVisible.bind(printerAddressCombobox.visibleProperty());
		printerAddressCombobox.styleProperty().bind(model.getProperties().styleClasses);
		printerDriverCombobox.styleProperty().bind(model.getProperties().styleClasses);
		// Both holders are disabled together by the same model property.
		printerAddressHolder.disableProperty().bind(model.getProperties().printerAddressHolderVisibility);
		printerDriverHolder.disableProperty().bind(model.getProperties().printerAddressHolderVisibility);
		printerDriverHolder.visibleProperty().bind(model.getProperties().printerDriverHolderVisible);
		printerDriverHolder.managedProperty().bind(model.getProperties().printerDriverHolderVisible);
		bindUiNodesVisibilityWithProperty(enterButton, model.getProperties().enterButtonVisibility);
		bindUiNodesVisibilityWithProperty(deleteButton, model.getProperties().deleteButtonVisibility);
		bindUiNodesVisibilityWithProperty(retryButton, model.getProperties().retryButtonVisibility);
		bindUiNodesVisibilityWithProperty(cancelButton, model.getProperties().cancelButtonVisibility);
	}

	private void changeDeleteButtonTooltipAndImage(final String icon, final String tooltipText) {
		ImageView background = new ImageView();
		// A new ImageView is built on each call, from the absolute icon path.
		background.setImage(new Image(PrinterJobComponentController.class.getResourceAsStream(icon)));
		deleteButton.setGraphic(background);
		deleteButtonTooltip.setText(tooltipText);
	}

	private void bindUiNodesVisibilityWithProperty(Button uiButton, BooleanProperty bindProperty) {
		// Visible and managed are bound together, so a hidden button takes no layout space.
		uiButton.visibleProperty().bind(bindProperty);
		uiButton.managedProperty().bind(bindProperty);
	}

	private void attachTooltip() {
		enterButtonTooltip.setText(ENTER_BUTTON_TOOLTIP);
		// This disconnect text is replaced with the delete text by the constructor, and later by
		// changeDeleteButtonGraphic.
		deleteButtonTooltip.setText(DISCONNECT_PRINTER_TOOLTIP);
		retryButtonTooltip.setText(RETRY_BUTTON_TOOLTIP);
	}

	private void initializeCombobox() {
		printerAddressCombobox.setEditable(true);
		// Consuming the request stops the context menu of the address field from opening.
		printerAddressCombobox.addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, evt -> {evt.consume();});
		printerDriverCombobox.setEditable(true);
		// Editable combobox with a read-only editor: a driver can only be chosen from the list,
		// and a press on the text field opens that list.
		printerDriverCombobox.getEditor().setEditable(false);
		printerDriverCombobox.getEditor().setOnMousePressed(event -> {
			event.consume();
			printerDriverCombobox.show();
		});
	}

	private void startConnect(String printer) {
		// Every connection start in this class comes through here, and none is made once the
		// window reports isOPSStarted.
		if (!parent.isOPSStarted()) {
			parent.getModel().startConnect(printer);
		}
	}

	/**
	 * Resolution order: the selected item first, then a device item matching the typed text, then
	 * the raw text. An empty field, whose item is named "", does nothing, as the '>' button hidden
	 * then does nothing. Raw text is ignored while a connection is CONNECTING.
	 */
	private void handleAddressEntered() {
		DeviceItem item = printerAddressCombobox.getSelectionModel().getSelectedItem();
		if (item != null && !item.getHostname().isEmpty()) {
			startConnect(item.getHostname());
		} else {
			// entered printer name does not come from the list shown
			String text = printerAddressCombobox.getEditor().getText();
			// Empty text skips the lookup; a null result means no device item matches the typed
			// text.
			DeviceItem deviceItem = text.isEmpty() ? null : parent.getModel().getDeviceItemFromString(text);
			if (deviceItem != null) {
				printerAddressCombobox.getSelectionModel().select(deviceItem);
				startConnect(deviceItem.getHostname());
			} else if (!text.isEmpty()) {
				if (parent.getModel().getState() != PrinterConnectionState.CONNECTING) {
					startConnect(text);
				}
			}
		}
	}

	private void changeDeleteButtonGraphic(final PrinterConnectionState newValue) {
		// States not listed, such as CONNECTING, leave the button's icon and tooltip as they are.
		switch (newValue) {
			case NOT_CONNECTED:
			case DUPLICATED:
			case FAILED:
				changeDeleteButtonTooltipAndImage(DELETE_PRINTER_ICON, DELETE_PRINTER_TOOLTIP_TEXT);
				break;
			case CONNECTED:
				changeDeleteButtonTooltipAndImage(DISCONNECT_PRINTER_ICON, DISCONNECT_PRINTER_TOOLTIP);
				break;
		}
	}
}
