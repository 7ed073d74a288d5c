/*
 * Holds the Hpgl emulation settings pen0Mode, kanjiVersion and colorMode for the UI model, each in
 * a DefinableValue where null means undefined. Besides defaults or a single HpglParameters, it can
 * merge an array of emulation specifications, keeping a setting defined only while every spec
 * carries the same value.
 */
package com.syveno.publisher.client.ui.application.model.emulation;

import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.ui.model.HpglParametersModel;

public class DefaultHpglParametersModel extends HpglParametersModel {

	private final DefinableValue<Integer> pen0Mode;
	private final DefinableValue<Integer> kanjiVersion;
	private final DefinableValue<Integer> colorMode;

	public DefaultHpglParametersModel() {
		this(HpglParameters.defaults());
	}

	public DefaultHpglParametersModel(HpglParameters hpglParameters) {
		pen0Mode = new DefinableValue<>();
		kanjiVersion = new DefinableValue<>();
		colorMode = new DefinableValue<>();

		fillValuesFrom(hpglParameters);
	}

	/**
	 * defaultSpec only decides the result for an empty specs array; otherwise specs[0] overwrites
	 * its values before the comparison loop.
	 */
	public DefaultHpglParametersModel(EmulationSpecification[] specs, EmulationSpecification defaultSpec) {
		this(defaultSpec.getHpglParameters());
		assert specs != null;
		assert defaultSpec != null;
		
		if (specs.length > 0) {
			fillValuesFrom(specs[0].getHpglParameters());
			// Any mismatch, including a spec whose value is null, clears the setting for good. For
			// example, color modes 1, 1, 2 end with colorMode undefined, while identical kanji
			// versions stay defined.
			for (EmulationSpecification spec: specs) {
				HpglParameters hpglParameters = spec.getHpglParameters();
				if (pen0Mode.isDefined() && !pen0Mode.get().equals(hpglParameters.getPen0Mode())) {
					pen0Mode.set(null);
				}
				if (kanjiVersion.isDefined() && !kanjiVersion.get().equals(hpglParameters.getKanjiVersion())) {
					kanjiVersion.set(null);
				}
				if (colorMode.isDefined() && !colorMode.get().equals(hpglParameters.getColorMode())) {
					colorMode.set(null);
				}
			}
		}
		
	}
	
	@Override
	public Integer getColorMode() {
		return colorMode.get();
	}

	@Override
	public Integer getKanjiVersion() {
		return kanjiVersion.get();
	}

	@Override
	public Integer getPen0Mode() {
		return pen0Mode.get();
	}

	@Override
	public boolean isColorModeDefined() {
		return colorMode.isDefined();
	}

	@Override
	public boolean isKanjiVersionDefined() {
		return kanjiVersion.isDefined();
	}

	@Override
	public boolean isPen0ModeDefined() {
		return pen0Mode.isDefined();
	}

	@Override
	public void setColorMode(Integer colorMode) {
		this.colorMode.set(colorMode);
	}

	@Override
	public void setKanjiVersion(Integer KanjiVersion) {
		this.kanjiVersion.set(KanjiVersion);
		
	}

	@Override
	public void setPen0Mode(Integer pen0Mode) {
		this.pen0Mode.set(pen0Mode);
	}
	
	/**
	 * Replaces all three settings; a null in the parameters leaves that setting undefined.
	 */
	private void fillValuesFrom(HpglParameters hpglParameters) {
		pen0Mode.set(hpglParameters.getPen0Mode());
		kanjiVersion.set(hpglParameters.getKanjiVersion());
		colorMode.set(hpglParameters.getColorMode());
	}
	
}
