/*
 * Event handed to CollectionListener, carrying its source, one of three type codes and the
 * affected items, which are stored as given.
 */
package com.syveno.publisher.client.data.events;

import java.util.EventObject;

public class CollectionEvent<T> extends EventObject
{

   /**
    * These codes differ from IndexedListEvent's, where removal is 2, so the two sets cannot be
    * mixed.
    */
   public static final int ITEMS_INSERTED = 0;

   public static final int ITEMS_REMOVED = 1;

   public static final int ITEMS_UPDATED = 2;

   private int eventType;

   private Iterable<T> items;

   public CollectionEvent(Object source, int eventType, Iterable<T> items)
   {
      super( source );

      this.eventType = eventType;
      this.items = items;
   }

   public int getEventType()
   {
      return eventType;
   }

   public Iterable<T> getItems()
   {
      return items;
   }
}
