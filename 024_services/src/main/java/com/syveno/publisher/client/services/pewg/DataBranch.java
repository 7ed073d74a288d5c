/*
 * Named edge from a tree to one subtree, printed as a branch element wrapping the subtree's text.
 */
package com.syveno.publisher.client.services.pewg;

public class DataBranch {
	
	public String name;
	public DataTree subTree;
	
	public DataTree getTree() {
		return subTree;
	}
	
	public String toString() {
		return "\n<branch name=\"" + name + "\">" + subTree.toString() + "\n</branch>";
	}
}
