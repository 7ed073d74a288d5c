/*
 * Static factory methods, one per command. Each picks a template constant from IvecXmlCmd and
 * passes the job id and type, using NONE for the markers that the command does not take.
 */
package com.syveno.ipf.client.backchannel.ivec.data;

import java.net.InetAddress;

/**
 * Builds the ivec command sequences from the cmd_*.xml templates of this package.
 */
public class IvecSequenceBuilder {

	/**
	 * Passed for the markers a command does not use.
	 */
	private static final String NONE = "";

	public static IvecSequence getStartResourceSequence(InetAddress address) {
		// Starting takes no job id, while ending takes the job id of the resource to end.
		return new IvecSequence(address, IvecXmlCmd.CMD_START_RESOURCE, NONE, NONE);
	}

	public static IvecSequence getEndResourceSequence(InetAddress address, String jobId) {
		return new IvecSequence(address, IvecXmlCmd.CMD_END_RESOURCE, jobId, NONE);
	}

	/**
	 * Asks for the names of a custom media type, in every language.
	 */
	public static IvecSequence getMediaTypeInfo(InetAddress address, String jobId, String type) {
		// These two receive-data commands are the only ones here that also fill the type marker.
		return new IvecSequence(address, IvecXmlCmd.CMD_RECEIVE_DATA_MEDIA_INFO, jobId, type);
	}

	/**
	 * Asks for the print purposes and qualities of a custom media type.
	 */
	public static IvecSequence getQualityInfo(InetAddress address, String jobId, String type) {
		return new IvecSequence(address, IvecXmlCmd.CMD_RECEIVEDATA_HMI_QUALITY_INFO, jobId, type);
	}

	/**
	 * Ink levels and input bins.
	 */
	public static IvecSequence getPrinterStatusSequence(InetAddress address) {
		return new IvecSequence(address, IvecXmlCmd.CMD_GET_STATUS_PRINTER_FILE, NONE, NONE);
	}

	public static IvecSequence getJobIdList(InetAddress address) {
		return new IvecSequence(address, IvecXmlCmd.CMD_GET_JOBID_LIST_FILE, NONE, NONE);
	}

	/**
	 * Both job status commands fill only the job id marker.
	 */
	public static IvecSequence getJobStatus(InetAddress address, String jobId) {
		return new IvecSequence(address, IvecXmlCmd.CMD_GET_STATUS_JOB, jobId, NONE);
	}

	public static IvecSequence getJobCompletionStatus(InetAddress address, String jobId) {
		return new IvecSequence(address, IvecXmlCmd.CMD_GET_STATUS_JOB_COMPLETION, jobId, NONE);
	}

	/**
	 * Model name, firmware version and serial number.
	 */
	public static IvecSequence getDeviceStatusSequence(InetAddress address) {
		return new IvecSequence(address, IvecXmlCmd.CMD_GET_CAPABILITY_DEVICE_FILE, NONE, NONE);
	}

	/**
	 * Custom paper types and output bins.
	 */
	public static IvecSequence getPrintCapabilitiesSequence(InetAddress address) {
		return new IvecSequence(address, IvecXmlCmd.CMD_GET_CAPABILITY_PRINT_FILE, NONE, NONE);
	}
}
