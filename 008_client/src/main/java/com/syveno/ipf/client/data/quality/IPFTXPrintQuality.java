/*
 * Holds one quality label with its integer resolution, both fixed at construction.
 */
package com.syveno.ipf.client.data.quality;

/**
 * Represents the TX Print Qualities
 */
public class IPFTXPrintQuality
{
 private String quality;
 private int resolution;

 public IPFTXPrintQuality(String quality, int resolution)
 {
  this.quality = quality;
  this.resolution = resolution;
 }

 public String getQuality()
 {
  return quality;
 }

 public int getResolution()
 {
  return resolution;
 }
}
