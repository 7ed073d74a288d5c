package com.syveno.obis.ojt.codec;

/**
 * A class representing an output or intermediate block of an Oce Job Ticket.
 */
public abstract class OjtProcessingBlock extends OjtBlock {

	/**
	 * The include of this block.
	 */
	private OjtInclude include;
	
	/**
	 * The merge of this block.
	 */
	private OjtMerge merge;

	/**
	 * Creates a new OjtProcessingBlock instance, using an explicit name for the
	 * block and an explicit set of include blocks, without a merge.
	 * 
	 * @param name the name of the processing block
	 * @param include the include (one or more)
	 */
	protected OjtProcessingBlock(String name, OjtInclude include) {
		// Same as the three-argument constructor with a null merge.
		this(name, include, null);
	}
	
	/**
	 * Creates a new OjtProcessingBlock instance, using an explicit name for the
	 * block, an explicit include, and an optional merge.
	 * Although the merge is an optional argument, it is expected that this
	 * block will be used, and an include with just one include block will be
	 * ignored during rendering (but needs to be kept in place for administrative
	 * purposes).
	 * 
	 * @param name the name of the processing block
	 * @param include the include (one or more)
	 * @param merge the merge (optional)
	 */
	protected OjtProcessingBlock(String name, OjtInclude include, OjtMerge merge) {
		super(name);
		// Not checked here, but navigation and the serializer both call methods on the include, so
		// it must be non-null.
		this.include = include;
		// May be null: navigation skips a null merge, and the serializer writes nothing for a
		// merge.
		this.merge = merge;
	}
	
	/**
	 * Returns the include of this block.
	 *  
	 * @return the include of this block
	 */
	public OjtInclude getInclude() {
		return include;
	}

	/**
	 * Returns the merge of this block.
	 *  
	 * @return the merge of this block
	 */
	public OjtMerge getMerge() {
		return merge;
	}
}
