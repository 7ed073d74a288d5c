package com.syveno.common.api;

/**
 * The parent interface of all Open Common Services data map classes.
 */
public interface CommonDataMap<K, E extends CommonData> extends CommonDataCollection<E>
{
    /**
     *  Looks up the element associated with the given key.
     *
     *  @param key      the key to return the associated element for.
     *  @return         the element associated with the key, or <code>null</code>
     *                  if the map does not contain an element associated with the key. */
    //  --------------------------------------------------------------------
    public E lookupElementByKey(K key);

    /**
     *  Checks whether this map contains the given key.
     *
     *  @param key      the key to check for.
     *  @return             <code>true</code> if this map contains the
     *                      given key, <code>false</code> if it does
     *                      not.                                        */
    //  --------------------------------------------------------------------
    public boolean containsKey(K key);
}
