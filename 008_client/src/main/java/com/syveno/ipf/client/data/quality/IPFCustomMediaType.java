/*
 * Groups a custom media id with its default print purpose and the purposes it offers. Each purpose
 * in turn lists its qualities.
 */
package com.syveno.ipf.client.data.quality;

import java.util.List;

/**
 * Represents the IPF Custom Media Types
 */
public class IPFCustomMediaType
{
 private String mediaId;
 private String defaultPrintPurpose;
 private List<IPFTXPrintPurpose> printPurposeList;

 /**
  * Keeps the caller's list reference as given, so later changes to that list show through
  * getPrintPurposeList.
  */
 public IPFCustomMediaType(String mediaId, String defaultPrintPurpose, List<IPFTXPrintPurpose> printPurposeList)
 {
  this.mediaId = mediaId;
  this.defaultPrintPurpose = defaultPrintPurpose;
  this.printPurposeList = printPurposeList;
 }

 public String getMediaId()
 {
  return mediaId;
 }

 public String getDefaultPrintPurpose()
 {
  return defaultPrintPurpose;
 }

 public List<IPFTXPrintPurpose> getPrintPurposeList()
 {
  return printPurposeList;
 }

}
