/*
 * Pairs a composed job with the status that stopped it from auto-printing, so the parked-job retry
 * timer can hand it over again later.
 */
package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.data.composition.ComposedJob;

public class ParkedJob {

	private ComposedJob job;
	private HotFolderSchedulerAuto.HotFolderJobStatus status;

	public ParkedJob(ComposedJob job, HotFolderSchedulerAuto.HotFolderJobStatus status) {
		this.status = status;
		this.job = job;
	}

	public ComposedJob getComposedJob() {
		return job;
	}

	public HotFolderSchedulerAuto.HotFolderJobStatus getStatus() {
		return status;
	}

}
