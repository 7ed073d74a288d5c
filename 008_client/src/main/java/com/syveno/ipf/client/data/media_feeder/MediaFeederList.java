package com.syveno.ipf.client.data.media_feeder;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mediaFeeder" })
@XmlRootElement(name = "MediaFeederList")
public class MediaFeederList {

 @XmlElement(name = "MediaFeeder", required = true)
 protected List<MediaFeeder> mediaFeeder;

 /**
  * Gets the value of the mediaFeeder property.
  * 
  * <p>
  * This accessor method returns a reference to the live list,
  * not a snapshot. Therefore any modification you make to the
  * returned list will be present inside the JAXB object.
  * This is why there is not a <CODE>set</CODE> method for the mediaFeeder property.
  * 
  * <p>
  * For example, to add a new item, do as follows:
  * 
  * <pre>
  *    getMediaFeeder().add(newItem);
  * </pre>
  * 
  * 
  * <p>
  * Objects of the following type(s) are allowed in the list
  * {@link MediaFeeder }
  * 
  * 
  */
 public List<MediaFeeder> getMediaFeeder()
 {
  // The list is created lazily, so this never returns null. A fresh instance, or a document with
  // no MediaFeeder elements, yields an empty list that callers may add to.
  if (mediaFeeder == null)
  {
   mediaFeeder = new ArrayList<MediaFeeder>();
  }
  return this.mediaFeeder;
 }

}
