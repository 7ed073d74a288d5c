/*
 * Key–value pair of a DataTree, printed as a leaf element.
 */
package com.syveno.publisher.client.services.pewg;

public class DataLeaf {
	
	public String key;
	public String value;
	
	public String toString() {
		return "\n<leaf key=\"" + key + "\">" + value + "</leaf>";
	}
	
}
