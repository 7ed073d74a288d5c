/*
 * Base for read-only data collections. A subclass supplies a typed empty array, and every query
 * delegates to an unmodifiable view of the backing collection. The Construction value decides
 * whether the caller's collection is copied into a new LinkedList or wrapped as it stands.
 */
package com.syveno.common.api.util.collections;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonDataCollection;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class AbstractCommonDataCollection <E extends CommonData>
	implements CommonDataCollection <E>
{
	protected final Collection <E> elementCollection;
	private final E [] emptyElementArray;

	protected AbstractCommonDataCollection()
	{
		this.elementCollection = Collections.<E> unmodifiableCollection (new LinkedList <E> ());
		this.emptyElementArray = createEmptyArray();
	}

	/**
	 * With ByReference the caller's collection is only wrapped, so later changes the caller makes
	 * stay visible through this object. ByCopy takes a snapshot instead.
	 */
	protected AbstractCommonDataCollection (Collection <E> elements, final Construction construction)
	{
		if (construction == Construction.ByCopy)
			elements = new LinkedList <E> (elements);

		this.elementCollection = Collections.<E> unmodifiableCollection (elements);
		this.emptyElementArray = createEmptyArray();
	}

	/**
	 * Called from both constructors, so overrides must not rely on subclass fields. The returned
	 * array fixes the runtime type of toArray results.
	 */
	protected abstract E [] createEmptyArray();

	@Override
	public boolean containsElement (final E element)
	{
		final boolean isElementPresent = this.elementCollection.contains (element);
		return (isElementPresent);
	}

	@Override
	public int getSize()
	{
		final int size = this.elementCollection.size();
		return (size);
	}

	@Override
	public boolean isEmpty()
	{
		final boolean isEmpty = this.elementCollection.isEmpty();
		return (isEmpty);
	}

	@Override
	public E [] toArray()
	{
		// With a zero-length argument, toArray allocates a new array of the element type unless
		// the collection is empty, in which case the shared empty array itself is returned.
		final E [] elementArray = this.elementCollection.toArray (this.emptyElementArray);
		return (elementArray);
	}

	@Override
	public Iterator <E> iterator()
	{
		final Iterator <E> iterator = this.elementCollection.iterator();
		return (iterator);
	}

	protected enum Construction
	{
		ByCopy,
		ByReference
	}
}
