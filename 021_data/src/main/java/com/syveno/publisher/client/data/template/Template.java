package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;

import java.beans.PropertyChangeListener;
import java.util.UUID;

/**
 * Callers can copy a template through clone() and observe it through property change listeners.
 */
public interface Template extends Cloneable, ICommonSettingsModel {

    /**
     * The template print profile has been changed
     */
    public static String TEMPLATE_PRINT_PROFILE_CHANGED = "templatePrintProfileChanged";

    /**
     * Property name string for a template name change; listeners compare event names against these
     * constants.
     */
    public static String TEMPLATE_NAME_CHANGED = "name";

    public static String STARRED_TEMPLATE_NAME = "*";

    /**
     * The name of the template.
     */
    public String getName();

    /**
     * A boolean representing the fact that this template is a default/empty
     * template.
     */
    public boolean isDefault();

    /**
     * A boolean indicating whether a template has been modified and the user
     * needs to modify it first before saving.
     */
    public boolean isErroneous();
    
    public PrintProfile getPrintProfile();
    
    /**
     * 
     * Adds a property change listener
     */
    public void addPropertyChangeListener(PropertyChangeListener l);
    /**
     * 
     * Removes a property change listener
     */
    public void removePropertyChangeListener(PropertyChangeListener l);

    public void setName(String name);

    public void setStarredName();
    
    public String getStarredName();

    /**
     * Narrows the return type so callers get a Template without a cast.
     */
    public Template clone();
    
    public void setPrintProfile(PrintProfile printProfile);
    
    /**
     * This method sets a new print profile but the final result may contain
     * invalid media if the new print profile is not compatible with the old
     * print profile. This is the case when the catalogs used in the two print 
     * profiles are different.
     */
    public void setPrintProfileAndPreserveInvalidMedia(PrintProfile printProfile);
    
    /**
     * Unlike removePropertyChangeListener, this takes no argument and clears every registered
     * listener.
     */
    public void removeAllListeners();
    
    /**
     * Id accessors; setUID lets the id be replaced after creation.
     */
    public UUID getUID();
    
    public void setUID(UUID uid);
}
