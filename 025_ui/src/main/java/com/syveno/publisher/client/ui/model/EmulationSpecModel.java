package com.syveno.publisher.client.ui.model;

/**
 * The emulation name and its parameters model are set together in one call, so they are replaced
 * as a pair.
 */
public interface EmulationSpecModel extends GenericModel{
	
	/**
	 * Returns the EmulationSettingsModel
	 * @return
	 */
	public EmulationParametersModel getEmulationSettingsModel();

	/**
	 * Get the current emulation to be used for printing.
	 * 
	 * @return the emulationName_s
	 */
	public String getEmulation();

	/**
	 * Set a new emulation.
	 * 
	 * @param emulationName_s
	 *        the emulationName_s to set
	 */
	public void setEmulation(String emulationName_s, EmulationParametersModel emuModel);
	
	/**
	 * Returns whether input data contains any CMYK colors.
	 * @return
	 */
	public boolean containsCmykInputData();
	
	/**
	 * Returns if selected printer supports color feel for combination 
	 * of selected PPD and Emulation.
	 * @return
	 */
	public boolean hasColorFeelSupport();

}
