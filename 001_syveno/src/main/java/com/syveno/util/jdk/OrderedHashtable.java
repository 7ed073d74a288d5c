package com.syveno.util.jdk;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Ordered Hashtable
 * Items are kept in a hashtable '(super)' for quick lookup
 * Items are ordered by storing keys in a Vector
 * As in Hashtable, the permissible key and value objects cannot be <code>null</code>
 */
public class OrderedHashtable extends Hashtable<Object, Object> {

	/**
	 * Insertion order of the keys, where every key in the table appears exactly once.
	 */
	private Vector<Object> mKeys = null;
	
	/**
	 * Constructs a new, empty hashtable with a default capacity and load factor, which is 0.75.
	 */
	public OrderedHashtable() {
		super();
		mKeys = new Vector<Object>();
	}
	
	/**
	 * Constructs a new, empty hashtable with the specified initial capacity and the specified load factor.
	 * @param initialCapacity
	 * 		the initial capacity of the hashtable. (Non-negative value)
	 * @param loadFactor
	 * 		the load factor of the hashtable. ( "> 0" )
	 */
	public OrderedHashtable(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
		mKeys = new Vector<Object>(initialCapacity);
	}
	
	/**
	 * Constructs a new, empty hashtable with the specified initial capacity and default load factor, which is 0.75.
	 * @param initialCapacity
	 * 		the initial capacity of the hashtable. (Non-negative value)
	 */
	public OrderedHashtable(int initialCapacity) {
		super(initialCapacity);
		mKeys = new Vector<Object>(initialCapacity);
	}

	@Override
	public synchronized Object put(Object key, Object value) {
		// mKeys is assigned only after the superclass constructor returns, so it can be null if
		// put runs during construction. Replacing a value keeps the key's original position.
		Object ret = super.put(key, value);
		// only a newly added key extends the order (values are never null)
		if (mKeys != null && ret == null) {
			mKeys.add(key);
		}
		return ret;
	}
	
	@Override
	public synchronized Object remove(Object key) {
		Object ret = super.remove(key);
		// Vector.remove is linear in the number of keys, and an absent key leaves the order
		// unchanged.
		mKeys.remove(key);
		return ret;
	}
	
	@Override
	public synchronized void clear() {
		super.clear();
		mKeys.clear();
	}
	
	@Override
	public synchronized void putAll(Map<? extends Object, ? extends Object> map) {
		
		Iterator<?> i = map.entrySet().iterator();
	    while (i.hasNext()) {
	        Map.Entry<?,?> e = (Map.Entry<?, ?>) i.next();
	        // Going through put keeps the order, which follows the source map's iteration order.
	        put(e.getKey(), e.getValue());
	    }
	}
	
	@Override
	public synchronized Object clone() {
		// super.clone would share mKeys. The copied vector gives the clone its own order, while
		// the key objects themselves are shared.
		OrderedHashtable table = (OrderedHashtable) super.clone();
		// lets copy the keys set as well
		int size = mKeys.size();
		Vector<Object> keys = new Vector<Object>(size);
		for (int i=0; i< size; i++) {
			keys.add(mKeys.get(i));
		}
		table.mKeys = keys;
		return table;
	}
	
	@Override
	public synchronized Enumeration<Object> keys() {
		// Only keys() follows insertion order. keySet, entrySet and elements come from Hashtable
		// unchanged.
		return new Enumerator();
	}
	
	/**
	 * Reads the live key vector rather than a snapshot, so removals during enumeration shift
	 * positions and can skip a key.
	 */
	private class Enumerator implements Enumeration<Object> {

        private int mCurrent = 0;

        @Override
        public boolean hasMoreElements() {
            return mCurrent < OrderedHashtable.this.mKeys.size();
        }

        @Override
        public Object nextElement() {
            if (mCurrent < OrderedHashtable.this.mKeys.size()) {
                return OrderedHashtable.this.mKeys.get(mCurrent++);
            }
            throw new NoSuchElementException("OrderedHashtable Enumerator");
        }

    } 
}
