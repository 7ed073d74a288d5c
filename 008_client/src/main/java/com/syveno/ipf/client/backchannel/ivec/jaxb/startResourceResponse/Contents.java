package com.syveno.ipf.client.backchannel.ivec.jaxb.startResourceResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}param_set"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "paramSet"
})
@XmlRootElement(name = "contents")
public class Contents {

    // The explicit name param_set keeps the XML name fixed if the field is renamed, but propOrder
    // must follow the field name. Without schema validation, a missing param_set is not rejected
    // and simply leaves this null.
    @XmlElement(name = "param_set", required = true)
    protected ParamSet paramSet;

    /**
     * Gets the value of the paramSet property.
     * 
     * @return
     *     possible object is
     *     {@link ParamSet }
     *     
     */
    public ParamSet getParamSet() {
        return paramSet;
    }

    /**
     * Sets the value of the paramSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParamSet }
     *     
     */
    public void setParamSet(ParamSet value) {
        this.paramSet = value;
    }

}
