/*
 * Bundles TDT media ids, custom media type names and, optionally, full custom media objects. The
 * two name lists come from the constructor, while the custom media objects are added afterwards
 * through setCustomMedias.
 */
package com.syveno.ipf.client.data.tdtMedia;

import com.syveno.ipf.client.data.quality.IPFCustomMediaType;

import java.util.List;

public class TDTMediaAndCustomMedia {
 private List<String> tdtMediaIDs;
 private List<String> customMediaTypesNames;
 /**
  * Not set by the constructor, so getCustomMedias returns null until setCustomMedias is called.
  */
 private List<IPFCustomMediaType> customMediaTypes;
 
 /**
  * The parameter order is names first, then ids, which is the reverse of the field order.
  */
 public TDTMediaAndCustomMedia(List<String> customMediaTypesNames, List<String> tdtMediaIDs) {
  this.customMediaTypesNames = customMediaTypesNames;
  this.tdtMediaIDs = tdtMediaIDs;
 }
 
 public List<String> getCustomMediaTypesNames() {
  return customMediaTypesNames;
 }
 
 public List<String> getTDTMediaIDs() {
  return this.tdtMediaIDs;
 }
 
 public void setTDTMediaIDs(List<String> mediaIds) {
  this.tdtMediaIDs=mediaIds;
 }
 
 public List<IPFCustomMediaType> getCustomMedias() {
  return this.customMediaTypes;
 }
 
 public void setCustomMedias(List<IPFCustomMediaType> customMedias) {
  this.customMediaTypes=customMedias;
 }
 
 
}
