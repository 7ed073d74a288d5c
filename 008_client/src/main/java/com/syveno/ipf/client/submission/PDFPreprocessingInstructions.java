package com.syveno.ipf.client.submission;

/**
 * Per-document preprocessing settings. The orientation and preprocessable flags are fixed at
 * construction; scaling, cropping, centering and transform flags are set afterwards.
 */
public class PDFPreprocessingInstructions{

    private final boolean tiltedOrientation;

    private final boolean preprocessable;

    private boolean centered;

    /**
     * A ratio of 1 means no scaling, so isScalingNeeded() stays false until another ratio is set.
     */
    private double scaleRatio = 1d;

    private int cropboxMaxWidthMm;

    private int cropboxMaxLengthMm;

	private boolean clippingNeeded;

    private boolean pdfTransformNeeded = false;

    public int getCropboxMaxWidthMm() {
		return cropboxMaxWidthMm;
	}

	public void setCropboxMaxWidthMm(final int cropboxMaxWidthMm) {
		this.cropboxMaxWidthMm = cropboxMaxWidthMm;
	}

	public int getCropboxMaxLengthMm() {
		return cropboxMaxLengthMm;
	}

	public void setCropboxMaxLengthMm(final int cropboxMaxLengthMm) {
		this.cropboxMaxLengthMm = cropboxMaxLengthMm;
	}

	public boolean isPdfTransformNeeded() {
		return pdfTransformNeeded;
	}

	/**
	 * Writes the same field as setPDFTransformNeeded; either name may be used.
	 */
	public void setPdfTransformNeeded(final boolean pdfTransformNeeded) {
		this.pdfTransformNeeded = pdfTransformNeeded;
	}

	public boolean isTiltedOrientation() {
		return tiltedOrientation;
	}

	public boolean isPreprocessable() {
		return preprocessable;
	}

	public boolean isCentered() {
		return centered;
	}

	public void setClippingNeeded(final boolean clippingNeeded) {
		this.clippingNeeded = clippingNeeded;
	}

	public PDFPreprocessingInstructions(final boolean tiltedOrientation, final boolean preprocessable){
		this.tiltedOrientation = tiltedOrientation;
		this.preprocessable = preprocessable;
	}

	/**
	 * Sets the page as centered
	 */
	public void setCentered(final boolean centered) {
		this.centered = centered;
	}

	/**
	 * Sets the cropping max values
	 */
	public void setCroppingBoundaries(final int maxWidthMm, final int maxLengthMm){
		this.cropboxMaxWidthMm = maxWidthMm;
		this.cropboxMaxLengthMm = maxLengthMm;
	}

	/**
	 * Scale ratio to be applied for pre-processed document
	 */
	public double getScaleRatio() {
		return scaleRatio;
	}

	/**
	 * Sets the scale ratio.
	 */
	public void setScaleRatio(final double scaleRatio) {
		this.scaleRatio = scaleRatio;
	}

	/**
	 * Returns if scaling is needed
	 */
	public boolean isScalingNeeded() {
		// Exact double comparison, so any ratio that differs from 1 even slightly counts as
		// scaling.
		return 1d != scaleRatio;
	}

	/**
	 * Returns if clipping is needed for the document
	 */
	public boolean isClippingNeeded() {
		return clippingNeeded;
	}

    /**
     * Sets if a pdf transform is needed.
     */
    public void setPDFTransformNeeded(final boolean transformNeeded){
        this.pdfTransformNeeded = transformNeeded;
    }

    /**
     * Returns if document is pre-processable
     */
    public boolean isDocumentPreprocessable(){
        return preprocessable;
    }

    /**
     * Returns if pdf transform is needed.
     */
    public boolean isPDFTransformNeeded(){
        return pdfTransformNeeded;
    }

	/**
	 * Rounds to whole mm, then caps at the maximum. Capping sets clippingNeeded and nothing here
	 * clears it. Example: 420 mm at 0.5 gives 210; with a 200 mm maximum it returns 200 and flags
	 * clipping. Unset boundaries are 0, so any positive result is capped to 0. A null dimension
	 * fails on unboxing.
	 */
	private double adjustPageDimension(final Integer initialPageDimension, final int maxDimension){
		double adjusted = Math.round(initialPageDimension * scaleRatio);
		if (adjusted > maxDimension){
			adjusted = maxDimension;
			clippingNeeded = true;
		}
		return adjusted;
	}

	/**
	 * Applies the scale ratio and, if needed, the clipping to the passed variable, that MUST be in MM units
	 */
	public int getAdjustedPageWidth(final Integer pageWidthMm){
		// The cast only drops the fraction; the value is already rounded.
		return (int)adjustPageDimension(pageWidthMm, this.cropboxMaxWidthMm);
	}

	/**
	 * Applies the scale ratio and, if needed, the clipping to the passed variable, that MUST be in MM units
	 */
	public int getAdjustedPageLength(final Integer pageLengthMm){
		return (int)adjustPageDimension(pageLengthMm, this.cropboxMaxLengthMm);
	}
}
