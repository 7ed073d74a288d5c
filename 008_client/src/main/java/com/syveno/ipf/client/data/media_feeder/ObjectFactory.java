package com.syveno.ipf.client.data.media_feeder;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This is the JAXB registry for the media_feeder package. Each method returns a new, empty object.
 * A new MediaFeederList holds a null list until getMediaFeeder is first called.
 */
@XmlRegistry
public class ObjectFactory {

 /**
  * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.ipf.client.data.media_feeder
  * 
  */
 public ObjectFactory()
 {
 }

 /**
  * Create an instance of {@link MediaFeeder}
  * 
  */
 public MediaFeeder createMediaFeeder()
 {
  return new MediaFeeder();
 }

 /**
  * Create an instance of {@link MediaFeederList}
  * 
  */
 public MediaFeederList createMediaFeederList()
 {
  return new MediaFeederList();
 }

}
