package com.syveno.ipf.client.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.ipf.client.backchannel.codec.impl.JobStatusImpl;
import com.syveno.ipf.client.service.api.IPFJobTable;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class IPFJobTableImplTest {

	@Test
	void aNewReasonOfTheSameStateUpdatesTheSubmissionStatus() {
		IPFJobTableImpl jobTable = new IPFJobTableImpl();
		jobTable.addJobSubbmission("submission", "Site plan");
		jobTable.addIPFJob("submission", "job");
		assertEquals(CommonJobStateReason.Queued, jobTable.getStatus("submission").getJobStateReason());

		// the printer holds the queued job: the state stays Pending, the reason changes
		jobTable.updateIPFJob("submission", "job", new JobStatusImpl("job", CommonJobState.Pending,
				CommonJobStateReason.OnHoldUponDeviceRequest, new ArrayList<>(), null));

		assertEquals(CommonJobState.Pending, jobTable.getStatus("submission").getJobState());
		assertEquals(CommonJobStateReason.OnHoldUponDeviceRequest, jobTable.getStatus("submission").getJobStateReason());
	}

	@Test
	void jobNamesWithBracesKeepTheirNameAndId() {
		IPFJobTableImpl jobTable = new IPFJobTableImpl();
		IPFJobTable.JobDescriptor sent = new IPFJobTable.JobDescriptor();
		sent.jobName = "Site plan {rev A}";
		jobTable.insertJobId(sent);

		IPFJobTable.JobDescriptor reported = new IPFJobTable.JobDescriptor();
		reported.jobId = "7";
		reported.jobName = sent.jobName;
		jobTable.extractJobId(reported);
		assertEquals(sent.jobId, reported.jobId);
		assertEquals("Site plan {rev A}", reported.jobName);

		// a job that another program sent carries no id of this client
		IPFJobTable.JobDescriptor other = new IPFJobTable.JobDescriptor();
		other.jobId = "8";
		other.jobName = "Drawing {rev B}.pdf";
		jobTable.extractJobId(other);
		assertEquals("8", other.jobId);
		assertEquals("Drawing {rev B}.pdf", other.jobName);
	}
}
