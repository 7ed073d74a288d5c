package com.syveno.ipf.client.data.job;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This is the JAXB registry for the job package. Each factory method returns a new, empty instance
 * with no fields set.
 */
@XmlRegistry
public class ObjectFactory {

 /**
  * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.ipf.client.data.job
  * 
  */
 public ObjectFactory()
 {
 }

 /**
  * Create an instance of {@link Job}
  * 
  */
 public Job createJob()
 {
  return new Job();
 }

 /**
  * Create an instance of {@link JobList}
  * 
  */
 public JobList createJobList()
 {
  return new JobList();
 }

}
