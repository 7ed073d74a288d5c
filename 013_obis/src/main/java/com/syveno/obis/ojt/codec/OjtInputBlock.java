package com.syveno.obis.ojt.codec;

/**
 * A class representing an input block of an Oce Job Ticket.
 */
public class OjtInputBlock extends OjtBlock {

	/**
	 * Creates a new OjtInputBlock instance.
	 * 
	 * @param name the name of the input block
	 */
    public OjtInputBlock(String name) {
    	super(name);
    }
    
    @Override
    public void navigateFromInputToOutput(OjtNavigator navigator) {
    	// An input block is a leaf: it reports only itself.
    	navigator.inputBlock(this);
    }
}
