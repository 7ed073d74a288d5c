/*
 * Notifies IndexedListListener objects about changes to an indexed list owned by a source object.
 * A change is described either as a first and last index or as an explicit list of indexes, and
 * removal can be reported in both forms. Replacement and removal each have a will-be event as well
 * as a completed event. Every fire method builds an IndexedListEvent and hands it to pushEvent,
 * which calls the listener method matching the event type.
 */
package com.syveno.publisher.client.data.events;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class IndexedListChangeSupport
{

   private Object mSource = null;

   /**
    * A HashSet, so duplicate registrations collapse to one and the notification order is not
    * defined.
    */
   private Set<IndexedListListener> mListeners = null;

   public IndexedListChangeSupport(Object source)
   {
      mSource = source;
      mListeners = new HashSet<IndexedListListener>( 10 );
   }

   public Object getSource()
   {
      return mSource;
   }

   public void addIndexedListListener(IndexedListListener listener)
   {
      mListeners.add( listener );
   }

   public void removeIndexedListListener(IndexedListListener listener)
   {
      mListeners.remove( listener );
   }

   public int getListenerCount()
   {
      return mListeners.size();
   }

   public void fireItemsInsertedEvent(int firstIndex, int lastIndex)
   {
      fireIndexedListEvent( IndexedListEvent.DOCUMENTS_INSERTED, firstIndex, lastIndex );
   }

   public void fireItemsUpdatedEvent(int firstIndex, int lastIndex)
   {
      fireIndexedListEvent( IndexedListEvent.DOCUMENTS_UPDATED, firstIndex, lastIndex );
   }

   public void fireItemsWillBeReplacedEvent(int firstIndex, int lastIndex)
   {
      fireIndexedListEvent( IndexedListEvent.DOCUMENTS_WILL_BE_REPLACED, firstIndex, lastIndex );
   }

   public void fireItemsReplacedEvent(int firstIndex, int lastIndex)
   {
      fireIndexedListEvent( IndexedListEvent.DOCUMENTS_REPLACED, firstIndex, lastIndex );
   }

   /**
    * Only the list form exists for the will-be-removed event, so listeners of that event should
    * read getIndexes and not the index range.
    */
   public void fireItemsWillBeRemovedEvent(List<Integer> indexes)
   {
      fireIndexedListEvent( IndexedListEvent.DOCUMENTS_WILL_BE_REMOVED, indexes );
   }

   public void fireItemsRemovedEvent(int firstIndex, int lastIndex)
   {
      fireIndexedListEvent( IndexedListEvent.DOCUMENTS_REMOVED, firstIndex, lastIndex );
   }

   public void fireItemsRemovedEvent(List<Integer> indexes)
   {
      fireIndexedListEvent( IndexedListEvent.DOCUMENTS_REMOVED, indexes );
   }

   /**
    * Events built here carry a null index list. The list-based overload below leaves the first and
    * last index at 0 instead.
    */
   public void fireIndexedListEvent(int eventType, int firstIndex, int lastIndex)
   {
      IndexedListEvent event = new IndexedListEvent( mSource, eventType, firstIndex, lastIndex );
      pushEvent( eventType, event );
   }

   public void fireIndexedListEvent(int eventType, List<Integer> indexes)
   {
      IndexedListEvent event = new IndexedListEvent( mSource, eventType, indexes );
      pushEvent( eventType, event );
   }

   private void pushEvent(int eventType, IndexedListEvent event)
   {
      // Listeners are copied first, so a callback that registers or unregisters a listener does
      // not break the iteration. Such changes take effect on the next event.
      List<IndexedListListener> listeners = new LinkedList<IndexedListListener>( mListeners );
      Iterator<IndexedListListener> iterator = listeners.iterator();
      while (iterator.hasNext())
      {
         System.out.println( "ListChangeSupport.pushEvent " + eventType );
         IndexedListListener listener = iterator.next();
         // An event type outside the six IndexedListEvent constants matches no case and is
         // delivered to no one.
         switch (eventType)
         {
         case IndexedListEvent.DOCUMENTS_INSERTED:
            listener.itemsInserted( event );
            break;
         case IndexedListEvent.DOCUMENTS_UPDATED:
            listener.itemsUpdated( event );
            break;
         case IndexedListEvent.DOCUMENTS_WILL_BE_REPLACED:
            listener.itemsWillBeReplaced( event );
            break;
         case IndexedListEvent.DOCUMENTS_REPLACED:
            listener.itemsReplaced( event );
            break;
         case IndexedListEvent.DOCUMENTS_WILL_BE_REMOVED:
            listener.itemsWillBeRemoved( event );
            break;
         case IndexedListEvent.DOCUMENTS_REMOVED:
            listener.itemsRemoved( event );
            break;
         }
      }
   }

}
