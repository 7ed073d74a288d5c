package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Map;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;

/**
 * Abstract class for the "Stamp Level" section.
 * Every type of stamping levels must extend this abstract class.
 */
public abstract class StampType implements StampingConstants {

    /** Dimension of the rectangle that shows the selected stamp color level */
    private static final int RECTANGLE_SIZE = 32;

    /** id class for the HBox which contains the widgets */
    protected static final String SPINNER_HB_STYLE_CLASS = "spinnerHB";

    /** id for the container that display the widgets */
    private static final String COLOR_CONTAINER_ID = "colorContainer";

    /** Label for the stamp levels */
    protected Label colorLabel;

    /** Container for color rectangle and combo/textfield(s) */
    protected final HBox colorContainer = new HBox();

    /** Rectangle that shows the selected stamping color */
    protected final Rectangle colorRectangle = new Rectangle();

    /** StampingDataModel instance */
    protected StampingDataModel stampingDataModel;

    /** VBox for the labels in the right section */
    private VBox labelsVB;

    /** VBox for the elements in the right section */
    protected VBox elementsVB;

    /** Image for the colorRectangle */
    protected static final Image image = TranslationUtilities.getInstance().getImage("stamping.multiple.selection", TranslationUtilities.IconState.NORMAL);

    /**
     * Implementations initialize their levels
     */
    protected abstract void initializeLevel();

    /**
     * Implementations add their listeners
     */
    protected abstract void addListeners();

    /**
     * Implementations change the state of their widgets
     *
     * @param status
     */
    public abstract void changeWidgetsState(boolean status);

    /**
     * Implementations update the levels with the stamp levels list of the data model
     *
     * @param differentValues
     * @param differentValuesMap
     */
    public abstract void updateLevel(boolean differentValues, Map<String, String> differentValuesMap);

    /**
     * Check if the red level component is null
     *
     * @return true if the red level is null
     */
    public abstract boolean emptyRedLevel();

    /**
     * Check if the blue level component is null
     *
     * @return true if the blue level is null
     */
    public abstract boolean emptyBlueLevel();

    /**
     * Check if the green level component is null
     *
     * @return true if the green level is null
     */
    public abstract boolean emptyGreenLevel();

    /**
     * Constructor
     *
     * @param stampingDataModel to pass the data model to the other stamp level
     *                          classes
     * @param labelsVB          container of all the labels
     * @param elementsVB        container of all the widgets
     */
    public StampType(StampingDataModel stampingDataModel, VBox labelsVB, VBox elementsVB) {
        // The fields are assigned before the init calls because initObjects and the subclass's
        // initializeLevel use them.
        this.stampingDataModel = stampingDataModel;
        this.labelsVB = labelsVB;
        this.elementsVB = elementsVB;
        initObjects();
        // This abstract hook runs inside the superclass constructor, before the subclass
        // constructor body and its field initializers. Subclass fields it sets must not have
        // initializers, or those would overwrite them afterwards.
        initializeLevel();
    }

    /**
     * Init the objects.
     */
    private void initObjects() {
        // The container goes into elementsVB before initializeLevel fills it, so subclasses only
        // add children to it.
        elementsVB.getChildren().add(colorContainer);
        setContainerStyle();
        setRect();
    }

    /**
     * Setter for the stamp levels label
     * and append it to the grid
     *
     * @param colorLabelText : text to set
     */
    protected void setColorLabel(String colorLabelText) {
        // Each call creates and appends a new label, so calling it twice shows two labels.
        colorLabel = new Label();
        labelsVB.getChildren().add(colorLabel);
        colorLabel.setText(colorLabelText);
    }

    /**
     * Setter for the stamp levels color rectangle
     */

    private void setRect() {
        // A fixed 32 x 32 square.
        colorRectangle.setHeight(RECTANGLE_SIZE);
        colorRectangle.setWidth(RECTANGLE_SIZE);
    }

    private void setContainerStyle() {
        colorContainer.setId(COLOR_CONTAINER_ID);
        colorContainer.getStyleClass().add(SPINNER_HB_STYLE_CLASS);
    }
}
