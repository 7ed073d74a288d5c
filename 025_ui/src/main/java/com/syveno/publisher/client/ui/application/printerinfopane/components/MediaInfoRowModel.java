/*
 * Turns one FeederStatus into the values a media row shows: the icon style class list, the size
 * and type text, a row background style and a warning message. MediaInfoRowController binds the
 * string properties. The constructor computes everything from the initial status and the fixed
 * feeder index. updatefeeder replaces the status and recomputes the warning style and message on
 * the calling thread. It queues the icon style and label text for Platform.runLater, so those
 * values lag until the FX application thread runs the task.
 */
package com.syveno.publisher.client.ui.application.printerinfopane.components;

import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.ui.application.printerinfopane.components.icons.MediaIconStyleGenerator;
import com.syveno.publisher.client.ui.application.printerinfopane.components.icons.RollIconStyle;
import com.syveno.publisher.client.ui.application.printerinfopane.components.icons.TrayIconStyle;
import com.syveno.publisher.client.ui.application.printerinfopane.components.warningmessage.ExpandedPrinterInfoPaneWarningMessage;
import com.syveno.publisher.client.ui.application.printerinfopane.components.warningmessage.PrinterInfoPaneWarningMessage;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.List;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;

public class MediaInfoRowModel {
    
    /**
     * These are translated once per instance and serve both as the size suffix and as the
     * case-insensitive marker already present in a size name.
     */
    final String PORTRAIT      =  TranslationUtilities.getString("image.imageOrientation.portraitChoice");
    final String LANDSCAPE     =  TranslationUtilities.getString("image.imageOrientation.landscapeChoice");
    
    private static final String NORMAL_STYLE =    "-fx-background-color: transparent";
    private static final String WARNING_STYLE =   "-fx-background-color: #FF9200";
    
    private FeederStatus      feederStatus;
    private final int         feederIndex;
        
    private List<String>           mediaIconStyleClass;
    /**
     * Protected so that the controller in this package can bind to them directly.
     */
    protected SimpleStringProperty mediaSizeName  = new SimpleStringProperty();
    protected SimpleStringProperty mediaTypeName  = new SimpleStringProperty();
    protected SimpleStringProperty mediaRowWarningStateStyle  = new SimpleStringProperty();
    protected SimpleStringProperty mediaWarningMessage  = new SimpleStringProperty();
    
    public SimpleStringProperty specialMediaIconStyle = new SimpleStringProperty();
    
    public MediaInfoRowModel(final FeederStatus feederStatus, final int feederIndex) {
        super();

        this.feederStatus = feederStatus;
        this.feederIndex = feederIndex;
        updateUiBindProperties();
        updateMediaWarningProperties();
    }

    private void updateUiBindProperties() {
        updateMediaIconStyleClass();
        updateMediaLabelTextProperties();
    }
    private void updateMediaIconStyleClass() {
        if (isRollFeeder()) {
            setRollMediaIconStyle();
        }
        else {
            setTrayMediaIconStyle();
        }
    }
    
    private void setTrayMediaIconStyle() {
        MediaIconStyleGenerator iconStyleGenerator = 
                new TrayIconStyle(feederIndex,
                                  isSpecialMedia(),
                                  isMediaFeederLoaded());
        setMediaIconStyle(iconStyleGenerator.getMediaIconStyle());
    }
    
    private void setRollMediaIconStyle() {
        MediaIconStyleGenerator iconStyleGenerator = new RollIconStyle(feederIndex, isSpecialMedia());
        setMediaIconStyle(iconStyleGenerator.getMediaIconStyle());
    }

    private void updateMediaLabelTextProperties() {
        // For a portrait sheet feeder that is not Unassigned, size "A4" becomes "A4 Portrait" if
        // the translation reads "Portrait", while "A4 portrait" is left unchanged. Unassigned
        // feeders and roll feeders keep the raw name. Sheet feeders outside Unassigned need a
        // non-null size name, or toLowerCase throws.
        String mediaSize = feederStatus.getAssignedMediaSizeName();
        
        if(feederStatus.getState() != FeederState.Unassigned) {
            if(feederStatus.getType().equals(FeederType.PortraitSheetFeeder)
                    && !feederStatus.getAssignedMediaSizeName().toLowerCase().contains(PORTRAIT.toLowerCase())) {
                mediaSize = feederStatus.getAssignedMediaSizeName() + " " + PORTRAIT; 
                
            }else if(feederStatus.getType().equals(FeederType.LandscapeSheetFeeder)
                        && !feederStatus.getAssignedMediaSizeName().toLowerCase().contains(LANDSCAPE.toLowerCase())) {
                mediaSize = feederStatus.getAssignedMediaSizeName() + " " + LANDSCAPE;
            }               
        }
        
        mediaSizeName.set(mediaSize);
        mediaTypeName.set(feederStatus.getAssignedMediaTypeName());
    }
    
    private boolean isRollFeeder() {
        // The constant is on the left, so a null type is not a roll and falls through to the tray
        // icon style.
        return FeederType.RollFeeder.equals(feederStatus.getType());
    }
    
    public boolean isSpecialMedia() {
        return !feederStatus.isNormalHandling();
    }

    private boolean isMediaFeederLoaded() {
        return FeederState.Loaded.equals(feederStatus.getState());
    }

    private boolean isMediaFeederInWarning() {
        // Any state other than Loaded counts as a warning, including Unassigned, and so does a
        // loaded feeder that is not selectable.
        return (feederStatus.getState() != FeederState.Loaded) 
                || (!feederStatus.isSelectable());
    }
    
    private void updateMediaWarningProperties() {
        setWarningState(isMediaFeederInWarning());
        // The message text comes entirely from the expanded warning-message generator for the
        // current status.
        PrinterInfoPaneWarningMessage warningMessageGenerator = new ExpandedPrinterInfoPaneWarningMessage(feederStatus);
        mediaWarningMessage.set(warningMessageGenerator.getWarningMessage());
    }

    private void setWarningState(final boolean isInWarningState) {
        String style = (isInWarningState) ? WARNING_STYLE : NORMAL_STYLE;
        mediaRowWarningStateStyle.set(style);
    }
    
    private void setMediaIconStyle(List<String> mediaIconStyleClass) {
        this.mediaIconStyleClass = mediaIconStyleClass;
    }
    
    public List<String> getMediaIconStyle() {
        return mediaIconStyleClass;
    }

    public void updatefeeder(final FeederStatus feederStatus) {
        this.feederStatus = feederStatus;
        updateMediaWarningProperties();
        // Callers that read the size, type or icon list right after this call still see the
        // previous status's values until the queued task has run.
        Platform.runLater(()-> updateUiBindProperties());
    }
}
