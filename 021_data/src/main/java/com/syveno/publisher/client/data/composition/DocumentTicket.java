/*
 * Holds the settings taken from a SettingPool when the ticket is created. Instances come only from
 * the two factories, and the array field is never reassigned afterwards.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.lombok.business.settings.Setting;
import com.syveno.lombok.business.settings.SettingPool;

public class DocumentTicket{

    private final Setting[] ticketSettings;
    
    private DocumentTicket(final SettingPool decodedSettings) {
        ticketSettings = decodedSettings.getSettings();
    }
    
    public Setting[] getTicketSettings(){
        // Returns a copy of the array, so callers cannot reorder or replace the stored entries;
        // the Setting objects themselves are shared.
        return ticketSettings.clone();
    }
     
    public SettingPool getTicketSettingsAsPool(){
        // Builds a new pool on each call from the stored settings.
        return new SettingPool(ticketSettings);
    }
    
    public static final DocumentTicket emptyTicket() {
        final SettingPool decodedSettings = new SettingPool();
        return new DocumentTicket(decodedSettings);
    }
    
    public static final DocumentTicket createTicket(final SettingPool decodedSettings){
        return new DocumentTicket(decodedSettings);
    }
}
