package com.syveno.obis.ojt.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A class that is used to collect the blocks that are included in an
 * intermediate or output block.
 */
public class OjtInclude {
	
	/**
	 * The set of included blocks, in the order they were added to this
	 * object.
	 */
	private Map<String, OjtBlock> includedBlocks;

	/**
	 * Creates a new OjtInclude instance, using an explicit set of include
	 * blocks.
	 * 
	 * @param blocks the included blocks (intermediate blocks and/or
	 *     input blocks)
	 */
	public OjtInclude(OjtBlock[] blocks) {
		// Keeps the argument order, which is the order of the names on the IncludeBlock line.
		includedBlocks = new LinkedHashMap<String, OjtBlock>();
		// A null array throws NullPointerException. An empty array gives an include with no
		// blocks.
		for (int i = 0; i < blocks.length; i++) {
			OjtBlock block = blocks[i];
			String name = block.getName();
			// Output blocks are rejected so they are only ever reached as roots from the ticket,
			// never from inside another block.
			if (block instanceof OjtOutputBlock) {
				throw new IllegalArgumentException(
						"It's not possible to include an output block");
			}
			// Duplicates are detected by name, so two different objects with equal names are also
			// rejected.
			if (includedBlocks.containsKey(name)) {
				throw new IllegalArgumentException(
						"It's not possible to include twice the same block");
			}
			includedBlocks.put(name, block);
		}
	}

	/**
	 * Returns the blocks included by this object.
	 * The included blocks will be in the order in which they were added to this
	 * block.
	 * 
	 * @return the included blocks
	 */
	public OjtBlock[] getIncludedBlocks() {
		// A new array in include order.
		Collection<OjtBlock> blockCollection = includedBlocks.values();
		int  blockCount = blockCollection.size();
		OjtBlock[] blockArray = new OjtBlock[blockCount];
		blockCollection.toArray(blockArray);
		return blockArray;
	}
	
	/**
	 * Returns the names of the blocks included by this object.
	 * The included block names will be in the order in which they were added to
	 * this block.
	 * 
	 * @return the names of the included blocks
	 */
	public String[] getIncludedBlockNames() {
		Set<String> nameSet = includedBlocks.keySet();
		int nameCount = nameSet.size();
		String[] nameArray = new String[nameCount];
		nameSet.toArray(nameArray);
		return nameArray;		
	}
	
	/**
	 * Visits included blocks in include order. Each included block reports its own includes before
	 * itself.
	 */
	public void navigateFromInputToOutput(OjtNavigator navigator) {
		
		// Obtain all blocks in this include
		Collection<OjtBlock> includedBlockCollection = includedBlocks.values();
		
		// Loop over all blocks in this include
		Iterator<OjtBlock> includedBlockIterator = includedBlockCollection.iterator();
		while (includedBlockIterator.hasNext()) {

			// Obtain next included block
			OjtBlock block = includedBlockIterator.next();
			block.navigateFromInputToOutput(navigator);
		}
	}
}
