/*
 * Names the feeder kinds (roll, tray, manual) as XML enum strings. fromValue reverses value(), so
 * fromValue(ROLL.value()) gives ROLL.
 */
package com.syveno.ipf.client.data.media_feeder;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FeederType")
@XmlEnum
public enum FeederType {

 /**
  * Indicates ROLL
  * 
  */
 @XmlEnumValue("Roll")
 ROLL("Roll"),

 /**
  * Indicates TRAY
  * 
  */
 @XmlEnumValue("Tray")
 TRAY("Tray"),

 /**
  * Indicates MANUAL
  * 
  */
 @XmlEnumValue("Manual")
 MANUAL("Manual");

 private final String value;

 FeederType(String v)
 {
  value = v;
 }

 public String value()
 {
  return value;
 }

 /**
  * Any other spelling or case, or null, throws IllegalArgumentException.
  */
 public static FeederType fromValue(String v)
 {
  for (FeederType c : FeederType.values())
  {
   if (c.value.equals(v))
   {
    return c;
   }
  }
  throw new IllegalArgumentException(v);
 }

}
