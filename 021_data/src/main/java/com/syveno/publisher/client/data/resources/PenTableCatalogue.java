/*
 * Holds administrator pen tables. The constructor sorts them into one set holding every table,
 * plus color and black-and-white subsets chosen by each table's getColor value. The sets keep
 * insertion order, so the getters return tables in the constructor's input order, with tables
 * equal by equals kept only once. Each getter copies its set into a new array, so a caller
 * changing that array leaves the catalogue unchanged.
 */
package com.syveno.publisher.client.data.resources;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class PenTableCatalogue {

	private Set<AdminPenTable> adminPenTables;
	private Set<AdminPenTable> adminColorPenTables;
	private Set<AdminPenTable> adminBWPenTables;	
	
	public PenTableCatalogue(AdminPenTable[] penTables) {
		adminPenTables = new LinkedHashSet<AdminPenTable>(10);
		adminColorPenTables = new LinkedHashSet<AdminPenTable>(10);
		adminBWPenTables =  new LinkedHashSet<AdminPenTable>(10);
		AdminPenTable[] clones = penTables.clone();
		for (int i = 0; i < clones.length; i++) {
			AdminPenTable clone = clones[i];
			// 0 marks a color pen table, 1 a black and white one
			if (clone.getColor() == 0) {
				adminColorPenTables.add(clone);
			}
			else if (clone.getColor() == 1) {
				adminBWPenTables.add(clone);
			}
			// Every table is added here, even one whose color is neither 0 nor 1. A table with
			// color 2, for example, joins no subset.
			adminPenTables.add(clone);
		}
	}
	
	/**
	 * Returns the pen table identified by the given id.
	 * 
	 * @param penTableId the identifier of a pen table.
	 * @return the pen table, if found, <code>null</code> otherwise.
	 */
	public AdminPenTable lookupPenTable(String penTableId) {
		AdminPenTable penTable = null;
		Iterator<AdminPenTable> penIterator = adminPenTables.iterator();
		// The scan stops at the first id match, so if ids repeat, the earliest table in input
		// order wins.
		while (penIterator.hasNext() && penTable == null) {
			AdminPenTable testedPenTable = penIterator.next();
			if (testedPenTable.getId().equals(penTableId)) {
				penTable = testedPenTable;
			}
		}
		return penTable;
	}
	
	public AdminPenTable[] getAdminPenTables() {
		AdminPenTable[] penTableArray = new AdminPenTable[adminPenTables.size()];
		adminPenTables.toArray(penTableArray);
		return penTableArray;		
	}
	
	public AdminPenTable[] getAdminColorPenTables() {
		AdminPenTable[] penTableArray = new AdminPenTable[adminColorPenTables.size()];
		adminColorPenTables.toArray(penTableArray);
		return penTableArray;				
	}
	
	public AdminPenTable[] getAdminBWPenTables() {
		AdminPenTable[] penTableArray = new AdminPenTable[adminBWPenTables.size()];
		adminBWPenTables.toArray(penTableArray);
		return penTableArray;						
	}
}
