/*
 * Contract a form reads to build accounting attribute fields: it lists attribute ids and, per id,
 * gives the caption, the AttributeType, the selectable values (optionally narrowed by a parent
 * value id), the parent id, and flags for clearing, mandatory input and dependency.
 */
package com.syveno.publisher.client.ui.application.accounting.model;

import com.syveno.publisher.client.data.accounting.AccountingAttributeValue;

public interface AccountingConfigurationModel {
    
    public enum AttributeType{
        Text,
        TextList,
        TextArea,
        Enumeration,
        Password
    } 
    
    public String[] getAttributeIds();
    
    public String getAttributeCaption(String attributeId);
    
    public AttributeType getAttributeType(String attributeId);
    
    public AccountingAttributeValue[] getAttributeValues(String attributeId);
    
    public AccountingAttributeValue[] getAttributeValuesDependingOn(String attributeId, String dependingValueId);
    
    public String getParentAttributeId(String attributeId);
    
    public boolean hasToBeCleared(String attributeId);

    public boolean isMandatory(String attributeId);
    
    public boolean isDependent(String attributeId);
    
}
