package com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content 
 * interface and Java element interface in the 
 * com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs package. 
 * <p>An ObjectFactory allows you to programatically construct 
 * new instances of the Java representation for XML content. 
 * The Java representation of XML content can consist of 
 * schema derived interfaces and classes representing the 
 * binding of schema type definitions, element declarations 
 * and model groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create 
     * new instances of schema derived classes for package: 
     * com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Cmd }
     * 
     */
    public Cmd createCmd() {
        // Every factory method returns a new, empty instance. Required fields start null and must
        // be set before marshalling if the output has to match the schema.
        return new Cmd();
    }

    /**
     * Create an instance of {@link ParamSet }
     * 
     */
    public ParamSet createParamSet() {
        return new ParamSet();
    }

    /**
     * Create an instance of {@link Contents }
     * 
     */
    public Contents createContents() {
        return new Contents();
    }

    /**
     * Create an instance of {@link JobCompletionInfo }
     * 
     */
    public JobCompletionInfo createJobCompletionInfo() {
        // JobCompletionInfo appears only as a list entry of ParamSet. Build entries here, then add
        // them through getJobcompletionInfo.
        return new JobCompletionInfo();
    }

}
