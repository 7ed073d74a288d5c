package com.syveno.lombok.business.accounting;

import java.util.Map;

/**
 * Interface of Accounting attribute. (Dependent and independent)
 */
public interface IAccountingAttribute extends IAccountingConstants {
    /**
     * Get the internal id. => Language independent. => To show in the GUI, the
     * getCaption should be used.
     *
     * @return the technical id.
     */
    public String getId();

    /**
     * 
     * @return the caption
     */
    public String getCaption();

    /**
     * Return the attribute id that this attribute depends on (as defined in pt
     * file) The depends attribute id must have be found in list of current
     * attributes.
     *
     * @return the technical id of the independent attribute. Can return null
     * when no independent attributes.
     */
    public String getDependsAttributeId();

    /**
     * To get the current domain value (a pair of id/caption) for this
     * attribute. For non dependent attributes. The default value is not part
     * of this list. When the domain value is null, no value can be set by the
     * user. When the list is not null but empty, the default value is used.
     *
     * @return the value list. When the returned type is null then the value is
     * not attached to an enumeration.
     */
    public Map<String,String> getValueDomain();

    /**
     * To get the current encoding version - For non dependent attributes. Just
     * for compatibility with PT file which was written with a previous version
     *
     * @return the encoding version.
     */
    public String getHashEncoding();

    /**
     * TO get the current domain value (a pair of id / caption) for this
     * attribute.
     *
     * @param idDependsVal is the id of the task of the dependent attribute
     * @return the value list. When the returned type is null then the value is
     * not attached to an enumeration.
     */
    public Map<String,String> getDependentDomain(String idDependsVal);

    /**
     * Get the default value from the list as coded in the PT file
     *
     * @return the data.
     */
    public String getDefaultValue();

    /**
     * Get the default value displayed from the list when the default is defined
     * in PT file. Otherwise it returned the device default value
     *
     * @return data.
     */
    public String getDefaultValueId();

    /**
     * Get the type value
     *
     * @return the string of the type used in the manual accounting established
     * on device.
     */
    public String getType();

    /**
     * Get the type mode.
     *
     * @return true if the attribute is dependent of another one.
     */
    public boolean isDependent();

    /**
     * Get the mode for device. Indicates true if the attribute is required on
     * the device.
     *
     * @return true if the attribute value needs to be set on the device.
     */
    public boolean isRequiredOnDevice();

    /**
     * Get the mode for the submittor. Indicates true if the attribute is
     * mandatory on the submittor.
     *
     * @return true if the value for the attribute needs to be set on the
     * submittor.
     */
    public boolean isMandatory();

    /**
     * Check if the value is valid according to the attribute definition.
     *
     * @param val is the value to be checked.
     * @return true if the value has a correct format.
     * @exception Exception when the independent attribute is required.
     */
    public boolean isValidValue(String val) throws Exception;

    /**
     * Check if the value is valid according to the attribute definition. The
     * independent attribute id needs to be supplied.
     *
     * @param val is the value to be checked.
     * @param independentValue is the value of the independent attribute.
     * @return true if the value has a correct format.
     * @exception Exception when the independent attribute value has not the
     * correct format.
     */
    public boolean isValidValue(String val, String independentValue)
            throws Exception;

    /**
     * Get the required mode as a String. return one of the declared value for
     * mode.
     *
     * @return one of the declared values for mode
     */
    public String getRequiredMode();

    /**
     * Get the display value associated with the internal value.
     *
     * @param val is the internal value.
     * @return the associated value.
     */
    public String getAssociatedDisplayedValue(String val);

    /**
     * Returns true if the AA must be cleared on submission.
     *
     * @return true if the attribute has to be cleared after submission.
     */
    public boolean hasToBeCleared();
}
