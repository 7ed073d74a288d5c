package com.syveno.common.api;

/**
 * The parent interface of all Open Common Services data list classes.
 */
public interface CommonDataList<E extends CommonData> extends CommonDataCollection<E>
{
    /**
     *  Retrieves the element with specified index within this list.
     *  <p>
     *  The first element is 0, and the last is (<code>getSize()</code>-1).
     *
     *  @param index    the index of the element to return.
     *  @return         the element with the specified index.           */
    //  --------------------------------------------------------------------
    public E getElementAt(int index);

    /**
     *  Retrieves the first element within this list.
     *
     *  @return         the first element within this list.             */
    //  --------------------------------------------------------------------
    public E getFirstElement();

    /**
     *  Retrieves the last element within this list.
     *
     *  @return         the last element within this list.              */
    //  --------------------------------------------------------------------
    public E getLastElement();
}
