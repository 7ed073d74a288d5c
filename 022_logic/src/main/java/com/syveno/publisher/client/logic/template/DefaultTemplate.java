package com.syveno.publisher.client.logic.template;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;

/**
 * When Publisher is started for the first time, a built-in default template will
 * be created.
 * The PrintProfile of this template can either be taken from the built-in
 * template, or via a fallback mode, it is set to "Print at original size".
 * <p>
 * To create the default PrintProfile, a server configuration needs to be
 * provided.
 */
public interface DefaultTemplate
{
    /**
     * Builds the PrintProfile for the built-in template. An implementation may return a generated
     * fallback profile, or null when nothing can be loaded.
     */
    PrintProfile createPrintProfile(SettingManager settingManager, ProfileManager profileManager, ServerConfiguration configuration);
}
