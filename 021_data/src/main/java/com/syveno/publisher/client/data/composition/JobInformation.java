/*
 * Mutable holder for a job's name, notes, inbox name and a flag recording whether the user renamed
 * the job. The no-argument constructor sets name and notes to EMPTY_JOB_NAME.
 */
package com.syveno.publisher.client.data.composition;

public class JobInformation implements Cloneable{

	public static final String EMPTY_JOB_NAME = "";
	
	private String jobName;
	private String jobNotes;
	private boolean hasUserChangedJobName;
	
	public JobInformation(){
		this(EMPTY_JOB_NAME, EMPTY_JOB_NAME);
	}
	
	public JobInformation(String name, String notes){
		this.jobName = name;
		this.jobNotes = notes;
	}
		
	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getInboxName() {
		return inboxName;
	}

	public void setInboxName(String inboxName) {
		this.inboxName = inboxName;
	}

	public String getJobNotes() {
		return jobNotes;
	}

	public void setJobNotes(String jobNotes) {
		this.jobNotes = jobNotes;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Builds the copy from name and notes only, so the copy's inbox name is null and its
		// user-changed flag is false.
		return new JobInformation(jobName, jobNotes);
	}
	
	/**
	 * Returns null only if clone throws, which this class's clone never does.
	 */
	public static JobInformation createCopy(JobInformation copyRef)
	{
		try
		{
			return (JobInformation)copyRef.clone();
		}
		catch (CloneNotSupportedException e) // will never be thrown as this class does implement cloneable
		{
			return null;
		}
	}

	public void setHasUserChangedJobName(boolean hasUserChangedJobName) {
		this.hasUserChangedJobName = hasUserChangedJobName;
	}

	public boolean getHasUserChangedJobName() {
		return hasUserChangedJobName;
	}

	/**
	 * Stays null until setInboxName is called.
	 */
	private String inboxName = null;
}
