package com.syveno.publisher.client.data.accounting;

/****************************************************************
 * An class Accounting Attribute Value has an:
 * - id
 * - caption
 */
public class AccountingAttributeValue {

	private String	id;
	private	String caption;
	
	/*-----------------------------------------------------------------*/
	/**
	 * "constructor"
	 * @param id 
	 * @param caption
	 */
	public AccountingAttributeValue(String id, String caption) {
		super();
		
		// Checked only with -ea; otherwise nulls are stored as given.
		assert (id != null);
		assert (caption != null);

		this.id = id ;
		this.caption = caption;
	}
	
	/*-----------------------------------------------------------------*/
	/**
	 * accessor to id
	 * 
	 * @return id
	 */
	public String getValueId() {
		return id;
	}
	
	/*-----------------------------------------------------------------*/
	/**
	 * accessor to caption
	 * 
	 * @return caption
	 */
	public String getCaption() {
		return caption;
	}
	
	/*-----------------------------------------------------------------*/
	@Override
	public String toString() {
		
		// Returns the caption, so hashtable-based values, whose caption is "", print as empty
		// text.
		return caption;
	}



}
