package com.syveno.publisher.client.data.able;

/****************************************************************
 * Descriptor of the pages (size - nb - uniformity) used to build the
 * impop canvas print specification (tiling substrates).
 */
public class SamplePage {

	/**
	 * All fields are final and set only in the constructor, so an instance never changes.
	 */
	private final long width;
	private final long height;
	private final int nbOfPages;
	private final boolean sameSizes;

	/**
	 * Constructor
	 * 
	 * @param width
	 * @param height
	 * @param nbOfPages
	 * @param sameSizes
	 */
	public SamplePage(long width, long height, int nbOfPages, boolean sameSizes) {
		this.width = width;
		this.height = height;
		this.nbOfPages = nbOfPages;
		this.sameSizes = sameSizes;
	}

	/**
	 * Accessor to width
	 * 
	 * @return
	 */
	public long getWidth() {
		return width;
	}

	/**
	 * Accessor to height
	 * 
	 * @return
	 */
	public long getHeight() {
		return height;
	}

	/**
	 * AAccessor to the value of nbOfPages
	 * 
	 * @return
	 */
	public int getNumberOfPages() {
		return nbOfPages;
	}

	/**
	 * Accessor to uniform size
	 * 
	 * @return
	 */
	public boolean isUniformSize() {
		return sameSizes;
	}

	/**
	 * Accessor to landscape
	 * 
	 * @return
	 */
	public boolean isLandscape() {
		// A square page (width == height) is not landscape, so isPortrait reports it as portrait.
		return width > height;
	}

	/**
	 * Accessor to portrait
	 * @return
	 */
	public boolean isPortrait() {
		return !isLandscape();
	}

	/**
	 * equals
	 * @param obj
	 * @return
	 */
	@Override
	public boolean equals(Object obj) {
		// Equal only when the runtime classes are identical and all four fields match, so a
		// subclass instance never equals a SamplePage.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SamplePage other = (SamplePage) obj;
		if (height != other.height) {
			return false;
		}
		if (nbOfPages != other.nbOfPages) {
			return false;
		}
		if (sameSizes != other.sameSizes) {
			return false;
		}
		if (width != other.width) {
			return false;
		}
		return true;
	}

	/**
	 * hashCode, consistent with equals
	 * @return
	 */
	@Override
	public int hashCode() {
		int result = (int) (height ^ (height >>> 32));
		result = 31 * result + nbOfPages;
		result = 31 * result + (sameSizes ? 1231 : 1237);
		result = 31 * result + (int) (width ^ (width >>> 32));
		return result;
	}

}
