/*
 * Node of the settings tree built by DecodePEWG.readTree, made of a name, an array of key–value
 * leaves and an array of named branches that each hold a subtree. Lookups scan these arrays
 * linearly, and toString recurses through the branches to print the whole tree as nested elements.
 */
package com.syveno.publisher.client.services.pewg;

/**
 *  This class mirrors a tree containing data the way it is structured.
 *  Every data tree can contain numerous {@link DataLeaf}s and {@link DataBranch}es.
 *  All components are kept in an array carrying the tree, while branches are seen as a subtree combined with a name to identify it.
 *  Leaves are seen as a key-value pair stored in the data structure.
 */
public class DataTree {

	public String name;
	public DataLeaf[] leaves;
	public DataBranch[] branches;

	/**
	 * Gets a branch tree, identified by its name, from the calling tree.
	 * 
	 * @param name	The name of the requested branch.
	 * @return A {@link DataTree} containing the subtree, <b>null</b> if no such branch was found.
	 */
	public DataTree getBranchTree(String name) {
		DataTree branchTree = null;
		// The loop does not stop at a match, so when names repeat the last branch wins. Both
		// arrays must be non-null; readTree always allocates them.
		for (DataBranch db : this.branches) {
			if (db.name.equals(name)) {
				branchTree = db.getTree();
			}
		}
		return branchTree;
	}
	
	/**
	 * Gets a leaf's value, identified by its key
	 * @param key		The key of the requested leaf.
	 * @return The value of the leaf, <b>null</b> if no such leaf was found.
	 */
	public String getLeaf(String key) {
		String val = null;
		// As with branches, a repeated key resolves to the last matching leaf.
		for (DataLeaf leaf : leaves) {
			if (leaf.key.equals(key)) {
				val = leaf.value;
			}
		}
		return val;
	}
	
	/**
	 * @return A (custom-defined) XML-like representation of the complete tree, including all sub-trees and their structure.
	 */
	public String toString() {
		// Leaves are printed before branches, each prefixed by a tab. Names, keys and values are
		// inserted as they are, without escaping.
		String out = "\n<tree name=\"" + name + "\">";
		for (DataLeaf leaf : leaves) {
			out += "\t" + leaf.toString();
		}
		for (DataBranch branch : branches) {
			out += "\t" + branch.toString();
		}
		return out + "\n</tree>";
	}
	
}
