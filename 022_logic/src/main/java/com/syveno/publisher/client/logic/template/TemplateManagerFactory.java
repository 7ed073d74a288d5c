/*
 * Creates the publisher template manager, whose constructor builds the built-in template, then
 * loads the stored user templates before handing it out. Callers therefore receive a manager that
 * is ready to use without calling load themselves.
 */
package com.syveno.publisher.client.logic.template;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.logic.api.FeatureListManager;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.api.TemplateManager;

public class TemplateManagerFactory
{
    public TemplateManager create(SettingManager settingManager,
                                  ProfileManager profileManager,
                                  PersistenceManager persistenceManager,
                                  FeatureListManager featureListManager,
                                  ServerConfiguration configuration)
    {
        TemplateManager manager = new PublisherTemplateManager(settingManager, profileManager, persistenceManager, featureListManager, configuration);

        // load logs and absorbs persistence failures, so a manager with an empty user template
        // list is still returned.
        manager.load();

        return manager;
    }
}
