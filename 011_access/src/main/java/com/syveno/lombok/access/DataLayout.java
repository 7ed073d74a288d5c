package com.syveno.lombok.access;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents a layout for a data source.
 */
public class DataLayout {

	/**
	 * Returns a data layout that is empty, i.e. takes the entire data source.
	 */
	public static DataLayout emptyLayout() {
		// An empty layout has no windows and stands for the whole data source rather than for zero
		// bytes.
		return new DataLayout();
	}

	/**
	 * Constructs an empty data layout.
	 */
	DataLayout() {
		// A zero-length array gives an empty window list, which is the whole-source layout.
		this(new DataWindow[0]);
	}

	/**
	 * Constructs a data layout made of the given data windows.
	 */
	public DataLayout(DataWindow[] windows) {
		assert windows != null;
		listOfWindow = new ArrayList<DataWindow>();
		// The window references are copied into a list owned by this layout, so later changes to
		// the caller's array do not affect it.
		if (windows.length > 0)
			listOfWindow.addAll(Arrays.asList(windows));
	}

	/**
	 * Tells whether this data layout contains no data window.
	 */
	public boolean isEmpty() {
		return listOfWindow.isEmpty();
	}

	/**
	 * Returns the list of data windows that make up this data layout.
	 */
	public List<DataWindow> getDataWindowList() {
		// This is the layout's own list, not a copy, so changing it changes this layout's length,
		// equality and hash code.
		return listOfWindow;
	}

	/**
	 * Returns the actual number of bytes of data available through this
	 * data layout.
	 */
	public long getDataLength() {
		long length = 0;
		for (DataWindow window : listOfWindow) {
			length += window.length;
		}
		return length;
	}

	/**
	 * Returns the apparent length of the data layout, which is the
	 * offset-plus-length of the last data window of the layout.
	 */
	public long getLength() {
		long length = 0;
		if (!listOfWindow.isEmpty()) {
			// Only the last window is used, so the windows are expected in ascending offset order.
			// For example, windows at offset 0 length 10 and offset 100 length 20 give 120 here
			// but 30 from getDataLength().
			int end = listOfWindow.size() - 1;
			DataWindow lastWindow = listOfWindow.get(end);
			length = lastWindow.offset + lastWindow.length;
		}
		return length;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash and equality follow List semantics, so two layouts match only when they hold
		// equal windows in the same order.
		result = prime * result + ((listOfWindow == null) ? 0 : listOfWindow.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof DataLayout))
			return false;
		DataLayout other = (DataLayout)obj;
		if (listOfWindow == null) {
			if (other.listOfWindow != null)
				return false;
		} else if (!listOfWindow.equals(other.listOfWindow))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (listOfWindow.isEmpty()) {
			builder.append("Data layout is empty");
		} else {
			builder.append("Data layout contents:");
			for (DataWindow window : listOfWindow) {
				builder.append("[");
				builder.append(window);
				builder.append("]");
			}
		}
		return builder.toString();
	}

	private final List<DataWindow> listOfWindow;
}
