package com.syveno.publisher.client.data.accounting;

/**
 * AccountingAttributeType
 */
public enum AccountingAttributeType {
	/**unknown*/
	UNKNOWN, 
	/** text entry*/
	TEXT, 
	/** text entry (choosen from list)*/
	TEXT_LIST, 
	/** multi line text entry*/
	TEXT_AREA, 
	/** choose one item from a combobox*/
	DROPDOWN_LIST, 
	/** password entry*/
	PASSWORD
}
