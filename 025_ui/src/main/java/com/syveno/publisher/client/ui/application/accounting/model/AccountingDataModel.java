/*
 * Contract for storing and reading one string value per accounting attribute id.
 */
package com.syveno.publisher.client.ui.application.accounting.model;

public interface AccountingDataModel {
  
  public String[] getAttributeIds();
  
  public void setAttributeValue(String attributeId, String value);
  
  public String getAttributeValue(String attributeId);
  
}
