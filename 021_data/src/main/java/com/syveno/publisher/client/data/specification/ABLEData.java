/*
 * Bundles a set of restriction values (clip bits, fold, output, media and scale restrictions, a
 * document-protected flag) with a sample page and a print layout, each read and written through a
 * getter and setter pair. Fields start from fixed defaults or null and change only through the
 * setters. clone builds a fresh instance and copies every field over through those same accessors.
 */
package com.syveno.publisher.client.data.specification;

import com.syveno.publisher.client.data.able.ClipBits;
import com.syveno.publisher.client.data.able.FoldRestriction;
import com.syveno.publisher.client.data.able.MediaRestriction;
import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.able.SamplePage;
import com.syveno.publisher.client.data.able.ScaleRestriction;
import com.syveno.publisher.client.data.layout.PrintLayout;

public class ABLEData implements Cloneable{
	
	/**
	 * The sample page, clip bits and the fold and output restrictions start from fixed values, so
	 * their getters return non-null until a setter passes null.
	 */
	private SamplePage samplePage = new SamplePage(0L,0L,1,true);
	private ClipBits clipBits = new ClipBits(0);
	private FoldRestriction foldRestriction = FoldRestriction.None;
	private OutputRestriction outputRestriction = OutputRestriction.None;
	/**
	 * Both arrays stay null until they are set; only the media getter hides that by returning an
	 * empty array.
	 */
	private MediaRestriction[] mediaRestrictions;
	private ScaleRestriction[] scaleRestrictions;
	private boolean hasDocProtectedRestriction;
	/**
	 * Transient, so default serialization leaves the layout out, but clone still copies the
	 * reference.
	 */
	private transient PrintLayout printLayout=null;
	
	
	public ClipBits getClipBits() {
		return clipBits;
	}
	public void setClipBits(ClipBits clipBits) {
		this.clipBits = clipBits;
	}
	public FoldRestriction getFoldRestriction() {
		return foldRestriction;
	}
	public void setFoldRestriction(FoldRestriction foldRestriction) {
		this.foldRestriction = foldRestriction;
	}
	public OutputRestriction getOutputRestriction() {
		return outputRestriction;
	}
	public void setOutputRestriction(OutputRestriction outputRestriction) {
		this.outputRestriction = outputRestriction;
	}
	/**
	 * A null field yields a new zero-length array on every call; an array that has been set is
	 * returned as is, so changes to its entries reach this object.
	 */
	public MediaRestriction[] getMediaRestrictions() {
		if (mediaRestrictions==null)
			return new MediaRestriction[0];
		return mediaRestrictions;
	}
	public ScaleRestriction[] getScaleRestrictions() {
		return scaleRestrictions;
	}
	public void setMediaRestrictions(MediaRestriction[] mediaRestrictions) {
		this.mediaRestrictions =  mediaRestrictions;
	}
	public void setScaleRestrictions(ScaleRestriction[] scaleRestrictions) {
		this.scaleRestrictions = scaleRestrictions;
	}
	public void setDocProtectedRestriction(boolean protectedRestriction) {
		hasDocProtectedRestriction = protectedRestriction;		
	}
	public boolean hasDocProtectedRestriction() {
		return hasDocProtectedRestriction;
	}
	
	public PrintLayout getPrintLayout() {
		return printLayout;
	}
	public void setPrintLayout(PrintLayout printLayout) {
		this.printLayout = printLayout;
	}
	public SamplePage getSamplePage() {
		return samplePage;
	}
	public void setSamplePage(SamplePage samplePage) {
		this.samplePage = samplePage;
	}
	
	@Override
	public ABLEData clone() {
		// The copy shares each referenced object and array with this one. Media restrictions pass
		// through the getter, so a null field here becomes an empty array in the copy.
		ABLEData newData = new ABLEData();
		
		newData.setClipBits(getClipBits());
		newData.setFoldRestriction(getFoldRestriction());
		newData.setOutputRestriction(getOutputRestriction());
		newData.setMediaRestrictions(getMediaRestrictions());
		newData.setScaleRestrictions(getScaleRestrictions());
		newData.setPrintLayout(getPrintLayout());		
		newData.setSamplePage(samplePage);	
		newData.setDocProtectedRestriction(hasDocProtectedRestriction());
		
		return newData;
	}
		
	
	
}
