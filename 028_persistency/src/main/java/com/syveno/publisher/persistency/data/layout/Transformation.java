package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Transformation complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="Transformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mode" type="TransformationMode"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Transformation", propOrder = {
    "mode",
    "value"
})
public class Transformation {

    // mode starts null on a new Transformation. value is kept whatever the mode, so ONE_TO_ONE
    // with value 150 is stored as is.
    @XmlElement(required = true)
    protected TransformationMode mode;
    // The field is named value, so setValue's parameter shadows it and this.value is needed for
    // the assignment to take effect. As an int, an absent element reads as 0.
    protected int value;

    /**
     * Recupera il valore della proprietà mode.
     * 
     * @return
     *     possible object is
     *     {@link TransformationMode }
     *     
     */
    public TransformationMode getMode() {
        return mode;
    }

    /**
     * Imposta il valore della proprietà mode.
     * 
     * @param value
     *     allowed object is
     *     {@link TransformationMode }
     *     
     */
    public void setMode(TransformationMode value) {
        this.mode = value;
    }

    /**
     * Recupera il valore della proprietà value.
     * 
     */
    public int getValue() {
        return value;
    }

    /**
     * Imposta il valore della proprietà value.
     * 
     */
    public void setValue(int value) {
        this.value = value;
    }

}
