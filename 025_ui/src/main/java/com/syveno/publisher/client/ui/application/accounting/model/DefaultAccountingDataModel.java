/*
 * Keeps accounting attribute values in a HashMap keyed by id. addAttribute creates or overwrites
 * an entry, while setAttributeValue only changes ids that were added before, so ids must be
 * registered first; null ids are ignored by both.
 */
package com.syveno.publisher.client.ui.application.accounting.model;

import java.util.HashMap;
import java.util.Map;

public class DefaultAccountingDataModel implements AccountingDataModel {
    
    private Map<String,String> dataMap;
    
    public DefaultAccountingDataModel(){
        dataMap = new HashMap<String,String>();
    }

    @Override
    public String[] getAttributeIds() {
        // Id order follows the HashMap and is not the order of addition.
        String[] ids = new String[dataMap.size()];
        return dataMap.keySet().toArray(ids);
    }

    @Override
    public String getAttributeValue(String attributeId) {
        return dataMap.get(attributeId);
    }

    @Override
    public void setAttributeValue(String attributeId, String value) {
        if(attributeId != null && dataMap.containsKey(attributeId)){
            dataMap.put(attributeId, value);
        }
    }
    
    public void addAttribute(String attributeId, String value){
        if(attributeId != null){
            dataMap.put(attributeId, value);
        }   
    }
    
    public String removeAttribute(String attributeId){
        // Returns the removed value, or null if the id was absent.
        return dataMap.remove(attributeId);
    }

}
