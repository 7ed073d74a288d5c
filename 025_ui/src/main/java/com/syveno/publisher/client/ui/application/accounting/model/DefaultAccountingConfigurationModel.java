/*
 * Adapts an AccountingConfiguration to the AccountingConfigurationModel contract. Each
 * per-attribute method looks the attribute up by id in the wrapped configuration on every call and
 * returns one of its properties, so nothing is cached here. Attribute types from the data layer
 * are translated to the UI's AttributeType through a static lookup table filled when the class
 * loads.
 */
package com.syveno.publisher.client.ui.application.accounting.model;

import com.syveno.publisher.client.data.accounting.AccountingAttribute;
import com.syveno.publisher.client.data.accounting.AccountingAttributeType;
import com.syveno.publisher.client.data.accounting.AccountingAttributeValue;
import com.syveno.publisher.client.data.accounting.AccountingConfiguration;

import java.util.HashMap;
import java.util.Map;

public class DefaultAccountingConfigurationModel implements AccountingConfigurationModel {
    
    private AccountingConfiguration accountingConfiguration;
    
    public DefaultAccountingConfigurationModel(AccountingConfiguration accountingConfiguration){
        this.accountingConfiguration= accountingConfiguration;
    }

    @Override
    public String[] getAttributeIds() {
        return accountingConfiguration.getAttributesIds();
    }
    
    @Override
    public String getAttributeCaption(String attributeId) {
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        return attribute.getCaption();
    }

    @Override
    public AttributeType getAttributeType(String attributeId) {
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        AccountingAttributeType type = attribute.getType();
        // The lookup is by the data-layer type; for example DROPDOWN_LIST comes back as
        // Enumeration, and a type with no entry in the table yields null.
        return typeConversionMap.get(type);
    }
    
    @Override
    public AccountingAttributeValue[] getAttributeValues(String attributeId){
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        return attribute.getValues();
    }

    @Override
    public AccountingAttributeValue[] getAttributeValuesDependingOn(String attributeId, String dependingValueId) {
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        // Delegates the choice of values for a given parent value id to the attribute itself.
        return attribute.getValuesDependOf(dependingValueId);
    }
    
    @Override
    public String getParentAttributeId(String attributeId) {
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        return attribute.getDependsAttributeId();
    }

    @Override
    public boolean hasToBeCleared(String attributeId) {
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        return attribute.hasToBeCleared();
    }

    @Override
    public boolean isMandatory(String attributeId) {
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        return attribute.isMandatory();
    }

    @Override
    public boolean isDependent(String attributeId) {
        AccountingAttribute attribute = accountingConfiguration.getAccountingAttribute(attributeId);
        return attribute.isDependent();
    }
    
    /**
     * Shared by all instances and filled in the static block below, which runs at class load,
     * before any instance method can read it.
     */
    private static Map<AccountingAttributeType,AttributeType> typeConversionMap;
    static{    
        // Five data-layer types are mapped; a new attribute type needs an entry here or
        // getAttributeType returns null for it.
        typeConversionMap = new HashMap<AccountingAttributeType,AttributeType>();
        typeConversionMap.put(AccountingAttributeType.TEXT,AttributeType.Text);
        typeConversionMap.put(AccountingAttributeType.TEXT_LIST,AttributeType.TextList);
        typeConversionMap.put(AccountingAttributeType.PASSWORD,AttributeType.Password);
        typeConversionMap.put(AccountingAttributeType.DROPDOWN_LIST,AttributeType.Enumeration);
        typeConversionMap.put(AccountingAttributeType.TEXT_AREA,AttributeType.TextArea);
    }
}
