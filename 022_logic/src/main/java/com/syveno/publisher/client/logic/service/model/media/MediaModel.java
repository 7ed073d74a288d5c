package com.syveno.publisher.client.logic.service.model.media;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller object of MediaSource View.
 */
public class MediaModel {

    /** context manager from logic layer. */
    private ContextManager manager;

    /** list of mediaTypes in the configuration tool. */
    private List<MediaTypeItem> mediaTypes;

    /** list of rollSizes in the configuration tool. */
    private List<RollSizeItem> rollSizes;

    /** list of mediaSources in the configuration tool. */
    private List<MediaSourceItem> mediaSources;

    /** name of printer. */
    private String printerName;

    /**
     * Constructor of the category.
     * 
     * @param printerName name of the printer.
     */
    public MediaModel(final String printerName) {
        // The manager is bound to this printer; the lists below are built on each getter call, not
        // here.
        this.manager = PublisherContextManager.getInstance(printerName);
        this.printerName = printerName;

    }

    /**
     * Gets the mediaTypes configured in the System Settings.
     * 
     * @return mediaTypes.
     */
    public List<MediaTypeItem> getMediaTypes() {
        // Each call rebuilds the list from the server catalogue and replaces the field, so lists
        // returned earlier are not updated.
        mediaTypes = new ArrayList<>();
        final MediaCatalogue catalogue = manager.getServerConfiguration().getServerMediaCatalogue();
        final MediaType[] serverMediaTypes = catalogue.getMediaTypes();
        for (MediaType type : serverMediaTypes) {
            mediaTypes.add(new MediaTypeItem(type));
        }
        return mediaTypes;
    }

    /**
     * Gets the roll sizes configured in the System Settings.
     * 
     * @return roll sizes.
     */
    public List<RollSizeItem> getSizeTypes() {
        rollSizes = new ArrayList<>();
        // The loaded catalogue is looked up by the name of the first submission queue.
        final String queueName = manager.getServerConfiguration().getSubmissionQueues()[0].getName();
        final MediaCatalogue catalogue = manager.getServerConfiguration().getServerMediaCatalogue();
        final MediaCatalogue loadedMediaCatalogue = PublisherContextManager.getInstance(printerName).getStatusManager()
                .getLoadedMediaCatalogue(queueName);
        final RollSize[] serverRollSizes = catalogue.getRollSizes();
        final TrayCutSheet[] traySheets = loadedMediaCatalogue.getTrayCutSheets();
        // Tray cut sheets come first, then the server roll sizes. Sheets are wrapped by their
        // media size, rolls as they are.
        for (TrayCutSheet type : traySheets) {
            rollSizes.add(new RollSizeItem(type.getMediaSize()));
        }
        for (RollSize type : serverRollSizes) {
            rollSizes.add(new RollSizeItem(type));
        }
        return rollSizes;
    }

    /**
     * Gets the mediaSources configured in the System Setting.
     * 
     * @return media sources.
     */
    public List<MediaSourceItem> getMediaSourceTypes() {
        mediaSources = new ArrayList<>();
        final String queueId = manager.getDefaultQueueId();
        // Each call starts feeder monitoring for the default queue again. Only the statuses read
        // at that moment are listed.
        final FeederMonitor feederMonitor = manager.getStatusManager().startMonitoringMediaFeeders(queueId);
        final FeederStatus initialMediaStatuses[] = feederMonitor.getFeederStatuses();
        for (FeederStatus feederStatus : initialMediaStatuses) {
            mediaSources.add(new MediaSourceItem(feederStatus));
        }

        return mediaSources;

    }

}
