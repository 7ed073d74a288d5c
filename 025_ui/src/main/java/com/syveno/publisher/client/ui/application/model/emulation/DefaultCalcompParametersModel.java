/*
 * Holds the Calcomp emulation settings edited through the UI model, each in a DefinableValue where
 * null means undefined. The values come from defaults, from one CalcompParameters, or from several
 * emulation specifications merged so that a setting stays defined only when every spec agrees;
 * settings that differ become null. Getters return the held value, which is null whenever the
 * matching is...Defined method returns false. Setters store the given value, and passing null
 * undefines the setting.
 */
package com.syveno.publisher.client.ui.application.model.emulation;

import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.ui.model.CalcompParametersModel;

public class DefaultCalcompParametersModel extends CalcompParametersModel {

	private final DefinableValue<Integer> stepSize, thirdFont;
	private final DefinableValue<Boolean> doChecksum;
	private final DefinableValue<Integer> kanjiVersion;
	private final DefinableValue<Integer> colorMode = new DefinableValue<>();

	public DefaultCalcompParametersModel() {
		this(CalcompParameters.defaults());
	}

	public DefaultCalcompParametersModel(CalcompParameters calcompParameters) {
		doChecksum = new DefinableValue<>();
		kanjiVersion = new DefinableValue<>();
		
		stepSize = new DefinableValue<>();
		thirdFont = new DefinableValue<>();
		
		fillValuesFrom(calcompParameters);
	}

	/**
	 * Merges the Calcomp parameters of specs. defaultSpec supplies the values only when specs is
	 * empty, because specs[0] overwrites them otherwise.
	 */
	public DefaultCalcompParametersModel(EmulationSpecification[] specs,
			EmulationSpecification defaultSpec) {
		this(defaultSpec.getCalcompParameters());
		assert specs != null;
		assert defaultSpec != null;
		
		if (specs.length > 0) {
			fillValuesFrom(specs[0].getCalcompParameters());
			// The loop also visits specs[0], which matches itself and changes nothing. Once a
			// setting is nulled its isDefined() check fails, so it stays undefined for the later
			// specs; for example, step sizes 2, 2, 3 keep 2 through the second spec and become
			// null at the third.
			for (EmulationSpecification spec: specs) {
				CalcompParameters calcompParameters = spec.getCalcompParameters();
				// A spec whose value is null also undefines the setting, since equals(null) is
				// false.
				if (colorMode.isDefined() && !colorMode.get().equals(calcompParameters.getColorMode())) {
					colorMode.set(null);
				}
				if (kanjiVersion.isDefined() && !kanjiVersion.get().equals(calcompParameters.getKanjiVersion())) {
					kanjiVersion.set(null);
				}
				if (doChecksum.isDefined() && !doChecksum.get().equals(calcompParameters.getChecksum())) {
					doChecksum.set(null);
				}
				
				if (stepSize.isDefined() && !stepSize.get().equals(calcompParameters.getStepSize())) {
					stepSize.set(null);
				}
				if (thirdFont.isDefined() && !thirdFont.get().equals(calcompParameters.getThirdFont())) {
					thirdFont.set(null);
				}
			}
		}
	}
	
	
	@Override
	public Integer getColorMode() {
		return colorMode.get();
	}

	@Override
	public Boolean getDoCheckSum() {
		return doChecksum.get();
	}

	@Override
	public Integer getKanjiVersion() {
		return kanjiVersion.get();
	}

	@Override
	public Integer getStepSize() {
		return stepSize.get();
	}

	@Override
	public Integer getThirdFont() {
		return thirdFont.get();
	}

	@Override
	public boolean isColorModeDefined() {
		return colorMode.isDefined();
	}

	@Override
	public boolean isDoCheckSumDefined() {
		return doChecksum.isDefined();
	}

	@Override
	public boolean isKanjiVersionDefined() {
		return kanjiVersion.isDefined();
	}

	@Override
	public boolean isStepSizeDefined() {
		return stepSize.isDefined();
	}

	@Override
	public boolean isThirdFontDefined() {
		return thirdFont.isDefined();
	}

	@Override
	public void setColorMode(Integer colorMode) {
		this.colorMode.set(colorMode);
	}

	@Override
	public void setDoCheckSum(Boolean doChecksum) {
		this.doChecksum.set(doChecksum);
	}

	@Override
	public void setKanjiVersion(Integer kanjiVersion) {
		this.kanjiVersion.set(kanjiVersion);
	}

	@Override
	public void setStepSize(Integer stepSize) {
		this.stepSize.set(stepSize);
	}

	@Override
	public void setThirdFont(Integer thirdFont) {
		this.thirdFont.set(thirdFont);
	}
	
	/**
	 * Overwrites all five settings; a null from the parameters leaves that setting undefined.
	 */
	private void fillValuesFrom(CalcompParameters calcompParameters) {
		this.colorMode.set(calcompParameters.getColorMode());
		this.doChecksum.set(calcompParameters.getChecksum());
		this.kanjiVersion.set(calcompParameters.getKanjiVersion());
		this.stepSize.set(calcompParameters.getStepSize());
		this.thirdFont.set(calcompParameters.getThirdFont());
	}

}
