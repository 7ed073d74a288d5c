package com.syveno.publisher.client.logic.api.accounting;

import java.util.Map;

/**
 * Interface used to define how accounting data are used to validate and operate the submission
 * feature. <P>
 *
 * The interface provides various methods to support GUI validation. Provided implementation will be
 * invoked in each case. Some methods are meant to support decisions regarding submission result,
 * print job (if any) runtime editing and so on. Again, all the methods will be invoked as needed
 * and no method can be considered optional. <P>
 *
 * The provided implementation is free to access the GUI to present any needed screen, for instance
 * to ask the user to sign in.
 */
public interface AccountingDataChecker {

    /**
     * Check if a required attribute is valid. Attributes may be preliminary validated with this
     * method before invoking {@link #checkAttributeValidity(java.util.Map)}
     *
     * @param attributeId the id of the attribute to check
     * @param value the value of the attribute
     *
     * @return true if the attribute is valid
     */
    boolean checkRequiredAttribute(String attributeId, String value);


    /**
     * Check if all the provided attributes are valid. The <code>attributes</code> may have been
     * preliminary validated with {@link #checkRequiredAttribute(java.lang.String,
     * java.lang.String)}. The returned <code>DataCheckerReport</code> object provides an overall
     * result for the <code>attributes</code> list and an enumerated list of the invalid attributes.
     *
     * @param attributes the attribute values mapped by attribute id
     *
     * @return a <code>DataCheckerReport</code> object explaining the <code>attribute</code> list
     * validity
     */
    DataCheckerReport checkAttributeValidity(Map<String, String> attributes);

}
