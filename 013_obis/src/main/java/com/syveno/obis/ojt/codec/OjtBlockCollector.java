package com.syveno.obis.ojt.codec;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A utility class to collect all blocks reachable via a navigation.
 */
public class OjtBlockCollector implements OjtNavigator {

	/**
	 * A map between a block name and an input block.
	 * Used to collect all visited input blocks in a job ticket.
	 */
	private Map<String, OjtInputBlock> inputBlocks;
	
	/**
	 * A map between a block name and an intermediate block.
	 * Used to collect all visited intermediate blocks in a job ticket.
	 */
	private Map<String, OjtIntermediateBlock> intermediateBlocks;
	
	/**
	 * A map between a block name and an output block.
	 * Used to collect all visited output blocks in a job ticket.
	 */
	private Map<String, OjtOutputBlock> outputBlocks;
	
	/**
	 * LinkedHashMaps make the getters return blocks in order of first visit. An instance only
	 * accumulates, so reusing it for a second navigation mixes the results of both.
	 */
	public OjtBlockCollector() {
		inputBlocks = new LinkedHashMap<String, OjtInputBlock>();
		intermediateBlocks = new LinkedHashMap<String, OjtIntermediateBlock>();
		outputBlocks = new LinkedHashMap<String, OjtOutputBlock>();
	}
	
	@Override
	public void inputBlock(OjtInputBlock inputBlock) {
		String name = inputBlock.getName();
		// Keyed by name: a block reached through several paths is stored once. A different object
		// with the same name replaces the stored one but keeps the first position.
		inputBlocks.put(name, inputBlock);	
	}
	
	@Override
	public void intermediateBlock(OjtIntermediateBlock intermediateBlock) {
		String name = intermediateBlock.getName();
		// Same rule as for input blocks: one entry per name, in first-visit order.
		intermediateBlocks.put(name, intermediateBlock);
	}
	
	@Override
	public void outputBlock(OjtOutputBlock outputBlock) {
		String name = outputBlock.getName();
		// Same rule: one entry per name, in first-visit order.
		outputBlocks.put(name, outputBlock);		
	}
	
	/**
	 * Returns the visited input blocks.
	 * The input blocks will appear in an arbitrary order, depending on the
	 * internal implementation.
	 * 
	 * @return the contained input blocks
	 */
	public OjtInputBlock[] getInputBlocks() {
		// A new array. It is empty if the navigation reported no input blocks.
		Collection<OjtInputBlock> inputBlockCollection = inputBlocks.values();
		int inputBlockCount = inputBlockCollection.size();
		OjtInputBlock[] inputBlockArray = new OjtInputBlock[inputBlockCount];
		inputBlockCollection.toArray(inputBlockArray);
		return inputBlockArray;
	}
	
	/**
	 * Returns the visited intermediate blocks.
	 * The intermediate blocks will appear in an arbitrary order, depending on
	 * the internal implementation.
	 * 
	 * @return the contained intermediate blocks
	 */
	public OjtIntermediateBlock[] getIntermediateBlocks() {
		Collection<OjtIntermediateBlock> intermediateBlockCollection =
				intermediateBlocks.values();
		int intermediateBlockCount = intermediateBlockCollection.size();
		OjtIntermediateBlock[] intermediateBlockArray =
				new OjtIntermediateBlock[intermediateBlockCount];
		intermediateBlockCollection.toArray(intermediateBlockArray);
		return intermediateBlockArray;
	}
	
	/**
	 * Returns the visited output blocks.
	 * The output blocks will appear in an arbitrary order, depending on the
	 * internal implementation.
	 * 
	 * @return the contained output blocks
	 */
	public OjtOutputBlock[] getOutputBlocks() {
		Collection<OjtOutputBlock> outputBlockCollection = outputBlocks.values();
		int outputBlockCount = outputBlockCollection.size();
		OjtOutputBlock[] outputBlockArray = new OjtOutputBlock[outputBlockCount];
		outputBlockCollection.toArray(outputBlockArray);
		return outputBlockArray;
	}		

	
}
