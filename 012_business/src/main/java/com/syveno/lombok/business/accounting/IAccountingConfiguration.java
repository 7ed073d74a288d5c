package com.syveno.lombok.business.accounting;

import com.syveno.lombok.business.settings.SettingPool;

/**
 * IAccountingConfiguration is the configuration for the accountScreen.
 * So, can describe a configuration of the PT file, if is the default or not.
 * 
 */
public interface IAccountingConfiguration {
    /**
     * Aka. submission-time defaults. Strings map for accounting
     * attributes value ( to apply during initiation) the given SettingsPool
     * must references logical attributes
     * 
     * @return the "default" submittor attributes.
     */
    public SettingPool getDefaultAccountingAttributes();

    /**
     * Return the list of the attributes ids.
     * 
     * @return the internal names of accounting attributes
     */
    public String[] getAttributesIds();

    /**
     * Return the list of the caption of attribute required on the device.
     * 
     * @return the caption displayed value of accounting attributes required on
     *         the device
     */
    public String[] getAttributeCaptionsRequiredOnDevice();

    /**
     * Indicates the accounting attributes id that are kept on submittor.
     * 
     * @return the the list of internal names of accounting attributes
     */
    public String[] getKeptOnSubmittorAccountingIds();

    /**
     * Return the user id value corresponding to the user name. When full user
     * name is not defined it returns empty.
     * 
     * @return the user id value specified is it is enum type and "" otherwise
     */
    public String getUserId();

    /**
     * Indicates if USER_NAME_ID is defined.
     * 
     * @return true if the user name attribute is defined
     * @return false if the user name attribute is not defined
     */
    public boolean isUserAttributeDefined();

    /**
     * Indicates if JOB_USER_ID is defined.
     * 
     * @return true if the user id atribute is defined
     * @return false if the user id attribute is not defined
     */
    public boolean isUserIdAttributeDefined();

    /**
     * To get the accounting attribute from the given internal name.
     * 
     * @param id
     *            pass the internal name of wanted AA
     * @return the accounting attribute corresponding to the internal name given
     */
    public IAccountingAttribute getAccountingAttribute(String id);

    /**
     * To get the caption of the dependent accounting attribute Only the first
     * level of dependence is provided.
     * 
     * @param id
     *            the id of the independent attribute
     * @return the list of dependent attribute caption levels starting from
     *         beginning
     */
    public String[] getDependentAttributes(String id);

    /**
     * Gets the max length of the JobName field.
     * 
     * @return max JobName field length (in characters)
     */
    public int getJobNameMaxLength();

    /**
     * Compares two accounting configuration objects. Indicates whether some
     * other object is "equal to" this one.
     * 
     * @param other
     *            is the configuration to compare with.
     * 
     * @return true if both configurations were the same, false otherwise.
     */
    @Override
    public boolean equals(Object other);

    /**
     * Retrieves the version of the accounting section as indicated by the PT.
     * 
     * @return the accounting version indicated by the PT. Returns null if there
     *         is no such version indicated.
     */
    public String getVersion();

    /**
     * Retrieves the list of accounting attributes to print as stamps.
     * 
     * @return the list of accounting attributes to print as stamps
     */
    public IAccountingAttribute[] getAttributesForStamps();

}
