/*
 * Pairs a print purpose name with the qualities available for it. The fields are set only by the
 * constructor, because the class has no setters.
 */
package com.syveno.ipf.client.data.quality;

import java.util.List;

/**
 * Represents the TX Print Purposes
 */
public class IPFTXPrintPurpose
{
 private List<IPFTXPrintQuality> qualityList;
 private String name;

 public IPFTXPrintPurpose(String name, List<IPFTXPrintQuality> qualityList)
 {
  this.name = name;
  this.qualityList = qualityList;
 }

 public String getName()
 {
  return name;
 }

 public List<IPFTXPrintQuality> getQualityList()
 {
  return qualityList;
 }
}
