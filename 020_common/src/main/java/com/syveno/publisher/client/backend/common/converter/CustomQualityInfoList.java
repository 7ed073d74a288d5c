package com.syveno.publisher.client.backend.common.converter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}CustomQualityInfo" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"customQualityInfo"})
@XmlRootElement(name = "CustomQualityInfoList")
public class CustomQualityInfoList {

    // Each item is written as its own CustomQualityInfo element directly under the root, with no
    // wrapper element. The field stays null until the getter is first called.
    @XmlElement(name = "CustomQualityInfo", required = true)
    protected List<CustomQualityInfo> customQualityInfo;

    /**
     * Gets the value of the customQualityInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * customQualityInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCustomQualityInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CustomQualityInfo }
     * 
     * 
     */
    public List<CustomQualityInfo> getCustomQualityInfo() {
        // Creating the list lazily means callers never get null, and a document with no items
        // yields an empty list.
        if (customQualityInfo == null) {
            customQualityInfo = new ArrayList<CustomQualityInfo>();
        }
        return customQualityInfo;
    }

}
