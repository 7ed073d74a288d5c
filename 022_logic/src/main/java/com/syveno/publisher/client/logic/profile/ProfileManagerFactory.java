/*
 * Builds a PublisherProfileManager for a given setting manager and printer name, returned through
 * the ProfileManager interface.
 */
package com.syveno.publisher.client.logic.profile;

import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;

public class ProfileManagerFactory {

    public ProfileManagerFactory(){}

    public ProfileManager
    create(SettingManager settingManager, String printerName) {

        return new PublisherProfileManager(settingManager, printerName);
    }
}
