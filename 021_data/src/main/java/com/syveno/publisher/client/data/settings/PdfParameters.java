/*
 * Immutable PDF emulation settings: which box gives the page size and whether overprint is
 * simulated. The protected constructor fixes the emulation to PDF in the superclass; callers
 * outside the package use defaults() or create(). equals and hashCode look only at the two fields,
 * so two instances with the same box and overprint flag are interchangeable.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Emulation settings for PDF files.
 *
 */
public class PdfParameters extends EmulationSettings
{

	/**
	 * The PDF box that gives the page size. Callers store and compare the ordinal, so the order of
	 * the constants matters.
	 */
	public enum PageSize { MediaBox, CropBox }

	/**
	 * Creates PDF parameters.
	 * @param pageSize the box that gives the page size
	 * @param overprint true to simulate overprint
	 */
	protected PdfParameters(PageSize pageSize, boolean overprint)
	{
		super(Emulation.PDF);
		this.pageSize = pageSize;
		this.overprint = overprint;
	}

	public PageSize getPageSize() { return this.pageSize; }

	public boolean getOverprint() { return this.overprint; }

	/**
	 * Creates the default PdfParameters: media box, no overprint
	 * @return {@link PdfParameters}
	 */
	public static final PdfParameters defaults(){ return new PdfParameters(PageSize.MediaBox, false); }

	/**
	 * Creates PdfParameters with the given page size and overprint
	 * @return {@link PdfParameters}
	 */
	public static final PdfParameters create(PageSize pageSize, boolean overprint){ return new PdfParameters(pageSize, overprint); }

	@Override
	public boolean equals(Object obj) {
		boolean equals = false;
		if ( obj == this ) {
			equals = true;
		}
		else if ( obj instanceof PdfParameters ) {
			PdfParameters parameters = (PdfParameters) obj;
			// Enum values are compared by identity, so a null page size equals only another null.
			equals = parameters.pageSize == this.pageSize && parameters.overprint == this.overprint;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// Packs both fields into a small int, the ordinal times two plus one for overprint:
		// MediaBox without overprint gives 0 and CropBox with overprint gives 3. A null page size
		// hashes like MediaBox.
		return (this.pageSize == null ? 0 : this.pageSize.ordinal() * 2) + (this.overprint ? 1 : 0);
	}

	private final PageSize pageSize;

	private final boolean overprint;
}
