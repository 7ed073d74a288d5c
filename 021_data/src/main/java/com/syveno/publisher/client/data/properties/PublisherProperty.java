package com.syveno.publisher.client.data.properties;

/**
 * List of system properties.
 * 
 */
public enum PublisherProperty{
    DefaultFolderType ("com.syveno.publisher.client.logic.able.DefaultFolderType"),
    ResourcesConfigurationFile ("com.syveno.publisher.client.ui.resources.configuration.file"),
    ProductPreferenceNodeName ("com.syveno.publisher.client.data.preferences.nodeName"),
    InstallationLocale ("oce.publisher.InstallationLocale"),
    InstallationTargetHostName ("com.syveno.publisher.client.TargetHostName"),
    LocalPersistenceRelativePath ("com.syveno.publisher.LocalPersistenceRelativePath"),
    InterpretationTimeout ("oce.publisher.InterpretationTimeout"),
    UIFactory ("com.syveno.publisher.UIFactory"),
    ToolTipDismissDelay ("com.syveno.publicher.ui.tooltip.dismiss.delay"),
    ApplicationLibPath ("com.syveno.publisher.ApplicationLibPath"),
    ApplicationDataPath ("com.syveno.publisher.ApplicationDataPath"),
    ApplicationUserPath ("com.syveno.publisher.ApplicationUserPath"),
    ApplicationTmpPath ("com.syveno.publisher.ApplicationTmpPath"),    
    ApplicationCurrentPath ("com.syveno.publisher.ApplicationCurrentPath"),    
    PokerDirName ("com.syveno.publisher.PokerDirName"),
    BursterDirName ("com.syveno.publisher.BursterDirName"),
    AbleDirName ("com.syveno.publisher.AbleDirName"),
    InstallationPathname ("oce.publisher.Installation.Path"),
    HotFolderRootPathname ("com.syveno.publisher.hotFolderRootPathname"),
    MaxDeviceHostnameInList ("com.syveno.publisher.MaxDeviceHostnameInList");
    
    private String property;

    PublisherProperty (String property){
        this.property = property;
    }

    /**
     * @return The name of the system property.
     */
    public String getKey (){
        // The key exactly as passed to System.getProperty.
        return this.property;
    }

    /**
     * @param defaultValue The value to be returned if none is defined in the java system properties.
     * @return The value of the system property or the default value if none is provided.
     */
    public String getValue (String defaultValue) {
        return System.getProperty(this.property, defaultValue);
    }

    /**
     * @return The value of the system property converted into an int, or the default value if it is
     *         undefined or cannot be parsed.
     */
    public int getValue (int defaultValue){
    
        Integer iPropertyValue;
        try {
            iPropertyValue = getIntegerValue();
            
        }
        catch (PublisherPropertyException e) {
            return defaultValue;
        }
        catch (NumberFormatException nfe) {
            return defaultValue;
        }
        return iPropertyValue;
    }


    /**
     * @return The value of the system property converted into a Boolean.
     */
    public boolean getValue (boolean defaultValue){

        Boolean bPropertyValue;
        try {
            bPropertyValue = getBooleanValue();
        }
        catch (PublisherPropertyException e) {
            return defaultValue;
        }
        catch (NumberFormatException nfe) {
            return defaultValue;
        }
        return bPropertyValue;
    }
    
    /**
     * Only a missing property counts as undefined; an empty string is returned as is.
     */
    public String getStringValue () throws PublisherPropertyException {
        String value = System.getProperty (this.property);
        if (value == null) {
            // The message is the bare key.
            throw new PublisherPropertyException(this.property);
        }
        return value;
    }
    
    public Integer getIntegerValue () throws PublisherPropertyException {
        String value = getStringValue();
        // Throws NumberFormatException for non-integer text; callers of getValue(int) turn that
        // into the default.
        return new Integer (value);
    }
    
    public Boolean getBooleanValue () throws PublisherPropertyException {
        String value = getStringValue();
        return new Boolean (value);
    }
}
