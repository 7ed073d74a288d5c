package com.syveno.publisher.client.data.accounting;

import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.Setting;
import com.syveno.lombok.business.settings.SettingPool;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Accounting Configuration
 **/
public class AccountingConfiguration {

	/**
	 * Used until setJobNameMaxLength replaces it.
	 */
	private static final int JOB_NAME_MAX_LENGTH = 63;
	
	/**
	 * Accounting attribute must kept the order of definition
	 * The data structure cannot be only the Hashtable:
	 * - because it does not kept the order of definition 
	 */
	private Vector<String> orderedAllAttributesIds = new Vector<String>();

	/**
	 * All accounting attributes of the system
	 * including the username,the user ID,...
	 */
	private Hashtable<String, AccountingAttribute> allAttributes = new Hashtable<String, AccountingAttribute>();

	/**
	 * Attributes usable for stamping/divertion/...
	 */
	private AccountingAttribute[] attributesForStamps = new AccountingAttribute[0];

	/**
	 * maximum length of Job name in the account info
	 */
	private int jobNameMaxLength = JOB_NAME_MAX_LENGTH;

	/**
	 * version of the accounting file delivered by server
	 */
	private String version = "";

	/**
	 * accounting enable/disable for the dynamic consumer
	 */
	private boolean isAccountingEnabled = false;

	/**
	 * Null until setAccountingTicket is called.
	 */
	private AccountingTicket ticket = null;

	public AccountingTicket getAccountingTicket()
	{
		return ticket;
	}

	public void setAccountingTicket(AccountingTicket t)
	{
		ticket = t;
	}

	/**
	 * Get accounting settings
	 */
	public SettingPool getDefaultAccountingAttributes() {

		List<Setting> settings = new ArrayList<Setting>();
		// Hashtable order, not definition order; each setting gets the attribute's empty default
		// value.
		for (AccountingAttribute occurrence: allAttributes.values())
		{
			AccountingAttributeValue dValue = occurrence.getDefaultValue();
			Setting setting = new Setting (occurrence.getId(), new DiscreteValue(dValue.getValueId()));
			settings.add(setting);
		}
		return new SettingPool(settings.toArray(new Setting[settings.size()]));
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Get the list of accounting ids defined in the xml file 
	 * 
	 */
	public String[] getAttributesIds() {
		
		// Holds only while ids are unique: a repeated id grows the Vector but replaces the map
		// entry.
		assert (orderedAllAttributesIds.size() == allAttributes.size());
		return orderedAllAttributesIds.toArray(new String[orderedAllAttributesIds.size()]);
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Get the list of accounting attributes captions which are needed on device 
	 * 
	 */
	public String[] getAttributeCaptionsRequiredOnDevice() {
		List<String> attrbutesList = new ArrayList<String>();
		// Hashtable order, so captions do not follow definition order.
		for (AccountingAttribute occurrence: allAttributes.values())
		{
			if (occurrence.isRequiredOnDevice())
			{
				attrbutesList.add(occurrence.getCaption());
			}
		}

		return attrbutesList.toArray(new String[attrbutesList.size()]);
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Get the list of accounting kept on client data base 
	 * (not sensitive ones)
	 */
	public String[] getKeptOnSubmittorAccountingIds() {
		List<String> attrbutesList = new ArrayList<String>();
		for (AccountingAttribute occurrence: allAttributes.values())
		{
			// An attribute is kept unless its clear mode is exactly "clear"; a missing mode counts
			// as kept.
			if (occurrence.hasToBeCleared() == false)
			{
				attrbutesList.add(occurrence.getId());
			}
		}

		return attrbutesList.toArray(new String[attrbutesList.size()]);
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Get the user name accounting id
	 * Define in the xml file
	 */
	public String getUserId() {

		// Returns "" rather than null when no user name attribute is defined.
		String result = "";

		if (allAttributes.containsKey (AccountingAttribute.USER_NAME_ID) == true)
		{
			result = AccountingAttribute.USER_NAME_ID;
		}

		return result;
	}

	/*-----------------------------------------------------------------*/
	/**
	 * getAccountingAttribute
	 */
	public AccountingAttribute getAccountingAttribute(String accountingId) {
		assert (accountingId != null);
		// Returns null for an unknown id; a null id makes Hashtable.get throw
		// NullPointerException.
		return allAttributes.get(accountingId);
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Get the list of accounting ids which depend on another accounting Id
	 * 
	 * @param dependAccountingId
	 */
	public String[] getDependentAttributes(String dependAccountingId) {
		assert (dependAccountingId != null);
		List<String> attrbutesList = new ArrayList<String>();

		for (AccountingAttribute occurrence: allAttributes.values())
		{	
			if (occurrence.isDependent() == true)
			{
				String dependId = occurrence.getDependsAttributeId();
				// A dependent attribute's parent id is assumed non-null here.
				if (dependId.equals(dependAccountingId))
				{
					attrbutesList.add(occurrence.getId());
				}
			}
		}
		
		return attrbutesList.toArray(new String[attrbutesList.size()]);
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Is User attributes defined
	 * 
	 * @return true if the user name attribute exists
	 */
	public boolean isUserAttributeDefined() 
	{
		return allAttributes.containsKey(AccountingAttribute.USER_NAME_ID);
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Is User ID attributes defined
	 * 
	 * @return true if the user ID attribute exists
	 */
	public boolean isUserIdAttributeDefined() 
	{
		return allAttributes.containsKey(AccountingAttribute.JOB_USER_ID);
	}
	

	/************************************************************************/
	// SETTER


	/**
	 * Add an accounting attribute to the accounting description
	 * 
	 * @param attribute
	 */
	public void addAttribute(AccountingAttribute attribute) {

		assert (attribute != null);
		String id = attribute.getId();
		assert (id != null);
		// The Vector keeps insertion order for getAttributesIds; the Hashtable gives lookup by id.
		orderedAllAttributesIds.addElement(id);
		allAttributes.put(id, attribute);
		assert (orderedAllAttributesIds.size() == allAttributes.size());
	}


	/*-----------------------------------------------------------------*/
	/**
	 * Get the maximum length of JOB Name in the account info
	 * 
	 * @return return the maximum length of JOB Name in the account info
	 */
	public int getJobNameMaxLength() {
		return jobNameMaxLength;
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Set the maximum length of JOB Name in the account info
	 * 
	 * @param value maximum length of JOB Name in the account info
	 */
	public void setJobNameMaxLength(int value) {
		// No range check; any int is stored.
		jobNameMaxLength = value;
	}


	/*-----------------------------------------------------------------*/
	/**
	 * Set the version of the acccounting file delivered by server 
	 * 
	 * @param value
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Getter for version of the acccounting file delivered by server 
	 * 
	 * @return the version of the acccounting file delivered by server 
	 */
	public String getVersion() {
		return version;
	}

	public void setEnabled(boolean value) {
		isAccountingEnabled = value;
	}

	public boolean isEnabled() {
		return isAccountingEnabled;
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Set the accounting attributes available for stampe/divertion/udf
	 * 
	 * @param attributesForStamps
	 */
	public void setAttributesForStamps(AccountingAttribute[] attributesForStamps) {
		// The array is stored as given, not copied, so later changes by the caller show through.
		this.attributesForStamps = attributesForStamps;
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Getter of accounting attributes available for stampe/divertion/udf
	 * 
	 * @return the attributesForStamps
	 */
	public AccountingAttribute[] getAttributesForStamps() {
		return attributesForStamps;
	}



	/*-----------------------------------------------------------------*/
	/**
	 * eqauls
	 */
	@Override
	public boolean equals(Object obj) {
		boolean equals = false;
		if (obj == this) {
			equals = true;
		} else if (obj != null && getClass() == obj.getClass()) {
			AccountingConfiguration refObj = (AccountingConfiguration) obj;
			// Only the ordered ids and the attribute map are compared; version, job name length,
			// enabled flag, stamp attributes and ticket are ignored. AccountingAttribute does not
			// override equals, so the maps match only when they hold the same instances.
			equals = ((orderedAllAttributesIds == refObj.orderedAllAttributesIds) || (orderedAllAttributesIds != null && orderedAllAttributesIds.equals(refObj.orderedAllAttributesIds)))
					&& ((allAttributes == refObj.allAttributes) || (allAttributes != null && allAttributes.equals(refObj.allAttributes)));
		} else {
			equals = false;
		}
		return equals;
	}

}
