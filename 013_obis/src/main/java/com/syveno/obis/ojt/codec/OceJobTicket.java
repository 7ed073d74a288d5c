package com.syveno.obis.ojt.codec;

import com.syveno.obis.ojt.settings.OjtSetting;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An Oce Job Ticket.
 */
public class OceJobTicket {

	/**
	 * The version of this job ticket.
	 */
	private final OjtVersion ojtVersion;
	
	/**
	 * The host name of the source of this job ticket.
	 */
	private String hostName;

	/**
	 * The job-level settings.
	 * A map between the name of a setting and the setting itself.
	 */
	private final Map<String, OjtSetting> settings;

	/**
	 * The set of output blocks in this job ticket.
	 * A map between the name of an output block and the output block itself.
	 */
	private final Map<String, OjtOutputBlock> outputBlocks;

	/**
	 * 'Standard' data markers.
	 */
	private static final String OJT_OCE_JOB_BEGIN = "*OceJobBegin";
	private static final String OJT_OCE_JOB_DATA = "*OceJobData";
	private static final String OJT_OCE_JOB_END = "*OceJobEnd";

	/**
	 * Creates a new OceJobTicket instance.
	 * 
	 * @param ojtVersion the version for which to create this job ticket
	 */
	public OceJobTicket(OjtVersion ojtVersion) {
		// Not checked for null here, but the serializer calls getVersionNumber() on it, so a null
		// version fails there.
		this.ojtVersion = ojtVersion;
		
		// Starts empty so the serializer leaves out the HostName line until a name is set. It must
		// not be set to null, because the serializer calls length() on it.
		hostName = "";
		// LinkedHashMap keeps insertion order, which getSettings() returns and the serializer
		// writes in that order. 10 is only the initial capacity, not a limit.
		settings = new LinkedHashMap<String, OjtSetting>(10);
		outputBlocks = new LinkedHashMap<String, OjtOutputBlock>(10);
	}

	/**
	 * Returns the version of this Oce Job Ticket.
	 *  
	 * @return the version of this Oce Job Ticket
	 */
	public OjtVersion getOjtVersion() {
		return ojtVersion;
	}
	
	/**
	 * Sets the host name of the source of this job ticket.
	 * 
	 * @param hostName the host name
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	/**
	 * Return the host name of the source of this job ticket.
	 * 
	 * @return the host name
	 */
	public String getHostName() {
		return hostName;
	}
	
	/**
	 * Adds a setting to this job ticket.
	 * The length of this setting must be smaller than the maximum length for
	 * a command.
	 * 
	 * @param setting the setting to add to this job ticket
	 * @return if a setting with the same name is already present, this
	 *         setting, otherwise null
	 */
	public OjtSetting putSetting(OjtSetting setting) {
		String command = setting.getCommand();
		// Keyed by command, so a second setting with the same command replaces the first but keeps
		// the first one's position. The return value is the replaced setting, or null if there was
		// none.
		return settings.put(command, setting);
	}

	/**
	 * Returns a setting from this job ticket.
	 * If the setting is not present in this job ticket, a default setting is
	 * returned instead. 
	 * 
	 * @param defaultSetting the default setting
	 * @return a setting from this job ticket, or the default setting
	 */
	public OjtSetting getSetting(OjtSetting defaultSetting) {
		String command = defaultSetting.getCommand();
		// Only the default's command is used for the lookup. The default's own value is returned
		// only when no setting with that command was put.
		OjtSetting setting = settings.get(command);
		if (setting == null) {
			setting = defaultSetting;
		}
		return setting;
	}
	
	/**
	 * Returns the settings of this job ticket.
	 * The settings will appear in the order in which they were added to this
	 * job ticket.
	 * 
	 * @return the settings of this job ticket
	 */
	public OjtSetting[] getSettings() {
		// Returns a new array each call, so changing it does not change the ticket.
		Collection<OjtSetting> settingCollection = settings.values();
		int settingCount = settingCollection.size();
		OjtSetting[] settingArray = new OjtSetting[settingCount];
		settingCollection.toArray(settingArray);
		return settingArray;
	}
	
	/**
	 * Adds an output block to this job ticket.
	 * 
	 * @param outputBlock the output block to add to this job ticket
	 * @return if an output block with the same name is already present, this
	 *         output block, otherwise null
	 */
	public OjtOutputBlock putOutputBlock(OjtOutputBlock outputBlock) {
		String name = outputBlock.getName();
		// Keyed by name: an output block with an existing name replaces the old one in its
		// original position and returns it.
		return outputBlocks.put(name, outputBlock);
	}
	
	/**
	 * Returns the output blocks in this job ticket.
	 * In the case of multiple output blocks, these will appear
	 * in the order in which they were added to this job ticket.
	 * 
	 * @return the output blocks in this job ticket
	 */
	public OjtOutputBlock[] getOutputBlocks() {
		Collection<OjtOutputBlock> outputBlockCollection =
				outputBlocks.values();
		int outputBlockCount = outputBlockCollection.size();
		OjtOutputBlock outputBlockArray[] = new OjtOutputBlock[outputBlockCount];
		outputBlockCollection.toArray(outputBlockArray);
		return outputBlockArray;
	}	

	/**
	 * Returns the input blocks contained in the output blocks in this job ticket.
	 * The input blocks will appear in an arbitrary order, depending on the
	 * internal implementation.
	 * 
	 * @return the contained input blocks
	 */
	public OjtInputBlock[] getInputBlocks() {
		// The collector keys blocks by name, so an input block reached from several output blocks
		// appears once, in order of first visit.
		OjtBlockCollector collector = new OjtBlockCollector();
		navigateFromInputToOutput(collector);
		return collector.getInputBlocks();
	}
	
	/**
	 * Navigates this job ticket object in a numbers of steps,
	 * starting at all input blocks reachable from the output blocks in this
	 * job ticket.
	 * For each input block in the object, <i>inputBlock()</i> will be called on
	 * the given navigator.
	 * Then, for each intermediate block that only directly includes visited
	 * input blocks, <i>intermediateBlock()</i> will be called on the given
	 * navigator.
	 * In addition <i>outputBlock()</i> will be called on the given navigator
	 * for each included output block. 
	 * 
	 * @param navigator the navigator for visiting the various elements in the
	 *    job ticket
	 */
	public void navigateFromInputToOutput(OjtNavigator navigator) {
		// Output blocks are walked in insertion order, and each reports its included blocks before
		// itself. Input blocks not included by any output block are never reported.
		Collection<OjtOutputBlock> outputBlockCollection =
				outputBlocks.values();
		Iterator<OjtOutputBlock> outputBlockIterator = outputBlockCollection.iterator();
		while (outputBlockIterator.hasNext()) {
			OjtOutputBlock outputBlock = outputBlockIterator.next();
			outputBlock.navigateFromInputToOutput(navigator);
		}
	}
	
	/**
	 * OceJobTicketAccounting overrides these getters, so callers must use them rather than the
	 * constants.
	 */
	public String getOceJobBeginMarker() {
		return OJT_OCE_JOB_BEGIN;
	}
	
	public String getOceJobEndMarker() {
		return OJT_OCE_JOB_END;
	}
	
	public String getOceJobDataMarker() {
		return OJT_OCE_JOB_DATA;
	}
}
