package com.syveno.publisher.persistency.data.layout;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Mirror complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="Mirror">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enabled" type="MirrorEnabled"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Mirror", propOrder = {
    "enabled"
})
public class Mirror {

    // The whole mirror setting is this single flag. A new Mirror has it null until set, and field
    // access means setEnabled is bypassed when reading XML.
    @XmlElement(required = true)
    protected MirrorEnabled enabled;

    /**
     * Recupera il valore della proprietà enabled.
     * 
     * @return
     *     possible object is
     *     {@link MirrorEnabled }
     *     
     */
    public MirrorEnabled getEnabled() {
        return enabled;
    }

    /**
     * Imposta il valore della proprietà enabled.
     * 
     * @param value
     *     allowed object is
     *     {@link MirrorEnabled }
     *     
     */
    public void setEnabled(MirrorEnabled value) {
        // Stores the value as given, including null; no check is made.
        this.enabled = value;
    }

}
