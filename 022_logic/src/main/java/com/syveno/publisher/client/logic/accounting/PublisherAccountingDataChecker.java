package com.syveno.publisher.client.logic.accounting;

import com.syveno.publisher.client.data.accounting.AccountingAttribute;
import com.syveno.publisher.client.data.accounting.AccountingAttributeType;
import com.syveno.publisher.client.data.accounting.AccountingAttributeValue;
import com.syveno.publisher.client.data.accounting.AccountingConfiguration;
import com.syveno.publisher.client.logic.api.accounting.AccountingDataChecker;
import com.syveno.publisher.client.logic.api.accounting.DataCheckerReport;
import com.syveno.util.PinCodeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks if a set of accounting attributes satisfies the accounting constraints.
 *
 */
public class PublisherAccountingDataChecker implements AccountingDataChecker {

    /**
     * The accounting configuration.
     */
    private AccountingConfiguration accountingConfiguration;

    /**
     * The chain of checkers applied to an attribute in order to check it.
     */
    private AttributeChecker chainOfCheckers;
    
    /**
     * Constructor.
     *
     */
    public PublisherAccountingDataChecker(AccountingConfiguration accountingConfiguration) {
        // The configuration is kept as given and used in every check without a null test.
        this.accountingConfiguration = accountingConfiguration;

        // The chain is built from the inside out, so the checker built last runs first. Order:
        // account id, user id, required, text list or enum, password. The first checker that fails
        // ends the chain.
        AttributeChecker passwordChecker = new PasswordAttributeChecker(null);
        AttributeChecker textListOrEnumChecker = new TextListOrEnumAttributeChecker(passwordChecker);
        AttributeChecker requiredChecker = new RequiredAttributeChecker(textListOrEnumChecker);
        AttributeChecker jobUserIdChecker  = new JobUserIdChecker(requiredChecker);
        AttributeChecker jobAccountIdChecker = new JobAccountIdChecker(jobUserIdChecker);
        
        chainOfCheckers = jobAccountIdChecker;
    }

    /**
     * Returns true if the given attribute should have a value.
     * 
     */
    public boolean checkRequiredAttribute(String attributeId, String value) {
        assert attributeId != null;

        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        boolean valid = true;
        if (attribute.isMandatory()) {
            // A mandatory attribute rejects both null and the empty string. The && keeps equals
            // from running on null. Optional attributes always pass.
            valid = value != null;
            valid = valid &&  !value.equals("");
        }
        return valid;
    }

    /**
     * Checks if the attributes tagged by the given identifiers have the values given by
     * the given attribute map.
     * 
     * @return the report of the result.
     */
    public DataCheckerReport checkAttributeValidity(Map<String, String> attributes) {
        DataCheckerReport result = null;
        
        // The username is checked first. If it fails, only "_USR" is reported and no other
        // attribute is checked.
        if (!checkUsername(attributes)) {
            result = DataCheckerReport.InvalidUsername;
            // The report is a shared constant that carries mutable state, so it is cleared before
            // use. Callers must read a report before the next check changes it.
            result.clear();
            result.addInvalidAttributes("_USR");
        }
        else {
        	result = checkDataValidity(attributes); 
        }

        return result;
    }

    /**
     * Checks if the attributes tagged by the given identifiers have the values given by
     * the given attribute map.
     * 
     * @return the report of the result.
     */
	private DataCheckerReport checkDataValidity(Map<String, String> attributes) {
		
		DataCheckerReport result;
		try {
			List<String> invalidAttributesList = new ArrayList<String>();
			
			String[] attributesIds = this.accountingConfiguration.getAttributesIds();
			// Every configured attribute is checked, not just the keys in the map. An attribute
			// missing from the map is checked as a null value.
			for (String attributeId : attributesIds) {
				AccountingAttribute attribute = this.accountingConfiguration.getAccountingAttribute(attributeId);
				if (!this.chainOfCheckers.checkAttribute(attribute, attributes)) {
					invalidAttributesList.add(attributeId);
				}
			}
			
			if (invalidAttributesList.isEmpty()) {
				result = DataCheckerReport.Ok;
				result.clear();
			}
			else {
				result = DataCheckerReport.InvalidAttributes;
				result.clear();
				result.addInvalidAttributes(invalidAttributesList);
			}
		} catch (Exception e) {
			// Any exception gives InvalidAttributes with an empty list, so the caller learns that
			// the check failed but not which attribute.
			result = DataCheckerReport.InvalidAttributes;
			result.clear(); // no information about failing attributes
		}
		return result;
	}

	/**
	 * Checks if the username attribute (not dependent or dependent) has a valid value in
	 * the given attribute map.
	 * 
	 * @return true if the username value is valid; otherwise false. 
	 */
	private boolean checkUsername(Map<String, String> attributesIdValues) {
		boolean result = false;
		// The check passes when no user attribute is configured or when it is optional. It fails
		// on any exception. A dependent username is validated together with the value of the
		// attribute it depends on.
		if (this.accountingConfiguration.isUserAttributeDefined()) {
			try {
				String usernameId = "_USR";
				AccountingAttribute attribute = this.accountingConfiguration.getAccountingAttribute(usernameId);
				if (attribute.isMandatory()) {
					String usernameValue = attributesIdValues.get(usernameId);
					if (attribute.isDependent()) {
						String usernameDependentAttributeId = attribute.getDependsAttributeId();
						String usernameDependentAttributeValue = attributesIdValues.get(usernameDependentAttributeId);
						result = attribute.isValidValue(usernameValue, usernameDependentAttributeValue);
					}
					else {
						result = attribute.isValidValue(usernameValue);
					}
				}
				else {
					result = true;
				}
			}
			catch (Exception e) {
				result = false;
			}
		}
		else {
			// the username is not defined in the accounting management
			result = true;
		}
		return result;
	}

    /**
     * Checks if the string match the hak value.
     * 
     * @return true if the the string match the hak value.
     */
    private boolean checkHashCode(String codeToCheck, String hakValue, String hashEncoding) {
        PinCodeHelper pinCodeHelper = PinCodeHelper.getInstance();
        // A null hakValue matches any code, so a value entry without an id accepts every input.
        return hakValue == null || pinCodeHelper.checkHashCode(codeToCheck, hashEncoding, hakValue);
    }

    /**
     * Returns true if the attribute is mandatory or the value is not null or empty.
     * 
     * @param attribute - the attribute.
     * @param value - the value.
     * @return true if the attribute is mandatory or the value is not null or empty; otherwise false.
     */
    private boolean checkValue(AccountingAttribute attribute, String value) {
        // A mandatory attribute always passes here, even with a null value, so it goes on to the
        // type-specific check. An optional attribute passes only with a non-empty value. For
        // example, an optional TEXT_LIST attribute given "" skips validation and is accepted.
        return attribute.isMandatory() || 
                        (value != null && value.length() != 0);
    }

    /**
     * The abstract class that all attribute checkers extend.
     */
    private abstract class AttributeChecker {

        /**
         * The next checker to be applied in case of chain.
         */
        private AttributeChecker nextChecker;

        /**
         * Constructor.
         * 
         * @param nextChecker - the next checker.
         */
        public AttributeChecker(AttributeChecker nextChecker) {
            this.nextChecker = nextChecker;
        }

        /**
         * Checks one attribute taking into account the checks made by the next checkers.
         * 
         * @param attribute - the attribute to be checked.
         * @param attributesIdValues - the values of the attribute.
         * @return true if the values satisfies the attribute; otherwise false.
         */
        public final boolean checkAttribute(AccountingAttribute attribute, Map<String, String> attributesIdValues) {
            boolean result;
            // The next checker runs only if this one passes. One false stops the chain and becomes
            // the result.
            if (check(attribute, attributesIdValues)) {
                if (nextChecker != null) {
                    result = nextChecker.checkAttribute(attribute, attributesIdValues);
                }
                else {
                    result = true;
                }
            }
            else {
                result = false;
            }
            return result;
        }

        /**
         * Checks one attribute.
         * 
         * @param attribute - the attribute to be checked.
         * @param attributesIdValues - the values of the attribute.
         * @return true if the values satisfies the attribute; otherwise false.
         */
        abstract boolean check(AccountingAttribute attribute, Map<String, String> attributesIdValues);
    }

    /**
     * The attribute checker rejecting all values.
     */
    @SuppressWarnings("unused")
    private class AlwaysInvalidChecker extends AttributeChecker {

        /**
         * Constructor.
         * 
         * @param nextChecker - the next checker.
         */
        public AlwaysInvalidChecker(AttributeChecker nextChecker) {
            super(nextChecker);
        }

        @Override
        boolean check(AccountingAttribute attribute, Map<String, String> attributesIdValues) {
            return false;
        }
    }

    /**
     * The attribute checker for password type value.
     */
    private class PasswordAttributeChecker extends AttributeChecker {

        /**
         * Constructor.
         * 
         * @param nextChecker - the next checker.
         */
        public PasswordAttributeChecker(AttributeChecker nextChecker) {
            super(nextChecker);
        }

        /**
         * Checks if the given hak code satisfies the attribute constraints.
         * 
         * @param attribute - the attribute to be checked.
         * @param attributesIdValues - the value to be checked.
         * @return true if the value satisfies the given constraints.
         */
        @Override
        boolean check(AccountingAttribute attribute, Map<String, String> attributesIdValues) {
            boolean result;
            AccountingAttributeType type = attribute.getType();
            String attributeId = attribute.getId();
            String hakCodeToBeChecked = attributesIdValues.get(attributeId);
            
            // Only PASSWORD attributes are checked here. Optional ones with no value, and all
            // other types, pass.
            if (type.equals(AccountingAttributeType.PASSWORD) && checkValue(attribute, hakCodeToBeChecked)) {

                // retrieves the possible values of the given attribute
                // the explicit values depend on another attribute
                AccountingAttributeValue accountingAttributeValues[];
                // For a dependent attribute, the allowed values come from the current value of the
                // attribute it depends on in the same map.
                if (attribute.isDependent()) {
                    // get the value of the dependent attribute
                    String dependantId = attribute.getDependsAttributeId();
                    String dependantValue = attributesIdValues.get(dependantId);
                    accountingAttributeValues = attribute.getValuesDependOf(dependantValue);
                }
                else {
                    accountingAttributeValues = attribute.getValues();
                }

                // checks if the hak value satisfies the hak value constraint
                result = false;
                // The loop goes on after a match. Any single match is enough.
                for (AccountingAttributeValue accountingAttributeValue : accountingAttributeValues) {
                    String hakToBeCheckedHashEncoded = accountingAttributeValue.getValueId();
                    String hashEncoding = attribute.getHashEncoding();
                    if (checkHashCode(hakCodeToBeChecked, hakToBeCheckedHashEncoded, hashEncoding)) {
                        result = true;
                    }
                }
            }
            else {
                // the attribute is not of the supporting type
                result = true;
            }

            return result;
        }
    }

    /**
     * The attribute checker for text list and enum type values.
     */
    private class TextListOrEnumAttributeChecker extends AttributeChecker {

        /**
         * Constructor.
         * 
         * @param nextChecker - the next checker.
         */
        public TextListOrEnumAttributeChecker(AttributeChecker nextChecker) {
            super(nextChecker);
        }

        /**
         * Checks if the given value satisfies the attribute constraints.
         * 
         * @param attribute - the attribute to be checked.
         * @param attributesIdValues - the value to be checked.
         * @return true if the value satisfies the given constraints.
         */
        @Override
        boolean check(AccountingAttribute attribute, Map<String, String> attributesIdValues) {
            boolean result;
            String attributeId = attribute.getId();
            String value = attributesIdValues.get(attributeId);
            // Only TEXT_LIST and DROPDOWN_LIST attributes are checked here. Optional ones with no
            // value, and all other types, pass.
            if (this.isType(attribute) && checkValue(attribute, value)) {
                try {
                    if (attribute.isDependent()) {
                        result = checkDependentValue(attribute, attributesIdValues);
                    }
                    else {
                        // A mandatory attribute with no value fails here, as does any exception
                        // thrown while validating.
                        result = value != null && attribute.isValidValue(value);
                    }
                } catch (Exception e) {
                    // the value doesn't satisfy the constraints
                    result = false;
                }
            }
            else {
                // the attribute is not of the supporting type
                result = true;
            }
            return result;
        }

        /**
         * Checks if the value is valid in relation with the dependent attribute.
         * 
         * @param attribute that depends of another.
         * @param attributesIdValues - the values of the attributes involved.
         * @return true if the value is the valid; otherwise false.
         */
        private boolean checkDependentValue(
                AccountingAttribute attribute, 
                Map<String, String> attributesIdValues) {
            boolean result;
            try {
                String attributeId = attribute.getId();
                String value = attributesIdValues.get(attributeId);

                String dependantId = attribute.getDependsAttributeId();
                String dependantValue = attributesIdValues.get(dependantId);

                // While the attribute it depends on has no value, this attribute is accepted
                // whatever its own value is.
                if (dependantValue == null || dependantValue.isEmpty()) {
                    // the attribute depend on an empty attribute
                    result = true;
                }
                else {
                    // With a dependency value present, a missing value fails.
                    result = value != null && attribute.isValidValue(value, dependantValue);
                }
            } catch (Exception e) {
                result = false;
            }

            return result;
        }

        /**
         * Indicates if the attribute is type of a attribute supported by this checker.
         * 
         * @param attribute - the attribute to be checked.
         * @return true if yes; otherwise false.
         */
        private boolean isType(AccountingAttribute attribute) {
            AccountingAttributeType type = attribute.getType();
            return type.equals(AccountingAttributeType.TEXT_LIST) ||
            type.equals(AccountingAttributeType.DROPDOWN_LIST);
        }
    }

        
    /**
     * The attribute checker for required values.
     */
    private class RequiredAttributeChecker extends AttributeChecker {

        /**
         * Constructor.
         * 
         * @param nextChecker - the next checker.
         */
        public RequiredAttributeChecker(AttributeChecker nextChecker) {
            super(nextChecker);
        }

        /**
         * Checks if the given value satisfies the attribute constraints.
         * 
         * @param attribute - the attribute to be checked.
         * @param attributesIdValues - the value to be checked.
         * @return true if the value satisfies the given constraints.
         */
        @Override
        boolean check(AccountingAttribute attribute, Map<String, String> attributesIdValues) {
            boolean result;
            if (attribute.isMandatory()) {
                String attributeId = attribute.getId();
                String value = attributesIdValues.get(attributeId);
                // Mandatory attributes need a value that is neither null nor the empty string.
                result = value != null && !value.equals("");
            }
            else {
                // the value is not required
                result = true;
            }
            return result;
        }
    }

    /**
     * The attribute checker for user Id job attribute values.
     */
    private class JobUserIdChecker extends AttributeChecker {

        /**
         * Constructor.
         * 
         * @param nextChecker - the next checker.
         */
        public JobUserIdChecker(AttributeChecker nextChecker) {
            super(nextChecker);
        }

        /**
         * Checks if the given value satisfies the attribute constraints.
         * 
         * @param attribute - the attribute to be checked.
         * @param attributesIdValues - the value to be checked.
         * @return true if the value satisfies the given constraints.
         */
        @Override
        boolean check(AccountingAttribute attribute, Map<String, String> attributesIdValues) {
            boolean result = true;
            String attributeId = attribute.getId();
            // Only the "_UID" attribute is checked. Any other attribute passes this checker.
            if (attributeId.equals("_UID")) {
                String value = attributesIdValues.get(attributeId);
                // The exact string "0" is rejected, while a missing value passes. Whether a
                // missing value is allowed is left to RequiredAttributeChecker, later in the
                // chain.
                result = value == null || !value.equals("0");
            }
            return result;
        }
    }

    /**
     * The attribute checker for account Id job attribute values.
     */
    private class JobAccountIdChecker extends AttributeChecker {

        /**
         * Constructor.
         * 
         * @param nextChecker - the next checker.
         */
        public JobAccountIdChecker(AttributeChecker nextChecker) {
            super(nextChecker);
        }

        /**
         * Checks if the given value satisfies the attribute constraints.
         * 
         * @param attribute - the attribute to be checked.
         * @param attributesIdValues - the value to be checked.
         * @return true if the value satisfies the given constraints.
         */
        @Override
        boolean check(AccountingAttribute attribute, Map<String, String> attributesIdValues) {
            boolean result = true;
            String attributeId = attribute.getId();
            // Only the "_AID" attribute is checked. As with "_UID", "0" is rejected and a missing
            // value is left to the required check.
            if (attributeId.equals("_AID")) {
                String value = attributesIdValues.get(attributeId);
                result = value == null || !value.equals("0");
            }
            return result;
        }
    }
}
