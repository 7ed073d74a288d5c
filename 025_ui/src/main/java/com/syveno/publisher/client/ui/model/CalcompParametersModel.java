package com.syveno.publisher.client.ui.model;

/**
 * Calcomp emulation settings. Each value has an is...Defined check, so an undefined value keeps
 * the current specification value when a visitor applies the model. A getter must not return null
 * while its check is true, because the visitor unboxes it.
 */
public abstract class CalcompParametersModel implements EmulationParametersModel {
	
	@Override
	public void accept(EmulationParametersModelVisitor v) {
		// Because this is typed as CalcompParametersModel, the Calcomp overload of visit is the
		// one called.
		v.visit(this);
	}
	
	/**
	 * Sets the ColorMode to print with.
	 * 
	 * @param colorMode
	 *        Value defined in ColorMode
	 */
	public abstract void setColorMode(Integer colorMode);

	/**
	 * Gets the ColorMode.
	 * 
	 * @return Value defined in ColorModes
	 */
	public abstract Integer getColorMode();

	/**
	 * Returns if the value of ColorMode is defined or not.
	 * 
	 * @return boolean
	 */
	public abstract boolean isColorModeDefined();

	/**
	 * Sets the Step size value.
	 * 
	 * @param stepSize
	 *        value to set
	 */
	public abstract void setStepSize(Integer stepSize);

	/**
	 * Gets the Step size
	 * 
	 * @return value of Step Size
	 */
	public abstract Integer getStepSize();

	/**
	 * Returns if the value of StepSize is defined or not.
	 * 
	 * @return boolean
	 */
	public abstract boolean isStepSizeDefined();

	/**
	 * Sets the ThirdFont value.
	 * 
	 * @param thirdFont
	 *        Value defined in ThirdFont
	 */
	public abstract void setThirdFont(Integer thirdFont);

	/**
	 * Gets the ThirdFont.
	 * 
	 * @return Value defined in ThirdFont
	 */
	public abstract Integer getThirdFont();

	/**
	 * Returns if the value of ThirdFont is defined or not.
	 * 
	 * @return boolean
	 */
	public abstract boolean isThirdFontDefined();

	/**
	 * Sets the KanjiVersion.
	 * 
	 * @param kanjiVersion
	 *        KanjiVersion to set
	 */
	public abstract void setKanjiVersion(Integer kanjiVersion);

	/**
	 * Gets the KanjiVersion.
	 * 
	 * @return KanjiVersion
	 */
	public abstract Integer getKanjiVersion();

	/**
	 * Returns if the value of KanjiVersion is defined or not.
	 * 
	 * @return boolean
	 */
	public abstract boolean isKanjiVersionDefined();

	/**
	 * Sets the checksum.
	 * 
	 * @param doCheckSum
	 *        checkSum to set
	 */
	public abstract void setDoCheckSum(Boolean doCheckSum);

	/**
	 * Gets the checksum.
	 * 
	 * @return true if checks if selected else false.
	 */
	public abstract Boolean getDoCheckSum();

	/**
	 * Returns checks if checkSum is defined or not.
	 * 
	 * @return boolean
	 */
	public abstract boolean isDoCheckSumDefined();
}
