package com.syveno.ipf.client.backchannel.ivec.jaxb.jobHistory.concludedJobs;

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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}param_set"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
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

    // The element name param_set differs from the field name, and propOrder lists the field name,
    // so a rename must update both. Without a schema, required is not checked on unmarshalling, so
    // getParamSet can return null when param_set is absent.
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
