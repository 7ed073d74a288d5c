package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.proxima.MediaSettings;

/**
 * 
 * Provides a specification for "media" settings.
 *
 */
public class MediaSpecification implements Cloneable
    {
    private MediaSettings mediaSettings;
    /**
     * Filled lazily by getMediaSelection; both setMediaSelection methods replace it, loadSettings
     * clears it, and saveSettings reads it through getMediaSelection.
     */
    private MediaSelection mediaSelection = null;

    /**
     * @param ms
     *            a MediaSettings to wrap.
     */
    private MediaSpecification(MediaSettings ms)
        {
        mediaSettings = ms;
        }

    /**
     * Create a media specification for the given queue.
     * 
     * @param submissionQueue
     * @return the newly create media specification
     */
    public final static MediaSpecification createMediaSpecification(SubmissionQueue submissionQueue)
        {
        MediaSettings mediaSettings;

        QueueCapabilities queueCapabilities = submissionQueue.getQueueCapabilities();

        /* iPF queues use dedicated media settings */
        if (submissionQueue.getFriendlyName().contains("iPF"))
            mediaSettings = MediaSettings.createIpfMediaSettings(queueCapabilities);
        else
            mediaSettings = MediaSettings.createMediaSettings(queueCapabilities);

        return new MediaSpecification(mediaSettings);
        }

    @Override
    public MediaSpecification clone()
        {
        // The cached selection is not carried over; the clone imports it from its copied settings
        // on first access.
        MediaSettings ms = MediaSettings.createCopy(mediaSettings);
        return new MediaSpecification(ms);
        }

    /**
     * Gets the user media selection.<br>
     * The selection is imported from the wrapped settings on first access.
     * 
     * @return the current media selection.
     */
    public MediaSelection getMediaSelection()
        {
        /* no selection cached yet, we must ask the wrapped object */
        if (mediaSelection == null)
            mediaSelection = mediaSettings.importMediaSelection();

        return mediaSelection;
        }

    public void setMediaSelection(MediaSelection ms)
        {
        // Uses the settings' own catalogue; the cached selection is replaced.
        setMediaSelection(ms, getMediaCatalogue());
        }

    /**
     * Set the user selected media selection into the settings, using the given media catalogue.
     * 
     * @param mediaSelection
     * @param mediaCatalogue
     */
    public void setMediaSelection(MediaSelection mediaSelection, MediaCatalogue mediaCatalogue)
        {
        mediaSettings.exportMediaSelection(mediaCatalogue, mediaSelection);
        this.mediaSelection = mediaSelection;
        }

    /**
     * Loads the "media" settings from external storage.
     * 
     * @param source
     *            the reference setting pool used to load settings.
     */
    public void loadSettings(SettingPool source)
        {
        /* Update the media settings to get refresh capabilities */
        mediaSettings.loadSettings(source);
        mediaSelection = null;
        }

    /**
     * Saves the "media" settings to its final destination.
     * 
     * @param target
     *            the reference setting pool used to store settings.
     */
    public void saveSettings(SettingPool target)
        {
        // Passes the cached selection, imported first if it was cleared or never read.
        mediaSettings.saveSettings(target, getMediaSelection());
        }

    /**
     * @return the default/custom media catalogue handled by the MediaSpecification.
     */
    public MediaCatalogue getMediaCatalogue()
        {
        return mediaSettings.getMediaCatalogue();
        }
    }
