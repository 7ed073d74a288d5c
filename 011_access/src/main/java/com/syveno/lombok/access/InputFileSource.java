package com.syveno.lombok.access;

/**
 * This class pairs a data source with the data layout to read from it,
 * thus creating an input file source.
 */
class InputFileSource {

	/**
	 * Constructs a mapping based on the given data source, assuming that
	 * the entire data source is processed.
	 */
	InputFileSource(DataSource source) {
		assert source != null;
		this.source = source;
		// The empty layout means the whole source, so no length check is needed.
		this.layout = new DataLayout();
	}

	/**
	 * Constructs a mapping based on the given data source and data layout.
	 */
	InputFileSource(DataSource source, DataLayout layout) {
		assert source != null;
		assert layout != null;
		this.source = source;
		this.layout = layout;
		// The layout may end at, but not past, the source length. For example, a layout ending at
		// 120 on a 100-byte source is rejected, while ending at 100 is accepted.
		if (layout.getLength() > source.getLength()) {
			String msg = "The number of bytes to read cannot exceed " +
				"the number of bytes available in the data source";
			throw new IllegalArgumentException(msg);
		}
	}

	DataSource getDataSource() {
		return source;
	}

	DataLayout getDataLayout() {
		return layout;
	}

	/**
	 * The canonical path of the underlying data source.
	 */
	String getCanonicalPath() {
		return source.getCanonicalPath();
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals;
		if (obj == this) {
			equals = true;
		} else if (obj instanceof InputFileSource) {
			InputFileSource inputFileSource = (InputFileSource)obj;
			// Both the data source and the layout must match. This equality is the key for the
			// manager's handle and cache maps.
			equals = inputFileSource.source.equals(source)
			&& inputFileSource.layout.equals(layout);
		} else {
			equals = false;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// Only the source is hashed, so layouts of the same source land in the same bucket. This
		// stays consistent with equals.
		return source.hashCode();
	}

	@Override
	public String toString() {
		return "InputFileSource" +
			"(dataSource: " + source +
			", layout = " + layout + ")";
	}

	//--------------

	/**
	 * The unique data source.
	 */
	private final DataSource source;

	/**
	 * The unique data layout in the source.
	 */
	private final DataLayout layout;
}
