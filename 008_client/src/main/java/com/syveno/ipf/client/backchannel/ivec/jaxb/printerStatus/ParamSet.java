package com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}currentpapertype" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}current_custom_papertype" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}currentpapersize" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}current_papersize_width" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}inputbin_status"/>
 *         &lt;element ref="{http://www.canon.com/ns/cmd/2008/07/common/}marker_info"/>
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
    "currentpapertype",
    "currentCustomPapertype",
    "currentpapersize",
    "currentPapersizeWidth",
    "inputbinStatus",
    "markerInfo"
})
public class ParamSet {

    // Elements are written in propOrder order: the four lists, then inputbin_status, then
    // marker_info. A new element field must be added to propOrder or JAXBContext creation fails.
    // currentpapertype and currentpapersize take their XML names from the field names, so renaming
    // them changes the XML unless a name attribute is added. Each list entry carries its own
    // physicalinputbin attribute; nothing here ties the sizes or orders of the four lists to one
    // another or to the inputbin_status items.
    @XmlElement(required = true)
    protected List<CurrentPaperType> currentpapertype;
    @XmlElement(name = "current_custom_papertype", required = true)
    protected List<CurrentCustomPaperType> currentCustomPapertype;
    @XmlElement(required = true)
    protected List<CurrentPaperSize> currentpapersize;
    @XmlElement(name = "current_papersize_width", required = true)
    protected List<CurrentPaperSizeWidth> currentPapersizeWidth;
    // Single elements, unlike the lists above; their getters return null when the element was
    // absent or never set.
    @XmlElement(name = "inputbin_status", required = true)
    protected InputBinStatus inputbinStatus;
    @XmlElement(name = "marker_info", required = true)
    protected MarkerInfo markerInfo;

    /**
     * Gets the value of the currentpapertype property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the currentpapertype property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCurrentpapertype().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CurrentPaperType }
     * 
     * 
     */
    public List<CurrentPaperType> getCurrentpapertype() {
        // Each list getter creates its list on first call, so it never returns null and an absent
        // element reads as an empty list. The lists are live with no setters; replace entries with
        // clear and addAll. An empty list marshals no elements, though the schema asks for at
        // least one.
        if (currentpapertype == null) {
            currentpapertype = new ArrayList<CurrentPaperType>();
        }
        return this.currentpapertype;
    }

    /**
     * Gets the value of the currentCustomPapertype property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the currentCustomPapertype property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCurrentCustomPapertype().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CurrentCustomPaperType }
     * 
     * 
     */
    public List<CurrentCustomPaperType> getCurrentCustomPapertype() {
        // Same lazy creation and live-list rule as getCurrentpapertype.
        if (currentCustomPapertype == null) {
            currentCustomPapertype = new ArrayList<CurrentCustomPaperType>();
        }
        return this.currentCustomPapertype;
    }

    /**
     * Gets the value of the currentpapersize property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the currentpapersize property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCurrentpapersize().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CurrentPaperSize }
     * 
     * 
     */
    public List<CurrentPaperSize> getCurrentpapersize() {
        // Same lazy creation and live-list rule as getCurrentpapertype.
        if (currentpapersize == null) {
            currentpapersize = new ArrayList<CurrentPaperSize>();
        }
        return this.currentpapersize;
    }

    /**
     * Gets the value of the currentPapersizeWidth property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the currentPapersizeWidth property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCurrentPapersizeWidth().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CurrentPaperSizeWidth }
     * 
     * 
     */
    public List<CurrentPaperSizeWidth> getCurrentPapersizeWidth() {
        // Same lazy creation and live-list rule as getCurrentpapertype.
        if (currentPapersizeWidth == null) {
            currentPapersizeWidth = new ArrayList<CurrentPaperSizeWidth>();
        }
        return this.currentPapersizeWidth;
    }

    /**
     * Gets the value of the inputbinStatus property.
     * 
     * @return
     *     possible object is
     *     {@link InputBinStatus }
     *     
     */
    public InputBinStatus getInputbinStatus() {
        // May be null; the required flag is not checked on read unless the unmarshaller has a
        // schema.
        return inputbinStatus;
    }

    /**
     * Sets the value of the inputbinStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link InputBinStatus }
     *     
     */
    public void setInputbinStatus(InputBinStatus value) {
        this.inputbinStatus = value;
    }

    /**
     * Gets the value of the markerInfo property.
     * 
     * @return
     *     possible object is
     *     {@link MarkerInfo }
     *     
     */
    public MarkerInfo getMarkerInfo() {
        return markerInfo;
    }

    /**
     * Sets the value of the markerInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link MarkerInfo }
     *     
     */
    public void setMarkerInfo(MarkerInfo value) {
        this.markerInfo = value;
    }

}
