/*
 * Schedules image server work for a data source, its layout and applied settings. Each request
 * returns a monitor: analysis, legend detection, page image, or plain or enhanced thumbnail.
 * Scheduled requests can be counted and cleared in bulk. analyseDocumentSource instead returns its
 * result at once, with no monitor.
 */
package com.syveno.publisher.client.logic.api;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.burster.DataAnalysisResult;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.image.ImageAnalysisMonitor;
import com.syveno.publisher.client.logic.api.image.ImageGenerationMonitor;
import com.syveno.publisher.client.logic.api.image.LegendDetectionMonitor;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;

import java.io.IOException;

/**
 *
 * A manager for the Image Server.
 */
public interface ImageManager {

    ImageAnalysisMonitor scheduleImageAnalysis(DataSource aJobSource, DataLayout aLayout, SettingPool someAppliedSettings);

    /**
     * Legend detection and the page-based calls below also take a printer name; plain image
     * analysis does not.
     */
    LegendDetectionMonitor scheduleLegendDetection(DataSource aJobSource, DataLayout aLayout, SettingPool someAppliedSettings, String printerName);

    /**
     * aPageNumber picks the single page to render, so a multi-page document needs one call per
     * page.
     */
    ImageGenerationMonitor scheduleImageGeneration(DataSource aJobSource, DataLayout aLayout, SettingPool someAppliedSettings, int aPageNumber, String printerName);

    /**
     * Only the two thumbnail calls declare IOException, so callers must handle it here but not for
     * the other schedule methods.
     */
    public ThumbnailGenerationMonitor scheduleThumbnailGeneration(DataSource aJobSource, DataLayout aLayout, SettingPool someAppliedSettings, int aPageNumber, String printerName) throws IOException;

    public ThumbnailGenerationMonitor scheduleEnhancedThumbnailGeneration(DataSource aJobSource, DataLayout aLayout, SettingPool someAppliedSettings, int aPageNumber, String printerName) throws IOException;

    int getScheduledRequestCount();

    void clearAllScheduledRequests();

    /**
     * Collects and immediately returns the analysis result of the given source.
     *
     * @param someJobSource
     * @return
     */
    public DataAnalysisResult analyseDocumentSource(final DataSource someJobSource);

}
