/*
 * Merges edited emulation parameters into an EmulationSpecification. Each visit reads the spec's
 * current parameter set for one emulation, replaces each value the model marks as defined and
 * keeps the rest. It then writes back a newly created parameter object. A model's accept calls
 * back into the matching overload, so a CalcompParametersModel reaches the Calcomp branch. The
 * spec given to the constructor is changed in place by every visit.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.specification.EmulationSpecification;

public class EmulationParametersVisitor implements EmulationParametersModelVisitor {

	private EmulationSpecification emulationSpecification;

	/**
	 * Rejects a null spec only when assertions are enabled.
	 */
	public EmulationParametersVisitor(EmulationSpecification emulationSpecification_p) {
		assert(emulationSpecification_p != null);
		this.emulationSpecification = emulationSpecification_p;
	}
	
	/**
	 * Catches a model type without its own overload. With assertions enabled it throws; otherwise
	 * the spec stays unchanged.
	 */
	@Override
	public void visit(EmulationParametersModel model) {
		assert(false);
	}

	@Override
	public void visit(Hpgl2ParametersModel model) {
		final Hpgl2Parameters current = emulationSpecification.getHpgl2Parameters();
		
		// Example: if the current color mode is 1 and the model defines 3, colorMode becomes 3,
		// while an undefined field keeps 1. Every field below follows the same pattern.
		int colorMode = current.getColorMode();
		if(model.isColorModeDefined()) {
			colorMode = model.getColorMode();
		}

		int pen0Mode = current.getPen0Mode();
		if(model.isPen0ModeDefined()) {
			pen0Mode = model.getPen0Mode();
		}

		int printerEmulation = current.getPrinterEmulation();
		if(model.isPrinterEmulationDefined()) {
			printerEmulation = model.getPrinterEmulation();
		}

		int resolution = current.getResolution();
		if(model.isResolutionDefined()) {
			resolution = model.getResolution();
		}

		int printArea = current.getPrintArea();
		if(model.isPrintAreaDefined()) {
			printArea = model.getPrintArea();
		}

		int psClip = current.getPsClip();
		if(model.isPsClipDefined()) {
			psClip = model.getPsClip();
		}

		int lineEnding = current.getLineEnding();
		if(model.isLineEndingDefined()) {
			lineEnding = model.getLineEnding();
		}

		int kanjiVersion = current.getKanjiVersion();
		if(model.isKanjiVersionDefined()) {
			kanjiVersion = model.getKanjiVersion();
		}

		// Argument order must match the parameter order of create; all are ints, so a swap would
		// still compile.
		final Hpgl2Parameters hpgl2Parameters = Hpgl2Parameters.create(colorMode, pen0Mode, printerEmulation,
				resolution, printArea, psClip, lineEnding, kanjiVersion);
		
		emulationSpecification.setHpgl2Parameters(hpgl2Parameters);
	}

	@Override
	public void visit(HpglParametersModel model) {
		final HpglParameters current = emulationSpecification.getHpglParameters();
		
		int colorMode = current.getColorMode();
		if(model.isColorModeDefined()) {
			colorMode = model.getColorMode();
		}

		int pen0Mode = current.getPen0Mode();
		if(model.isPen0ModeDefined()) {
			pen0Mode = model.getPen0Mode();
		}

		int kanjiVersion = current.getKanjiVersion();
		if(model.isKanjiVersionDefined()) {
			kanjiVersion = model.getKanjiVersion();
		}

		final HpglParameters hpglParameters = HpglParameters.create(colorMode, pen0Mode, kanjiVersion);
		
		emulationSpecification.setHpglParameters(hpglParameters);
	}

	@Override
	public void visit(CalcompParametersModel model) {
		final CalcompParameters current = emulationSpecification.getCalcompParameters();
		
		int colorMode = current.getColorMode();
		if(model.isColorModeDefined()) {
			// The model returns Integer and Boolean here, so a field marked defined must not hold
			// null, or unboxing throws.
			colorMode = model.getColorMode();
		}

		boolean doChecksum = current.getChecksum();
		if(model.isDoCheckSumDefined()) {
			doChecksum = model.getDoCheckSum();
		}

		int kanjiVersion = current.getKanjiVersion();
		if(model.isKanjiVersionDefined()) {
			kanjiVersion = model.getKanjiVersion();
		}

		int stepSize = current.getStepSize();
		if(model.isStepSizeDefined()) {
			stepSize = model.getStepSize();
		}

		int thirdFont = current.getThirdFont();
		if(model.isThirdFontDefined()) {
			thirdFont = model.getThirdFont();
		}

		// This order differs from the order the fields were read: stepSize and thirdFont come
		// before kanjiVersion, and doChecksum is last.
		final CalcompParameters calcompParameters = CalcompParameters.create(colorMode, stepSize, thirdFont,
				kanjiVersion, doChecksum);
		
		emulationSpecification.setCalcompParameters(calcompParameters);
	}

}
