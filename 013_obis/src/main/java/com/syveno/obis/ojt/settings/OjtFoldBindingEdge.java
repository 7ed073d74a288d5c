/*
 * A fold sub-setting giving the binding edge in whole millimetres.
 */
package com.syveno.obis.ojt.settings;

public class OjtFoldBindingEdge implements OjtSubSetting {

	private final int edge;
	
	private static final String COMMAND = "edge";

	protected OjtFoldBindingEdge(int edge) {
		this.edge = edge;
	}
	
////////////////////////////////////////////////

	@Override
	public String getArgument() {
		StringBuilder argument = new StringBuilder();
		// create(20) gives "20 mm", so the combined line contains "edge 20 mm ".
		argument.append(this.edge).append(" mm");
		return argument.toString();
	}
	
////////////////////////////////////////////////

	@Override
	public String getCommand() {
		return COMMAND;
	}
		
////////////////////////////////////////////////
	
    public static OjtFoldBindingEdge create(int edge)
    {
    	return new OjtFoldBindingEdge (edge);
    }
}
