package com.syveno.ipf.client.backchannel.ivec.jaxb.endResourceResponse;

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

    // The XML name param_set differs from the field name, which propOrder must use instead. The
    // element sits in the package namespace.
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
        // Can return null when param_set is absent, because required is not checked during plain
        // unmarshalling.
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
