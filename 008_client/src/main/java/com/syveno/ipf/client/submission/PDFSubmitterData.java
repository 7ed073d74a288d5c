/*
 * Plain holder for one submission request, filled once through the constructor and turned into the
 * JSON body of a submit call. Jackson builds that JSON from the public getters, since the fields
 * are package-private. The nested preprocessing instructions are written out the same way, as a
 * child object.
 */
package com.syveno.ipf.client.submission;

public class PDFSubmitterData {

	String submissionSessionId;
	String printerDriverName;
	String filePath;

	/**
	 * Carries the preprocessing instructions (scaling, clipping, centering, cropbox limits)
	 * unchanged to the service. If it is null, the JSON gets a null value rather than failing.
	 */
	PDFPreprocessingInstructions preProcessingInstructions;

	String iPFJobName;

	int copyCount;

	boolean isRaster;

	boolean isOverprint;

	public String getSubmissionSessionId() {
		return submissionSessionId;
	}

	public void setSubmissionSessionId(final String submissionSessionId) {
		this.submissionSessionId = submissionSessionId;
	}

	public String getPrinterDriverName() {
		return printerDriverName;
	}

	public void setPrinterDriverName(final String printerDriverName) {
		this.printerDriverName = printerDriverName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(final String filePath) {
		this.filePath = filePath;
	}

	public PDFPreprocessingInstructions getPreProcessingInstructions() {
		return preProcessingInstructions;
	}

	public void setPreProcessingInstructions(final PDFPreprocessingInstructions preProcessingInstructions) {
		this.preProcessingInstructions = preProcessingInstructions;
	}

	public String getiPFJobName() {
		return iPFJobName;
	}

	public void setiPFJobName(final String iPFJobName) {
		this.iPFJobName = iPFJobName;
	}

	public int getCopyCount() {
		return copyCount;
	}

	public void setCopyCount(final int copyCount) {
		this.copyCount = copyCount;
	}

	/**
	 * Boolean getters named "is…" become JSON properties without the "is" prefix, so the raster
	 * flag is written as "raster".
	 */
	public boolean isRaster(){
		return isRaster;
	}

	public void setRaster(final boolean isRaster){
		this.isRaster = isRaster;
	}

	public boolean isOverprint(){
		return isOverprint;
	}

	public void setOverprint(final boolean isOverprint){
		this.isOverprint = isOverprint;
	}

	/**
	 * Arguments map one-to-one, in the same order, onto the fields. No no-argument constructor
	 * exists, so the only way to build an instance is with a complete set of values.
	 */
	public PDFSubmitterData(final String submissionSessionId, final String printerDriverName, final String filePath, final PDFPreprocessingInstructions preProcessingInstructions, final String iPFJobName, final int copyCount, final boolean isRaster, final boolean isOverprint) {
		this.submissionSessionId = submissionSessionId;
		this.printerDriverName = printerDriverName;
		this.filePath = filePath;
		this.preProcessingInstructions = preProcessingInstructions;
		this.iPFJobName = iPFJobName;
		this.copyCount = copyCount;
		this.isRaster = isRaster;
		this.isOverprint = isOverprint;
	}
}
