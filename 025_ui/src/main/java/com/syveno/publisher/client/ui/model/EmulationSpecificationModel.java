package com.syveno.publisher.client.ui.model;

public class EmulationSpecificationModel extends GenericModelHelper implements EmulationSpecModel{
	

    /* ----------------------------------------
     * Member variables
     * ---------------------------------------- */

	private String emulationName_s=null;

	private EmulationParametersModel emulationParametersModel_s = null;
	/**
	 * Package-private, so only code in this package creates instances.
	 */
	EmulationSpecificationModel() {
		super();
	}

	@Override
	public String getEmulation() {
		return emulationName_s;
	}

	@Override
	public EmulationParametersModel getEmulationSettingsModel() {
		return emulationParametersModel_s;
	}
	
	@Override
	public void setEmulation(String emulationName_s, EmulationParametersModel emuModel) {
		this.emulationName_s = emulationName_s;
		this.emulationParametersModel_s = emuModel;
	
		// The old and new values passed are the constants false and true, not the emulation, so
		// listeners must read the new state back from the model.
		firePropertyChange(EmulationSpecModel.class.getName(), false, true);
	}

	
	/**
	 * False until it is set.
	 */
	private boolean containsCmykInputData;
	
	/**
	 * Returns whether the input data, if available, contains
	 * CMYK color data.
	 * @return True if it contains CMYK data, false otherwise.
	 */
	@Override
	public boolean containsCmykInputData() {
		return containsCmykInputData;
	}
	
	/**
	 * Sets whether the input data, if available, contains
	 * CMYK color data.
	 * @param containsCmyk True if it contains CMYK data, false otherwise.
	 */
	public void setContainsCmykInputData(boolean containsCmyk) {
		final Boolean oldValue =this.containsCmykInputData;
		this.containsCmykInputData = containsCmyk;
		firePropertyChange(EmulationSpecModel.class.getName(), oldValue, containsCmyk);
	}
	
	/**
	 * False until it is set. Its setter fires under the same property name as the other setters.
	 */
	private boolean colorFeelSupport;

	@Override
	public boolean hasColorFeelSupport() {
		return colorFeelSupport;
	}
	
	public void setColorFeelSupport(boolean support) {
		final Boolean oldValue =this.colorFeelSupport;
		this.colorFeelSupport = support;
		firePropertyChange(EmulationSpecModel.class.getName(), oldValue, support);
	}

}
