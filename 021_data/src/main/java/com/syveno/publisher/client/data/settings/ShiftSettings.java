package com.syveno.publisher.client.data.settings;

/**
 * Represents a shift settings definition that can be stored inside a {@link PrintSettings}
 *
 */
public class ShiftSettings implements Cloneable
{
	/**
	 * Creates an empty <code>ShiftSettings</code>
   */
	public ShiftSettings() {
		// Defaults match the field initializers: shift disabled, both shifts 0, vertical shift
		// allowed.
		this.verticalShift = 0;
		this.horizontalShift = 0;
		this.verticalShiftAllowed = true;
		this.shiftEnabled = false;
	}
	
	/**
    * Creates a <code>ShiftSettings</code>
    * @param shiftEnabled true if shift is enabled
    * @param verticalShift
    * @param horizontalShift
    * @param verticalShiftAllowed
    */
	public ShiftSettings(boolean shiftEnabled, int verticalShift, int horizontalShift, boolean verticalShiftAllowed) {
		this.shiftEnabled = shiftEnabled;
		this.verticalShift = verticalShift;
		this.horizontalShift = horizontalShift;
		this.verticalShiftAllowed = verticalShiftAllowed;
	}
	
	/**
    * Sets the vertical shift
    * @param VerticalShift
	 *
	 */
	public void setVerticalShift(int VerticalShift)
	{
		this.verticalShift = VerticalShift;
	}
	
	/**
    * Sets the horizontal shift
    * @param HorizontalShift
	 *
	 */
	public void setHorizontalShift(int HorizontalShift)
	{
		this.horizontalShift = HorizontalShift;
	}
	
	/**
    * @return the vertical shift
	 *
	 */
	public int getVerticalShift()
	{
		return this.verticalShift;
	}
	
	/**
    * @return the horizontal shift
    */
	public int getHorizontalShift()
	{
		return this.horizontalShift;
	}
	
	/**
    * Sets the vertical shift allowed
    * @param verticalShiftAllowed
    */
	public void setVerticalShiftAllowed(boolean verticalShiftAllowed)
	{
		this.verticalShiftAllowed = verticalShiftAllowed;
	}
	
	/**
    * @return the vertical shift allowed
    */
	public boolean getVerticalShiftAllowed()
	{
		return this.verticalShiftAllowed;
	}
	
	/**
    * Sets the shift settings
    * @param shiftEnabled
    */
	public void setShiftEnabled(boolean shiftEnabled)
	{
		this.shiftEnabled = shiftEnabled;
	}
	
	/**
    * Gets the shift settings
    * @return true if the shift is enabled
    */
	public boolean getShiftEnabled()
	{
		return this.shiftEnabled;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;

		if (obj instanceof ShiftSettings) {
			ShiftSettings ss = (ShiftSettings)obj;
			// All four fields must match, including the shift values while shift is disabled.
			result = ((ss.getHorizontalShift() == this.horizontalShift) &&
					(ss.getShiftEnabled() == this.shiftEnabled) &&
					(ss.getVerticalShift() == this.verticalShift) &&
					(ss.getVerticalShiftAllowed()== this.verticalShiftAllowed));
		} else {
			result = false;
		}
		
		return result;
		
	}
	
	@Override
	public int hashCode()
	{
		int result = 17;
		result = 31 * result + this.verticalShift;
		result = 31 * result + this.horizontalShift;
		result = 31 * result + (this.verticalShiftAllowed ? 1 : 0);
		result = 31 * result + (this.shiftEnabled ? 1 : 0);
		return result;
	}
	
	@Override
	public ShiftSettings clone()
	{
		ShiftSettings ss;
		// Built through the constructor rather than Object.clone, so the copy is always a plain
		// ShiftSettings with the same four values. Later setter calls on either object do not
		// affect the other.
		ss = new ShiftSettings(this.shiftEnabled, this.verticalShift, this.horizontalShift, this.verticalShiftAllowed);
		return ss;
	}
	
	private int verticalShift = 0;
	private int horizontalShift = 0;
	private boolean verticalShiftAllowed = true;
	private boolean shiftEnabled = false;
}
