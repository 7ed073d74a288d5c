/*
 * A stamp level section that offers four predefined grey levels in a combo box. Choosing one
 * paints the colour rectangle and writes the same value to the red, green and blue levels of the
 * data model. updateLevel does the reverse: it maps the model's red level back to an option, or,
 * when the grey level differs across the selection, clears the combo and fills the rectangle with
 * the multiple-selection image. A cleared combo is what the three empty-level checks report.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.ImagePattern;

/**
 * Grey level List for the stamp level section.
 */
public class StampTypeGreyList extends StampType {

    /** New class for the ColorRectangle */
    private static final String GREY_LEVEL_RECTANGLE_CLASS = "greyLevelRectangle";

    /** New class for the greyLevelCB */
    private static final String GREY_COMBO_BOX_STYLE_CLASS = "greyComboBox";
    /** Combo box for the grey levels */
    private ComboBox<String> greyLevelCB;

    /**
     * Predefined grey levels.
     */
    private static final ObservableList<String> greyLevels = FXCollections.observableArrayList(
                STAMPING_GREYLEVEL_PLC_BLACK,
                STAMPING_GREYLEVEL_PLC_GREY,
                STAMPING_GREYLEVEL_PLC_DARKGREY,
                STAMPING_GREYLEVEL_PLC_LIGHTGREY);

    /**
     * initializeLevel runs inside the super constructor, so greyLevelCB must keep no field
     * initializer; one would run afterwards and overwrite the combo already created.
     */
    public StampTypeGreyList(StampingDataModel stampingDataModel, VBox labelsVB, VBox elementsVB) {
        super(stampingDataModel, labelsVB, elementsVB);
        setColorLabel(STAMPING_GREY_LEVEL);
    }

    /**
     * Implementation of the abstract method.
     * Call methods to init objects for this type of stamp level
     * (List not Text Field)
     */
    @Override
    public void initializeLevel() {
        // The combo is created before it is added to the container, and the listener is attached
        // last, so the initial black selection does not write to the data model.
        initGreyLevelCB();
        initColorRectangle();
        addChildrenToContainer();
        addListeners();
    }

    /**
     * Specify the children of the container
     */
    private void addChildrenToContainer() {
        colorContainer.getChildren().add(colorRectangle);
        colorContainer.getChildren().add(greyLevelCB);
    }

    private void initColorRectangle() {
        colorRectangle.setFill(Color.BLACK);
        colorRectangle.getStyleClass().add(GREY_LEVEL_RECTANGLE_CLASS);
    }

    private void initGreyLevelCB() {
        greyLevelCB = new ComboBox<>(greyLevels);
        greyLevelCB.getStyleClass().add(GREY_COMBO_BOX_STYLE_CLASS);
        greyLevelCB.setValue(greyLevels.get(0));
    }

    @Override
    protected void addListeners() {
        greyLevelCB.valueProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String selectedValue) {
                // Apply the selected grey level to the rectangle and the data model
                int index = greyLevelCB.getSelectionModel().getSelectedIndex();
                // The index follows the order of greyLevels. A null value gives index -1, which
                // takes the default branch and writes black to the model; updateLevel then
                // repaints the rectangle with the image pattern.
                int grey;
                switch (index) {
                    case 1:
                        grey = COLOR_RGB_GREY;
                        break;
                    case 2:
                        grey = COLOR_RGB_DARKGREY;
                        break;
                    case 3:
                        grey = COLOR_RGB_LIGHTGREY;
                        break;
                    default:
                        grey = COLOR_RGB_BLACK;
                }
                colorRectangle.setFill(Color.rgb(grey, grey, grey));
                stampingDataModel.setRedLevel(grey);
                stampingDataModel.setGreenLevel(grey);
                stampingDataModel.setBlueLevel(grey);
            }
        });
    }

    @Override
    public void changeWidgetsState(boolean status) {
        greyLevelCB.setDisable(!status);
    }

    @Override
    public void updateLevel(boolean differentValues, Map<String, String> differentValuesMap) {
        // Mixed grey levels clear the selection and show the image pattern instead of a colour.
        if (differentValues && differentValuesMap.containsKey("settings.stamping.greyLevel")) {
            greyLevelCB.setValue(null);
            colorRectangle.setFill(new ImagePattern(image));
        } else {
            // The red level stands for all three, since the listener always writes them equal. An
            // unmatched value shows the black option, and if that changes the selection, the
            // listener writes black to all three model levels.
            int grey = stampingDataModel.getRedLevel();
            String option;
            switch (grey) {
                case COLOR_RGB_DARKGREY:
                    option = STAMPING_GREYLEVEL_PLC_DARKGREY;
                    break;
                case COLOR_RGB_GREY:
                    option = STAMPING_GREYLEVEL_PLC_GREY;
                    break;
                case COLOR_RGB_LIGHTGREY:
                    option = STAMPING_GREYLEVEL_PLC_LIGHTGREY;
                    break;
                default:
                    option = STAMPING_GREYLEVEL_PLC_BLACK;
                    break;
            }
            greyLevelCB.setValue(option);
        }
    }

    @Override
    public boolean emptyRedLevel() {
        return emptyGreyLevel();
    }

    /**
     * @return true if the blue level is null
     */
    @Override
    public boolean emptyBlueLevel() {
        return emptyGreyLevel();
    }

    @Override
    public boolean emptyGreenLevel() {
        return emptyGreyLevel();
    }

    /**
     * The value is null only after a mixed-value update, and all three empty-level checks share
     * this test.
     */
    private boolean emptyGreyLevel() {
        return greyLevelCB.getValue() == null;
    }
}
