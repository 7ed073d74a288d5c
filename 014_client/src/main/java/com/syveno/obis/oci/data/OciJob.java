/*
 * Immutable value for one entry of the controller's job list, holding rank, numeric id, owner,
 * name and a common job status, all set once in the constructor.
 */
package com.syveno.obis.oci.data;

import com.syveno.common.api.CommonJobStatus;

/**
 * A job of the controller's job list, with its rank in that list.
 */
public class OciJob {

	private final int rank;
	private final int id;
	private final String owner;
	private final String name;
	private final CommonJobStatus status;

	public OciJob(int rank, int id, String owner, String name, CommonJobStatus status) {
		this.rank = rank;
		this.id = id;
		this.owner = owner;
		this.name = name;
		this.status = status;
	}

	public int getRank() {
		return rank;
	}

	public int getId() {
		return id;
	}

	public String getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	public CommonJobStatus getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Reads state and reason from status, so a job built with a null status throws
		// NullPointerException when printed.
		return "OciJob " + rank + ": id " + id + ", name " + name + ", owner " + owner + ", state "
				+ status.getJobState() + "/" + status.getJobStateReason();
	}
}
