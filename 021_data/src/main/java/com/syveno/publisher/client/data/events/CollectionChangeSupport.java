/*
 * Keeps a set of typed collection listeners for a source object and notifies them when items are
 * inserted, updated or removed. Each fire method builds one CollectionEvent carrying the source,
 * the event type and the affected items. It then calls the matching listener method on every
 * registered listener.
 */
package com.syveno.publisher.client.data.events;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CollectionChangeSupport<T>
{

   private Object source;

   /**
    * A LinkedHashSet, so adding the same listener twice registers it once, and listeners are
    * notified in the order they were first added.
    */
   private Set<CollectionListener<T>> listeners;

   public CollectionChangeSupport(Object source)
   {
      this.source = source;
      listeners = new LinkedHashSet<CollectionListener<T>>( 10 );
   }

   public void addCollectionListener(CollectionListener<T> listener)
   {
      listeners.add( listener );
   }

   public void removeCollectionListener(CollectionListener<T> listener)
   {
      listeners.remove( listener );
   }

   public int getListenerCount()
   {
      return listeners.size();
   }

   public void fireItemsInsertedEvent(Iterable<T> items)
   {
      fireCollectionEvent( CollectionEvent.ITEMS_INSERTED, items );
   }

   public void fireItemsUpdatedEvent(Iterable<T> items)
   {
      fireCollectionEvent( CollectionEvent.ITEMS_UPDATED, items );
   }

   public void fireItemsRemovedEvent(Iterable<T> items)
   {
      fireCollectionEvent( CollectionEvent.ITEMS_REMOVED, items );
   }

   public void fireCollectionEvent(int eventType, Iterable<T> items)
   {

      // Dispatch runs over a snapshot, so a listener that adds or removes listeners during its
      // callback changes only later fires and does not disturb this loop.
      List<CollectionListener<T>> listenerList = new LinkedList<CollectionListener<T>>( listeners );

      CollectionEvent<T> event = new CollectionEvent<T>( source, eventType, items );

      for (CollectionListener<T> listener : listenerList)
      {
         // Types other than the three CollectionEvent constants match no case, so no listener is
         // called for them.
         switch (eventType)
         {
         case CollectionEvent.ITEMS_INSERTED:
            listener.itemsInserted( event );
            break;
         case CollectionEvent.ITEMS_REMOVED:
            listener.itemsRemoved( event );
            break;
         case CollectionEvent.ITEMS_UPDATED:
            listener.itemsUpdated( event );
            break;
         }
      }
   }
}
