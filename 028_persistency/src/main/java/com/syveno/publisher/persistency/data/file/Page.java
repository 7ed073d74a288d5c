/*
 * Holds one page's width, height and model type as a JAXB type, written as elements in that order.
 * Binding is on the fields, so the getters and setters take no part in marshalling. The modelType
 * element is marked required, while width and height are primitives that stay 0 when they are not
 * set.
 */
package com.syveno.publisher.persistency.data.file;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Page complex type: the size and model type of one page of a document.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Page", propOrder = { "width", "height", "modelType" })
public class Page {

	protected long width;
	protected long height;
	@XmlElement(required = true)
	protected PageModelType modelType;

	public long getWidth() {
		return width;
	}

	public void setWidth(long value) {
		this.width = value;
	}

	public long getHeight() {
		return height;
	}

	public void setHeight(long value) {
		this.height = value;
	}

	public PageModelType getModelType() {
		return modelType;
	}

	public void setModelType(PageModelType value) {
		this.modelType = value;
	}

}
