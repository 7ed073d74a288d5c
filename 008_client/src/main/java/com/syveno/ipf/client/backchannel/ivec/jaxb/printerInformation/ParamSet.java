package com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ParamSet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ParamSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}model"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}firmver"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}product_serialnumber"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamSet", propOrder = {
    "model",
    "firmver",
    "productSerialnumber"
})
public class ParamSet {

    // The element names "model" and "firmver" come from these field names, which propOrder
    // repeats. Renaming either field changes the XML name unless a name attribute is added.
    @XmlElement(required = true)
    protected ModelName model;
    @XmlElement(required = true)
    protected FirmwareVersion firmver;
    // The name is explicit, so this field name matters only to propOrder. All three elements are
    // written in propOrder order: model, firmver, product_serialnumber.
    @XmlElement(name = "product_serialnumber", required = true)
    protected SerialNumber productSerialnumber;

    /**
     * Gets the value of the model property.
     * 
     * @return
     *     possible object is
     *     {@link ModelName }
     *     
     */
    public ModelName getModel() {
        // Each of these getters returns null when its element was absent or never set. The
        // required flag is not checked on read without a schema.
        return model;
    }

    /**
     * Sets the value of the model property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModelName }
     *     
     */
    public void setModel(ModelName value) {
        this.model = value;
    }

    /**
     * Gets the value of the firmver property.
     * 
     * @return
     *     possible object is
     *     {@link FirmwareVersion }
     *     
     */
    public FirmwareVersion getFirmver() {
        return firmver;
    }

    /**
     * Sets the value of the firmver property.
     * 
     * @param value
     *     allowed object is
     *     {@link FirmwareVersion }
     *     
     */
    public void setFirmver(FirmwareVersion value) {
        this.firmver = value;
    }

    /**
     * Gets the value of the productSerialnumber property.
     * 
     * @return
     *     possible object is
     *     {@link SerialNumber }
     *     
     */
    public SerialNumber getProductSerialnumber() {
        return productSerialnumber;
    }

    /**
     * Sets the value of the productSerialnumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link SerialNumber }
     *     
     */
    public void setProductSerialnumber(SerialNumber value) {
        this.productSerialnumber = value;
    }

}
