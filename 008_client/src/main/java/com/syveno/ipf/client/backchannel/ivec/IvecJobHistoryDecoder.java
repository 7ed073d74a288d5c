package com.syveno.ipf.client.backchannel.ivec;

import com.syveno.ipf.client.backchannel.ivec.data.IvecResponse;
import com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs.JobCompletionInfo;
import com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.runningJobList.Cmd;
import com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.runningJobList.JobInfo;
import com.syveno.ipf.client.data.job.Job;
import com.syveno.ipf.client.data.job.JobStatus;
import com.syveno.ipf.client.data.job.JobStatusReason;
import com.syveno.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Decodes the job history ivec response to return the relevant information to
 * the user
 *
 */
public class IvecJobHistoryDecoder {

    /**
     * These strings are compared case-sensitively in the switches below. CANCELLED and SUCCESS are
     * completion codes, while the rest are jobProgress or detailed-state values.
     */
    private static final String CANCELLED = "cancelled";
    private static final String SUCCESS = "success";
    private static final String STOPPED = "stopped";
    private static final String BUSYING = "busying";
    private static final String CANCELING = "canceling";
    private static final String PRINTING = "printing";
    private static final String PROCESSING = "processing";

    /**
     * This method unmarshalls the list of job IDs to get a simple list of the
     * IDs
     * 
     * XML:
     * <data>
     * <printer_param ver="1.0" devid="STEPDUP">
     *     <contents job="RUNNING_JOB_LIST">
     *         <paramSet>
     *             <jobinfo jobId="1500" owner="" />
     *         </paramSet>
     *     </contents>
     * </printer_param>
     * </data>
     *
     * @param response
     * @return running job list Ids
     */
    public static List<String> decodeRunningJobsList(IvecResponse response) {

	// The result is empty when the response carries no jobinfo entries.
	List<String> runningJobsList = new ArrayList<>();

	Cmd ivecJobList = (Cmd) unmarshallFromIvecRequests(response, Cmd.class);

	//Retrieve the list of ids that represent the running jobs
	List<JobInfo> jobInfoList = ivecJobList.getContents().getParamSet().getJobinfo();

	//A null list means there is no running job
	if (jobInfoList != null) {
	    //Collect the ID of each running job
	    for (JobInfo jobInfo : jobInfoList) {
		// Ids keep document order, and duplicate ids are kept as they appear.
		runningJobsList.add(jobInfo.getJobID());
	    }
	}
	return runningJobsList;
    }

    /**
     * This method decodes the job information response from ivec
     *
     *XML Structure:
    <printer_param ver="1.0" devid="">
        <contents job="JOB_INFO" jobId="1500" doc="">
            <paramSet>
                <jobinfo jobId="1500" doc="">
                    <jobName></jobName>
                    <userName></userName>
                    <jobTitle></jobTitle>
                    <creationDate>2021/05/11 09:49:44</creationDate>
                    <subState>idle</subState>
                    <operation>processing</operation>
                    <state>active</state>
                     <jobinfo2>
                        <jobNamePrefix >00100</jobNamePrefix>
                        <jobNameSuffix>00500</jobNameSuffix>
                        <jobProgress>busying</jobProgress>
                        <progressPercent>0</progressPercent>
                    </jobinfo2>
                </jobinfo>
            </paramSet>
        </contents>
    </printer_param>

     * @param response
     * @return
     */
    public static Job decodeJobInfoFromIvec(IvecResponse response) {

	Log.Trace.log(Level.INFO, "Start decoding job information from Ivec");

	Job job = new Job();

	com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo.Cmd ivecJob = (com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo.Cmd) unmarshallFromIvecRequests(response,
			com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo.Cmd.class);

	//Retrieve the information of the job
	Log.Trace.log(Level.INFO, "Success unmarshalling job information");
	com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo.JobInfo jobInfo = ivecJob.getContents().getParamSet().getJobinfo();

	// With no jobinfo element, the new Job is returned with its default field values.
	if (jobInfo != null) {
	    //Set the job information to the object
	    job.setId(jobInfo.getJobID());
	    job.setName(jobInfo.getJobname());
	    job.setOwnerName(jobInfo.getUsername());

	    // The status comes from jobProgress and, for "processing" only, the detailed state. For
	    // example, "busying" maps to INTERACTION.
	    job.setJobStatus(getJobStatus(jobInfo.getJobprogress(), jobInfo.getJobprogressDetail().getState()));
	    // Running jobs carry no reason. A reason is set only once the job is completed.
	    job.setJobStatusReason(JobStatusReason.NONE);
	}

	Log.Trace.log(Level.INFO, "Finish decoding job information from Ivec");
	return job;
    }

    /**
     * This method decodes the completed job information response from ivec
     *
     *XML Structure:
     <printer_param ver="1.0" devid="">
        <contents job="COMPLETED_JOBS" jobId="1500" doc="" version="1.0">
            <paramSet>
                <jobcompletionInfo jobId="1500">
                    <completionType>job</completionType>
                    <completionCode>inferror</completionCode>
                    <acceptedDateTime>2021/07/14 03:26:57</acceptedDateTime>
                </jobcompletionInfo>
            </paramSet>
        </contents>
    </printer_param>

     * @param response
     * @return
     */
    public static Job decodeCompletedJobInfoFromIvec(IvecResponse response, Job runningJob) {

	// Only the first jobcompletionInfo entry is read, and any later entries are ignored.
	com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs.Cmd concludedJobInfo = (com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs.Cmd) unmarshallFromIvecRequests(response,
			com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs.Cmd.class);

	//Retrieve the first completion entry
	JobCompletionInfo jobInfo = concludedJobInfo.getContents().getParamSet().getJobcompletionInfo().get(0);

	//Set the job information to the object
	runningJob.setJobStatus(JobStatus.COMPLETED);
	// The status is always COMPLETED. The reason comes from the completion code: "success" gives
	// SUCCESSFULLY_COMPLETED, "cancelled" gives CANCELLED_BY_OPERATOR, and "inferror" gives NONE.
	runningJob.setJobStatusReason(getCompletedJobStatusReason(jobInfo.getJobcompletionStatus()));

	// The Job passed in is modified in place, and that same instance is returned.
	return runningJob;
    }

    /**
     * This method unmarshalls an ivec object of the type passed in objectType
     * */
    public static Object unmarshallFromIvecRequests(IvecResponse response, Class objectType) {
	// This method throws IllegalStateException, carrying the cause, when context creation, parsing
	// or unmarshalling fails. The failure is logged at SEVERE with the requested type name.
	Unmarshaller unmarshaller = null;
	Object unmarshallResult = null;
        try {
            // Create unmarshaller to transform XML document into Java object
            JAXBContext context = JAXBContext.newInstance(objectType);
            unmarshaller = context.createUnmarshaller();

            String xmlString = response.getXMLString();

            // Parse without DTDs or external entities
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            // With DTD support off, DOCTYPE declarations in the response are not processed. With
            // external entities off, entity references are not resolved.
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xmlReader = inputFactory.createXMLStreamReader(new StringReader(xmlString));

            // objectType must be a root-element class so that this overload returns it directly.
            // Otherwise unmarshal fails and IllegalStateException is thrown.
            unmarshallResult = unmarshaller.unmarshal(xmlReader);
        } catch (JAXBException | XMLStreamException e) {
            Log.Trace.log(Level.SEVERE, "Could not unmarshall Ivec information of type " + objectType.getName());
            throw new IllegalStateException("Could not unmarshall Ivec information of type " + objectType.getName(), e);
        }
        return unmarshallResult;
    }

    /**
     * This method returns the job status from the values of the ivec response
     * */
    private static  JobStatus getJobStatus(String jobProgress, String jobProgressDetailedState) {

	// jobProgress must not be null, because switching on a null String throws
	// NullPointerException.
	switch (jobProgress) {

	case BUSYING :
	case STOPPED :
	    return JobStatus.INTERACTION;

	case PROCESSING :
	    // The detailed state is read only for "processing". "printing" gives CONTINUING, and any
	    // other value, such as "idle", gives PROCESSING.
	    switch (jobProgressDetailedState) {
	    case PRINTING :
		return JobStatus.CONTINUING;
	    default :
		return JobStatus.PROCESSING;
	    }

	case CANCELING :
		return JobStatus.TERMINATING;

	// Any unrecognised progress value maps to WAIT_EXECUTING.
	default :
	    return JobStatus.WAIT_EXECUTING;

	}
    }

    /**
     * This method returns the job status reason from the values of the ivec
     * response
     * */
    private static JobStatusReason getCompletedJobStatusReason(String jobCompletionStatus) {

		// jobCompletionStatus must not be null, because a String switch throws
		// NullPointerException on null. Codes other than the two known ones map to NONE.
		switch (jobCompletionStatus) {
			case SUCCESS :
				return JobStatusReason.SUCCESSFULLY_COMPLETED;
			case CANCELLED :
				return JobStatusReason.CANCELLED_BY_OPERATOR;
			default :
				return JobStatusReason.NONE;
		}
    }
}
