/*
 * Drives the banner-page setting for one printer's job, as a tile with a checkbox and a dialog
 * with more settings. The tile checkbox writes the banner on/off state straight into the
 * JobSpecModel. The dialog edits media type, orientation, alignment and notes, and commitChanges
 * writes them back only when they differ from the model. Both FXML files are loaded with this
 * object as controller, so getTileContent or getDialogContent must run before setJobSpecModel,
 * initContent or actionOnTileClick touch the injected controls. The bannerStatus field carries the
 * enabled state between tile and dialog, and listeners are kept in fields so they can be detached
 * later.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * Implementation of a setting action for the JobTiles based
 * action bar settings
 *
 *
 */
public class BannerSettingAction extends JobActionBarSettingAction {

    /**
     * Upper limit for the notes text; notesLengthListener cuts longer input back to this, so
     * pasting 300 characters leaves the first 250.
     */
    private static final int TEXTAREA_CHARACTER_COUNT = 250;

    /**
     * The FXML file containing the dialog content.
     */
    private static final String SETTING_DIALOG_FXML = "BannerDialogPane.fxml";

    /**
     * The FXML file containing the title and tile content.
     */
    private static final String TILE_FXML = "BannerSettingsPane.fxml";

    /**
     * The tile id.
     */
    private static final String BANNER_TILE_ID = "bannerTileId";
    
    /**
     * The name of the icon to use when the banner page is on.
     */
    private static final String BANNER_ICON_ON = "banner.on";

    /**
     * The name of the icon to use when the banner page is off.
     */
    private static final String BANNER_ICON_OFF = "banner.off";

    /**
     * The label for the tile
     */
    private static final String BANNER_LABEL = TranslationUtilities.getString("job.banner.BannerBySet.label");

    /**
     * The label for the tile
     */
    private static final String TITLE = TranslationUtilities.getString("printRequest.bannerGroup");

    /**
     * The label for dialog
     */
    private static final String DIALOG_TITLE = TranslationUtilities.getString("job.banner.addBannerToSet.label");

    private static final String MEDIA_TYPE_LABEL = TranslationUtilities.getString("settings.mediaSize.dialog.title");
    private static final String ORIENTATION_LABEL = TranslationUtilities.getString("job.banner.orientation");
    private static final String PORTRAIT_LABEL = TranslationUtilities.getString("image.imageOrientation.portraitChoice");
    private static final String LANDSCAPE_LABEL = TranslationUtilities.getString("image.imageOrientation.landscapeChoice");
    private static final String POSITIONING_LEFT_LABEL = TranslationUtilities.getString("settings.positioning.short.left");
    private static final String POSITIONING_CENTER_LABEL = TranslationUtilities.getString("settings.positioning.short.Centre");
    private static final String POSITIONING_RIGHT_LABEL = TranslationUtilities.getString("settings.positioning.short.right");
    private static final String NOTES_LABEL = TranslationUtilities.getString("saveload.job.notes");

    /**
     * The main content
     */
    @FXML
    private AnchorPane bannerContent;

    /**
     * The CheckBox for tile content
     */
    @FXML
    private CheckBox bannerPageCB;

    /**
     * The icon to show in tile
     */
    @FXML
    private ImageView tileIcon;

    /**
     * The main content of the dialog
     */
    @FXML
    private AnchorPane bannerDialogPane;

    /**
     * Injected from the dialog FXML.
     */
    @FXML
    private HBox enableBannerRegion;
    /**
     * The CheckBoxe for dialog
     */
    @FXML
    private CheckBox bannerPageDialogCB;

    /**
     * Holds the detailed dialog settings; it is disabled whenever the dialog checkbox is unchecked
     * (see updateBannerDialog).
     */
    @FXML
    private VBox bannerSettingsRegion;
    
    @FXML
    private ComboBox<MediaType> mediaTypeCB;

    @FXML
    private ToggleGroup orientationGroup;

    @FXML
    private RadioButton portraitRB;
    @FXML
    private RadioButton landscapeRB;

    @FXML
    private ToggleGroup alignmentGroup;

    @FXML
    private RadioButton centerRB;
    @FXML
    private RadioButton leftRB;
    @FXML
    private RadioButton rightRB;

    @FXML
    private TextArea notesTextArea;

    @FXML
    private Label mediaTypeLabel;
    @FXML
    private Label orientationLabel;
    @FXML
    private Label notesLabel;


    /**
     * Listener instances are kept in fields so that removeBannerPageListeners can detach the exact
     * objects that were added.
     */
    private ChangeListener<Boolean> bannerPageCBHoverListener;

    private ChangeListener<Boolean> bannerPageCBSelectedListener;

    private ChangeListener<Boolean> bannerPageDialogCBSelectedListener;

    private ChangeListener<Boolean> mediaTypeCBHoverListener;

    /**
     * Refreshes the media tooltip when the combo box value changes in the dialog.
     */
    private ChangeListener<MediaType> mediaTypeCBChangeListener;

    /**
     * Enforces TEXTAREA_CHARACTER_COUNT on the notes area.
     */
    private ChangeListener<String> notesLengthListener;



    /**
     * Specific code for managing the ToolTip that displays the full value
     * if its length was cropped.
     */
    private Tooltip bannerPageCBTooltip = new Tooltip();

    private Tooltip mediaTypeCBToolTip = new Tooltip();

    private JobSpecModel jobSpecModel;

    private final ObjectProperty<SettingAction> change;

    /**
     * Set to true when the model is written by a tile toggle or by commitChanges; cleared by
     * resetChangeState at the start of each commit.
     */
    private boolean hasChanged = false;

    private ActionBarSettingDialog settingDialog;

    /**
     * Working copy of the model's banner settings, taken with clone() so edits stay off the model
     * until setBannerSettings is called.
     */
    private BannerSettings bannerSettings;

    /**
     * Last known enabled state, shared by tile and dialog; it picks the tile icon and the dialog
     * checkbox's initial state.
     */
    private boolean bannerStatus = false;

    /**
     * Used to reach this printer's PublisherContextManager for the media catalogues.
     */
    private String printerId;

    /**
     * Constructor
     */
    public BannerSettingAction(String printerId) {
        super(TITLE);
        this.printerId = printerId;
        change = new SimpleObjectProperty<>();
    }


    @Override
    public ObjectProperty<SettingAction> getChangeProperty() {
        return change;
    }

    @Override
    public void setSettingTile(Tile settingTile) {
        this.settingTile = (ActionSettingTile) settingTile;
    }

    @Override
    public void actionOnTileClick(){
        // A new dialog is built on each click; fields are filled before listeners are added so the
        // initial setSelected and setValue calls do not fire them.
        settingDialog = new ActionBarSettingDialog(settingTile);
        initBannerDialog();

        addBannerDialogListeners();
    }

    @Override
    protected void initContent() {

        // createListeners replaces the listener fields, so the old instances are detached first;
        // otherwise they would stay attached and each refresh would add another pair.
        if(bannerPageCBSelectedListener != null) removeBannerPageListeners();
        createListeners();
        bannerPageCB.setText(BANNER_LABEL);
        // Read while the tile listeners are detached, so setSelected below does not trigger
        // updateBannerPage and write back to the model.
        bannerStatus = jobSpecModel.getBannerSettings().isBannerEnabled();
        bannerPageCB.setSelected(bannerStatus);
        bannerPageCB.setVisible(true);
        updateTileIcon();

        addBannerPageListeners();
    }

    /**
     * Initialise internal data of dialog
     */
    private void initBannerDialog(){
        bannerPageDialogCB.setText(BANNER_LABEL);
        mediaTypeLabel.setText(MEDIA_TYPE_LABEL);
        orientationLabel.setText(ORIENTATION_LABEL);
        portraitRB.setText(PORTRAIT_LABEL);
        landscapeRB.setText(LANDSCAPE_LABEL);
        rightRB.setText(POSITIONING_RIGHT_LABEL);
        leftRB.setText(POSITIONING_LEFT_LABEL);
        centerRB.setText(POSITIONING_CENTER_LABEL);
        notesLabel.setText(NOTES_LABEL);

        // Edits in the dialog work on this copy; the model is untouched until commitChanges.
        bannerSettings = jobSpecModel.getBannerSettings().clone();

        // Uses the shared bannerStatus rather than the clone's flag, so the dialog reflects the
        // tile's last state.
        bannerPageDialogCB.setSelected(bannerStatus);
        bannerSettingsRegion.setDisable(!bannerStatus);

        // setOrientationSelection and setAlignmentSelection call equals on their argument, so the
        // settings must hold non-null orientation and alignment here.
        setMediaTypeOptions(bannerSettings.getMediaType());
        setOrientationSelection(bannerSettings.getOrientation());
        setAlignmentSelection(bannerSettings.getAlignment());
        String notes = bannerSettings.getNotes();
        notesTextArea.setText(notes);
    }

    /**
     * Commit change of mediaType orientation and alignment from the Model.
     */
    @Override
    public void commitChanges() {
        // Clears the flag so hasChanges reports only what this commit (and the tile sync below)
        // changed.
        resetChangeState();

        bannerStatus = bannerPageDialogCB.isSelected();

        final MediaType mediaType = mediaTypeCB.getSelectionModel().getSelectedItem();
        final BannerSettings.Orientation orientation = getOrientation();
        final BannerSettings.Alignment alignment = getAlignment();
        final String notes = notesTextArea.getText();

        // The tile listener is attached here, so changing the tile checkbox fires
        // updateBannerPage, which writes the enabled flag into the model and sets hasChanged. For
        // example, unchecking the dialog box while the tile is checked disables the banner in the
        // model through that path.
        if(bannerPageCB.isSelected() != bannerStatus)
            bannerPageCB.setSelected(bannerStatus);

        // When the banner is off, the dialog's media, orientation, alignment and notes are
        // dropped; only the tile sync above reaches the model.
        if(bannerStatus){ //Ensure we have enough data to set in model

            // Re-cloned from the model, which may already have been updated by the tile listener
            // above. For example, if the tile was off and the dialog box is checked, the model is
            // already enabled and the check below finds no difference.
            bannerSettings = jobSpecModel.getBannerSettings().clone();

            if(bannerStatus != bannerSettings.isBannerEnabled()) {
                bannerSettings.setBannerEnabled(bannerStatus);
                hasChanged = true;
            }
            // The combo box always has a value here, since setMediaTypeOptions sets one whenever
            // its list is non-empty.
            if(!mediaType.equals(bannerSettings.getMediaType())) {
                bannerSettings.setMediaType(mediaType);
                hasChanged = true;
            }
            // getOrientation and getAlignment return null only when no toggle is selected;
            // initBannerDialog always selects one in each group.
            if(!orientation.equals(bannerSettings.getOrientation())) {
                bannerSettings.setOrientation(getOrientation());
                hasChanged = true;
            }
            if(!alignment.equals(bannerSettings.getAlignment()))  {
                bannerSettings.setAlignment(getAlignment());
                hasChanged = true;
            }

            if(!notes.equals(bannerSettings.getNotes())) {
                bannerSettings.setNotes(notesTextArea.getText());
                hasChanged = true;
            }

            // The model is replaced only if at least one field differed, or if the tile sync above
            // already flagged a change.
            if(hasChanged){
                jobSpecModel.setBannerSettings(bannerSettings);
            }
        }
    }

    /**
     * Returns null when nothing is selected; any selection other than portrait counts as
     * landscape.
     */
    private BannerSettings.Orientation getOrientation(){
        if(orientationGroup.getSelectedToggle() != null){
            if(portraitRB.isSelected()) return BannerSettings.Orientation.Portrait;
            else return BannerSettings.Orientation.Landscape;
        }else return null;
    }

    /**
     * Any orientation other than Landscape selects portrait.
     */
    private void setOrientationSelection(BannerSettings.Orientation orientation){
        if(orientation.equals(BannerSettings.Orientation.Landscape)) landscapeRB.setSelected(true);
        else portraitRB.setSelected(true);
    }

    /**
     * Returns null when nothing is selected; a selection that is neither center nor left counts as
     * right.
     */
    private BannerSettings.Alignment getAlignment(){
        if(alignmentGroup.getSelectedToggle() != null){
            if(centerRB.isSelected()) return BannerSettings.Alignment.Center;
            else if(leftRB.isSelected()) return BannerSettings.Alignment.Left;
            else return BannerSettings.Alignment.Right;
        }else return null;
    }

    /**
     * Any alignment other than Center or Right selects left.
     */
    private void setAlignmentSelection(BannerSettings.Alignment alignment){
        if(alignment.equals(BannerSettings.Alignment.Center)) centerRB.setSelected(true);
        else if(alignment.equals(BannerSettings.Alignment.Right)) rightRB.setSelected(true);
        else leftRB.setSelected(true);
    }

    /**
     * Fills the combo box from the loaded catalogue, or from the empty catalogue if the loaded one
     * has no types. The requested type is kept when the list contains it (by equals); otherwise
     * the first entry is chosen, as it also is when mediaType is null.
     */
    private void setMediaTypeOptions(MediaType mediaType){
        MediaCatalogue catalogue = PublisherContextManager.getInstance(printerId).getStatusManager().getLoadedMediaCatalogue();

        ObservableList<MediaType> mediaTypeOptions = FXCollections.observableArrayList();
        if(catalogue.getMediaTypes().length > 0) {

            for(MediaType media : catalogue.getMediaTypes()) {
                mediaTypeOptions.add(media);
            }

            mediaTypeCB.setItems(mediaTypeOptions);
            if( mediaType != null && mediaTypeOptions.contains(mediaType)){
                mediaTypeCB.setValue(mediaType);
            } else {
                mediaTypeCB.setValue(mediaTypeOptions.get(0));
            }
        } else {
            // Fallback when the printer's loaded catalogue lists no media types.
            catalogue = PublisherContextManager.getInstance(printerId).getStatusManager().getEmptyMediaCatalogue();

            for(MediaType media : catalogue.getMediaTypes()) {
                mediaTypeOptions.add(media);
            }

            mediaTypeCB.setItems(mediaTypeOptions);
            if( mediaType != null && mediaTypeOptions.contains(mediaType)){
                mediaTypeCB.setValue(mediaType);
            } else {
                mediaTypeCB.setValue(mediaTypeOptions.get(0));
            }
        }
    }

    /**
     * Hover feedback for this tile is handled by the checkbox listener, so these callbacks do
     * nothing.
     */
    @Override
    public void onHovered() {

    }

    @Override
    public void onNotHovered() {

    }

    @Override
    public boolean hasChanges() {
        return hasChanged;
    }

    @Override
    public void resetChangeState() {
        hasChanged = false;
    }


    /**
     * The selectionChanged flag is ignored; the tile is fully re-initialised from the model.
     */
    @Override
    public void updateTile(boolean selectionChanged) {
        initContent();
    }

    @Override
    public void setJobSpecModel(JobSpecModel jobSpecModel) {
        this.jobSpecModel = jobSpecModel;
        // Reads the model right away, so the tile FXML must already be loaded for bannerPageCB to
        // be set.
        initContent();
    }

    @Override
    public Region getDialogContent() {
        return getContent(SETTING_DIALOG_FXML, bannerDialogPane);
    }

    @Override
    public Region getTileContent() {
        return getContent(TILE_FXML, bannerContent);
    }

    private Region getContent(String fxml, AnchorPane container) {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(fxml));
        // use the same controller for the FXML content to have dyanmic labels
        // and manage the data
        fxmlLoader.setController(this);
        try {
            // Assigning to container changes only the local parameter; callers receive the
            // returned root. On IOException the trace is printed and null is returned.
            container = fxmlLoader.load();
            return container;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getTileTitle() {
        return TITLE;
    }

    @Override
    public String getDialogTitle() {
        return DIALOG_TITLE;
    }

    private void addBannerPageListeners(){
        // Added only after initContent has set the tile checkbox, so that initial value does not
        // count as a user toggle.
        bannerPageCB.selectedProperty().addListener(bannerPageCBSelectedListener);
        bannerPageCB.hoverProperty().addListener(bannerPageCBHoverListener);
    }

    private void removeBannerPageListeners(){
        bannerPageCB.selectedProperty().removeListener(bannerPageCBSelectedListener);
        bannerPageCB.hoverProperty().removeListener(bannerPageCBHoverListener);
    }

    private void addBannerDialogListeners(){
        // These listeners react only to user edits made after initBannerDialog has filled the
        // dialog.
        bannerPageDialogCB.selectedProperty().addListener(bannerPageDialogCBSelectedListener);
        mediaTypeCB.hoverProperty().addListener(mediaTypeCBHoverListener);
        mediaTypeCB.valueProperty().addListener(mediaTypeCBChangeListener);
        notesTextArea.textProperty().addListener(notesLengthListener);
    }

    //Listeners of tile and dialog

    private void createListeners(){

        bannerPageCBHoverListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldHovered, Boolean hovered) {
                // The Text node inside the checkbox shows the rendered label; when the label is
                // cut short it contains "...", and the tooltip then shows the full label.
                Text textNode = (Text) bannerPageCB.lookup(".text");
                //Displays tooltip for displayed message if its value was changed.
                if(textNode.getText().contains("...")){
                    bannerPageCBTooltip.setText(bannerPageCB.getText());
                    Tooltip.install(bannerPageCB, bannerPageCBTooltip);
                }
                else {
                    Tooltip.uninstall(bannerPageCB,bannerPageCBTooltip);
                }

            }
        };

        bannerPageCBSelectedListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean prevSelected, Boolean selected) {
                // Changes made while the checkbox is disabled, or that keep the same value, do not
                // update the model.
                if(!bannerPageCB.isDisabled()){
                    if(prevSelected.booleanValue() != selected.booleanValue()){

                        updateBannerPage();
                    }
                }
            }
        };

        bannerPageDialogCBSelectedListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean prevSelected, Boolean selected) {
                // Only toggles the enabled state of the settings region; nothing is written to the
                // model until commitChanges.
                if(!bannerPageDialogCB.isDisabled()){
                    if(prevSelected.booleanValue() != selected.booleanValue()){

                        updateBannerDialog();
                    }
                }
            }
        };

        mediaTypeCBHoverListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldHover, Boolean hover) {
                // Friendly names longer than 25 characters get a tooltip. A 30-character name is
                // shown in full on hover; a 20-character name has any tooltip removed.
                String text = mediaTypeCB.getSelectionModel().getSelectedItem().getFriendlyName();
                if(text != null && text.length() > 25){
                    mediaTypeCBToolTip.setText(text);
                    Tooltip.install(mediaTypeCB, mediaTypeCBToolTip);
                } else {
                    Tooltip.uninstall(mediaTypeCB,mediaTypeCBToolTip);
                }
            }
        };

        mediaTypeCBChangeListener = new ChangeListener<MediaType>() {
            @Override
            public void changed(ObservableValue<? extends MediaType> observable, MediaType oldMediaType, MediaType newMediaType) {

                // Reacts only to a real change of value, applying the same 25-character tooltip
                // rule as on hover.
                if(!oldMediaType.equals(newMediaType)) {
                    String text = newMediaType.getFriendlyName();
                    if (text != null && text.length() > 25) {
                        mediaTypeCBToolTip.setText(text);
                        Tooltip.install(mediaTypeCB, mediaTypeCBToolTip);
                    } else {
                        Tooltip.uninstall(mediaTypeCB, mediaTypeCBToolTip);
                    }
                }
            }
        };

        notesLengthListener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldNotes, String newNotes) {
                // Setting the cut text fires this listener again with exactly 250 characters,
                // which is not above the limit, so it stops after one round.
                if (notesTextArea.getText().length() > TEXTAREA_CHARACTER_COUNT) {
                    String s = notesTextArea.getText().substring(0, TEXTAREA_CHARACTER_COUNT);
                    notesTextArea.setText(s);
                }
            }
        };

    }

    /**
     * The tile toggle writes the enabled state straight to the model, without the dialog. When it
     * enables the banner and no media type is stored yet, the first catalogue entry is used.
     */
    private void updateBannerPage(){
        if(!bannerPageCB.isDisabled()){

            bannerStatus = bannerPageCB.isSelected();
            bannerSettings = jobSpecModel.getBannerSettings().clone();
            bannerSettings.setBannerEnabled(bannerStatus);
            if(bannerStatus && bannerSettings.getMediaType() == null) bannerSettings.setMediaType(selectMediaType());
            hasChanged = true;
            jobSpecModel.setBannerSettings(bannerSettings);

            updateTileIcon();
        }
    }

    /**
     * Uses the same fallback as setMediaTypeOptions: the first loaded type, or the first type of
     * the empty catalogue.
     */
    private MediaType selectMediaType(){
        MediaCatalogue catalogue = PublisherContextManager.getInstance(printerId).getStatusManager().getLoadedMediaCatalogue();

        if(catalogue.getMediaTypes().length > 0) {
            return catalogue.getMediaTypes()[0];
        } else {
            catalogue = PublisherContextManager.getInstance(printerId).getStatusManager().getEmptyMediaCatalogue();
            return catalogue.getMediaTypes()[0];
        }
    }

    private void updateBannerDialog(){
        // Only affects the dialog controls; the banner state is decided in commitChanges.
        bannerSettingsRegion.setDisable(!bannerPageDialogCB.isSelected());
    }

    private void updateTileIcon() {
        // The icon follows bannerStatus, so callers update that field before calling this.
        TranslationUtilities.getInstance().setImageToImageView(tileIcon, bannerStatus ? BANNER_ICON_ON : BANNER_ICON_OFF, TranslationUtilities.IconState.NORMAL);
    }

    @Override
    public String getTileId() {
        return BANNER_TILE_ID;
    }
}
