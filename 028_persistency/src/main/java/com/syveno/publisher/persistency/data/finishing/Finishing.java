package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für Finishing complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Finishing">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="bindingEdgeWidth" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="fold" type="Fold"/>
 *         &lt;element name="foldOption" type="FoldOption"/>
 *         &lt;element name="foldLength" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="foldWidth" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="outputDelivery" type="OutputDelivery"/>
 *         &lt;element name="topFoldedPacket" type="TopFoldedPacket"/>
 *         &lt;element name="foldDelivery" type="FoldDelivery"/>
 *         &lt;element name="foldMethod" type="FoldMethod"/>
 *         &lt;element name="foldPortrait" type="FoldPortrait"/>
 *         &lt;element name="bindingEdgeOption" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="foldWidthOption" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="foldLengthOption" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="foldLegendPosition" type="FoldLegendPosition"/>
 *         &lt;element name="foldProgramName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Finishing", propOrder = { "bindingEdgeWidth", "fold",
		"foldOption", "foldLength", "foldWidth", "outputDelivery",
		"topFoldedPacket", "foldDelivery", "foldMethod", "foldPortrait",
		"bindingEdgeOption", "foldWidthOption", "foldLengthOption",
		"foldLegendPosition", "foldProgramName" })
public class Finishing {

	// Elements are written in the propOrder sequence. A new field must be listed there as well, or
	// JAXB refuses to build a context. Primitive int and boolean fields are always marshalled. A
	// missing element on read leaves 0 or false, which cannot be told from a written 0 or false.
	protected int bindingEdgeWidth;
	// Fields marked required = true start as null in a new Finishing and stay null until set. The
	// setters accept null, and nothing here enforces the required flag.
	@XmlElement(required = true)
	protected Fold fold;
	@XmlElement(required = true)
	protected FoldOption foldOption;
	// foldLength and foldWidth are plain ints. No unit or range is checked here, so any int,
	// negative included, is stored.
	protected int foldLength;
	protected int foldWidth;
	@XmlElement(required = true)
	protected OutputDelivery outputDelivery;
	@XmlElement(required = true)
	protected TopFoldedPacket topFoldedPacket;
	@XmlElement(required = true)
	protected FoldDelivery foldDelivery;
	@XmlElement(required = true)
	protected FoldMethod foldMethod;
	@XmlElement(required = true)
	protected FoldPortrait foldPortrait;
	// bindingEdgeOption, foldWidthOption and foldLengthOption are stored independently of
	// bindingEdgeWidth, foldWidth and foldLength. Nothing here links a flag to its value.
	protected boolean bindingEdgeOption;
	protected boolean foldWidthOption;
	protected boolean foldLengthOption;
	@XmlElement(required = true)
	protected FoldLegendPosition foldLegendPosition;
	// Any string, empty included, is stored as is.
	@XmlElement(required = true)
	protected String foldProgramName;

	/**
	 * Ruft den Wert der bindingEdgeWidth-Eigenschaft ab.
	 * 
	 */
	public int getBindingEdgeWidth() {
		return this.bindingEdgeWidth;
	}

	/**
	 * Legt den Wert der bindingEdgeWidth-Eigenschaft fest.
	 * 
	 */
	public void setBindingEdgeWidth(int value) {
		// No range check: any int, including a negative one, is kept.
		this.bindingEdgeWidth = value;
	}

	/**
	 * Ruft den Wert der fold-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Fold }
	 * 
	 */
	public Fold getFold() {
		return this.fold;
	}

	/**
	 * Legt den Wert der fold-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Fold }
	 * 
	 */
	public void setFold(Fold value) {
		// Null is stored as is, even though the element is required.
		this.fold = value;
	}

	/**
	 * Ruft den Wert der foldOption-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FoldOption }
	 * 
	 */
	public FoldOption getFoldOption() {
		return this.foldOption;
	}

	/**
	 * Legt den Wert der foldOption-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link FoldOption }
	 * 
	 */
	public void setFoldOption(FoldOption value) {
		this.foldOption = value;
	}

	/**
	 * Ruft den Wert der foldLength-Eigenschaft ab.
	 * 
	 */
	public int getFoldLength() {
		return this.foldLength;
	}

	/**
	 * Legt den Wert der foldLength-Eigenschaft fest.
	 * 
	 */
	public void setFoldLength(int value) {
		this.foldLength = value;
	}

	/**
	 * Ruft den Wert der foldWidth-Eigenschaft ab.
	 * 
	 */
	public int getFoldWidth() {
		return this.foldWidth;
	}

	/**
	 * Legt den Wert der foldWidth-Eigenschaft fest.
	 * 
	 */
	public void setFoldWidth(int value) {
		this.foldWidth = value;
	}

	/**
	 * Ruft den Wert der outputDelivery-Eigenschaft ab.
	 * 
	 * @return possible object is {@link OutputDelivery }
	 * 
	 */
	public OutputDelivery getOutputDelivery() {
		return this.outputDelivery;
	}

	/**
	 * Legt den Wert der outputDelivery-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link OutputDelivery }
	 * 
	 */
	public void setOutputDelivery(OutputDelivery value) {
		this.outputDelivery = value;
	}

	/**
	 * Ruft den Wert der topFoldedPacket-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TopFoldedPacket }
	 * 
	 */
	public TopFoldedPacket getTopFoldedPacket() {
		return this.topFoldedPacket;
	}

	/**
	 * Legt den Wert der topFoldedPacket-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link TopFoldedPacket }
	 * 
	 */
	public void setTopFoldedPacket(TopFoldedPacket value) {
		this.topFoldedPacket = value;
	}

	/**
	 * Ruft den Wert der foldDelivery-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FoldDelivery }
	 * 
	 */
	public FoldDelivery getFoldDelivery() {
		return this.foldDelivery;
	}

	/**
	 * Legt den Wert der foldDelivery-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link FoldDelivery }
	 * 
	 */
	public void setFoldDelivery(FoldDelivery value) {
		this.foldDelivery = value;
	}

	/**
	 * Ruft den Wert der foldMethod-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FoldMethod }
	 * 
	 */
	public FoldMethod getFoldMethod() {
		return this.foldMethod;
	}

	/**
	 * Legt den Wert der foldMethod-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link FoldMethod }
	 * 
	 */
	public void setFoldMethod(FoldMethod value) {
		this.foldMethod = value;
	}

	/**
	 * Ruft den Wert der foldPortrait-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FoldPortrait }
	 * 
	 */
	public FoldPortrait getFoldPortrait() {
		return this.foldPortrait;
	}

	/**
	 * Legt den Wert der foldPortrait-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link FoldPortrait }
	 * 
	 */
	public void setFoldPortrait(FoldPortrait value) {
		this.foldPortrait = value;
	}

	/**
	 * Ruft den Wert der bindingEdgeOption-Eigenschaft ab.
	 */
	public boolean isBindingEdgeOption() {
		// Returns false both when set to false and when the element was missing on read.
		return this.bindingEdgeOption;
	}

	/**
	 * Legt den Wert der bindingEdgeOption-Eigenschaft fest.
	 */
	public void setBindingEdgeOption(boolean value) {
		this.bindingEdgeOption = value;
	}

	/**
	 * Ruft den Wert der foldWidthOption-Eigenschaft ab.
	 */
	public boolean isFoldWidthOption() {
		return this.foldWidthOption;
	}

	/**
	 * Legt den Wert der foldWidthOption-Eigenschaft fest.
	 */
	public void setFoldWidthOption(boolean value) {
		this.foldWidthOption = value;
	}

	/**
	 * Ruft den Wert der foldLengthOption-Eigenschaft ab.
	 */
	public boolean isFoldLengthOption() {
		return this.foldLengthOption;
	}

	/**
	 * Legt den Wert der foldLengthOption-Eigenschaft fest.
	 */
	public void setFoldLengthOption(boolean value) {
		this.foldLengthOption = value;
	}

	/**
	 * Ruft den Wert der foldLegendPosition-Eigenschaft ab.
	 * 
	 * @return possible object is {@link FoldLegendPosition }
	 * 
	 */
	public FoldLegendPosition getFoldLegendPosition() {
		return this.foldLegendPosition;
	}

	/**
	 * Legt den Wert der foldLegendPosition-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link FoldLegendPosition }
	 * 
	 */
	public void setFoldLegendPosition(FoldLegendPosition value) {
		this.foldLegendPosition = value;
	}

	/**
	 * Ruft den Wert der foldProgramName-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFoldProgramName() {
		return this.foldProgramName;
	}

	/**
	 * Legt den Wert der foldProgramName-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFoldProgramName(String value) {
		// The name is not checked against any list of programs. It is stored unchanged.
		this.foldProgramName = value;
	}

}
