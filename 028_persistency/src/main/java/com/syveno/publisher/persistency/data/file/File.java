package com.syveno.publisher.persistency.data.file;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für File complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="File">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="location" type="FileLocation"/>
 *         &lt;element name="href" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="originalFileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="index" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="offsetHeader" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="offsetFooter" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="timeStamp" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="containsColor" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="pages" type="PageList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "File", propOrder = { "location", "href", "originalFileName",
		"index", "offsetHeader", "offsetFooter", "timeStamp",
		"containsColor", "status", "pages" })
public class File {

	// Elements are written in the propOrder sequence. A new field must be listed there too, or
	// JAXB refuses to build a context for this class. required = true does not make the setter
	// reject null.
	@XmlElement(required = true)
	protected FileLocation location;
	@XmlElement(required = true)
	protected String href;
	@XmlElement(required = true)
	protected String originalFileName;
	// The Integer fields are optional (minOccurs 0). Null means the element is absent from the
	// XML.
	protected Integer index;
	protected Integer offsetHeader;
	protected Integer offsetFooter;
	protected Integer timeStamp;
	// Primitive fields are always written. When the element is missing on read they keep false or
	// 0, so absence cannot be told apart from an explicit false or 0.
	protected boolean containsColor;
	protected int status;
	// Holds the PageList object itself. Pages are added through getPages().getPage(), and the
	// change shows up in this File.
	@XmlElement(required = true)
	protected PageList pages;

	/**
	 * Ruft den Wert der location-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FileLocation }
	 * 
	 */
	public FileLocation getLocation() {
		return this.location;
	}

	/**
	 * Legt den Wert der location-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link FileLocation }
	 * 
	 */
	public void setLocation(FileLocation value) {
		this.location = value;
	}

	/**
	 * Ruft den Wert der href-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHref() {
		return this.href;
	}

	/**
	 * Legt den Wert der href-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHref(String value) {
		this.href = value;
	}

	/**
	 * Ruft den Wert der originalFileName-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOriginalFileName() {
		return this.originalFileName;
	}

	/**
	 * Legt den Wert der originalFileName-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOriginalFileName(String value) {
		this.originalFileName = value;
	}

	/**
	 * Ruft den Wert der index-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getIndex() {
		// Returns null when the document had no index element. Callers unboxing it to int must
		// check for null first.
		return this.index;
	}

	/**
	 * Legt den Wert der index-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setIndex(Integer value) {
		this.index = value;
	}

	/**
	 * Ruft den Wert der offsetHeader-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getOffsetHeader() {
		return this.offsetHeader;
	}

	/**
	 * Legt den Wert der offsetHeader-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setOffsetHeader(Integer value) {
		this.offsetHeader = value;
	}

	/**
	 * Ruft den Wert der offsetFooter-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getOffsetFooter() {
		return this.offsetFooter;
	}

	/**
	 * Legt den Wert der offsetFooter-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setOffsetFooter(Integer value) {
		this.offsetFooter = value;
	}

	/**
	 * Ruft den Wert der timeStamp-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTimeStamp() {
		// Returns null when the document had no timeStamp element. No unit or range is checked
		// here.
		return this.timeStamp;
	}

	/**
	 * Legt den Wert der timeStamp-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTimeStamp(Integer value) {
		this.timeStamp = value;
	}

	/**
	 * Ruft den Wert der containsColor-Eigenschaft ab.
	 */
	public boolean isContainsColor() {
		return this.containsColor;
	}

	/**
	 * Legt den Wert der containsColor-Eigenschaft fest.
	 */
	public void setContainsColor(boolean value) {
		this.containsColor = value;
	}

	/**
	 * Ruft den Wert der status-Eigenschaft ab.
	 * 
	 */
	public int getStatus() {
		// Returns 0 both when status was written as 0 and when the element was missing on read.
		return this.status;
	}

	/**
	 * Legt den Wert der status-Eigenschaft fest.
	 * 
	 */
	public void setStatus(int value) {
		this.status = value;
	}

	/**
	 * Ruft den Wert der pages-Eigenschaft ab.
	 * 
	 * @return possible object is {@link PageList }
	 * 
	 */
	public PageList getPages() {
		// Returns the stored reference, not a copy. Changes to its page list are visible through
		// this File.
		return this.pages;
	}

	/**
	 * Legt den Wert der pages-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link PageList }
	 * 
	 */
	public void setPages(PageList value) {
		this.pages = value;
	}

}
