package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.ui.composition.edition.tiles.AlignmentButton;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;

/**
 * Custom control that contains 9 alignment buttons that can be selected by the
 * user.<br>
 * <br>
 * This custom control has the capability to disable itself. When disabled, the
 * user can see the control, but it does not react to any mouse event.
 * 
 */
public class StampingPositionBoxController implements Initializable
{
  @FXML
  private Rectangle topLeftBTN;

  @FXML
  private Rectangle topCenterBTN;

  @FXML
  private Rectangle topRightBTN;

  @FXML
  private Rectangle centerBTN;

  @FXML
  private Rectangle leftBTN;

  @FXML
  private Rectangle rightBTN;

  @FXML
  private Rectangle bottomLeftBTN;

  @FXML
  private Rectangle bottomCenterBTN;

  @FXML
  private Rectangle bottomRightBTN;

  @FXML
  private ImageView stampingPositionIW;

  /**
   * Labels are looked up once, when the class loads, so a later change of language does not update
   * them.
   */
  private static final String TOP = TranslationUtilities.getString("settings.stamping.position.top");
  private static final String TOP_LEFT = TranslationUtilities.getString("settings.stamping.position.topLeft");
  private static final String TOP_RIGHT = TranslationUtilities.getString("settings.stamping.position.topRight");
  private static final String CENTER = TranslationUtilities.getString("settings.stamping.position.center");
  private static final String LEFT = TranslationUtilities.getString("settings.stamping.position.left");
  private static final String RIGHT = TranslationUtilities.getString("settings.stamping.position.Right");
  private static final String BOTTOM = TranslationUtilities.getString("settings.stamping.position.bottom");
  private static final String BOTTOM_LEFT = TranslationUtilities.getString("settings.stamping.position.bottomLeft");
  private static final String BOTTOM_RIGHT = TranslationUtilities.getString("settings.stamping.position.bottomRight");

  /**
   * Rendering parameters. These parameters are used to toggle the opacity of the
   * control.
   */
  private static final double TRANSPARENT = 0.5;
  /**
   * Fully visible when enabled; 0.5 shows the control at half opacity when disabled.
   */
  private static final double OPAQUE = 1.0;

  protected StackPane root;

  /**
   * This is the FXML file that describes the shape. The root element of the FXML
   * file must be of type StackPane.
   */
  private final String ALIGNMENT_BOX_FXML = "StampingPositionBox.fxml";

  /**
   * Holds the nine buttons row by row, from top left to bottom right. setValue and the
   * enable/disable methods loop over this list.
   */
  private final ArrayList<AlignmentButton> allButtons = new ArrayList<AlignmentButton>();

  @Override
  public void initialize(URL location, ResourceBundle resources)
  {

  }

  public GridPane creatGridBox(VBox nodeWhereToLoad)
  {
    loadRoot();
    addAllButtons();
    nodeWhereToLoad.getChildren().add(root);

    return null;
  }

  /**
   * Remember all displayed buttons, so to have a way to operate a search and
   * perform all operations in batch if needed.
   */
  private void addAllButtons()
  {
    allButtons.add((new AlignmentButton(topLeftBTN, StampPosition.Value.TopLeft, TOP_LEFT)));
    allButtons.add((new AlignmentButton(topCenterBTN, StampPosition.Value.Top, TOP)));
    allButtons.add((new AlignmentButton(topRightBTN, StampPosition.Value.TopRight, TOP_RIGHT)));
    allButtons.add((new AlignmentButton(leftBTN, StampPosition.Value.Left, LEFT)));
    allButtons.add((new AlignmentButton(centerBTN, StampPosition.Value.Center, CENTER)));
    allButtons.add((new AlignmentButton(rightBTN, StampPosition.Value.Right, RIGHT)));
    allButtons.add((new AlignmentButton(bottomLeftBTN, StampPosition.Value.BottomLeft, BOTTOM_LEFT)));
    allButtons.add((new AlignmentButton(bottomCenterBTN, StampPosition.Value.Bottom, BOTTOM)));
    allButtons.add((new AlignmentButton(bottomRightBTN, StampPosition.Value.BottomRight, BOTTOM_RIGHT)));
  }

  /**
   * Ensure that ALL buttons are enabled. both all the buttons and the control.
   */
  public void enableAllButtons()
  {
    for (AlignmentButton ab : allButtons)
    {
      ab.enable();
    }

    disable(false);
  }

  /**
   * Ensure that ALL buttons are disabled. both all the buttons and the control.
   */
  public void disableAllButtons()
  {
    for (AlignmentButton ab : allButtons)
    {
      ab.disable();
    }

    disable(true);
  }

  /**
   * Select the desired button
   *
   * @param value
   */
  public void setValue(StampPosition.Value value)
  {
    for (AlignmentButton ab : allButtons)
    {
      // Enum values are compared by identity. A value not in the grid presses nothing and leaves
      // the current selection unchanged.
      if (ab.getValue() == value)
      {
        ab.setPressed();
      }
    }
  }


  public StampPosition.Value getValue() {

    // The selection is read through a static AlignmentButton call, not from this controller's own
    // buttons. The cast assumes that the selected value is a StampPosition.Value.
    return (StampPosition.Value) AlignmentButton.getSelectedValue();

  }

  private void loadRoot()
  {
    FXMLLoader fxmlLoader = new FXMLLoader();
    fxmlLoader.setLocation(this.getClass().getResource(ALIGNMENT_BOX_FXML));
    // This instance becomes the controller, so the FXML file must not declare its own
    // fx:controller; FXMLLoader rejects a controller set both ways.
    fxmlLoader.setController(this);

    //
    // If an error take place, I assume that displaying an empty widget is
    // still better than crashing the whole application or the whole tile
    //
    try
    {
      root = (StackPane) fxmlLoader.load();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }


  public void setUndefinedPosition()
  {
    AlignmentButton.setUndefinedSelection();
  }

  /**
   * Use the opacity to enable/disable from rendering perspective
   *
   * @param disable
   *          command to disable an enable the control
   */
  private void disable(boolean disable)
  {
    // Only the image opacity changes here; the buttons' own state is switched by AlignmentButton
    // enable and disable.
    stampingPositionIW.setOpacity(disable ? TRANSPARENT : OPAQUE);
  }

}
