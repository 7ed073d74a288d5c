/*
 * Carries device identity as five string elements of a PrinterInfo XML root element. JAXB fills
 * and reads the fields directly, and the plain getters and setters expose them to the rest of the
 * client.
 */
package com.syveno.ipf.client.data.printer_info;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements when written: model name, serial number,
 * firmware version, device name, then location.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "modelName", "serialNumber", "firmwareVersion","deviceName","location" })
@XmlRootElement(name = "PrinterInfo")
public class PrinterInfo {

 // With field access, JAXB assigns these fields directly during unmarshalling and does not call
 // the setters below.
 @XmlElement(name = "ModelName", required = true)
 protected String modelName;
 @XmlElement(name = "SerialNumber", required = true)
 protected String serialNumber;
 @XmlElement(name = "FirmwareVersion", required = true)
 protected String firmwareVersion;
 @XmlElement(name = "DeviceName", required = true)
 protected String deviceName;
 @XmlElement(name = "Location", required = true)
 protected String location;
 
 
 // Each getter returns null until its field is set or unmarshalled from an element that is
 // present.
 public String getModelName()
 {
	return modelName;
 }

 public void setModelName(String value)
 {
  this.modelName = value;
 }

 public String getSerialNumber()
 {
  return serialNumber;
 }

 public void setSerialNumber(String value)
 {
	this.serialNumber = value;
 }
 
 public String getFirmwareVersion()
 {
  return firmwareVersion;
 }

 public void setFirmwareVersion(String value)
 {
  this.firmwareVersion = value;
 }
 
 public String getDeviceName()
 {
  return deviceName;
 }

 public void setDeviceName(String value)
 {
  this.deviceName = value;
 }
 
 public String getLocation()
 {
  return location;
 }

 public void setLocation(String value)
 {
   this.location = value;
 }
}
