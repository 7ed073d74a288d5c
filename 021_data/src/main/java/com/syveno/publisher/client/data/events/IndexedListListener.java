/*
 * Callback interface for IndexedListChangeSupport; the will-be methods pair with the replaced and
 * removed methods.
 */
package com.syveno.publisher.client.data.events;

public interface IndexedListListener {

	void itemsInserted(IndexedListEvent event);
	
	void itemsUpdated(IndexedListEvent event);
	
	void itemsWillBeReplaced(IndexedListEvent event);
	
	void itemsReplaced(IndexedListEvent event);
	
	void itemsWillBeRemoved(IndexedListEvent event);
	
	void itemsRemoved(IndexedListEvent event);
}
