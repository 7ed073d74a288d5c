/*
 * Callback interface for CollectionChangeSupport, with one method per event type.
 */
package com.syveno.publisher.client.data.events;

public interface CollectionListener<T>
{

   void itemsInserted(CollectionEvent<T> event);

   void itemsUpdated(CollectionEvent<T> event);

   void itemsRemoved(CollectionEvent<T> event);
}
