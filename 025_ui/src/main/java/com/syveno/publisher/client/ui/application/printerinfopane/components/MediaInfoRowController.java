/*
 * Builds one media row from MediaInfoRow.fxml, with this object set as the FXML controller so the
 * @FXML labels are injected during loading. It then binds the label texts and the row style to the
 * model's string properties and installs a tooltip summarising size, type and warning. The
 * constructor order matters: loadFxml must run first, because setInitialState and instalTooltip
 * both dereference the injected labels and the loaded root. Feeder changes arrive through
 * updateMediaStatus, which pushes the status into the model, syncs the special-media class on the
 * icon label and rebinds the tooltip.
 */
package com.syveno.publisher.client.ui.application.printerinfopane.components;

import com.syveno.publisher.client.data.feedback.FeederStatus;

import java.io.IOException;
import java.text.MessageFormat;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

public class MediaInfoRowController {
    
    private static final String NEW_LINE = "\n";
    private static final String EMPTY_STRING = "";
    private static final String OCEAN_TOOLTIP_STYLE_CLASS = "oceanTooltip";
    private static final String SPECIAL_MEDIA_STYLE_CLASS = "specialMedia";
    static final String MEDIA_INFO_ROW_FXML_FILE = "MediaInfoRow.fxml";
    
    private final MediaInfoRowModel mediaInfoModel;

    @FXML
    private Label mediaIconLabel;
    @FXML
    private Label mediaSizeInfoLabel;
    @FXML
    private Label mediaTypeInfoLabel;
    private HBox  mediaInfoRow;
    
    private Tooltip tTip;
        
    public MediaInfoRowController(final MediaInfoRowModel mediaInfoModel) throws IOException {
        super();
        this.mediaInfoModel = mediaInfoModel;
        loadFxml();
        setInitialState();
        instalTooltip();
    }

    private void loadFxml() throws IOException {
        FXMLLoader loader = new FXMLLoader();
        loader.setController(this);
        loader.setLocation(getClass().getResource(MEDIA_INFO_ROW_FXML_FILE));
        
        // The FXML root must be an HBox. The location resolves relative to this class's package,
        // so a missing file makes loading fail with an exception.
        mediaInfoRow = loader.load();
    }
    
    private void setInitialState() {
        // The model's icon style classes are copied only here at construction. Later updates touch
        // only the special-media class, through handleSpecialStatusStyleClass.
        mediaIconLabel.getStyleClass().addAll(mediaInfoModel.getMediaIconStyle());
        mediaSizeInfoLabel.textProperty().bind(mediaInfoModel.mediaSizeName);
        mediaTypeInfoLabel.textProperty().bind(mediaInfoModel.mediaTypeName);

        // The row background follows the model's warning style string, which is either transparent
        // or orange.
        mediaInfoRow.styleProperty().bind(mediaInfoModel.mediaRowWarningStateStyle);
    }
    
    private void instalTooltip() {
        tTip = new Tooltip();
        updateTooltipText();
        tTip.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
        Tooltip.install(mediaInfoRow, tTip);
    }

    private void updateTooltipText() {
        // This binding depends on the size, type and warning properties, so it recomputes whenever
        // any of them changes. Calling this method again rebinds it to refresh the text.
        tTip.textProperty().bind(Bindings.createStringBinding(()-> getTooltipText(),
                                                              mediaInfoModel.mediaSizeName,
                                                              mediaInfoModel.mediaTypeName,
                                                              mediaInfoModel.mediaWarningMessage));
    }

    /**
     * Each present part is joined with a newline, except the warning, which ends the text. For
     * example, size "A4", type "Plain" and an empty warning give "A4\nPlain\n".
     */
    private String getTooltipText() {
        return MessageFormat.format("{0}{1}{2}", 
                                    isStringNullOrEmpty(mediaInfoModel.mediaSizeName) ? EMPTY_STRING : mediaInfoModel.mediaSizeName.getValue() + NEW_LINE, 
                                    isStringNullOrEmpty(mediaInfoModel.mediaTypeName) ? EMPTY_STRING : mediaInfoModel.mediaTypeName.getValue() + NEW_LINE, 
                                    isStringNullOrEmpty(mediaInfoModel.mediaWarningMessage)  ? EMPTY_STRING : mediaInfoModel.mediaWarningMessage.getValue());
    }

    /**
     * Only the property's value is checked, so a null property object would throw.
     */
    private boolean isStringNullOrEmpty(SimpleStringProperty stringProperty) {
        return (stringProperty.getValue() == null || stringProperty.getValue().isEmpty());
    }
    
    public HBox getMediaInfoRow() {
        return mediaInfoRow;
    }
    
    /**
     * The model updates the warning values at once but defers the size, type and icon values
     * through Platform.runLater. The tooltip binding still catches those later changes because it
     * depends on the size and type properties.
     */
    public void updateMediaStatus(FeederStatus newFeederStatus) {
        mediaInfoModel.updatefeeder(newFeederStatus);
        handleSpecialStatusStyleClass();
        updateTooltipText();
    }

    private void handleSpecialStatusStyleClass() {
        if (mediaInfoModel.isSpecialMedia()) {
            // ObservableList allows duplicates, so the contains check keeps repeated special
            // updates from adding the class twice. With at most one copy present, remove clears it
            // fully.
            if (!mediaIconLabel.getStyleClass().contains(SPECIAL_MEDIA_STYLE_CLASS)) {
                mediaIconLabel.getStyleClass().add(SPECIAL_MEDIA_STYLE_CLASS);
            }
        }
        else {
            mediaIconLabel.getStyleClass().remove(SPECIAL_MEDIA_STYLE_CLASS);
        }
    }
    
}
