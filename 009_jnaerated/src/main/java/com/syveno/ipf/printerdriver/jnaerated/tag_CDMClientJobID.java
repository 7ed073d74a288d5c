/*
 * Mirrors a native record for JNA that embeds a tag_CDMAppID inline, not as a pointer, followed by
 * a 48-byte inline array; with a 16-byte tag_CDMAppID the whole record is 64 bytes.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tag_CDMClientJobID extends Structure {
	public tag_CDMAppID AppID;
	public tag_CDMAppID getAppID() {
		return AppID;
	}
	public void setAppID(tag_CDMAppID AppID) {
		this.AppID = AppID;
	}
	/**
	 * The 48-byte length fixes the native layout; only the full constructor rejects other lengths,
	 * so any array passed to setJobInfo must also hold 48 bytes.
	 */
	public byte[] JobInfo = new byte[48];
	public byte[] getJobInfo() {
		return JobInfo;
	}
	public void setJobInfo(byte[] jobInfo) {
		JobInfo = jobInfo;
	}
	public tag_CDMClientJobID() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("AppID", "JobInfo");
	}
	public tag_CDMClientJobID(tag_CDMAppID AppID, byte JobInfo[]) {
		super();
		this.AppID = AppID;
		if ((JobInfo.length != this.JobInfo.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.JobInfo = JobInfo;
	}
	public tag_CDMClientJobID(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tag_CDMClientJobID implements Structure.ByReference {
		
	};
	public static class ByValue extends tag_CDMClientJobID implements Structure.ByValue {
		
	};
}
