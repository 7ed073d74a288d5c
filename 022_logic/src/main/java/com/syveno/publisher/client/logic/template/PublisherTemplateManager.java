package com.syveno.publisher.client.logic.template;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.FeatureListManager;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.persistence.PersistenceManagerException;
import com.syveno.publisher.persistency.template.PersistentTemplate;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class manages the existing templates.
 * It provides access to these templates, allows to change them, ...
 * <p>
 * It does not do any UI related action.
 * <p>
 * To know if there are templates available, {@link #getUserTemplateList()}
 * should be called. What template is currently selected, is determined by
 * {@link #getCurrentTemplate()}.
 */
class PublisherTemplateManager implements TemplateManager
{
    /**
     * Temporary templates are given this name so they stay apart from named user templates.
     */
    private static final String EMPTY_STRING = "";
    private static final Logger logger = Log.Trace;

    private final ServerConfiguration configuration;
    /**
     * Keyed by template name. The LinkedHashMap keeps insertion order, which fixes the order of
     * the template list, the stored catalog and the default search.
     */
    private Map<String, TemplateImpl> userTemplates;
    /**
     * Stored templates beyond the first MAX_TEMPLATES_ALLOWED: not offered, but stored again.
     */
    private final List<PersistentTemplate> templatesNotLoaded = new ArrayList<>();
    private final TemplateImpl builtIn;
    /**
     * Null means "follow the default template"; see getCurrentTemplate().
     */
    private Template currentTemplate;

    private final PersistenceManager persistenceManager;
    private final SettingManager settingManager;
    private final ProfileManager profileManager;


    /**
     * Loads the user templates from the file system.
     */
    @Override
    public void load()
    {
        try
        {
            PersistentTemplateCatalog persistentCatalog = persistenceManager.loadUserTemplateCatalog();
            convertFrom(settingManager, profileManager, persistentCatalog);
        }
        catch (PersistenceManagerException e)
        {
            // On failure the map keeps its current entries. When called from the factory, that
            // leaves it empty, so only the built-in template is offered.
            logger.log(Level.SEVERE, "Failed to load user template catalog ", e);
        }
    }

    /**
     * Stores the user templates on the file system but not the built-in
     * template.
     */
    @Override
    public void store()
    {
        try
        {
            PersistentTemplateCatalog persistentCatalog = convertTo(settingManager, profileManager);

            //
            // Copy the current XML version
            persistentCatalog.setSchemaVersion(persistentCatalog.getSchemaVersion());
            persistenceManager.storeUserTemplateCatalog(persistentCatalog);
        }
        catch (PersistenceManagerException e)
        {
            // A failed store is logged; the caller is not told.
            logger.log(Level.SEVERE, "Failed to store user template catalog ", e);
        }
    }

    /**
     * @return the default template, "built in" if no default template
     */
    @Override
    public Template getDefaultTemplate()
    {
        // If no "real" default template found, built in is the default one.
        Template defaultTemplate = builtIn;
        // The first flagged, non-erroneous template in map order wins. An erroneous default falls
        // back to the built-in template.
        for (Template template : userTemplates.values())
        {
            if (template.isDefault() && !template.isErroneous())
            {
                defaultTemplate = template;
                break;
            }
        }
        return defaultTemplate;
    }

    /**
     * Gets the built in template.
     *
     * @return the built in Template
     */
    @Override
    public Template getBuiltInTemplate()
    {
        return builtIn;
    }

    @Override
    public Template getUserTemplate(String name)
    {
        assert (name != null);
        Template template;
        // The reserved name always maps to the built-in template, never to a user entry.
        if ("@DEFAULT_NAME_KEY@".equals(name))
        {
            template = builtIn;
        }
        else
        {
            // Without assertions enabled, an unknown name returns null from the map.
            assert userTemplates.containsKey(name);
            template = userTemplates.get(name);
        }
        return template;
    }


    public Template getUserTemplateByID(String uid)
    {
        assert (uid != null);
        // The built-in template is checked before the user templates. Returns null when no UID
        // matches.
        if (builtIn.getUID().toString().equals(uid))
        {
            return builtIn;
        }

        for (Template t : userTemplates.values())
        {
            if (t.getUID().toString().equals(uid))
            {
                return t;
            }
        }
        return null;
    }

    /**
     * Creates a temporary template. It will not be saved to "user" templates
     * even after editing with the print settings panel.
     *
     * @param newPrintProfile the new profile for the temporary template
     * @return temporary template
     */
    public Template createUserTemplate(PrintProfile newPrintProfile)
    {
        // Not added to userTemplates; it only becomes stored through storeTemporaryAsUserTemplate.
        return new TemplateImpl(EMPTY_STRING, false, newPrintProfile);
    }

    /**
     * Creates a temporary default print profile.
     *
     * @return temporary default print profile
     */
    public PrintProfile createDefaultprofile()
    {
        // A clone, so edits to the returned profile never reach the built-in template.
        return builtIn.getPrintProfile().clone();
    }

    /**
     * Creates a new template.
     *
     * @param name of the new template (not null)
     * @param printProfile print profile of the new template
     */
    @Override
    public void createNewTemplate(String name, PrintProfile printProfile, boolean launchStore)
    {
        /* Pre */
        assert (name != null);
        // Duplicate names must be rejected by the caller, for example through alreadyExists; a put
        // would silently replace the existing entry.
        assert !userTemplates.containsKey(name);
        assert (printProfile != null);
        /* End of Pre */

        TemplateImpl template = new TemplateImpl(name, false, printProfile);
        userTemplates.put(name, template);
        if (launchStore)
        {
            launchStoreInBackground();
        }
    }


    /**
     * Store a given temporary template. it can be used to convert From a
     * temporary template to a stored one
     *
     * @param temporaryTemplate to be converted to a stored one
     */
    public void storeTemporaryAsUserTemplate(Template temporaryTemplate)
    {
        // Must be a TemplateImpl, otherwise a ClassCastException is thrown. Any existing template
        // with the same name is replaced.
        userTemplates.put(temporaryTemplate.getName(), (TemplateImpl) temporaryTemplate);
        launchStoreInBackground();
    }

    public void setAsDefault(String name)
    {
        assert name != null;
        // Clears the flag on the current user default first, so at most this call's target stays
        // flagged.
        Template oldDefault = getDefaultTemplate();
        if ((oldDefault != null) && !oldDefault.equals(builtIn))
        {
            TemplateImpl old = userTemplates.get(oldDefault.getName());
            old.setDefault(false);
        }
        TemplateImpl newTemplate = userTemplates.get(name);
        // An unknown name or an erroneous template makes the built-in template the default.
        if (newTemplate != null)
        {
            if (!newTemplate.isErroneous())
            {
                newTemplate.setDefault(true);
                builtIn.setDefault(false);
            }
            else
            {
                builtIn.setDefault(true);
                newTemplate.setDefault(false);
            }
        }
        else
        {
            builtIn.setDefault(true);
        }
        launchStoreInBackground();
    }

    /**
     * Renames a user template with a new name. If the old name is used for the
     * "default" template, the default status is kept.
     *
     * @param oldName of the template to rename
     * @param newName of the template
     */
    public void renameUserTemplate(String oldName, String newName)
    {
        assert (oldName != null);
        assert (newName != null);
        assert userTemplates.containsKey(oldName);

        // The snapshot is taken before removal so the map can be rebuilt with the renamed entry at
        // its old position. Example: a, b, c with b renamed to x gives a, x, c.
        LinkedHashMap<String, TemplateImpl> newmap = new LinkedHashMap<String, TemplateImpl>(userTemplates);
        TemplateImpl templateToReplace = userTemplates.remove(oldName);
        templateToReplace.setName(newName);

        userTemplates.clear();
        Set<String> keys = newmap.keySet();
        for (String key : keys)
        {
            if (oldName.equals(key))
            {
                userTemplates.put(newName, templateToReplace);
            }
            else
            {
                userTemplates.put(key, newmap.get(key));
            }
        }
        launchStoreInBackground();
    }

    /**
     * Change the PrintProfile of a user template.
     *
     * @param name of the user template
     * @param printProfile print profile to replace the existing one
     */
    @Override
    public void changeUserTemplate(String name, PrintProfile printProfile)
    {
        assert (name != null);
        assert userTemplates.containsKey(name);
        assert (printProfile != null);

        TemplateImpl template = userTemplates.get(name);
        template.setPrintProfile(printProfile);
        launchStoreInBackground();
    }

    /**
     * Change the PrintProfile of a user template and accept all the invalid and
     * possibly invalid selected media.
     *
     * @param name of the user template
     * @param printProfile print profile to replace the existing one
     */
    public void changeUserTemplateAndPreserveInvalidMedia(String name, PrintProfile printProfile)
    {
        assert (name != null);
        assert userTemplates.containsKey(name);
        assert (printProfile != null);

        TemplateImpl template = userTemplates.get(name);
        template.setPrintProfileAndPreserveInvalidMedia(printProfile);
        launchStoreInBackground();
    }

    /**
     * Get all user templates (built in is not included).
     *
     * @return array with all the user templates
     */
    @Override
    public Template[] getUserTemplateList()
    {
        // Ordered as in the map; the built-in template is excluded.
        return userTemplates.values().toArray(new Template[userTemplates.size()]);
    }

    /**
     * Remove a user template with name.
     *
     * @param name of the template to remove
     */
    public void removeUserTemplate(String name)
    {
        assert (name != null);
        assert userTemplates.containsKey(name);
        userTemplates.remove(name);
        launchStoreInBackground();
    }

    /**
     * Checks if name already exists.
     */
    @Override
    public boolean alreadyExists(String name)
    {
        // Matches the reserved name exactly, while isInvalidName ignores letter case.
        return userTemplates.containsKey(name) || "@DEFAULT_NAME_KEY@".equals(name);
    }

    /**
     * Checks if a new template name should be the same as the old one or is an
     * invalid name because the template already exist or because is a reserved
     * name.
     *
     * @param currentTemplateName the name to check as valid
     * @return boolean true if the name is not valid for the template
     */
    @Override
    public boolean isInvalidName(String currentTemplateName)
    {
        // The reserved name is rejected in any letter case.
        return userTemplates.containsKey(currentTemplateName) || "@DEFAULT_NAME_KEY@".equalsIgnoreCase(currentTemplateName);
    }

    public boolean hasErroneousTemplate()
    {
        boolean result = false;
        for (Template template : userTemplates.values())
        {
            // Once result is true, the || skips isErroneous for the remaining templates.
            result = result || template.isErroneous();
        }
        return result;
    }

    private void convertFrom(SettingManager settingManager, ProfileManager profileManager, PersistentTemplateCatalog persistentCatalog)
    {
        assert persistentCatalog != null;

        TemplateCodec codec = new TemplateCodec(settingManager, profileManager, configuration);

        TemplateImpl defaultTemplate = null;

        int counter = 0;
        // A second load replaces the kept tail, as it replaces the loaded templates by name.
        templatesNotLoaded.clear();
        for (PersistentTemplate persistentTemplate : persistentCatalog.getTemplateList())
        {
            // At most 100 templates are decoded; the rest of the catalog is kept for the next store.
            if (counter < MAX_TEMPLATES_ALLOWED)
            {
                ++counter;
                TemplateImpl template = codec.decode(persistentTemplate);

                // A later template with the same name replaces an earlier one.
                userTemplates.put(template.getName(), template);

                if (template.isDefault())
                {
                    defaultTemplate = template;
                }
            }
            else
            {
                templatesNotLoaded.add(persistentTemplate);
            }
        }

        // If several templates are flagged, the last one decoded is passed on. setAsDefault also
        // stores the catalog again during load.
        if (defaultTemplate != null)
        {
            // When changing the default template, the existing one will be set to false
            setAsDefault(defaultTemplate.getName());
        }
    }


    private PersistentTemplateCatalog convertTo(SettingManager settingManager, ProfileManager profileManager)
    {
        PersistentTemplateCatalog catalog = new PersistentTemplateCatalog();
        List<PersistentTemplate> list = catalog.getTemplateList();
        TemplateCodec codec = new TemplateCodec(settingManager, profileManager, configuration);

        // Encode the template list
        for (Template template : userTemplates.values())
        {
            // Encoded in map order, so the stored catalog keeps the list order.
            PersistentTemplate persistentTemplate = codec.encode(template);
            list.add(persistentTemplate);
        }
        list.addAll(templatesNotLoaded);
        return catalog;
    }



    /* package */PublisherTemplateManager(SettingManager settingManager, ProfileManager profileManager, PersistenceManager persistenceManager,
                                    FeatureListManager featureListManager, ServerConfiguration configuration)
    {
        this.persistenceManager = persistenceManager;
        this.settingManager = settingManager;
        this.profileManager = profileManager;
        this.configuration = configuration;

        //
        // Create the built-in default template
        DefaultTemplate defaultTemplate;
        // The TC4 platform reads its built-in template from a bundled resource rather than from
        // the persistence manager.
        if (featureListManager.isTc4Platorm())
        {
            defaultTemplate = new TC4DefaultTemplate();
        }
        else
        {
            defaultTemplate = new PublisherDefaultTemplate(persistenceManager);
        }
        // Built before any user template is loaded, so setAsDefault can already fall back to it
        // during load().
        builtIn = new TemplateImpl("@DEFAULT_NAME_KEY@", true, defaultTemplate.createPrintProfile(settingManager, profileManager, this.configuration));

        //
        // Start with an empty user template map
        userTemplates = new LinkedHashMap<>();
    }

    /**
     * Checks if the current temp template printProfile can be saved to corrupt
     * the all templates group creating a corrupted one if you try to reload the
     * catalogs
     *
     * @return true if neither external output, foldable media nor TDT
     *         compatible media is available
     */
    @Override
    public boolean isTempTemplateSettingInvalid(PrintProfile printProfile)
    {
        if (printProfile != null)
        {
            // Assumes the output delivery setting carries OutputDeliveryTraits with
            // OutputDelivery.Value entries.
            OutputDelivery.Value[] supportedValues = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery().getSettingTraits().getSupportedValues();
            boolean isExternalOutputAvailable = (Arrays.stream(supportedValues).filter(item -> item.equals(OutputDelivery.Value.External)).count() > 0);

            MediaType[] media = this.configuration.getServerMediaCatalogue().getMediaTypes();
            SubmissionQueue[] queues = this.configuration.getSubmissionQueues();
            boolean isAnyFoldableMedia = false;
            boolean isAvailableMediaTdtCompatible = false;

            // Only the first submission queue is consulted. With no queues, both media checks stay
            // false.
            if (queues != null && queues.length != 0)
            {
                HardwareConstraints hardwareConstraints = queues[0].getHardwareConstraints();
                isAnyFoldableMedia = hardwareConstraints.getFoldableMediaTypeList().size() > 0;
                // Compatible when at least one server media type is missing from the un-TDT-able
                // list. Example: media {A, B} with list {A} gives true; with list {A, B} it gives
                // false.
                isAvailableMediaTdtCompatible = !hardwareConstraints.getUnTDTAbleMediaTypeList().containsAll(Arrays.asList(media));
            }
            // True only when all three options are unavailable.
            return !(isExternalOutputAvailable || isAnyFoldableMedia || isAvailableMediaTdtCompatible);
        }
        // A null profile is never reported as invalid.
        return false;
    }

    private void launchStoreInBackground()
    {
        StoreTask task = new StoreTask("Template store task");
        task.run();
    }

    private class StoreTask extends Thread
    {
        /**
         * Task that stores all the templates.
         *
         * @param name the name used for the Store thread
         */
        public StoreTask(String name)
        {
            super(name);
        }

        @Override
        public void run()
        {
            logger.info("A thread to store the templates is run");
            store();
            logger.info("The templates are stored on the file system");
        }
    }

    @Override
    public Template getCurrentTemplate()
    {
        // Resolved on each call, so a change of default is seen while nothing is explicitly
        // selected.
        return (currentTemplate == null) ? getDefaultTemplate() : currentTemplate;
    }

    public void setCurrentTemplate(Template currentTempl)
    {
        currentTemplate = currentTempl;

    }

}
