/*
 * Base for read-only data maps keyed by K, whose values are the data elements. Iteration and
 * toArray follow the map's value order. Contents sit behind an unmodifiable view. The no-argument
 * constructor starts empty, and the other either copies the caller's map into a LinkedHashMap or
 * wraps it as given.
 */
package com.syveno.common.api.util.collections;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonDataMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractCommonDataMap <K, E extends CommonData>
	implements CommonDataMap <K, E>
{
	protected final Map <K, E> elementTable;
	private E [] emptyElementArray;

	protected AbstractCommonDataMap()
	{
		this.elementTable = Collections.<K, E> unmodifiableMap (new LinkedHashMap <K, E> ());
		this.emptyElementArray = createEmptyArray();
	}

	/**
	 * A LinkedHashMap copy keeps the caller's iteration order. ByReference keeps the caller's own
	 * map, so its later changes remain visible here.
	 */
	protected AbstractCommonDataMap (Map <K, E> elements, final Construction construction)
	{
		if (construction == Construction.ByCopy)
			elements = new LinkedHashMap <K, E> (elements);

		this.elementTable = Collections.<K, E> unmodifiableMap (elements);
		this.emptyElementArray = createEmptyArray();
	}

	protected abstract E [] createEmptyArray();

	@Override
	public boolean containsElement (final E element)
	{
		// Scans all values, so the cost grows with the size of the map, unlike containsKey.
		final boolean isElementPresent = this.elementTable.containsValue (element);
		return (isElementPresent);
	}

	@Override
	public boolean containsKey (final K key)
	{
		final boolean isKeyPresent = this.elementTable.containsKey (key);
		return (isKeyPresent);
	}

	@Override
	public int getSize()
	{
		final int size = this.elementTable.size();
		return (size);
	}

	@Override
	public boolean isEmpty()
	{
		final boolean isEmpty = this.elementTable.isEmpty();
		return (isEmpty);
	}

	@Override
	public Iterator <E> iterator()
	{
		final Collection <E> elementCollection = this.elementTable.values();
		// The values view comes from the unmodifiable map, so this iterator rejects remove.
		final Iterator <E> iterator = elementCollection.iterator();
		return (iterator);
	}

	@Override
	public E lookupElementByKey (final K key)
	{
		// Returns null both for an absent key and for a key mapped to null.
		final E element = this.elementTable.get (key);
		return (element);
	}

	@Override
	public E [] toArray()
	{
		final Collection <E> elementCollection = this.elementTable.values();
		// With the zero-length array as argument, a non-empty map yields a newly allocated array
		// of the element type. An empty map yields that same shared array.
		final E [] elementArray = elementCollection.toArray (this.emptyElementArray);
		return (elementArray);
	}

	protected enum Construction
	{
		ByCopy,
		ByReference
	}
}
