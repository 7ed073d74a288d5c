/*
 * Holds per-emulation default parameters for HPGL2, CalComp and PDF input as three nested profile
 * objects, which the outer profile owns and exposes through plain getters and setters. Copies are
 * made through clone(), which each class routes to a copy constructor instead of Object.clone(),
 * so no CloneNotSupportedException can arise. Cloning the outer profile clones each non-null
 * nested profile in turn. The result is a copy whose sub-profiles can be changed without touching
 * the source.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.settings.PdfParameters;

public class EmulationsProfile implements Cloneable {
	
	/**
	 * The public constructor sets all three sub-profile fields, but the setters accept null, and
	 * the copy constructor carries a null over as null.
	 */
	private Hpgl2ParameterProfile	hpgl2Profile;
	private CalCompParameterProfile	calCompParameterProfile;
	private PDFParameterProfile		pdfProfile;
	
	public static class Hpgl2ParameterProfile implements Cloneable {


		/**
		 * All four HPGL2 defaults start at 1 unless they are given through the four-argument
		 * constructor or a setter.
		 */
		private int		defaultMergeColor		= 1;
		private int		defaultPen0Mode			= 1;
		
		private int		defaultPrinterEmulation	= 1;
		
		private int		defaultPrintArea		= 1;
		
		public Hpgl2ParameterProfile() {
		}
		
		public Hpgl2ParameterProfile(int defaultMergeColor, int defaultPen0Modo, int defaultPrinterEmulation, int defaultPrintArea) {
			this.defaultMergeColor = defaultMergeColor;
			this.defaultPen0Mode = defaultPen0Modo;
			this.defaultPrinterEmulation = defaultPrinterEmulation;
			this.defaultPrintArea = defaultPrintArea;
		}
		
		private Hpgl2ParameterProfile(Hpgl2ParameterProfile hpgl2ParameterProfile) {
			defaultMergeColor = hpgl2ParameterProfile.getDefaultMergeColor();
			defaultPen0Mode = hpgl2ParameterProfile.getDefaultPen0Mode();
			defaultPrinterEmulation = hpgl2ParameterProfile.getDefaultPrinterEmulation();
			defaultPrintArea = hpgl2ParameterProfile.getDefaultPrintArea();
		}

		@Override
		public Hpgl2ParameterProfile clone() {
			return new Hpgl2ParameterProfile(this);
		}
		
		@Override
		public boolean equals(Object obj) {
			// Starts true only for the same instance. For another Hpgl2ParameterProfile, all four
			// int fields must match. Null or any other type fails the instanceof test and stays
			// false.
			boolean equals = obj == this;
			
			if (!equals && obj instanceof Hpgl2ParameterProfile) {
				Hpgl2ParameterProfile hpgl2ParameterProfile = (Hpgl2ParameterProfile)obj;
				equals =				  hpgl2ParameterProfile.defaultMergeColor == defaultMergeColor;
				equals = equals && hpgl2ParameterProfile.defaultPen0Mode == defaultPen0Mode;
				equals = equals && hpgl2ParameterProfile.defaultPrintArea == defaultPrintArea;
				equals = equals && hpgl2ParameterProfile.defaultPrinterEmulation == defaultPrinterEmulation;
			}
			
			return equals;
		}
		
		public int getDefaultMergeColor() { return this.defaultMergeColor; }
		public void setDefaultMergeColor(int defaultMergeColor) { this.defaultMergeColor = defaultMergeColor; }
		
		public int getDefaultPen0Mode() { return this.defaultPen0Mode; }
		public void setDefaultPen0Mode(int defaultPen0Mode) { this.defaultPen0Mode = defaultPen0Mode; }
		
		public int getDefaultPrinterEmulation() { return this.defaultPrinterEmulation; }
		public void setDefaultPrinterEmulation(int defaultPrinterEmulation) { this.defaultPrinterEmulation = defaultPrinterEmulation; }
	
		public int getDefaultPrintArea() { return this.defaultPrintArea; }
		public void setDefaultPrintArea(int defaultPrintArea) { this.defaultPrintArea = defaultPrintArea; }
	}
	
	public static class PDFParameterProfile implements Cloneable {

		/**
		 * Stores the ordinal of the MediaBox constant rather than the constant itself, so the
		 * number held depends on the declaration order of PdfParameters.PageSize. Overprint
		 * defaults to false.
		 */
		private int defaultPrintArea 			= PdfParameters.PageSize.MediaBox.ordinal();
		private boolean overprint;

		
		public PDFParameterProfile() {
		}
		
		public PDFParameterProfile(int defaultPrintArea, boolean overprint) {
			this.defaultPrintArea = defaultPrintArea;
			this.overprint = overprint;
		}
		
		private PDFParameterProfile(PDFParameterProfile pdfParameterProfile) {
			defaultPrintArea = pdfParameterProfile.getDefaultPrintArea();
			overprint = pdfParameterProfile.getOverPrint();
		}

		@Override
		public PDFParameterProfile clone() {
			return new PDFParameterProfile(this);
		}
		
		@Override
		public boolean equals(Object obj) {
			
			boolean equals = obj == this;
			
			if (!equals && obj instanceof PDFParameterProfile) {
				PDFParameterProfile pdfParameterProfile = (PDFParameterProfile)obj;
				equals =				  pdfParameterProfile.defaultPrintArea == defaultPrintArea;
				equals = equals && pdfParameterProfile.overprint == overprint;
			}
			
			return equals;
		}
		
		
		public int getDefaultPrintArea() { return this.defaultPrintArea; }
		public void setDefaultPrintArea(int defaultPrintArea) { this.defaultPrintArea = defaultPrintArea; }
		
		public boolean getOverPrint() {
			return overprint;
		}

		public void setOverprint(boolean overprint) {
			this.overprint = overprint;
		}
	}
	
	public static class CalCompParameterProfile implements Cloneable {
		/**
		 * Unlike the HPGL2 and PDF profiles, this class has no equals override, so two CalComp
		 * profiles compare by identity.
		 */
		private int defaultMergeColor = 1;
		/**
		 * Boxed Integer, so the setter accepts null and the getter can return it. Code that
		 * unboxes the result has to allow for that.
		 */
		private Integer defaultStepSize = 2032;
		
		public CalCompParameterProfile() { }
		
		/**
		 * Public copy constructor, whereas the other two nested profiles keep theirs private.
		 * clone() uses it.
		 */
		public CalCompParameterProfile(CalCompParameterProfile calCompParameterProfile) {
			defaultMergeColor = calCompParameterProfile.getDefaultMergeColor();
			defaultStepSize = calCompParameterProfile.getDefaultStepSize();
		}

		@Override
		public CalCompParameterProfile clone() {
			return new CalCompParameterProfile(this);
		}

		public void setDefaultMergeColor(int defaultMergeColor) { this.defaultMergeColor = defaultMergeColor; }
		public int getDefaultMergeColor() { return defaultMergeColor; }
		
		public void setDefaultStepSize(Integer defaultStepSize) { this.defaultStepSize = defaultStepSize; }
		public Integer getDefaultStepSize() { return defaultStepSize; }
	}
	
	public EmulationsProfile() {
		hpgl2Profile = new Hpgl2ParameterProfile();
		calCompParameterProfile = new CalCompParameterProfile();
		pdfProfile = new PDFParameterProfile();
	}
	
	private EmulationsProfile(EmulationsProfile originalEmulationsProfile) {
		// Each sub-profile is cloned only when present. A profile whose sub-profile was set to
		// null therefore clones without failing and keeps the null.
		hpgl2Profile = originalEmulationsProfile.hpgl2Profile == null ? null : originalEmulationsProfile.hpgl2Profile.clone();
		calCompParameterProfile = originalEmulationsProfile.calCompParameterProfile == null ? null : originalEmulationsProfile.calCompParameterProfile.clone();
		pdfProfile = originalEmulationsProfile.pdfProfile == null ? null : originalEmulationsProfile.pdfProfile.clone();
	}
	
	@Override
	public EmulationsProfile clone() {
		return new EmulationsProfile(this);
	}
	
	/**
	 * Returns the held object itself, so changes made through it alter this profile. Clone first
	 * to work on a separate copy.
	 */
	public Hpgl2ParameterProfile getHpgl2ParameterProfile() {
		return hpgl2Profile;
	}
	
	public void setHpgl2ParameterProfile(Hpgl2ParameterProfile hpgl2Profile) {
		this.hpgl2Profile = hpgl2Profile;
	}
	
	public PDFParameterProfile getPDFParameterProfile() {
		return pdfProfile;
	}
	
	public void setPDFParameterProfile(PDFParameterProfile pdfProfile) {
		this.pdfProfile = pdfProfile;
	}
	
	public CalCompParameterProfile getCalCompParameterProfile() {
		return calCompParameterProfile;
	}
	
	public void setCalCompParameterProfile(CalCompParameterProfile calCompParameterProfile) {
		this.calCompParameterProfile = calCompParameterProfile;
	}

}
