package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

/**
 * An implementation of setting dialog for {@link ComplexActionBarSettingAction}
 *
 */
public class ComplexActionBarSettingDialog extends ActionBarSettingDialog {

    /**
     * The label for the jobspec corresponding to the action
     */
    @FXML
    private Label dialogTitle;

    /**
     * The main container of the setting dialog (i.e. the dialog pane without
     * the shadow effect)
     */
    @FXML
    private BorderPane mainContainterBP;

    /**
     * The container of the primary content
     */
    @FXML
    private AnchorPane primaryContent;

    /**
     * The container of the secondary content
     */
    @FXML
    private AnchorPane secondaryContent;

    /**
     * The container of the buttons
     */
    @FXML
    private HBox actionsBarHB;

    /**
     * The cancel button. it allows to cancel current changes
     */
    @FXML
    private Button windowCancelButton;

    /**
     * The ok button. it allows to commit current changes
     */
    @FXML
    private Button windowOkButton;

    /**
     * The close button. it will simply close the window
     */
    @FXML
    private Button windowCloseButton;

    private static String SETTING_DIALOG_FXML = "ComplexSettingDialog.fxml";

    /**
     * Create the dialog for the setting tile associated to the action
     */
    public ComplexActionBarSettingDialog(Tile settingTile){
        super(settingTile);
    }

    @Override
    protected void loadContent() {
        // The action's dialog content fills the upper pane; the lower pane is supplied through
        // getSecondayContentContainer.
        primaryContent.getChildren().setAll(settingtile.getAction().getDialogContent());
    }

    protected AnchorPane getSecondayContentContainer(){
        return secondaryContent;
    }

    @Override
    protected String getFXMLContent() {
        return SETTING_DIALOG_FXML;
    }

    /**
     * Utility method to show the additional content when dialog is opened
     */
    public void showAdditionalContent(){
        // Showing also restores the action bar, then recomputes the height before the location.
        changeAdditionalContentState(true);
        changeActionBarState(true);
        computeHeight();
        computeLocation();
    }

    public void hideAdditionalContent(){
        // Only visibility changes, and the pane stays managed. The action bar and the dialog
        // height are left as they were.
        changeAdditionalContentState(false);
    }

    public void hideAdditionalContentWithActionBar()
    {
        changeAdditionalContentState(false);
        changeActionBarState(false);
    }

    /**
     * Show or hide additional content of the dialog depending on the set parameter
     * @param state if true shows the additional content, otherwise hides it
     */
    private void changeAdditionalContentState(boolean state){
        secondaryContent.setVisible(state);
    }

    private void changeActionBarState(boolean state){
        // Unmanaging removes the bar from layout so it takes no space while hidden.
        actionsBarHB.setManaged(state);
        actionsBarHB.setVisible(state);
    }

    protected void computeHeight(){
        // Requires the secondary pane's first child to be an AnchorPane; otherwise the cast or
        // get(0) throws.
        final AnchorPane additionalContext = (AnchorPane)secondaryContent.getChildren().get(0);
        final double primaryContentHeight = primaryContent.getHeight();
        double secondaryContentHeight;

        // A min height of zero or below, such as the computed-size marker, falls back to 300.
        if(additionalContext.getMinHeight()  > INVALID_HEIGHT) secondaryContentHeight = additionalContext.getMinHeight();
        else secondaryContentHeight = DEFAULT_HEIGHT;

        //Add some padding
        final double dialogHeight = primaryContentHeight +secondaryContentHeight+ TITLE_BAR + ACTION_BAR;

        setHeight(dialogHeight);
    }
}
