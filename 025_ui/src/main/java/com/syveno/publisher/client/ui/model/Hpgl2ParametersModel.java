/*
 * Declares the editable parameters of one emulation model and routes a visitor to its own visit
 * overload. Each of the eight parameters has a setter, an Integer getter that may return null, and
 * an isXDefined query whose meaning is left to subclasses.
 */
package com.syveno.publisher.client.ui.model;

public abstract class Hpgl2ParametersModel implements EmulationParametersModel {
	@Override
	public void accept(EmulationParametersModelVisitor visitor) {
		// Passing this with the static type Hpgl2ParametersModel selects the visitor's overload
		// for this class.
		visitor.visit(this);
	}

	public abstract void setColorMode(Integer mode);
	
	public abstract Integer getColorMode();
	
	public abstract boolean isColorModeDefined();
	
	public abstract void setPen0Mode(Integer pen0Mode);
	
	public abstract Integer getPen0Mode();
	
	public abstract boolean isPen0ModeDefined();
	
	public abstract void setPrinterEmulation(Integer emulation);
	
	public abstract Integer getPrinterEmulation();
	
	public abstract boolean isPrinterEmulationDefined();
	
	public abstract void setResolution(Integer resolution);
	
	public abstract Integer getResolution();
	
	public abstract boolean isResolutionDefined();
	
	public abstract void setPrintArea(Integer printArea);
	
	public abstract Integer getPrintArea();
	
	public abstract boolean isPrintAreaDefined();
	
	public abstract void setPsClip(Integer psClip);
	
	public abstract Integer getPsClip();
	
	public abstract boolean isPsClipDefined();
	
	public abstract void setLineEnding(Integer lineEnding);
	
	public abstract Integer getLineEnding();
	
	public abstract boolean isLineEndingDefined();
	
	public abstract void setKanjiVersion(Integer kanjiVersion);
	
	public abstract Integer getKanjiVersion();
	
	public abstract boolean isKanjiVersionDefined();
}
