/*
 * Drives a settings tile where the user turns direct printing on or off and picks or types a smart
 * inbox name for a job, reading and writing the job through JobSpecModel. getTileContent loads the
 * FXML with this object as controller, and initialize binds the combo box to the inboxNames list.
 * setJobSpecModel and updateTile run initContent, which sets the check box from the job's
 * print/store mode and fills the inbox list. The inbox shows as a label until it is hovered or
 * clicked, when showInboxComboBox swaps in the editable combo box. Enter, or a mouse press
 * elsewhere in the scene, commits the name through updateInboxName, which swaps the label back;
 * edits set hasChanged, which the caller reads with hasChanges and clears with resetChangeState.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.sun.javafx.scene.control.FakeFocusTextField;

import java.io.IOException;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

public class DestinationSettingAction extends JobActionBarSettingAction {
  /**
   * smartInboxCBNameListener enforces this limit by cutting longer editor text down to its first
   * 230 characters.
   */
  private static final int SMART_INBOX_MAX_NAME_LENGTH = 230;
  private static final String TEXT_JOB_COMPOSITION_DIRECT_PRINT = TranslationUtilities.getString("settings.production.destination.directPrint");
  private static final String TITLE = TranslationUtilities.getString("settings.production.destination.title");
  private static final String DESTINATION_TILE_ID = "destinationTileId";
  /**
   * Slack subtracted from the editor width when installTooltipIfNeeded decides whether the inbox
   * text overflows.
   */
  private static final double PADDING = 11.0;
  private static String SETTING_DIALOG_FXML = "DestinationSettingsPane.fxml";
  private final SimpleStringProperty tileProperty = new SimpleStringProperty();
  /**
   * Item list of the combo box, set in initialize. saveInboxName puts the newest name first, caps
   * the list at 10 when it adds a name, and writes it back to the job model.
   */
  private ObservableList<String> inboxNames = FXCollections.observableArrayList();
  private AnchorPane destinationContent;
  @FXML
  private ComboBox<String> smartInboxCB;
  @FXML
  private Label smartInboxLabel;
  @FXML
  private CheckBox directPrintingCB;
  /**
   * Must be set through setJobSpecModel before initContent runs, because initContent uses it
   * without a null check.
   */
  private JobSpecModel jobSpecModel;
  private final ObjectProperty<SettingAction> change;
  private final Tooltip smartInboxTooltip = new Tooltip();
  private final Tooltip directPrintTooltip = new Tooltip();
  private ChangeListener<Boolean> smartInboxCBEditorHoverListener;
  private ChangeListener<String> smartInboxCBselectedItemListener;
  private ChangeListener<String> smartInboxCBNameListener;
  private ChangeListener<Boolean> directPrintingCBSelectedListener;
  private ChangeListener<Boolean> directPrintingCBHoveredListener;
  private EventHandler<MouseEvent> mousePressedHandler;
  /**
   * Set by updateInboxName and updateDirectPrint, reported by hasChanges and cleared only by
   * resetChangeState.
   */
  private boolean hasChanged = false;
  private EventHandler<MouseEvent> smartInboxLabelClick;
  private EventHandler<KeyEvent> smartInboxEnterPressed;
  /**
   * Used to look up the logged-in user in this printer's context; that user's name fills an empty
   * inbox editor.
   */
  private String printerName;

  public DestinationSettingAction(String printerName) {
    super(TITLE);
    this.printerName = printerName;
    this.fxmlDialog = SETTING_DIALOG_FXML;
    this.change = new SimpleObjectProperty<SettingAction>();
  }

  @Override
  public ObjectProperty<SettingAction> getChangeProperty() {
    return change;
  }

  @Override
  protected void initContent() {
    // createListeners assigns every listener in one pass, so one null field shows that none has
    // been built yet.
    if (directPrintingCBSelectedListener == null) {
      createListeners();
    }
    createFakeContextMenu();
    // Detaching first also stops a repeated initContent from registering the same listener twice,
    // which would make it fire twice.
    removeDirectPrintListeners();
    // Store-only forces the box off and disabled. Print-only forces it on and disabled and hides
    // the inbox label. Print-and-store forces it on and disabled. Otherwise the box follows the
    // job's DocBox and stays editable.
    if (jobSpecModel.isStoreOnly()) {
      handleCheckBoxInteraction(false, true);
    } else if (jobSpecModel.isPrintOnly()) {
      handleCheckBoxInteraction(true, true);
      handleLabelVisibility(false);
    } else if (jobSpecModel.isPrintAndStoreOnly()) {
      handleCheckBoxInteraction(true, true);
    } else {
      handleCheckBoxInteraction(isDirectPrintChecked(), false);
    }
    // These listeners are attached after the check box state above is set, so that state does not
    // write a DocBox.
    addDirectPrintListeners();
    // A non-empty list means an earlier pass loaded the names, so the label's current text is
    // reselected and pushed back to the model. On the first pass the list is filled from the model
    // and the model's name is shown.
    if (inboxNames.size() > 0) {
      int index = inboxNames.indexOf(smartInboxLabel.getText());
      smartInboxCB.getSelectionModel().select(index);
      jobSpecModel.setInBoxName(smartInboxLabel.getText());
    } else {
      String name = jobSpecModel.getInBoxName();
      inboxNames.addAll(jobSpecModel.getInboxNames());
      smartInboxCB.getSelectionModel().select(name);
      smartInboxLabel.setText(name);
    }
    // Print-only jobs keep the inbox label hidden.
    if (!jobSpecModel.isPrintOnly()) {
      showInboxLabel();
    }
    // Runs last, so a fixed inbox name overrides the label state set above, even for print-only
    // jobs where the label was hidden.
    disableInboxNameEditionForPlcPrinters();
  }

  /**
   * Also inactivates the whole tile when, at the time of the call, both the check box and the
   * inbox label are disabled.
   */
  private void handleCheckBoxInteraction(boolean isSelected, boolean isDisabled) {
    directPrintingCB.setSelected(isSelected);
    directPrintingCB.setDisable(isDisabled);
    if (isTileContentInactive()) {
      settingTile.inactivate();
    }
  }

  private boolean isTileContentInactive() {
    // settingTile stays null until setSettingTile runs, and in that case the tile is not
    // inactivated.
    return settingTile != null && directPrintingCB.isDisabled() && smartInboxLabel.isDisabled();
  }

  private boolean isDirectPrintChecked() {
    // The DocBox values PrintAndStore and Print count as direct printing; every other value leaves
    // the box unchecked.
    return jobSpecModel.getDocBox().equals(DocBox.Value.PrintAndStore) || jobSpecModel.getDocBox().equals(DocBox.Value.Print);
  }

  private void disableInboxNameEditionForPlcPrinters() {
    // With a fixed name the label is shown, disabled and loses its click handler, so it cannot
    // open the combo box; onHovered checks the same flag.
    if (jobSpecModel.isInboxFixedName()) {
      if (!smartInboxLabel.isVisible()) {
        handleLabelVisibility(true);
      }
      smartInboxLabel.setDisable(true);
      smartInboxLabel.setOnMouseClicked(null);
    }
  }

  /**
   * Replaces the default context menu of the inbox editor with an empty one.
   */
  private void createFakeContextMenu() {
    ContextMenu cm = new ContextMenu();
    smartInboxCB.getEditor().setContextMenu(cm);
  }

  @Override
  public ObservableValue<String> getCaptionProperty() {
    return tileProperty;
  }

  @Override
  public String getTileTitle() {
    return TITLE;
  }

  @Override
  public String getTileCaption() {
    return tileProperty.getValue();
  }

  @Override
  public void setTileCaption(String value) {
    tileProperty.setValue(value);
  }

  @Override
  public void initialize() {
    directPrintingCB.setText(TEXT_JOB_COMPOSITION_DIRECT_PRINT);
    smartInboxCB.setEditable(true);
    // Because the items are bound to inboxNames, names added later by saveInboxName appear in the
    // drop-down without resetting the items.
    smartInboxCB.setItems(inboxNames);
  }

  @Override
  public void setJobSpecModel(JobSpecModel jobSpecModel) {
    this.jobSpecModel = jobSpecModel;
    initContent();
  }

  @Override
  public void updateTile(boolean selectionChanged) {
    // Every refresh reruns all of initContent, whatever the value of selectionChanged.
    initContent();
  }

  @Override
  public Region getTileContent() {
    // With this object as controller, loading injects the @FXML fields and calls initialize, so it
    // must happen before setJobSpecModel, whose initContent uses those fields.
    FXMLLoader fxmlLoader = new FXMLLoader();
    fxmlLoader.setLocation(getClass().getResource(SETTING_DIALOG_FXML));
    fxmlLoader.setController(this);
    try {
      destinationContent = (AnchorPane) fxmlLoader.load();
      return destinationContent;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public void actionOnTileClick() {
    // A tile click toggles direct printing only while the box is editable; the selected listener
    // then writes the new DocBox.
    if (!directPrintingCB.isDisabled()) {
      directPrintingCB.setSelected(!directPrintingCB.isSelected());
    }
  }

  @Override
  public void onHovered() {
    // The combo box opens on hover only for jobs that store (not print-only), whose inbox name is
    // not fixed, and when it is not already visible.
    if (jobSpecModel != null && !jobSpecModel.isPrintOnly() && smartInboxCB != null && !smartInboxCB.isVisible() && !jobSpecModel.isInboxFixedName()) {
      showInboxComboBox();
    }
  }

  @Override
  public void onNotHovered() {
    if (jobSpecModel == null) {
      return;
    }
    if (!jobSpecModel.isPrintOnly()) {
      if (jobSpecModel == null) {
        return;
      }
      // The combo box stays open while it has focus or the pointer, so moving the pointer off the
      // tile does not interrupt typing.
      if (!smartInboxCB.isFocused() && !smartInboxCB.isHover()) {
        showInboxLabel();
      }
    }
  }

  private void updateInboxName() {
    String userName = PublisherContextManager.getInstance(printerName).getLoginManager().getUser().getName();
    // An empty editor falls back to the login name; for example, clearing the field and pressing
    // Enter commits the user's name.
    if (smartInboxCB.getEditor().getText().isEmpty()) {
      smartInboxCB.getEditor().setText(userName);
    }
    // Only a name that differs from the label marks a change and updates the model and the label;
    // saveInboxName and the swap back to the label run either way.
    if (!smartInboxCB.getEditor().getText().equals(smartInboxLabel.getText())) {
      hasChanged = true;
      jobSpecModel.setInBoxName(smartInboxCB.getEditor().getText());
      smartInboxLabel.setText(smartInboxCB.getEditor().getText());
    }
    saveInboxName();
    showInboxLabel();
  }

  private void updateDirectPrint() {
    // Checked maps to PrintAndStore and unchecked maps to Store, each derived from the current
    // DocBox; Print alone is never written here.
    if (!directPrintingCB.isDisabled()) {
      DocBox docBox = jobSpecModel.getDocBox();
      if (directPrintingCB.isSelected()) {
        docBox = docBox.createNewValue(DocBox.Value.PrintAndStore);
      } else {
        docBox = docBox.createNewValue(DocBox.Value.Store);
      }
      hasChanged = true;
      jobSpecModel.setDocBox(docBox);
    }
  }

  private void addSmartInboxListeners() {
    // The key filter sees Enter before the editor does. The scene-wide mouse filter is added only
    // if the combo box is already in a scene; without it, clicks outside do not commit.
    smartInboxCB.getEditor().addEventFilter(KeyEvent.KEY_PRESSED, smartInboxEnterPressed);
    if (smartInboxCB.getScene() != null) {
      smartInboxCB.getScene().addEventFilter(MouseEvent.MOUSE_PRESSED, mousePressedHandler);
    }
    smartInboxCB.getEditor().hoverProperty().addListener(smartInboxCBEditorHoverListener);
    smartInboxCB.getSelectionModel().selectedItemProperty().addListener(smartInboxCBselectedItemListener);
    smartInboxCB.getEditor().textProperty().addListener(smartInboxCBNameListener);
  }

  /**
   * Mirrors addSmartInboxListeners; showInboxComboBox calls this before adding, so each listener
   * stays registered at most once.
   */
  private void removeSmartInboxListeners() {
    smartInboxCB.getEditor().removeEventFilter(KeyEvent.KEY_PRESSED, smartInboxEnterPressed);
    if (smartInboxCB.getScene() != null) {
      smartInboxCB.getScene().removeEventFilter(MouseEvent.MOUSE_PRESSED, mousePressedHandler);
    }
    smartInboxCB.getEditor().hoverProperty().removeListener(smartInboxCBEditorHoverListener);
    smartInboxCB.getSelectionModel().selectedItemProperty().removeListener(smartInboxCBselectedItemListener);
    smartInboxCB.getEditor().textProperty().removeListener(smartInboxCBNameListener);
  }

  private void addDirectPrintListeners() {
    directPrintingCB.selectedProperty().addListener(directPrintingCBSelectedListener);
    directPrintingCB.hoverProperty().addListener(directPrintingCBHoveredListener);
  }

  private void removeDirectPrintListeners() {
    directPrintingCB.selectedProperty().removeListener(directPrintingCBSelectedListener);
    directPrintingCB.hoverProperty().removeListener(directPrintingCBHoveredListener);
  }

  private void saveInboxName() {
    // The duplicate test uses exact, case-sensitive equals.
    String name = smartInboxCB.getEditor().getText();
    boolean nameExists = false;
    for (String ibName : inboxNames) {
      if (ibName.equals(name)) {
        nameExists = true;
      }
    }
    if (!nameExists && !name.isEmpty()) {
      // Example: with 10 names saved and a new one typed, the last (oldest) entry is dropped and
      // the new name is inserted at index 0, which keeps the list at 10.
      if (inboxNames.size() == 10) {
        inboxNames.remove(inboxNames.size() - 1);
      }
      inboxNames.add(0, name);
    }
    // The model receives the list even when no name was added.
    jobSpecModel.setInboxNames(inboxNames);
  }

  private void showInboxLabel() {
    // Platform.runLater defers the swap and the listener removal until the current event or
    // listener callback has finished.
    Platform.runLater(new Runnable() {
      @Override
      public void run() {
        removeSmartInboxListeners();
        handleLabelVisibility(true);
        handleComboBoxVisibility(false);
        smartInboxLabel.setOnMouseClicked(smartInboxLabelClick);
      }
    });
  }

  private void handleComboBoxVisibility(boolean active) {
    // Managed and visible change together, so the hidden control also gives up its layout space.
    smartInboxCB.setManaged(active);
    smartInboxCB.setVisible(active);
  }

  private void handleLabelVisibility(boolean active) {
    smartInboxLabel.setManaged(active);
    smartInboxLabel.setVisible(active);
  }

  private void showInboxComboBox() {
    Platform.runLater(new Runnable() {
      @Override
      public void run() {
        smartInboxLabel.setOnMouseClicked(null);
        smartInboxLabel.setManaged(false);
        smartInboxLabel.setVisible(false);
        // The combo box opens with the label's current name selected.
        smartInboxCB.getSelectionModel().select(smartInboxLabel.getText());
        smartInboxCB.setManaged(true);
        smartInboxCB.setVisible(true);
        removeSmartInboxListeners();
        addSmartInboxListeners();
      }
    });
  }

  private void installTooltipIfNeeded() {
    // If the rendered text node is wider than the editor width minus PADDING, the label's name is
    // shown as a tooltip. Example: editor 150 px, text 145 px; 145 > 139, so the tooltip is
    // installed.
    Text textNode = (Text) smartInboxCB.lookup(".text");
    textNode.applyCss();
    if (textNode.getBoundsInLocal().getWidth() > (smartInboxCB.getEditor().getWidth() - PADDING)) {
      smartInboxTooltip.setText(smartInboxLabel.getText());
      Tooltip.install(smartInboxCB.getEditor(), smartInboxTooltip);
    } else {
      Tooltip.uninstall(smartInboxCB.getEditor(), smartInboxTooltip);
    }
  }

  private void createListeners() {
    smartInboxEnterPressed = new EventHandler<KeyEvent>() {
      @Override
      public void handle(final KeyEvent evt) {
        if (evt.getCode() == KeyCode.ENTER) {
          updateInboxName();
        }
      }
    };

    smartInboxLabelClick = new EventHandler<MouseEvent>() {
      @Override
      public void handle(MouseEvent event) {
        showInboxComboBox();
      }
    };

    // The overflow check runs both when the pointer enters the editor and when it leaves.
    smartInboxCBEditorHoverListener = new ChangeListener<Boolean>() {

      @Override
      public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean hovered) {
        installTooltipIfNeeded();
      }
    };

    smartInboxCBselectedItemListener = new ChangeListener<String>() {
      @Override
      public void changed(ObservableValue<? extends String> observable, String oldValue, String name) {
        // Nothing to do on selection change.
      }
    };

    smartInboxCBNameListener = new ChangeListener<String>() {
      @Override
      public void changed(ObservableValue<? extends String> observable, String oldValue, String smartInboxName) {
        // Example: pasting 240 characters resets the editor to its first 230. That setText fires
        // this listener again, which finds the text within the limit and stops.
        if (smartInboxName.length() > SMART_INBOX_MAX_NAME_LENGTH) {
          String inboxName = smartInboxName.substring(0, SMART_INBOX_MAX_NAME_LENGTH);
          smartInboxCB.getEditor().setText(inboxName);
        }
      }
    };

    directPrintingCBSelectedListener = new ChangeListener<Boolean>() {
      @Override
      public void changed(ObservableValue<? extends Boolean> observable, Boolean prevSelected, Boolean selected) {
        // Changes made while the box is disabled, and changes that leave the value the same, write
        // nothing.
        if (!directPrintingCB.isDisabled() && prevSelected.booleanValue() != selected.booleanValue()) {
          updateDirectPrint();
        }
      }
    };

    directPrintingCBHoveredListener = new ChangeListener<Boolean>() {
      @Override
      public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean hovered) {

        // The check box label counts as truncated when its rendered text contains "..."; its full
        // text then becomes the tooltip.
        Text textNode = (Text) directPrintingCB.lookup(".text");
        if (textNode.getText().contains("...")) {
          directPrintTooltip.setText(directPrintingCB.getText());
          Tooltip.install(directPrintingCB, directPrintTooltip);
        } else {
          Tooltip.uninstall(directPrintingCB, directPrintTooltip);
        }
      }
    };
    // While the combo box is visible, any press in the scene commits the name unless it lands on a
    // node tied to the combo box. These are a FakeFocusTextField or StackPane whose parent is the
    // combo box, a Pane whose grandparent is it, or a Text node three parents below it.
    mousePressedHandler = new EventHandler<MouseEvent>() {

      @Override
      public void handle(MouseEvent mouseEvent) {
        if (smartInboxCB.isVisible()) {
          boolean canApplyChanges = true;
          if (mouseEvent.getTarget() instanceof FakeFocusTextField) {
            FakeFocusTextField pane = (FakeFocusTextField) mouseEvent.getTarget();
            if (pane.getParent() == smartInboxCB) {
              canApplyChanges = false;
            }
          }
          if (mouseEvent.getTarget() instanceof StackPane) {
            StackPane pane = (StackPane) mouseEvent.getTarget();
            if (pane.getParent() == smartInboxCB) {
              canApplyChanges = false;
            }
          }
          if (mouseEvent.getTarget() instanceof Pane) {
            Pane pane = (Pane) mouseEvent.getTarget();
            if (pane.getParent() != null && pane.getParent().getParent() == smartInboxCB) {
              canApplyChanges = false;
            }
          }

          if (mouseEvent.getTarget() instanceof Text) {
            Text text = (Text) mouseEvent.getTarget();
            if (text.getParent().getParent().getParent() == smartInboxCB) {
              canApplyChanges = false;
            }
          }
          // Presses inside the combo box keep editing open; presses anywhere else commit.
          if (canApplyChanges) {
            updateInboxName();
          }
        }
      }
    };
  }

  @Override
  public boolean hasChanges() {
    return hasChanged;
  }

  @Override
  public void resetChangeState() {
    hasChanged = false;
  }

  @Override
  public void setSettingTile(Tile settingTile) {
    // Throws ClassCastException unless the tile is an ActionSettingTile.
    this.settingTile = (ActionSettingTile) settingTile;
  }

  @Override
  public String getTileId() {
    return DESTINATION_TILE_ID;
  }


}
