package com.syveno.ipf.client.data.media_feeder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly and bypasses the getters and
 * setters. propOrder fixes the element order in the XML and must list every bound field by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "feederType", "mediaType", "mediaSize", "isPortrait", "isLoaded", "level" })
@XmlRootElement(name = "MediaFeeder")
public class MediaFeeder {

 // required = true only shapes a generated schema. A document without FeederType still unmarshals,
 // leaving this field null.
 @XmlElement(name = "FeederType", required = true)
 protected FeederType feederType;
 @XmlElement(name = "MediaType", required = true)
 protected String mediaType;
 @XmlElement(name = "MediaSize", required = true)
 protected String mediaSize;
 // These three fields are primitives, so they can never be null. When IsPortrait, IsLoaded or
 // Level is absent, they stay false, false and 0, which cannot be told apart from explicit values.
 @XmlElement(name = "IsPortrait")
 protected boolean isPortrait;
 @XmlElement(name = "IsLoaded")
 protected boolean isLoaded;
 @XmlElement(name = "Level")
 protected int level;

 /**
  * Gets the value of the feederType property.
  * 
  * @return possible object is
  *         {@link FeederType }
  *     
  */
 public FeederType getFeederType()
 {
  return feederType;
 }

 /**
  * Sets the value of the feederType property.
  * 
  * @param value
  *     allowed object is
  *     {@link FeederType }
  *     
  */
 public void setFeederType(FeederType value)
 {
  this.feederType = value;
 }

 /**
  * Gets the value of the mediaType property.
  * 
  * @return possible object is
  *         {@link String }
  *     
  */
 public String getMediaType()
 {
  return mediaType;
 }

 /**
  * Sets the value of the mediaType property.
  * 
  * @param value
  *     allowed object is
  *     {@link String }
  *     
  */
 public void setMediaType(String value)
 {
  this.mediaType = value;
 }

 /**
  * Gets the value of the mediaSize property.
  * 
  * @return possible object is
  *         {@link String }
  *     
  */
 public String getMediaSize()
 {
  return mediaSize;
 }

 /**
  * Sets the value of the mediaSize property.
  * 
  * @param value
  *     allowed object is
  *     {@link String }
  *     
  */
 public void setMediaSize(String value)
 {
  this.mediaSize = value;
 }

 /**
  * Gets the value of the isPortrait property.
  * 
  */
 public boolean isIsPortrait()
 {
  return isPortrait;
 }

 /**
  * Sets the value of the isPortrait property.
  * 
  */
 public void setIsPortrait(boolean value)
 {
  this.isPortrait = value;
 }

 /**
  * Gets the value of the isLoaded property.
  * 
  */
 public boolean isIsLoaded()
 {
  return isLoaded;
 }

 /**
  * Sets the value of the isLoaded property.
  * 
  */
 public void setIsLoaded(boolean value)
 {
  this.isLoaded = value;
 }

 /**
  * Gets the value of the level property.
  * 
  */
 public int getLevel()
 {
  return level;
 }

 /**
  * Sets the value of the level property.
  * 
  */
 public void setLevel(int value)
 {
  this.level = value;
 }

}
