/*
 * Holds a fixed job id and a status that setStatus can replace later, and prints both through
 * toString.
 */
package com.syveno.ipf.client.service;

import com.syveno.common.api.CommonJobStatus;
import com.syveno.ipf.client.service.api.IPFJob;

public class IPFJobImpl  implements IPFJob {

	private final String	id;
	/**
	 * Left non-final so setStatus can replace it; it may be null.
	 */
	private CommonJobStatus	status;
	
	public IPFJobImpl (String id, CommonJobStatus status) {
		this.id = id;
		this.status = status;
	}
	
	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public CommonJobStatus getStatus() {
		return status;
	}
	
	public void setStatus(CommonJobStatus status) {
		this.status = status;
	}
	
	@Override
	public String toString() {
		return "Job: " + id + ", " + status;
	}

}
