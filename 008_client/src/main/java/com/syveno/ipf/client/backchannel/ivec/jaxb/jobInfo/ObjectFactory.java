package com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo 
 * package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to 
     * create new instances of schema derived classes
     * for package: com.syveno.ipf.client.backchannel.ivec.jaxb.jobInfo
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Contents }
     * 
     */
    public Contents createContents() {
        // Each method returns a new, unshared instance with no fields preset.
        return new Contents();
    }

    /**
     * Create an instance of {@link ParamSet }
     * 
     */
    public ParamSet createParamSet() {
        return new ParamSet();
    }

    /**
     * Create an instance of {@link JobProgressDetail }
     * 
     */
    public JobProgressDetail createJobProgressDetail() {
        return new JobProgressDetail();
    }

    /**
     * Create an instance of {@link JobInfo }
     * 
     */
    public JobInfo createJobInfo() {
        // Every field of the returned JobInfo is null. Set jobID and the four child elements
        // before marshalling if the output must match the schema.
        return new JobInfo();
    }

    /**
     * Create an instance of {@link Cmd }
     * 
     */
    public Cmd createCmd() {
        return new Cmd();
    }

}
