/*
 * Describes a change to an indexed list as a type code plus either a first and last index or a
 * list of indexes, depending on which constructor built it.
 */
package com.syveno.publisher.client.data.events;

import java.util.EventObject;
import java.util.List;

public class IndexedListEvent extends EventObject {

	public final static int DOCUMENTS_INSERTED			=	0;
	
	public final static int DOCUMENTS_WILL_BE_REMOVED	=	1;
	
	public final static int DOCUMENTS_REMOVED			=	2;
	
	public final static int DOCUMENTS_WILL_BE_REPLACED 	=	3;
	
	public final static int DOCUMENTS_REPLACED	 		=	4;
	
	public final static int DOCUMENTS_UPDATED			=	5;

	private int mType;
		
	private List<Integer> mIndexes;
	
	private int mFirstIndex;
	
	private int mLastIndex;

	/**
	 * Range form: getIndexes returns null for events built this way.
	 */
	public IndexedListEvent(Object source, int type, int firstIndex, int lastIndex) {
		
		super(source);
		
		mType = type;
		
		mFirstIndex = firstIndex;
		
		mLastIndex = lastIndex;		
	}
	
	/**
	 * List form: getFirstIndex and getLastIndex return 0 for events built this way, which looks
	 * the same as a real range from 0 to 0. The list is kept as given.
	 */
	public IndexedListEvent(Object source, int type, List<Integer> indexes) {
		
		super(source);
		
		mType = type;
		
		mIndexes = indexes;		
	}
	
	public int getType() {
		
		return mType;
	}
	
	public int getFirstIndex() {
		
		return mFirstIndex;
	}
	
	public int getLastIndex() {
		
		return mLastIndex;
	}

	public List<Integer> getIndexes() {
		
		return mIndexes;
	}
}
