/*
 * Lists the reasons that can accompany a job status, bound to XML through @XmlEnumValue strings.
 * value() and fromValue convert between a constant and that string in the same way as JobStatus.
 */
package com.syveno.ipf.client.data.job;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "JobStatusReason")
@XmlEnum
public enum JobStatusReason {

 /**
  * Indicates NONE
  * 
  */
 @XmlEnumValue("None")
 NONE("None"),

 /**
  * Indicates UNKNOWN
  * 
  */
 @XmlEnumValue("Unknown")
 UNKNOWN("Unknown"),

 /**
  * Indicates ERROR
  * 
  */
 @XmlEnumValue("Error")
 ERROR("Error"),

 /**
  * Indicates EASY TROUBLE
  * 
  */
 @XmlEnumValue("EasyTrouble")
 EASY_TROUBLE("EasyTrouble"),

 /**
  * Indicates OPERATED BY OPERATOR
  * 
  */
 @XmlEnumValue("OperatedByOperator")
 OPERATED_BY_OPERATOR("OperatedByOperator"),

 /**
  * Indicates SUCCESSFULLY COMPLETED
  * 
  */
 @XmlEnumValue("SuccessfullyCompleted")
 SUCCESSFULLY_COMPLETED("SuccessfullyCompleted"),

 /**
  * Indicates CANCELLED BY OPERATOR
  * 
  */
 @XmlEnumValue("CancelledByOperator")
 CANCELLED_BY_OPERATOR("CancelledByOperator"),

 /**
  * Indicates CANCELLED BY SYSTEM
  * 
  */
 @XmlEnumValue("CancelledBySystem")
 CANCELLED_BY_SYSTEM("CancelledBySystem");

 private final String value;

 JobStatusReason(String v)
 {
  value = v;
 }

 public String value()
 {
  return value;
 }

 /**
  * Does an exact, case-sensitive linear search; for example, "CancelledBySystem" returns
  * CANCELLED_BY_SYSTEM.
  */
 public static JobStatusReason fromValue(String v)
 {
  for (JobStatusReason c : JobStatusReason.values())
  {
   if (c.value.equals(v))
   {
    return c;
   }
  }
  // Any string that is not one of the eight listed, and also null, ends here with an
  // IllegalArgumentException.
  throw new IllegalArgumentException(v);
 }

}
