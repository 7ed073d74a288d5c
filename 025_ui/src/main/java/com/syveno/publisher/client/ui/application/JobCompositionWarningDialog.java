package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/**
 * Job Composition Warning Manager. Warnings can be displayed as an expanded window which contains all warning messages,
 * or the window can be minimized to a Warning ImageView at the bottom of the "JobComposition" Pane. The warning details
 * can be displayed by clicking on the warning icon, if necessary. The warning icon can also be clicked to hide the
 * warning details.
 * <p/>
 * Three #TYPES# of warnings can be set: ERROR, WARNING, INFO.
 * <p/>
 * The expanded window also has an animated minimize button. Clicking on this animated button displays the warning
 * details. The animated button can also be clicked to hide the warning details, if necessary.
 *
 */
public final class JobCompositionWarningDialog {
   
   private static final String TEXT_INFO_TITLE         = TranslationUtilities.getString("general.info");
   private static final String TEXT_WARNING_TITLE      = TranslationUtilities.getString("general.warning");
   private static final String TEXT_ERROR_TITLE        = TranslationUtilities.getString("general.error");
   
   @FXML
   private Label dialogTitle;
   @FXML
   private Button minimizeButton;
   @FXML
   private AnchorPane dialogTitleArea;
   @FXML
   private ImageView dialogIcon;
   
   private static String WARNING_DIALOG_MAX_FXML = "WarningDialogFXML.fxml";
   private static String WARNING_DIALOG_MIN_FXML = "WarningDialogMinFXML.fxml";
   private static final String ERROR = "error";
   private static final String WARNING = "warning";
   private static final String INFO = "info";
   
   protected AnchorPane root;
   protected Node node;
   private AnchorPane warningDialogMax;       //Full Warning List window
   private HBox warningsListHB;           //Minimized Warning List window
   private VBox messagesListVB; //Holds warning messages
   private ImageView minimizeIconIW;                     //ImageView used for minimized warning window
   
   private final SimpleStringProperty dialogTitleProperty = new SimpleStringProperty();
   private final static double  MAX_OPACITY = 1;
   private final static double  TRANSPARENT = 0.30;
   private static double        MIN_KEY_TRANSITION_X  = 0.0f;
   private static double        MIN_KEY_TRANSITION_Y  = 0.0f;
   private final static double  MIN_KEY_SCALE_VALUE   = 0.5;
   private final static double  ICON_SIZE             = 24;
   private final static double  DIALOG_BOTTOM_MARGIN  = 85.0f;
   private final static double  DIALOG_LEFT_MARGIN    = 170.0f;
   private final static double  ANCHOR  = 10;
   
   private double      xOffset;
   private double      yOffset;
   private Double      parentMaxWidth;
   private Double      parentMaxheight;
   private static final double dialogHalfWidth = 100.0f;
   private AnchorPane location;
   
   private Timeline                     timeline = new Timeline();
   private KeyValue                     maxKeyValueX;
   private KeyValue                     maxKeyValueY;
   private KeyValue                     maxKeyValueZ;
   
   private KeyValue                     maxKeyValueTransitionX;
   private KeyValue                     maxKeyValueTransitionY;
   
   private EventHandler<ActionEvent> onFinishedMax;
   
   private KeyValue                     minKeyValueX;
   private KeyValue                     minKeyValueY;
   private KeyValue                     minKeyValueZ;
   
   private KeyValue                     minKeyValueTransitionX;
   private KeyValue                     minKeyValueTransitionY;
   
   private EventHandler<ActionEvent> onFinishedMin;
   
   final static Duration duration = Duration.millis(300);
   
   private final int MAXIMIZE    = 0;
   private final static int   MINIMIZE    = 1;
   
   private SimpleIntegerProperty sequentialClickCount;
   private PauseTransition       clickTimer;
   
   private final static boolean   MAXIMIZED         = true;
   private final static boolean   MINIMIZED         = false;
   
   private boolean warnings = false;                       //Is false if no warnings are present
   
   /**
    * Holds the window state per printer: true means expanded and false means minimized by the
    * user. A missing entry means no warnings, so the next warnings for that printer open expanded.
    */
   private HashMap<String, Boolean> printerWarningWindowMap = new HashMap<String,Boolean>();
   
   /**
    * Updates the expanded warning window, displays the ImageView at the bottom, or hides both, based on the input
    * DisplayInfo list. If the Dialog is maximized, it will maximize and determine which icon to use based on the
    * DisplayInfo type.
    */
   public void updateInfo(List<DisplayInfo> displayInfo) {
      
      // A minimize animation may have left the window at scale 0.5 and translated toward the icon.
      initializeAnimationProperties(); //Reset scale and translate properties to 1 and 0
      handleDisplayedInfoUpdate(displayInfo);
   }
   
   private void handleDisplayedInfoUpdate(List<DisplayInfo> displayInfo) {
      // Messages are replaced on every update, not appended.
      messagesListVB.getChildren().clear();
      //Warnings need to be displayed
      if (displayInfo != null && displayInfo.size() > 0) {
         setDialogType(displayInfo);
   
         //The user minimized the window for this printer, keep it minimized
         String activePrinter = getActivePrinter();
         // A false entry keeps the window hidden with the icon at full opacity. Any other case
         // shows the window with the icon at 30% opacity.
         if(printerWarningWindowMap.containsKey(activePrinter) &&
            !printerWarningWindowMap.get(activePrinter).booleanValue()) {
            setWarningVisibility(false, MAX_OPACITY, true);
         }
         //Otherwise show the expanded window
         else{
            printerWarningWindowMap.put(getActivePrinter(), true);
            setWarningVisibility(true, TRANSPARENT, true);
         }
         
         //Update the displayed messages to reflect the latest update
         for (DisplayInfo displayItem : displayInfo) {
            String message = displayItem.getMessage();
            DisplayInfo.Type type = displayItem.getType();
            addMessageUIComponent(message, type);
         }
      }
      //No warnings need to be displayed
      else {
         // A null or empty list drops the printer's entry and hides the window and icon.
         printerWarningWindowMap.remove(getActivePrinter());
         setWarningVisibility(false,  TRANSPARENT, false);
      }
   }
   
   private void setWarningVisibility(boolean windowState, double iconOpacity, boolean isIconVisible) {
      warningDialogMax.setVisible(windowState);
      minimizeIconIW.setOpacity(iconOpacity);
      minimizeIconIW.setVisible(isIconVisible);
      minimizeIconIW.setMouseTransparent(false);
      // disableWarnings reads this flag to decide whether the icon stays visible.
      warnings = isIconVisible;
   }
   
   public void disableWarnings() {
      
      //Hide windows.
      warningDialogMax.setVisible(false);
      //Keep the warning icon shown only if warnings are present
      minimizeIconIW.setVisible(warnings);
      //Reset icon characteristics
      minimizeIconIW.setOpacity(MAX_OPACITY);
      // After this call the icon ignores clicks until the next warning update.
      minimizeIconIW.setMouseTransparent(true);
   }
   
   private String getActivePrinter() {
      return SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
   }
   
   private void addMessageUIComponent(String message, DisplayInfo.Type type) {
      
      ImageView messageTypeIcon = new ImageView();
      Label messageLabel = new Label(message);
      messageLabel.setAlignment(Pos.CENTER_LEFT);
      messageLabel.setWrapText(true);
      messageLabel.setId("warningDescription");
   
      //Set the icon matching the message type
      setIcon(messageTypeIcon, type);
      //Arrange the icon and label next to each other horizontally
      HBox container = new HBox();
      container.setAlignment(Pos.CENTER_LEFT);
      container.getChildren().setAll(messageTypeIcon, messageLabel);
      //Add the messageUIComponent to the expanded warning pane
      messagesListVB.getChildren().add(container);
   }
   
   private void initializeAnimationProperties() {
   
      //Scale the expanded window back to its original size/position
      warningDialogMax.translateXProperty().set(0);
      warningDialogMax.translateYProperty().set(0);
      warningDialogMax.scaleXProperty().set(1);
      warningDialogMax.scaleYProperty().set(1);
      warningDialogMax.scaleZProperty().set(1);
   }

   // this will minimize the window
   private void startTransitionMin() {
      timeline = new Timeline();
      // -1 equals Timeline.INDEFINITE. The run still ends after one 300 ms pass because the
      // frame's onFinished handler stops the timeline, so the reverse half never plays.
      timeline.setCycleCount(-1);
      timeline.setAutoReverse(true);
      // setParentNode must have run first, because it creates the onFinished handlers this frame
      // uses.
      timeline.getKeyFrames().add(getKeyFrame(MINIMIZE));
      timeline.play();
   }
   
   // this will maximize the window
   private void startTransitionMax() {
      timeline = new Timeline();
      timeline.setCycleCount(-1);
      timeline.setAutoReverse(true);
      timeline.getKeyFrames().add(getKeyFrame(MAXIMIZE));
      timeline.play();
   }
   
   private void minimize(){
      printerWarningWindowMap.put(getActivePrinter(), MINIMIZED);
      calculateMinKeyTransitions(); //Need to calculate every time in case the user moved the window
      startTransitionMin();
      showActiveWarningMinDialog();
   }
   
   private void maximize(){
      printerWarningWindowMap.put(getActivePrinter(), MAXIMIZED);
      calculateMinKeyTransitions(); //Need to calculate every time in case the user moved the minimized icon window
      // The window is shown at its minimized scale and offset, so startTransitionMax, called right
      // after, animates it back to scale 1 and offset 0.
      warningDialogMax.setVisible(true);
      hideActiveWarningMinDialog();
   }
   
   private void setIcon(ImageView iconImageView, DisplayInfo.Type type){
      // A null type or view leaves the icon unchanged.
      if(type == null || iconImageView == null) return;
      switch (type) {
         case Error:
            TranslationUtilities.getInstance().setImageToImageView(iconImageView, ERROR, TranslationUtilities.IconState.NORMAL);
            break;
         case Warning:
            TranslationUtilities.getInstance().setImageToImageView(iconImageView, WARNING, TranslationUtilities.IconState.NORMAL);
            break;
         case Information:
            TranslationUtilities.getInstance().setImageToImageView(iconImageView, INFO, TranslationUtilities.IconState.NORMAL);
            break;
         default:
            break;
      }
   }
   
   /**
    * Updates the title and style, based on the highest type of warning present in the given DisplayInfo list
    * @param displayInfo
    */
   private void setDialogType(List<DisplayInfo> displayInfo){
      
      // need to compare severity type to dispay the right kind of dialog box.
      DisplayInfo.Type type = DisplayInfo.Type.Information;
      // Severity order is Error > Warning > Information. The loop stops at the first Error because
      // nothing outranks it. For example, [Information, Warning, Information] gives Warning.
      for(DisplayInfo displayItem : displayInfo){
         if(displayItem.getType() == DisplayInfo.Type.Error){
            type = DisplayInfo.Type.Error;
            break;
         }else if(displayItem.getType() == DisplayInfo.Type.Warning){
            type = DisplayInfo.Type.Warning;
         }
      }
   
      // Exactly one of the three pseudo-classes is active, so CSS can style the title area by
      // severity.
      dialogTitleArea.pseudoClassStateChanged(PseudoClass.getPseudoClass(ERROR), type.equals(DisplayInfo.Type.Error));
      dialogTitleArea.pseudoClassStateChanged(PseudoClass.getPseudoClass(WARNING), type.equals(DisplayInfo.Type.Warning));
      dialogTitleArea.pseudoClassStateChanged(PseudoClass.getPseudoClass(INFO), type.equals(DisplayInfo.Type.Information));
   
      switch (type) {
         case Error:
            dialogTitleProperty.setValue(TEXT_ERROR_TITLE);
            break;
         case Warning:
            dialogTitleProperty.setValue(TEXT_WARNING_TITLE);
            break;
         case Information:
            dialogTitleProperty.setValue(TEXT_INFO_TITLE);
            break;
         default:
            break;
      }
   
      //Match the minimized icon to the dialog type
      setIcon(minimizeIconIW, type);
      
   }
   
   /**
    *  hide a particular printer's warning dialog
    */
   public void hideWarning(){
      // Removing the entry makes the next warnings for this printer open expanded.
      printerWarningWindowMap.remove(getActivePrinter());
      warningDialogMax.setVisible(false);
      minimizeIconIW.setVisible(false);
      
   }
   
   /**
    * Constructor - loads FXML, creates bindings, listeners, and drag/drop handlers. Also creates the
    * single/double click handler for maximize/minimize widget.
    */
   public JobCompositionWarningDialog() {
      // Both FXML loads must run before createBindings and addListeners, which use the injected
      // dialogTitle and minimizeButton and the loaded warningsListHB. Both loads inject into this
      // same object.
      loadMaxWarningFXML();
      loadMinWarningFXML();
      createBindings();
      addListeners();
      makeDialogMoveable();
      createHandlerForSingleAndDoubleClickEvents();
   
   }
   
   /**
    * Load maximized window FXML
    */
   private void loadMaxWarningFXML() {
   
      try {
         FXMLLoader loader = new FXMLLoader();
         loader.setLocation(getClass().getResource(WARNING_DIALOG_MAX_FXML));
         loader.setController(this);
         warningDialogMax = (AnchorPane) loader.load();
         
         // This depends on the FXML layout: the first child must be a BorderPane whose center is a
         // VBox.
         BorderPane maxDialogContainer = ((BorderPane) warningDialogMax.getChildren().get(0));
         messagesListVB = (VBox)maxDialogContainer.getCenter();
   
      }
      catch (IOException e) {
         // On failure the error is only printed, and warningDialogMax and messagesListVB stay
         // null.
         e.printStackTrace();
      }
      
   }
   
   private void loadMinWarningFXML() {
   
      try {
         FXMLLoader loader = new FXMLLoader();
         loader.setLocation(getClass().getResource(WARNING_DIALOG_MIN_FXML));
         loader.setController(this);
         warningsListHB = (HBox) loader.load();
         AnchorPane pane =  (AnchorPane)warningsListHB.getChildren().get(0);
         // This depends on the FXML layout: the HBox's first child is an AnchorPane whose first
         // child is the icon.
         minimizeIconIW = (ImageView)pane.getChildren().get(0);
         
      }
      catch (IOException e) {
         e.printStackTrace();
      }
   }
   
   private void createBindings() {
      dialogTitle.textProperty().bind(dialogTitleProperty);
   }
   
   private void addListeners() {
      
      //Used to map minimize button and minimized icon to a single click handler
      EventHandler<MouseEvent> minimizeClickHandler = new EventHandler<MouseEvent>() {
         @Override
         public void handle(MouseEvent event) {
            // Each primary click restarts the 200 ms timer, so a burst collapses into one toggle.
            // For example, a double click 150 ms apart gives one toggle 200 ms after the second
            // click.
            if (event.getButton().equals(MouseButton.PRIMARY)) {
               sequentialClickCount.set(sequentialClickCount.get() + 1);
               clickTimer.playFromStart();
            }
         }
      };
      
      //Minimize window button
      minimizeButton.setOnMouseClicked(minimizeClickHandler);
      //Minimized icon
      for(Node node : warningsListHB.getChildren()){
         // Every child of warningsListHB must be an AnchorPane with an ImageView as its first
         // child.
         AnchorPane ap = (AnchorPane)node;
         ImageView warningMin = (ImageView)ap.getChildren().get(0);
         warningMin.setOnMouseClicked(minimizeClickHandler);
      }
   }

   private void createHandlerForSingleAndDoubleClickEvents() {
      final Duration maxTimeBetweenSequentialClicks = Duration.millis(200); //no more than 200 milliseconds
      clickTimer = new PauseTransition(maxTimeBetweenSequentialClicks);
      sequentialClickCount = new SimpleIntegerProperty(0);

      clickTimer.setOnFinished(event -> {
         final int clicks = sequentialClickCount.get();
         if (clicks >= 0) {
            //If the window is maximized, anything that is clicked should cause the warning dialog to minimize
            if (warningDialogMax.isVisible()) minimize();

            //If the window is minimized, anything that is clicked should cause the warning dialog to maximize
            else {
               // While the window is expanded, the icon stays visible at 30% opacity.
               minimizeIconIW.setVisible(true);
               minimizeIconIW.setOpacity(TRANSPARENT);
               maximize();
               startTransitionMax();
            }
         }
         // The count is reset so the next burst starts from zero.
         sequentialClickCount.set(0);
      });
      
   }
   
   //Sets the minimized icon to slightly transparent
   private void hideActiveWarningMinDialog() {
      minimizeIconIW.setOpacity(TRANSPARENT);
      minimizeIconIW.setVisible(true);
   }
   
   //Sets the minimized icon to visible and max opacity
   private void showActiveWarningMinDialog() {
      minimizeIconIW.setVisible(true);
      minimizeIconIW.setManaged(true);
      minimizeIconIW.setOpacity(MAX_OPACITY);
   }
   
   /**
    * Handles drag and drop moving for the expanded window. Uses the title bar as the handle for dragging.
    */
   private void makeDialogMoveable() {
      //Get offset and dialog size so that dragging can restrict this window to certain sections
      dialogTitleArea.setOnMousePressed(new EventHandler<MouseEvent>() {
         @Override
         public void handle(MouseEvent event) {
            // record a delta distance for the drag and drop operation.
            xOffset = event.getSceneX();
            yOffset = event.getSceneY();

            // node is set in setParentNode and must be an AnchorPane. Parent size is read at press
            // time, so the limits reflect the size when the drag started.
            AnchorPane parent = (AnchorPane) node;
            parentMaxWidth = parent.getWidth();
            parentMaxheight = parent.getHeight();
         }
      });
      
      //Drag and drop dialog
      dialogTitleArea.setOnMouseDragged(new EventHandler<MouseEvent>() {
         @Override
         public void handle(MouseEvent event) {
            // set the new dialog location to the offsets
            if(AnchorPane.getRightAnchor(warningDialogMax) + (xOffset - event.getSceneX()) >= 0 &&
               AnchorPane.getRightAnchor(warningDialogMax) + (xOffset - event.getSceneX()) <= parentMaxWidth - dialogHalfWidth - DIALOG_LEFT_MARGIN) {
               AnchorPane.setRightAnchor(warningDialogMax, AnchorPane.getRightAnchor(warningDialogMax) + (xOffset - event.getSceneX()));
            }
            
            if(AnchorPane.getTopAnchor(warningDialogMax) + (-yOffset + event.getSceneY()) >= 0 &&
               AnchorPane.getTopAnchor(warningDialogMax) + (-yOffset + event.getSceneY()) <= parentMaxheight - DIALOG_BOTTOM_MARGIN) {
               AnchorPane.setTopAnchor(warningDialogMax, AnchorPane.getTopAnchor(warningDialogMax) + (-yOffset + event.getSceneY()));
            }
            // Offsets are updated even when a move is rejected, so motion past a bound is dropped
            // rather than applied later.
            xOffset = event.getSceneX();
            yOffset = event.getSceneY();
         }
      });
   }
   
   /**
    * Prepares for the transition events of the minimize dialog.
    */
   private void prepareTransitions() {

      onFinishedMax = new EventHandler<ActionEvent>() {
         @Override
         public void handle(ActionEvent t) {
            // Stops the indefinite timeline at the end of its first pass.
            timeline.stop();
            warningDialogMax.setVisible(true);
         }
      };
      
      onFinishedMin = new EventHandler<ActionEvent>() {
         @Override
         public void handle(ActionEvent t) {
            timeline.stop();
            warningDialogMax.setVisible(false);
         }
      };
   }
   
   /**
    * Creates all the animations (minimize/maximize animations, scale and translate) needed.
    *
    * @param transition
    * @return - the frame of the target transition animation.
    */
   private KeyFrame getKeyFrame(int transition) {
      // Key values are rebuilt on every call so minimize uses the latest MIN_KEY_TRANSITION
      // values.
      maxKeyValueX = new KeyValue(warningDialogMax.scaleXProperty(), 1);
      maxKeyValueY = new KeyValue(warningDialogMax.scaleYProperty(), 1);
      maxKeyValueZ = new KeyValue(warningDialogMax.scaleZProperty(), 1);
      maxKeyValueTransitionX = new KeyValue(warningDialogMax.translateXProperty(), 0);
      maxKeyValueTransitionY = new KeyValue(warningDialogMax.translateYProperty(), 0);

      minKeyValueX = new KeyValue(warningDialogMax.scaleXProperty(), MIN_KEY_SCALE_VALUE);
      minKeyValueY = new KeyValue(warningDialogMax.scaleYProperty(), MIN_KEY_SCALE_VALUE);
      minKeyValueZ = new KeyValue(warningDialogMax.scaleZProperty(), MIN_KEY_SCALE_VALUE);
      
      // These values are static and shared by every instance of this dialog.
      minKeyValueTransitionX = new KeyValue(warningDialogMax.translateXProperty(), MIN_KEY_TRANSITION_X);
      minKeyValueTransitionY = new KeyValue(warningDialogMax.translateYProperty(), MIN_KEY_TRANSITION_Y);

      KeyFrame frame;
      if (transition == MAXIMIZE) {
         frame = new KeyFrame(duration, onFinishedMax, maxKeyValueX, maxKeyValueY, maxKeyValueZ, maxKeyValueTransitionX, maxKeyValueTransitionY);
      }
      else {
         frame = new KeyFrame(duration, onFinishedMin, minKeyValueX, minKeyValueY, minKeyValueZ, minKeyValueTransitionX, minKeyValueTransitionY);
      }

      return frame;
   }
   
   /**
    * Adds the dialog to the given parent node and sets up resize listeners to recompute boundary/location of the dialog
    * @param parent
    */
   public void setParentNode(Node parent) {
      node = parent;
      location = (AnchorPane) parent;
      // you add the dialog to the node passed.
      location.getChildren().add(warningDialogMax);
      location.getChildren().add(warningsListHB);
      // This brings the parent above its siblings, then the window and icon above the parent's
      // other children.
      parent.toFront();
      warningDialogMax.toFront();
      warningsListHB.toFront();
   
      AnchorPane awb = (AnchorPane) parent;
      awb.widthProperty().addListener(new ChangeListener<Number>() {
         @Override
         public void changed(ObservableValue<? extends Number> ov, Number oldValue, Number newValue) {
            //Only autosize if the window is far enough into the right border
            final boolean isToInTheRight = AnchorPane.getRightAnchor(warningDialogMax)+warningDialogMax.getWidth() >= newValue.doubleValue() &&
                                           oldValue.doubleValue() > newValue.doubleValue();
            if (isToInTheRight) {
               AnchorPane.setTopAnchor(warningDialogMax, ANCHOR);
               AnchorPane.setRightAnchor(warningDialogMax, ANCHOR);
   
               awb.getParent().autosize();
            }
         }
      });
   
      awb.heightProperty().addListener(new ChangeListener<Number>() {
         @Override
         public void changed(ObservableValue<? extends Number> ov, Number oldValue, Number newValue) {
            //Only autosize if the window is far enough into the acceptable bottom of the screen
            final boolean isTooLow = AnchorPane.getTopAnchor(warningDialogMax)+warningDialogMax.getHeight() >= newValue.doubleValue() &&
                                     oldValue.doubleValue() > newValue.doubleValue();
            if (isTooLow) {
               AnchorPane.setTopAnchor(warningDialogMax, ANCHOR);
               AnchorPane.setRightAnchor(warningDialogMax, ANCHOR);
            
               awb.getParent().autosize();
            }
         }
      });
      
      // The animation finish handlers exist only after this call.
      prepareTransitions();
   }
   
   /**
    * calculate the next key frame transitions on your minimize animation.
    */
   private void calculateMinKeyTransitions() {
   
      // Offsets that move the window toward the icon bar, with 24 px subtracted on x. For example,
      // icon bar minX 900 and window minX 600 give 276; icon minY 700 and window minY 50 give 650.
      MIN_KEY_TRANSITION_X = warningsListHB.getBoundsInParent().getMinX() - warningDialogMax.getBoundsInParent().getMinX() - ICON_SIZE;
      MIN_KEY_TRANSITION_Y = -warningDialogMax.getBoundsInParent().getMinY() + warningsListHB.getBoundsInParent().getMinY();
      
   }
}
