/*
 * Keeps the eight Hpgl2 emulation settings for the UI model, each wrapped in a DefinableValue so
 * that a null value reads as undefined. A model is filled from defaults, from one Hpgl2Parameters,
 * or from an array of emulation specifications, where any setting on which the specs disagree is
 * cleared to null and only shared values remain defined. The is...Defined methods report whether
 * the matching getter would return a non-null value. Each setter replaces the value and undefines
 * it when given null.
 */
package com.syveno.publisher.client.ui.application.model.emulation;

import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.ui.model.Hpgl2ParametersModel;

public class DefaultHpgl2ParametersModel extends Hpgl2ParametersModel {

	/**
	 * Each field is null exactly while undefined, so a setting can never be defined and null at
	 * the same time.
	 */
	private final DefinableValue<Integer> psClip, resolution, printerEmulation, printArea, pen0Mode, lineEnding,
			kanjiVersion, colorMode;

	public DefaultHpgl2ParametersModel() {
		this(Hpgl2Parameters.defaults());
	}

	/**
	 * Creates every holder before fillValuesFrom runs, since that method writes into all eight
	 * fields.
	 */
	public DefaultHpgl2ParametersModel(Hpgl2Parameters hpgl2Parameters) {
		psClip = new DefinableValue<>();
		resolution = new DefinableValue<>();
		printerEmulation = new DefinableValue<>();
		printArea = new DefinableValue<>();
		pen0Mode = new DefinableValue<>();
		lineEnding = new DefinableValue<>();
		kanjiVersion = new DefinableValue<>();
		colorMode = new DefinableValue<>();

		fillValuesFrom(hpgl2Parameters);

	}

	/**
	 * Combines the Hpgl2 settings of all specs. The values of defaultSpec are loaded by the
	 * delegated constructor, but they survive only when specs is empty, since specs[0] replaces
	 * them otherwise.
	 */
	public DefaultHpgl2ParametersModel(EmulationSpecification[] specs, EmulationSpecification defaultSpec) {
		this(defaultSpec.getHpgl2Parameters());
		assert specs != null;
		assert defaultSpec != null;

		if (specs.length > 0) {
			fillValuesFrom(specs[0].getHpgl2Parameters());
			// Compares each spec, including specs[0], against the current values and nulls any
			// setting that differs; a nulled setting fails isDefined() and is never compared
			// again. For example, resolutions 600, 600, 300 leave resolution at 600 after two
			// specs and null after the third, and a later 600 does not restore it.
			for (EmulationSpecification spec : specs) {
				Hpgl2Parameters hpgl2Parameters = spec.getHpgl2Parameters();
				// A null psClip in a spec also clears the setting, because equals(null) returns
				// false.
				if (psClip.isDefined() && !psClip.get().equals(hpgl2Parameters.getPsClip())) {
					psClip.set(null);
				}
				if (colorMode.isDefined() && !colorMode.get().equals(hpgl2Parameters.getColorMode())) {
					colorMode.set(null);
				}
				if (kanjiVersion.isDefined() && !kanjiVersion.get().equals(hpgl2Parameters.getKanjiVersion())) {
					kanjiVersion.set(null);
				}

				if (lineEnding.isDefined() && !lineEnding.get().equals(hpgl2Parameters.getLineEnding())) {
					lineEnding.set(null);
				}
				if (pen0Mode.isDefined() && !pen0Mode.get().equals(hpgl2Parameters.getPen0Mode())) {
					pen0Mode.set(null);
				}
				if (printArea.isDefined() && !printArea.get().equals(hpgl2Parameters.getPrintArea())) {
					printArea.set(null);
				}
				if (resolution.isDefined() && !resolution.get().equals(hpgl2Parameters.getResolution())) {
					resolution.set(null);
				}

				if (printerEmulation.isDefined()
						&& !printerEmulation.get().equals(hpgl2Parameters.getPrinterEmulation())) {
					printerEmulation.set(null);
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
	public Integer getLineEnding() {
		return lineEnding.get();
	}

	@Override
	public Integer getPen0Mode() {
		return pen0Mode.get();
	}

	@Override
	public Integer getPrintArea() {
		return printArea.get();
	}

	@Override
	public Integer getPrinterEmulation() {
		return printerEmulation.get();
	}

	@Override
	public Integer getPsClip() {
		return psClip.get();
	}

	@Override
	public Integer getResolution() {
		return resolution.get();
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
	public boolean isLineEndingDefined() {
		return lineEnding.isDefined();
	}

	@Override
	public boolean isPen0ModeDefined() {
		return pen0Mode.isDefined();
	}

	@Override
	public boolean isPrintAreaDefined() {
		return printArea.isDefined();
	}

	@Override
	public boolean isPrinterEmulationDefined() {
		return printerEmulation.isDefined();
	}

	@Override
	public boolean isPsClipDefined() {
		return psClip.isDefined();
	}

	@Override
	public boolean isResolutionDefined() {
		return resolution.isDefined();
	}

	@Override
	public void setColorMode(Integer colorMode) {
		this.colorMode.set(colorMode);
	}

	@Override
	public void setKanjiVersion(Integer kanjiVersion) {
		this.kanjiVersion.set(kanjiVersion);
	}

	@Override
	public void setLineEnding(Integer lineEnding) {
		this.lineEnding.set(lineEnding);
	}

	@Override
	public void setPen0Mode(Integer pen0Mode) {
		this.pen0Mode.set(pen0Mode);
	}

	@Override
	public void setPrintArea(Integer printArea) {
		this.printArea.set(printArea);
	}

	@Override
	public void setPrinterEmulation(Integer printerEmulation) {
		this.printerEmulation.set(printerEmulation);
	}

	@Override
	public void setPsClip(Integer psClip) {
		this.psClip.set(psClip);
	}

	@Override
	public void setResolution(Integer resolution) {
		this.resolution.set(resolution);
	}

	private void fillValuesFrom(Hpgl2Parameters hpgl2Parameters) {
		// With assertions disabled, a null argument instead fails on the next line with a
		// NullPointerException.
		assert hpgl2Parameters != null;
		psClip.set(hpgl2Parameters.getPsClip());
		resolution.set(hpgl2Parameters.getResolution());
		printerEmulation.set(hpgl2Parameters.getPrinterEmulation());
		printArea.set(hpgl2Parameters.getPrintArea());
		pen0Mode.set(hpgl2Parameters.getPen0Mode());
		lineEnding.set(hpgl2Parameters.getLineEnding());
		kanjiVersion.set(hpgl2Parameters.getKanjiVersion());
		colorMode.set(hpgl2Parameters.getColorMode());
	}

}
