/*
 * Plain holder for a job's name, notes, plot names and full generated description.
 */
package com.syveno.publisher.client.data.jobfile;

import com.syveno.lombok.access.api.generated.jobfile.Description;

public class JobDescription {

    public String jobName ="";
    public String jobNotes ="";
    public String[] plotNames  = {};
    public Description fullDescription = null;

}
