package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import java.util.Objects;

/**
 * Custom model for filters. 
 */
public class Filter implements Cloneable {
	
	private final static String EXTENSIONS_SEPARATOR = "; ";

	/**
	 * Highest id passed to any Filter constructor so far, shared by all filters. It only ever
	 * grows; clone does not update it.
	 */
	protected static int LAST_ID = 0;

	private int id;
	private String name;
	private String[] extensions;


	/**
	 * Constructor.
	 * @param id
	 * 	An id to identify filter.
	 * @param name
	 * 	The name of filter.
	 * @param extensions
	 * 	An array of valid extensions for the filter. 
	 */
	public Filter(int id, String name, String[] extensions) {
		this.name = name;

		// extensions must be non-null. The array is copied, so later changes to the caller's array
		// do not reach this filter.
		int length = extensions.length;
		String[] newExtensions = new String[length];
		for (int i = 0; i < length; i++) {
			newExtensions[i] = new String(extensions[i]);
		}

		this.extensions = newExtensions;
		
		this.id = id;
		if (id > LAST_ID) {
			LAST_ID = id;
		}

	}

	/**
	 * @return the id
	 */
	public int getId() {
		return this.id;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Format name of filter adding his extensions. 
	 * @return
	 * 	Formatted name of filter.
	 */
	public String getNameWithExtensions() {
		// For example, name "JPEG" with ["*.jpg", "*.jpeg"] gives "JPEG (*.jpg; *.jpeg)".
		StringBuffer nameWithExtensions = new StringBuffer();
		nameWithExtensions.append(this.name);

		if (extensions != null) {
			nameWithExtensions.append(" (");
			for (int i = 0; i < extensions.length; i++) {
				if (i != 0) {
					nameWithExtensions.append(EXTENSIONS_SEPARATOR);
				}
				nameWithExtensions.append(extensions[i]);
			}
			nameWithExtensions.append(")");
		}
		
		return nameWithExtensions.toString();
	}
	
	/**
	 * @param newName the name to set
	 */
	public void setName(String newName) {
		this.name = newName;
	}

	/**
	 * @param extensions the extensions to set
	 */
	public void setExtensions(String[] extensions) {
		// Stores the given array itself, unlike the constructor, which copies it.
		this.extensions = extensions;
	}

	/**
	 * @param extensions the extensions to set, separated by the extensions separator
	 */
	public void setExtensions(String extensions) {
		// Splits on "; " exactly. "*.ps; *.eps" gives two entries, but "*.ps;*.eps" stays one. A
		// trailing "; " produces no empty last entry, so getExtensionsValue output splits back
		// cleanly.
		this.extensions = extensions.split(EXTENSIONS_SEPARATOR);
	}
	
	/**
	 * @return the extensions
	 */
	public String[] getExtensions() {
		return this.extensions;
	}
	
	
	
	/**
	 * @return the non-empty extensions, each followed by the extensions separator
	 */
	public String getExtensionsValue() {
		// For example, ["*.ps", "", "*.eps"] gives "*.ps; *.eps; ", with a trailing separator.
		// This throws if extensions is null.
		String result = new String();
		for (String extension :  this.extensions) {
			if (!extension.isEmpty()) {
				result += extension + EXTENSIONS_SEPARATOR;
			}
		}
		return result;
	}
	
	@Override
	public Object clone() {
		try {
			Filter clone = (Filter)super.clone();
			this.deepCopy(clone);
			return clone;
		} catch(CloneNotSupportedException cnse) {
			throw new Error("Software error", cnse);
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean equals;

		if (obj == this)
			equals = true;
		else if (obj instanceof Filter) {
			Filter other = (Filter)obj;
			// other.name must be non-null. Extensions are compared only when both arrays are
			// non-null, so if either is null, filters with the same id and name count as equal.
			equals = other.id == this.id && other.name.equals(this.name);
			
			// Check extensions
			if (equals && other.extensions != null && this.extensions != null) {
				int length = other.extensions.length;
				equals = length == this.extensions.length;
				for (int i = 0; equals && i < other.extensions.length; i++) {
					equals = Objects.equals(other.extensions[i], this.extensions[i]);
				}
			}
		} else {
			equals = false;
		}

		return equals;
	}
	
	@Override
	public int hashCode() {
		// Id only, consistent with equals, because equal filters always share an id.
		return id;
	}

	private void deepCopy(Filter target) {
		// The id is already copied by super.clone. This replaces the extensions array, which must
		// be non-null.
		int length = this.extensions.length;
		String[] newExtensions = new String[length];
		for (int i = 0; i < length; i++) {
			newExtensions[i] = new String(this.extensions[i]);
		}

		target.extensions = newExtensions;
		target.name = this.name;
	}
	
	/**
	 * @return the filter name
	 */
	@Override
	public String toString() {
		return name;
	}
}
