package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Shift complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="Shift">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enabled" type="ShiftEnabled"/>
 *         &lt;element name="horizontal" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="vertical" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Shift", propOrder = {
    "enabled",
    "horizontal",
    "vertical"
})
public class Shift {

    // Field access means JAXB fills these fields directly without calling the setters. enabled
    // starts null on a new Shift, and horizontal and vertical are stored independently of it, so
    // setting enabled to NO leaves the offsets as they were.
    @XmlElement(required = true)
    protected ShiftEnabled enabled;
    // Primitive ints: an absent element reads as 0, the same as an explicit zero offset. Negative
    // values are accepted unchanged.
    protected int horizontal;
    protected int vertical;

    /**
     * Recupera il valore della proprietà enabled.
     * 
     * @return
     *     possible object is
     *     {@link ShiftEnabled }
     *     
     */
    public ShiftEnabled getEnabled() {
        return enabled;
    }

    /**
     * Imposta il valore della proprietà enabled.
     * 
     * @param value
     *     allowed object is
     *     {@link ShiftEnabled }
     *     
     */
    public void setEnabled(ShiftEnabled value) {
        this.enabled = value;
    }

    /**
     * Recupera il valore della proprietà horizontal.
     * 
     */
    public int getHorizontal() {
        return horizontal;
    }

    /**
     * Imposta il valore della proprietà horizontal.
     * 
     */
    public void setHorizontal(int value) {
        this.horizontal = value;
    }

    /**
     * Recupera il valore della proprietà vertical.
     * 
     */
    public int getVertical() {
        return vertical;
    }

    /**
     * Imposta il valore della proprietà vertical.
     * 
     */
    public void setVertical(int value) {
        this.vertical = value;
    }

}
