package com.syveno.obis.ojt.settings;

/**
 * The OJT LeadingEdge.
 */

public class OjtLeadingEdge implements OjtSubSetting {

 /** The Constant COMMAND. */
    public static final String COMMAND = "leading";
	
	/** The length. */
	private float length;

	/**
	 * Instantiates a new ojt leading edge.
	 *
	 * @param length the length
	 */
	protected OjtLeadingEdge(float length) {
		this.length = length;
	}
	
	/**
	 * Gets the command.
	 *
	 * @return the command
	 */
	@Override
	public String getCommand() {
		return COMMAND;
	}

	/**
	 * Gets the argument.
	 *
	 * @return the argument
	 */
	@Override
	public String getArgument() {
		StringBuilder argument = new StringBuilder();
		// append(float) uses Float.toString, so 10f becomes "10.0 mm". Values below 0.001 or from
		// 10^7 upward print in exponent form.
		argument.append(length);
		argument.append(" mm");
		return argument.toString();
	}
	
	/**
	 * Length.
	 *
	 * @param length the length
	 * @return the ojt leading edge
	 */
	public final static OjtLeadingEdge length(float length) {
		return new OjtLeadingEdge(length);
	}
}
