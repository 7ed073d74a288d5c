/*
 * Base for indexed lists of data elements, backed by an ArrayList whose order defines element
 * positions. Queries delegate to that list. First and last lookups return null on an empty list
 * instead of throwing.
 */
package com.syveno.common.api.util.collections;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonDataList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractCommonDataList <E extends CommonData>
	implements CommonDataList <E>
{
	private final List <E> elementList;
	private final E [] emptyElementArray;

	protected AbstractCommonDataList()
	{
		this.elementList = new ArrayList <E> ();
		this.emptyElementArray = createEmptyArray();
	}

	/**
	 * Arrays.asList wraps the array without copying, and the ArrayList constructor then copies it,
	 * so later writes to the caller's array do not show here.
	 */
	protected AbstractCommonDataList (final E [] elements)
	{
		this.elementList = new ArrayList <E> (Arrays.asList (elements));
		this.emptyElementArray = createEmptyArray();
	}

	/**
	 * ByCopy snapshots the caller's list before wrapping it as unmodifiable. ByReference wraps the
	 * list directly, so the caller's later changes show through.
	 */
	protected AbstractCommonDataList (ArrayList <E> list, final Construction construction)
	{
		if (construction == Construction.ByCopy)
		{
			list = new ArrayList <E> (list);
		}

		this.elementList = Collections.<E> unmodifiableList (list);
		this.emptyElementArray = createEmptyArray();
	}

	protected abstract E [] createEmptyArray();

	@Override
	public int getSize()
	{
		final int size = this.elementList.size();
		return (size);
	}

	@Override
	public E getElementAt (final int index)
	{
		// An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the backing
		// list.
		final E element = this.elementList.get (index);
		return (element);
	}

	@Override
	public E getFirstElement()
	{
		final boolean isEmpty = this.elementList.isEmpty();
		final E element = isEmpty
			? null
			: this.elementList.get (0);
		return (element);
	}

	@Override
	public E getLastElement()
	{
		// For a list of three, size is 3 and the element at index 2 is returned. A size of 0 gives
		// null.
		final int size = this.elementList.size();
		final E element = (size == 0)
			? null
			: this.elementList.get (size - 1);
		return (element);
	}

	@Override
	public E [] toArray()
	{
		// Unless the list is empty, toArray allocates a fresh array of the element type. An empty
		// list returns the shared empty array itself.
		final E [] elements = this.elementList.toArray (this.emptyElementArray);
		return (elements);
	}

	@Override
	public boolean isEmpty()
	{
		final boolean isEmpty = this.elementList.isEmpty();
		return (isEmpty);
	}

	@Override
	public boolean containsElement (final E element)
	{
		final boolean containsElement = this.elementList.contains (element);
		return (containsElement);
	}

	@Override
	public Iterator <E> iterator()
	{
		// Wrapping makes the iterator's remove throw UnsupportedOperationException, even when the
		// backing list is a plain ArrayList.
		final Iterator <E> iterator = Collections.unmodifiableList (this.elementList).iterator();
		return (iterator);
	}

	protected enum Construction
	{
		ByCopy,
		ByReference
	}
}
