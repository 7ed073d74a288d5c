/*
 * Lists the job states that JAXB reads and writes as the mixed-case strings in each @XmlEnumValue.
 * Each constant also stores that same string. value() returns the string for output, and fromValue
 * maps an incoming string back to its constant.
 */
package com.syveno.ipf.client.data.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "JobStatus")
@XmlEnum
public enum JobStatus {

 /**
  * Indicates PREPROCESSING
  * 
  */
 @XmlEnumValue("Preprocessing")
 PREPROCESSING("Preprocessing"),

 /**
  * Indicates PENDING
  * 
  */
 @XmlEnumValue("Pending")
 PENDING("Pending"),

 /**
  * Indicates PROCESSING
  * 
  */
 @XmlEnumValue("Processing")
 PROCESSING("Processing"),

 /**
  * Indicates WAIT EXECUTING
  * 
  */
 @XmlEnumValue("WaitExecuting")
 WAIT_EXECUTING("WaitExecuting"),

 /**
  * Indicates EXECUTING
  * 
  */
 @XmlEnumValue("Executing")
 EXECUTING("Executing"),

 /**
  * Indicates COMPLETED
  * 
  */
 @XmlEnumValue("Completed")
 COMPLETED("Completed"),

 /**
  * Indicates PAUSED
  * 
  */
 @XmlEnumValue("Paused")
 PAUSED("Paused"),

 /**
  * Indicates PAUSING
  * 
  */
 @XmlEnumValue("Pausing")
 PAUSING("Pausing"),

 /**
  * Indicates INTERACTION
  * 
  */
 @XmlEnumValue("Interaction")
 INTERACTION("Interaction"),

 /**
  * Indicates WAIT INTERACTION
  * 
  */
 @XmlEnumValue("WaitInteraction")
 WAIT_INTERACTION("WaitInteraction"),

 /**
  * Indicates CONTINUING
  * 
  */
 @XmlEnumValue("Continuing")
 CONTINUING("Continuing"),

 /**
  * Indicates TERMINATING
  * 
  */
 @XmlEnumValue("Terminating")
 TERMINATING("Terminating"),

 /**
  * Indicates DELETING
  * 
  */
 @XmlEnumValue("Deleting")
 DELETING("Deleting"),

 /**
  * Indicates STORED
  * 
  */
 @XmlEnumValue("Stored")
 STORED("Stored"),

 /**
  * Indicates STORING
  * 
  */
 @XmlEnumValue("Storing")
 STORING("Storing");

 private final String value;

 JobStatus(String v)
 {
  value = v;
 }

 public String value()
 {
  return value;
 }

 /**
  * Scans the constants in declaration order and returns the one whose string equals v exactly. The
  * match is case-sensitive, so "Pending" gives PENDING but "pending" throws.
  */
 public static JobStatus fromValue(String v)
 {
  for (JobStatus c : JobStatus.values())
  {
   if (c.value.equals(v))
   {
    return c;
   }
  }
  // Reached for any unmatched input, including null, since equals(null) is false for every
  // constant. The rejected string becomes the exception message.
  throw new IllegalArgumentException(v);
 }

}
