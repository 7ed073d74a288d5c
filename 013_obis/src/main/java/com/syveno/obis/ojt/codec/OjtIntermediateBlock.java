package com.syveno.obis.ojt.codec;

/**
 * A class representing an intermediate block of an Oce Job Ticket.
 */
public class OjtIntermediateBlock extends OjtProcessingBlock {

	/**
	 * Creates a new OjtIntermediateBlock instance, using an explicit name for
	 * the block.
	 * Although the merge is an optional argument, it is expected that this
	 * block will be used, and an include with just one include block will be
	 * ignored during rendering (but needs to be kept in place for administrative
	 * purposes).
	 * 
	 * @param name the name of the intermediate block
	 * @param include the include (one or more)
	 * @param merge the merge (optional)
	 */
    public OjtIntermediateBlock(String name, OjtInclude include, OjtMerge merge) {
    	super(name, include, merge);
    }
    
    @Override
    public void navigateFromInputToOutput(OjtNavigator navigator) {
    	OjtInclude include = getInclude();
    	OjtMerge merge = getMerge();
    	// Includes and merge are walked first, so every block this one depends on is reported
    	// before it. A block shared by two parents is reported once per parent.
    	include.navigateFromInputToOutput(navigator);
    	if (merge != null) {
    		merge.navigateFromInputToOutput(navigator);
    	}
    	
    	// Inform the visitor when done with navigating under this intermediate block
    	navigator.intermediateBlock(this);
    }
}
