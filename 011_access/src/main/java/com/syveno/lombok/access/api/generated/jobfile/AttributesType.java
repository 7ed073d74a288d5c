package com.syveno.lombok.access.api.generated.jobfile;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The element {@code <attributes>}: the emulation, colour and pages of a document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AttributesType {

	@XmlAttribute(name = "emulation")
	protected String emulation;
	@XmlAttribute(name = "containsColor", required = true)
	protected boolean containsColor;
	@XmlAttribute(name = "pSizeW", required = true)
	protected float pSizeW;
	@XmlAttribute(name = "pSizeH", required = true)
	protected float pSizeH;
	@XmlAttribute(name = "pageCount", required = true)
	protected int pageCount;
	@XmlAttribute(name = "pageSizesDifferent")
	protected Boolean pageSizesDifferent;

	public String getEmulation() {
		return emulation;
	}

	public boolean isContainsColor() {
		return containsColor;
	}

	public float getPSizeW() {
		return pSizeW;
	}

	public float getPSizeH() {
		return pSizeH;
	}

	public int getPageCount() {
		return pageCount;
	}

	public Boolean isPageSizesDifferent() {
		return pageSizesDifferent;
	}
}
