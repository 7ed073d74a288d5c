/*
 * Shared base for media source tiles. It lists the choosable sources from the live feeder status
 * of the printer's default queue, holds the caption that subclasses set, and picks the tile icon
 * by finding the list item whose text equals that caption. The list always starts with the
 * automatic entry, then has one entry per feeder carrying both media names, then manual feed when
 * the server catalogue has manual cut sheets. The multi-selection, progress and undo members
 * return neutral defaults for subclasses to override.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediasource;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListContentManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Specific action for media source
 */
public abstract class MediaSourceListContentManager extends ListContentManager {

    public static final String ACTION_NAME = "Media_Source_Action";

    protected static final String MANUAL_FEED_ID = TranslationUtilities.getString("ManualFeederRadioLabel");

    protected static final String AUTOMATIC_MEDIA_SOURCE = TranslationUtilities.getString("HorizontalAlignmentAutomatic");

    private static final String MEDIA_ICON = "media.loaded";

    private static final String MEDIA_SOURCE_TILE_ID = "mediaSourceTileId";

    private static final String MEDIA_SOURCE_LABEL = TranslationUtilities.getString("CutSheetSourceLabel");

    private static final String DIALOG_TITLE_KEY = TranslationUtilities.getString("settings.mediaSource.list.title");


    /**
     * Set by subclasses; while it is null the tile uses the generic media icon.
     */
    protected String settingCaption;
    /**
     * Driver name from this printer's context, used by subclasses for media and rendering support
     * checks.
     */
    protected String driverName;

    private final String queueId; 

    /**
     * Per instance, so each tile reads the monitor started for its own printer.
     */
    private final FeederMonitor feederMonitor;

    /**
     * Starts feeder monitoring on the default queue each time an instance is created; all three
     * lookups use the context of printerName.
     */
    public MediaSourceListContentManager(String printerName) {
        super(printerName);

        queueId = PublisherContextManager.getInstance(printerName).getDefaultQueueId();
        feederMonitor = PublisherContextManager.getInstance(printerName).getStatusManager().startMonitoringMediaFeeders(queueId);
        driverName = PublisherContextManager.getInstance(printerName).getPrinterDriverName();

    }

    @Override
    public String getSettingTitle() {
        return MEDIA_SOURCE_LABEL;
    }

    @Override
    public String getDialogTitle() {
        return DIALOG_TITLE_KEY;
    }

    @Override
    public ObservableList<Object> getItems() {
        // Rebuilt from the monitor's current statuses on every call, so the list reflects feeder
        // state at call time.
        ObservableList<Object> mediaSources = FXCollections.observableArrayList();
        mediaSources.add(new MediaSourceDisplayItem(AUTOMATIC_MEDIA_SOURCE));
        FeederStatus[] initialMediaStatuses = feederMonitor.getFeederStatuses();
        int rollNumber = 0;
        int trayNumber = 0;

        for (FeederStatus feederStatus : initialMediaStatuses) {
            String mediaTypeName = feederStatus.getAssignedMediaTypeName();
            String mediaSizeName = feederStatus.getAssignedMediaSizeName();
            FeederType feederType = feederStatus.getType();
            FeederState feederState = feederStatus.getState();

            // Counters advance for every feeder, listed or not, and any non-roll type counts as a
            // tray; e.g. roll, tray, roll without media, roll gives rolls 1 and 3 and tray 1.
            if (feederType == FeederType.RollFeeder) {
                rollNumber++;
            } else {
                trayNumber++;
            }

            // Feeders missing either media name, null or empty, are left out of the list.
            if (mediaTypeName != null && !mediaTypeName.isEmpty() && mediaSizeName != null && !mediaSizeName.isEmpty()) {
                mediaSources.add(new MediaSourceDisplayItem(
                        feederType == FeederType.RollFeeder ? rollNumber : trayNumber, mediaTypeName, mediaSizeName,
                        feederType, feederState, feederStatus.isNormalHandling()));
            }
        }

        // Manual feed is offered only when the server media catalogue holds at least one manual
        // cut sheet.
        if (PublisherContextManager.getInstance(printerId).getServerConfiguration().getServerMediaCatalogue().getManualCutSheets().length > 0) {
            mediaSources.add(new MediaSourceDisplayItem(MANUAL_FEED_ID));
        }


        return mediaSources;
    }


    @Override
    public String getSettingCaption() {
        return settingCaption;
    }

    @Override
    protected String extractComparableVariable(ComposedDocument cd) {
        // Every document yields the same empty text here, so documents compare equal until a
        // subclass overrides this.
        return "";
    }

    @Override
    public String getTileIconName() {
        MediaSourceDisplayItem mediaSourceDisplayItem = getSelectedItemForCaption();
        return mediaSourceDisplayItem == null ? MEDIA_ICON
                : mediaSourceDisplayItem.getIconName();
    }

    /**
     * Re-queries the feeder list through getItems and returns the first item whose display text
     * equals the caption exactly, case included, or null when no caption is set or nothing
     * matches.
     */
    private MediaSourceDisplayItem getSelectedItemForCaption() {
        if (this.settingCaption == null) {
            return null;
        }
        MediaSourceDisplayItem selectedItem = null;
        String mediaSourceValue = this.settingCaption;
        for (Object object : getItems()) {
            MediaSourceDisplayItem mediaSource = (MediaSourceDisplayItem) object;
            if (mediaSourceValue.equals(mediaSource.toString())) {
                selectedItem = mediaSource;
                break;
            }
        }
        return selectedItem;
    }

    @Override
    protected String getMultipleSelectionIconName() {
        return null;
    }

    @Override
    public void undoAction() {}

    @Override
    public String getSettingTileId() {
        return MEDIA_SOURCE_TILE_ID;
    }

    @Override
    public String getRepresentationString() {
        return this.settingCaption;
    }

    /**
     * Neutral defaults of no differing values, no selected values and no progress steps;
     * DocumentMediaSourceListContentManager overrides all three with per-document logic.
     */
    @Override
    public boolean computeHasDifferentValues() {
        return false;
    }

    @Override
    public List<String> getSelectedValues() {
        return new ArrayList<>();
    }

    @Override
    public int getProgressSize() {
        return 0;
    }

}
