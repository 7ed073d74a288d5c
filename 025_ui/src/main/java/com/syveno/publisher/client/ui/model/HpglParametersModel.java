/*
 * Same shape as Hpgl2ParametersModel but limited to ColorMode, Pen0Mode and KanjiVersion, each
 * with a setter, a getter and a defined check, and with its own visitor overload.
 */
package com.syveno.publisher.client.ui.model;

public abstract class HpglParametersModel implements EmulationParametersModel {
	@Override
	public void accept(EmulationParametersModelVisitor visitor) {
		visitor.visit(this);
	}

	public abstract void setColorMode(Integer colorMode);

	public abstract Integer getColorMode();

	public abstract boolean isColorModeDefined();

	public abstract void setPen0Mode(Integer pen0Mode);

	public abstract Integer getPen0Mode();

	public abstract boolean isPen0ModeDefined();

	public abstract void setKanjiVersion(Integer kanjiVersion);

	public abstract Integer getKanjiVersion();

	public abstract boolean isKanjiVersionDefined();
}
