package com.syveno.publisher.client.data.accounting;

import com.syveno.lombok.access.api.generated.accounting.Code;
import com.syveno.lombok.access.api.generated.accounting.Enumeration;
import com.syveno.lombok.access.api.generated.accounting.Enumvalue;
import com.syveno.lombok.access.api.generated.accounting.Field;
import com.syveno.lombok.access.api.generated.accounting.Hashtable;
import com.syveno.lombok.access.api.generated.accounting.Metadata;
import com.syveno.util.PinCodeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/****************************************************************
 * An Accounting Attribute has an:
 * - id
 * - caption
 * - type
 * - mandatory attribute
 * - optional dependent attribute
 * - optional list of values
 */
public class AccountingAttribute {

	// warning these constant defined are not linked 
	// with the Accounting.xml 
	public static final String USER_NAME_ID = "_USR";
	/**
	 * These ids are matched exactly against the ids of the attributes added to
	 * AccountingConfiguration.
	 */
	public static final String JOB_USER_ID = "_UID";
	public static final String JOB_ACCOUNT_ID = "_AID";
	public static final String PASSWORD_ID = "_PWD";

	// Attribute hashcode encoding
	private static final String HASH_ENCODING = new String ("utf-16"); // warning hash encoding must not be modified 
	// Attribute required modes
	private static final String REQUIRED_ON_DEVICE = "ondevice";
	/**
	 * Compared with equals, so a required mode of "ondevice" or any other text makes isMandatory
	 * false.
	 */
	private static final String ALWAY_REQUIRED = "always";
	// Attribute clear mode
	private static final String MUST_BE_CLEARED = "clear";	
	// Attribute types
	private static final String TEXT_TYPE = "text";
	private static final String TEXT_AREA_TYPE = "textarea";
	/**
	 * Same text as METADATA_TYPE_ENUM; getTextType uses it to test the metadata type.
	 */
	private static final String ENUM_TYPE = "enum";
	private static final String PASSWORD_TYPE = "password";
	// Meta data types
	private static final String METADATA_TYPE_ENUM = "enum";
	private static final String METADATA_TYPE_HASHTABLE = "hashtable";
	

	// accounting attribute description
	private Field field;


	/**
	 * Constructor
	 */
	public AccountingAttribute (Field field) {
		// Every getter reads through to this field on each call; nothing is cached.
		this.field = field;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Caption: ");
		sb.append(getCaption());
		sb.append(", Type: ");
		sb.append(getType());
		sb.append(", Required mode: ");
		sb.append(field.getRequired());
		sb.append(", has to be cleared: ");
		sb.append(hasToBeCleared());
		sb.append("\n");
		
		// Dependent attributes print only their parent id; the others print their value domain.
		if (isDependent())
		{
			sb.append("parent Id: ");
			sb.append(getDependsAttributeId());
		}
		else
		{
			sb.append("No dependent");
			AccountingAttributeValue[] values = getValues(); 
			sb.append("Domain: ");
			sb.append(Arrays.toString(values));
		}
		
		return sb.toString();
	}
	
	// -------------------------------------------------------------------
	// Caption
	
	/**
	 * Get Caption
	 * 
	 * @return caption
	 */
	public String getCaption() {
		return field.getCaption();
	}

	
	// -------------------------------------------------------------------
	// Value

	/**
	 * Get default value
	 * 
	 * @return default value
	 */
	public AccountingAttributeValue getDefaultValue()
	{
		// Always a new value with empty id and caption, whatever the attribute type.
		return new AccountingAttributeValue ("", ""); // empty value 
	}

	/**
	 * Get authorized values if this attribute depends on another attribute
	 * 
	 * @param dependAttributeId
	 * 
	 * @return allowed values 
	 */
	public AccountingAttributeValue[] getValuesDependOf(String dependAttributeId) 
	{
		// Stays empty when there is no metadata, the attribute is not dependent, or the metadata
		// type is neither enum nor hashtable; never null.
		AccountingAttributeValue[] result = new AccountingAttributeValue[0];
		
		// Check metadata
		Metadata metaData = field.getMetadata();
		if ( (metaData != null)
				&& isDependent() )
		{
			// The metadata type must be non-null here, since equals is called on it.
			String metadataType = metaData.getType();
			if (metadataType.equals(METADATA_TYPE_ENUM) == true)
			{
				result = getEnumeration(dependAttributeId);
			}
			else if (metadataType.equals(METADATA_TYPE_HASHTABLE) == true)
			{
				result = getHastable(dependAttributeId);
			}
			else
			{
				// cannot happen: enum or hashtable
			}
		}
	
		return result;
	}

	/**
	 * Get dependent attribute id if this attribute depends on another attribute
	 * 
	 * @return id if exists otherwise null
	 */
	public String getDependsAttributeId() 
	{
		String result = null;
		
		// Check depend attribute id
		if (isDependent() == true)
		{
			// The depends-field reference is cast to Field; its id is the parent attribute id.
			Field parentField = (Field) field.getDependsfield();
			result = parentField.getId();
		}
		
		return result;
	}


	/**
	 * Get hash encoding id if this attribute has an hash code type
	 * 
	 * @return hash encoding id if exists otherwise the default encoding
	 */
	public String getHashEncoding() 
	{
		// Kept when there is no metadata or it is an enum; a hashtable replaces it with its own
		// encoding.
		String result = HASH_ENCODING;
		
		// Check metadata
		Metadata metaData = field.getMetadata();
		if (metaData != null)
		{
			String metadataType = metaData.getType();
			if (metadataType.equals(METADATA_TYPE_HASHTABLE) == true)
			{
				Hashtable hash = metaData.getHashtable();
				result = hash.getEncoding();
			}
		}
		// else : not an hash code

		return result;
	}


	/**
	 * Get Id
	 * 
	 * @return id
	 */
	public String getId() {
		return field.getId();
	}

	/**
	 * Get Type
	 * warning it does not return the type specified in the file
	 * because for Text type, accounting module distinguish the following:
	 * - text
	 * - text (list)
	 * 
	 * @return type
	 */
	public AccountingAttributeType getType() {
		AccountingAttributeType result;
		
		// Matching is exact and case sensitive; null or unknown text gives UNKNOWN.
		String type = field.getType();
		
		// Check accounting type
		if (type != null)
		{
			if (type.equals(TEXT_TYPE) == true)
			{
				// "text" splits further: enum metadata makes it TEXT_LIST, anything else TEXT.
				result = getTextType();
			}
			else if (type.equals(TEXT_AREA_TYPE) == true)
			{
				result = AccountingAttributeType.TEXT_AREA;
			}
			else if (type.equals(ENUM_TYPE) == true)
			{
				result = AccountingAttributeType.DROPDOWN_LIST;
			}
			else if (type.equals(PASSWORD_TYPE) == true)
			{
				result = AccountingAttributeType.PASSWORD;
			}
			else
			{
				result = AccountingAttributeType.UNKNOWN;
			}
		}
		else
		{
			result = AccountingAttributeType.UNKNOWN;
		}

		return result;
	}

	/**
	 * Get available values if this attribute does not depend on another attribute
	 * otherwise, returns an empty array
	 * 
	 * @return allowed values 
	 */
	public AccountingAttributeValue[] getValues() 
	{
		// Dependent attributes always get an empty array here; their values come from
		// getValuesDependOf.
		AccountingAttributeValue[] result = new AccountingAttributeValue[0];
		
		// check metadata
		Metadata metaData = field.getMetadata();
		if ( (metaData != null) 
			&& ( !isDependent() ) )
		{
			String metadataType = metaData.getType();
			if (metadataType.equals(METADATA_TYPE_ENUM) == true)
			{
				result = getEnumeration();
			}
			else if (metadataType.equals(METADATA_TYPE_HASHTABLE) == true)
			{
				result = getHastable();
			}
			else
			{
				// cannot happen: enum or hashtable
			}
		}

		return result;
	}

	/**
	 * Check if attribute must be cleared
	 * 
	 * @return clear mode
	 */
	public boolean hasToBeCleared() 
	{
		boolean result;

		String clearMode = field.getClear();
		if (clearMode != null)
		{
			result = clearMode.equals(MUST_BE_CLEARED); 
		}
		else
		{
			result = false;
		}
		return result;
	}


	/**
	 * Check if attribute depends on another attribute
	 * 
	 * @return dependency
	 */
	public boolean isDependent() 
	{
		return field.getDependsfield() != null;
	}

	/**
	 * Check if attribute must imperatively be filled
	 * 
	 * @return filling mode
	 */
	public boolean isMandatory() {

		String requiredMode = field.getRequired();	
		// The required mode must be non-null, since equals is called on it.
		return requiredMode.equals(ALWAY_REQUIRED); 
	}

	/**
	 * Check if attribute is neede/exist on device
	 * 
	 * @return filling mode
	 */
	public boolean isRequiredOnDevice() {

		String requiredMode = field.getRequired();	
		return requiredMode.equals(REQUIRED_ON_DEVICE); 
	}
	
	/**
	 * Check if the given value is correct  
	 * 
	 * @return validation
	 */
	public boolean isValidValue(String value) throws Exception
	{
		// Starts false, so a validated type with no allowed values rejects every input.
		boolean result = false;

		// Only DROPDOWN_LIST, PASSWORD and TEXT_LIST are checked; TEXT, TEXT_AREA and UNKNOWN
		// accept any value, including null.
		if (mustBeValidated() == true)
		{
			// any of the allowed values may match
			for (AccountingAttributeValue occurrence: getValues())
			{
				if ( getType() == AccountingAttributeType.PASSWORD)
				{
					// The stored value id is the hash and the input is plain text; once result is
					// true, the || skips further hash checks.
					result = result || checkHashCode (value, occurrence.getValueId(), getHashEncoding());
				}
				else
				{
					result = result || occurrence.getValueId().equals(value);
				}			
			}
		}
		else
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Check if the given value is correct  
	 * 
	 * @return validation
	 */
	public boolean isValidValue(String value, String parentValueId) throws Exception
	{
		// Values are picked by parentValueId; an unknown parent gives no allowed values, so
		// validated types reject.
		boolean result = false;

		if (mustBeValidated() == true)
		{
			// any of the allowed values may match
			for (AccountingAttributeValue occurrence: getValuesDependOf(parentValueId))
			{
				if ( getType() == AccountingAttributeType.PASSWORD)
				{
					result = result || checkHashCode (value, occurrence.getValueId(), getHashEncoding());
				}
				else
				{
					result = result || occurrence.getValueId().equals(value);
				}			
			}
		}
		else
		{
			result = true;
		}
		
		return result;
	}
	
	
	// -------------------------------------------------------------------
	// Internal methods

	/*-----------------------------------------------------------------*/
	/**
	 * Check the user password 
	 * 
	 * @return  validation
	 */
	private boolean checkHashCode (String login, String hashedLogin, String hashEncoding)
	{
		boolean result = false;
		
		// access to the singleton
		PinCodeHelper pinHelper = PinCodeHelper.getInstance();
		
		// PinCodeHelper takes (plain, encoding, hashed), an order that differs from this method's
		// parameters.
		result = pinHelper.checkHashCode (login, hashEncoding, hashedLogin);

		return result;
	}    

	/*-----------------------------------------------------------------*/
	/**
	 * Check if the value should be validated
	 * 
	 * @return
	 */
	private boolean mustBeValidated()
	{
		boolean result = false;
		
		// TEXT_LIST is validated but plain TEXT is not: only enum metadata restricts a text entry.
		result = ( ( getType() == AccountingAttributeType.DROPDOWN_LIST) 
				|| ( getType() == AccountingAttributeType.PASSWORD)
				|| ( getType() == AccountingAttributeType.TEXT_LIST));
	
		return result;
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Build a text AccountingAttributeType from xml file
	 */
	private AccountingAttributeType getTextType() 
	{
		AccountingAttributeType result;

		// Only getType calls this, after matching "text"; asserts run only when enabled with -ea.
		assert field.getType().equals(TEXT_TYPE);
		
		// check metadata
		if (field.getMetadata() != null)
		{
			// Any metadata type other than "enum", hashtable included, yields plain TEXT.
			if (field.getMetadata().getType().equals(ENUM_TYPE))
			{
				result = AccountingAttributeType.TEXT_LIST;
			}
			else // hashtable
			{
				result = AccountingAttributeType.TEXT;
			}
		}
		else
		{
			result = AccountingAttributeType.TEXT;
		}
		
		return result;
	}

	/*-----------------------------------------------------------------*/
	/**
	 * Build a values array from an enumration
	 */
	private AccountingAttributeValue []getEnumeration() 
	{
		// Warning: only 1 enumeration group in this case
		assert ( field.getMetadata() != null);
		assert (isDependent() == false);
		assert (field.getMetadata().getType().equals(METADATA_TYPE_ENUM));
		
		List<AccountingAttributeValue> attributeValues = new ArrayList<AccountingAttributeValue>();

		// Warning !!! Only one enumeration (all dependencies are done on this group)
		List<Enumeration> list = field.getMetadata().getEnumeration();
		// Exactly one group is expected; with asserts off, the values of every group are
		// concatenated.
		assert ( list.size() == 1);
		for (Enumeration enumeration: list)
		{
			// scan enum values
			List<Enumvalue> enumvalues = enumeration.getEnumvalue();
			for (Enumvalue v: enumvalues)
			{
				assert (v.getId() != null);
				assert (v.getCaption() != null);
				AccountingAttributeValue value = new AccountingAttributeValue (v.getId(), v.getCaption());
				attributeValues.add(value);
			}
		}

		return attributeValues.toArray(new AccountingAttributeValue[attributeValues.size()]);
	}
	
	/*-----------------------------------------------------------------*/
	/**
	 * Build a values array from an enumration
	 */
	private AccountingAttributeValue []getEnumeration(String dependAttributeId) 
	{
		assert ( field.getMetadata() != null);
		assert ( isDependent());
		assert (field.getMetadata().getType().equals(METADATA_TYPE_ENUM));

		List<AccountingAttributeValue> attributeValues = new ArrayList<AccountingAttributeValue>();

		// scan enumrations
		List<Enumeration> enumerations = field.getMetadata().getEnumeration();
		for (Enumeration enumeration: enumerations)
		{
			// A group is kept only if its dependsvalue equals the given parent value exactly; the
			// dependsvalue must be non-null.
			String dependValue = enumeration.getDependsvalue();
			if (dependValue.equals(dependAttributeId) == true)
			{
				// scan enum values
				List<Enumvalue> enumvalues = enumeration.getEnumvalue();
				for (Enumvalue v: enumvalues)
				{
					assert (v.getId() != null);
					assert (v.getCaption() != null);
					AccountingAttributeValue value = new AccountingAttributeValue (v.getId(), v.getCaption());
					attributeValues.add(value);
				}
			}
		}

		return attributeValues.toArray(new AccountingAttributeValue[attributeValues.size()]);
	}
	
	/*-----------------------------------------------------------------*/
	/**
	 * Build a values array from an hashtable
	 */
	private AccountingAttributeValue []getHastable() 
	{
		assert ( field.getMetadata() != null);
		assert (isDependent() == false);
		assert (field.getMetadata().getType().equals(METADATA_TYPE_HASHTABLE));
		
		List<AccountingAttributeValue> attributeValues = new ArrayList<AccountingAttributeValue>();

		Hashtable hashtable = field.getMetadata().getHashtable();
		
		// scan hash values
		List<Code> codes = hashtable.getCode();
		for (Code c: codes)
		{
			// Hashtable entries carry no caption; the code's value becomes the value id.
			AccountingAttributeValue value = new AccountingAttributeValue (c.getvalue(), "");
			attributeValues.add(value);
		}

		return attributeValues.toArray(new AccountingAttributeValue[attributeValues.size()]);
	}
	
	
	/*-----------------------------------------------------------------*/
	/**
	 * Build a values array from an hashtable
	 */
	private AccountingAttributeValue []getHastable(String dependAttributeId) 
	{
		assert ( field.getMetadata() != null);
		assert ( isDependent());
		assert (field.getMetadata().getType().equals(METADATA_TYPE_HASHTABLE));

		List<AccountingAttributeValue> attributeValues = new ArrayList<AccountingAttributeValue>();

		// scan hash values
		Hashtable hashtable = field.getMetadata().getHashtable();
		List<Code> codes = hashtable.getCode();
		for (Code c: codes)
		{
			// A code's id holds the parent value it belongs to, and its value becomes the value
			// id.
			String dependValue = c.getId();
			if (dependValue.equals(dependAttributeId) == true)
			{
				AccountingAttributeValue value = new AccountingAttributeValue (c.getvalue(), "");
				attributeValues.add(value);				
			}
		}

		return attributeValues.toArray(new AccountingAttributeValue[attributeValues.size()]);
	}
}
