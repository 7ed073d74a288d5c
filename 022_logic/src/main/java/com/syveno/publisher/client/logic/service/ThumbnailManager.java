/*
 * Shared helpers for thumbnail jobs: they build the emulation settings that key and drive
 * rendering, turn a rendered TIFF into a BufferedImage, locate the per-document output folder and
 * stop a scheduled job. Subclasses implement the no-argument cancel by passing their polling task
 * and monitor to the two-argument version.
 */
package com.syveno.publisher.client.logic.service;

import com.syveno.lombok.business.jai.JaiTiffImage;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentTicket;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.services.cache.ThumbnailCacheEntry;
import com.syveno.util.Log;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.util.Hashtable;
import java.util.TimerTask;
import java.util.logging.Logger;

public abstract class ThumbnailManager {

    private static final Logger logger = Log.Trace;

    public abstract void cancelThumbnailGeneration();

    /**
     * Settings enter one pool in order. First come the user's emulation preferences, chosen by the
     * print profile's emulations profile when a profile exists. Next come the print
     * specification's emulation settings or, without a specification, the ticket settings. Last
     * comes ID_Emulation from the document attributes. The preference specification is cloned
     * before it is saved into the pool.
     */
    public SettingPool extractEmulationSettings(ComposedDocument document, String printerName) {

        SettingPool emulationSettings = new SettingPool();
        PublisherContext publisherContext = PublisherContextManager.getInstance(printerName).getPublisherContext();
        UserEmulationPreferences emulationPreferences = publisherContext.getUserEmulationPreferences();
        PrintIntent printIntent = document.getPrintIntent();
        PrintProfile printProfile = printIntent.getPrintProfile();
        EmulationSpecification emulationSpecification;
        if (printProfile != null) {
            EmulationsProfile emulationsProfile = printProfile.getEmulationsProfile();
            emulationSpecification = emulationPreferences.getEmulationSpecification(emulationsProfile);
        } else {
            emulationSpecification = emulationPreferences.getEmulationSpecification();
        }
        emulationSpecification = emulationSpecification.clone();
        emulationSpecification.saveSettings(emulationSettings);

        PrintSpecification printSpecification = document.getPrintSpecification();
        if (printSpecification != null) {
            emulationSpecification = printSpecification.getEmulationSpecification();
            emulationSpecification.saveSettings(emulationSettings);
        } else {
            DocumentAttributes documentAttributes = document.getDocumentAttributes();
            DocumentTicket ticket = documentAttributes.getTicket();
            SettingPool ticketSettings = ticket.getTicketSettingsAsPool();
            emulationSettings.putSettings(ticketSettings);
        }

        DocumentAttributes documentAttributes = document.getDocumentAttributes();
        String emulation = documentAttributes.getEmulation();


        // Put in after all other settings; ThumbnailGeneration reads this key and treats Unknown
        // as an unsupported format.
        emulationSettings.putDiscreteValue("ID_Emulation", emulation);
        return emulationSettings;
    }

    /**
     * Creates a BufferedImage from the TIFF's color model, a raster filled by copyData and the
     * image's alpha-premultiplied flag, with no image properties.
     */
    public BufferedImage createThumbnail(JaiTiffImage jaiTiffImage) {

        ColorModel colorModel = jaiTiffImage.getColorModel();
        boolean isAlphaPremultiplied = colorModel.isAlphaPremultiplied();
        WritableRaster writableRaster = null;
        writableRaster = jaiTiffImage.copyData(writableRaster);
        Hashtable<?, ?> properties = null;
        return new BufferedImage(colorModel, writableRaster, isAlphaPremultiplied, properties);
    }


    /**
     * Returns the result path plus the document UUID. Without a cache entry it uses the thumbnail
     * path system property and logs a warning.
     */
    public String getThumbnailFolder(ThumbnailCacheEntry thumbnailCacheEntry, ComposedDocument document) {

        String result;
        if (thumbnailCacheEntry == null) {

            result = System.getProperty("oce.publisher.thumbnail.path");
            logger.warning("thumbnailCacheEntry not found for doc: " + document.getDocumentUUID());
        } else {
            result = thumbnailCacheEntry.getResultPath();
        }
        result += File.separator + document.getDocumentUUID();
        return result;
    }

    /**
     * Does nothing without a monitor, as happens before rendering was scheduled; otherwise it
     * cancels the monitor first and then the polling task.
     */
    public void cancelThumbnailGeneration(TimerTask task, ThumbnailGenerationMonitor thumbnailGenerationMonitor) {

        if (thumbnailGenerationMonitor != null) {
            logger.finer("Cancel thumbnail generation");
            thumbnailGenerationMonitor.cancel();
            cancelTimer(task);
        }
    }

    /**
     * Returns TimerTask.cancel's result: true when this call stops further scheduled runs, and
     * false when the task was already cancelled.
     */
    public boolean cancelTimer(TimerTask task) {

        return task.cancel();
    }
}
