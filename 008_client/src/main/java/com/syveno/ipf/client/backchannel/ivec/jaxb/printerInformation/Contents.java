package com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation;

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
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}param_set"/>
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

    // This root element is qualified by the package namespace, unlike cmd, so contents can also be
    // unmarshalled as a root by itself. The name attribute fixes the XML name, so a field rename
    // only needs propOrder updated.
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
        // Null when param_set was absent or never set.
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
