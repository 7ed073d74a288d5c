package com.syveno.obis.ojt.codec;

/**
 * A class representing an output block of an Oce Job Ticket.
 */
public class OjtOutputBlock extends OjtProcessingBlock {

    /**
     * Creates a new OjtOutputBlock instance, using an explicit name for the
     * block and an explicit set of include blocks, without a merge.
     *
     * @param name the name of the output block
     * @param inputBlocks the input blocks
     */
    public OjtOutputBlock(String name, OjtInputBlock[] inputBlocks) {
    	// Wraps the array in a new include. Duplicate block names make OjtInclude throw
    	// IllegalArgumentException, and a null array throws NullPointerException.
    	this(name, new OjtInclude(inputBlocks), null);
    }

    /**
     * Creates a new OjtOutputBlock instance, using an explicit name for the
     * block and an explicit include.
     * Although the merge is an optional argument, it is expected that this
     * block will be used, and an include with just one include block will be
     * ignored during rendering (but needs to be kept in place for administrative
     * purposes).
     *
     * @param name the name of the output block
     * @param include the include
     */
    public OjtOutputBlock(String name, OjtInclude include) {
    	// Same as the three-argument constructor with no merge.
    	this(name, include, null);
    }

    /**
     * Creates a new OjtOutputBlock instance, using an explicit name for the
     * block, an explicit include, and an optional merge.
     * Although the merge is an optional argument, it is expected that this
     * block will be used, and an include with just one include block will be
     * ignored during rendering (but needs to be kept in place for administrative
     * purposes).
     *
     * @param name the name of the output block
     * @param include the include
     * @param merge the merge (optional)
     */
    public OjtOutputBlock(String name, OjtInclude include, OjtMerge merge) {
    	super(name, include, merge);
    }

    @Override
    public void navigateFromInputToOutput(OjtNavigator navigator) {
    	OjtInclude include = getInclude();
    	OjtMerge merge = getMerge();
    	// The include is dereferenced without a null check, so it must be non-null.
    	include.navigateFromInputToOutput(navigator);
    	if (merge != null) {
    		merge.navigateFromInputToOutput(navigator);
    	}
    	// Reported last, after every block it includes, directly or indirectly.
    	navigator.outputBlock(this);
    }
}
