/*
 * Builds the print profile of the built-in default template from the first entry of the built-in
 * template catalog, which it loads through the persistence manager and decodes with a
 * TemplateCodec. If the catalog is empty or loading throws PersistenceManagerException, it falls
 * back to ProfileManager.printAtOriginalSize, selecting any media type, the next larger media size
 * cut to the image size, and loaded media only. On the non-exception paths, a server configuration
 * reporting isShinyIpf then gets Automatic as the layout's default alignment.
 */
package com.syveno.publisher.client.logic.template;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.api.persistence.PersistenceManagerException;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;
import com.syveno.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PublisherDefaultTemplate implements DefaultTemplate
{
    private static final Logger logger = Log.Trace;

    private final PersistenceManager persistenceManager;

    /* package */PublisherDefaultTemplate(PersistenceManager persistenceManager)
    {
        this.persistenceManager = persistenceManager;
    }

    @Override
    public PrintProfile createPrintProfile(SettingManager settingManager, ProfileManager profileManager, ServerConfiguration configuration)
    {
        PrintProfile printProfile = null;
        try
        {

            PersistentTemplateCatalog catalog = persistenceManager.loadBuiltInTemplateCatalog();
            TemplateCodec codec = new TemplateCodec(settingManager, profileManager, configuration);
            // Only the first template in the catalog is used; any further entries are ignored.
            if (!catalog.getTemplateList().isEmpty())
            {
                Template template = codec.decode(catalog.getTemplateList().get(0));
                printProfile = template.getPrintProfile();
            }
            else
            {
                printProfile = createDefaultPrintProfile(profileManager, configuration);
            }
            // Runs for both the decoded and the fallback profile, but not after a failed load,
            // because the catch branch returns its fallback without this correction.
            addShinyIpfPositioningDefaultValueCorrection(configuration, printProfile);
        }
        catch (PersistenceManagerException e)
        {
            logger.log(Level.SEVERE, "Failed to load built in template", e);

            // Only PersistenceManagerException is handled here; an unchecked exception thrown
            // while decoding reaches the caller instead.
            printProfile = createDefaultPrintProfile(profileManager, configuration);
        }
        return printProfile;
    }

    /**
     * Changes the given profile's alignment profile in place, so nothing is returned; when
     * isShinyIpf is false the profile is left untouched.
     */
    private static void addShinyIpfPositioningDefaultValueCorrection(ServerConfiguration pConfiguration, PrintProfile pPrintProfile)
    {
        if (pConfiguration.isShinyIpf())
        {
            LayoutProfile newLayoutProfile = pPrintProfile.getLayoutProfile();
            newLayoutProfile.getAlignmentProfile().setDefaultAlignmentValue(ImageAlignment.Automatic);
        }
    }

    private PrintProfile createDefaultPrintProfile(ProfileManager profileManager, ServerConfiguration configuration)
    {
        // Logged on both fallback paths, so a failed load produces two severe entries: the load
        // error and this message.
        logger.severe("The default template is used instead of the built-in template");

        MediaTypeSelectionProfile mediaTypeSelectionProfile = MediaTypeSelectionProfile.anyMediaType();
        MediaSizeSelectionProfile mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLarger,
                                                                                                                    MediaSizeCutPolicy.CutToImageSize);

        return profileManager.printAtOriginalSize(configuration,
                                                                       mediaTypeSelectionProfile,
                                                                       mediaSizeSelectionProfile,
                                                                       MediaSourceSelectionProfile.loadedMediaOnly(),
                                                                       ImageOrientationPolicy.DontCare,
                                                                       95,
                                                                       false);

    }
}
