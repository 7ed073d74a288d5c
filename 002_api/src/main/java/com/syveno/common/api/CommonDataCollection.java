package com.syveno.common.api;

/**
 * The parent interface of all Open Common Services data collection classes.
 */
public interface CommonDataCollection<E extends CommonData> extends CommonData, Iterable<E>
{
    /**
     *  Retrieves a list of elements as an array.
     *
     *  @return     a list of elements as an array.                         */
    //  --------------------------------------------------------------------
    public E[] toArray();

    /**
     *  Retrieves the size of the collection.
     *
     *  @return     the size of the collection.                             */
    //  --------------------------------------------------------------------
    public int getSize();

    /**
     *  Checks whether the list contains no elements.
     *
     *  @return             <code>true</code> if the list is empty,
     *                      <code>false</code> if it contains elements.     */
    //  --------------------------------------------------------------------
    public boolean isEmpty();

    /**
     *  Retrieves whether the list contains the specified element.
     *
     *  @param element      the element to check for.
     *  @return             <code>true</code> if this list contains the
     *                      specified element, <code>false</code> if it does
     *                      not.                                        */
    //  --------------------------------------------------------------------
    public boolean containsElement(E element);
}
