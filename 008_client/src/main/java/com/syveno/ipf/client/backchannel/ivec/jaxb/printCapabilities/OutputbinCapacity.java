package com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for OutputbinCapacity complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OutputbinCapacity">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="outputbin" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="custom_papertype" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutputbinCapacity", propOrder = {
    "value"
})
public class OutputbinCapacity {

    // Text content of outputbin_capacity. A class with an @XmlValue property may carry attributes
    // beside it but no child elements, so any new field here must be an attribute.
    @XmlValue
    protected String value;
    // The attribute name comes from this field name. Attributes stay unqualified even though the
    // package qualifies its elements.
    @XmlAttribute(required = true)
    protected String outputbin;
    // Same XML name as the custom_papertype element in ParamSet, but bound here as an attribute on
    // each capacity entry.
    @XmlAttribute(name = "custom_papertype", required = true)
    protected String customPapertype;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the outputbin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputbin() {
        return outputbin;
    }

    /**
     * Sets the value of the outputbin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputbin(String value) {
        this.outputbin = value;
    }

    /**
     * Gets the value of the customPapertype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomPapertype() {
        return customPapertype;
    }

    /**
     * Sets the value of the customPapertype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomPapertype(String value) {
        this.customPapertype = value;
    }

}
