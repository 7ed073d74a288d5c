package com.syveno.common.api.resources;

/**
 * This information is used for the quality element of a # {@link com.syveno.common.api.settings.CommonEnumSetting.QualityValue}
 * Some renderers need to supply all these elements or need to support these additional attributes.
 * 
 *
 */
public interface CommonCustomQualityInfo {
  /**
   * The mediaNickName attribute contains the mediaID as it is known with the printer.
   */
  String getMediaId();
  
  /**
   * The printPurpose attribute is used to distinguish between different types of classes, for instance good, best, draft.
   */  
  String getPrintPurpose();
  
/**
   * The quality attribute is used to distinguish between several qualities.
   */  
  String getQuality();

/**
   * The resolution attribute.
   */  
  int getResolution();
  
  /**
   * The default printPurpose value.
   */  
  String getDefaultPrintPurpose();
}
