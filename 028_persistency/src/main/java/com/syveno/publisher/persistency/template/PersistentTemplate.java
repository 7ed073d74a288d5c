/*
 * Holds one named print template as JAXB-bound data: eight required profile child elements, a name
 * attribute and an optional default flag. Field access means JAXB reads and writes the fields
 * directly, and propOrder fixes the order in which the child elements are written. The getters and
 * setters only store and return references, except isDefault, which turns a missing flag into
 * false.
 */
package com.syveno.publisher.persistency.template;

import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.finishing.Finishing;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.layout.Layout;
import com.syveno.publisher.persistency.data.media.MediaSelectionPolicy;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.publisher.persistency.data.stamping.Stamping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because access is by field, each propOrder entry must match a field name, so renaming a field
 * alone makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistentTemplate", propOrder = { "emulationProfile", "imageProfile", "mediaProfile",
		"layoutProfile", "renderingProfile", "finishingProfile", "stampingProfile", "printResources" })
public class PersistentTemplate {

	// required only shapes the schema; JAXB does not itself check that the element is present
	// unless a schema is set for validation.
	@XmlElement(name = "emulation-profile", required = true)
	protected Emulation emulationProfile;
	@XmlElement(name = "image-profile", required = true)
	protected Image imageProfile;
	@XmlElement(name = "media-profile", required = true)
	protected MediaSelectionPolicy mediaProfile;
	@XmlElement(name = "layout-profile", required = true)
	protected Layout layoutProfile;
	@XmlElement(name = "rendering-profile", required = true)
	protected Rendering renderingProfile;
	@XmlElement(name = "finishing-profile", required = true)
	protected Finishing finishingProfile;
	@XmlElement(name = "stamping-profile", required = true)
	protected Stamping stampingProfile;
	@XmlElement(name = "print-resources", required = true)
	protected PrintResources printResources;
	// name is mapped to an attribute rather than a child element, so it is kept out of propOrder.
	@XmlAttribute(name = "name", required = true)
	protected String name;
	// Boxed so that an absent attribute stays null and differs from an explicit false; the
	// underscore is needed because default is a Java keyword.
	@XmlAttribute(name = "default")
	protected Boolean _default;

	public Emulation getEmulationProfile() {
		return emulationProfile;
	}

	public void setEmulationProfile(Emulation value) {
		this.emulationProfile = value;
	}

	public Image getImageProfile() {
		return imageProfile;
	}

	public void setImageProfile(Image value) {
		this.imageProfile = value;
	}

	public MediaSelectionPolicy getMediaProfile() {
		return mediaProfile;
	}

	public void setMediaProfile(MediaSelectionPolicy value) {
		this.mediaProfile = value;
	}

	public Layout getLayoutProfile() {
		return layoutProfile;
	}

	public void setLayoutProfile(Layout value) {
		this.layoutProfile = value;
	}

	public Rendering getRenderingProfile() {
		return renderingProfile;
	}

	public void setRenderingProfile(Rendering value) {
		this.renderingProfile = value;
	}

	public Finishing getFinishingProfile() {
		return finishingProfile;
	}

	public void setFinishingProfile(Finishing value) {
		this.finishingProfile = value;
	}

	public Stamping getStampingProfile() {
		return stampingProfile;
	}

	public void setStampingProfile(Stamping value) {
		this.stampingProfile = value;
	}

	public PrintResources getPrintResources() {
		return printResources;
	}

	public void setPrintResources(PrintResources value) {
		this.printResources = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	// Example: with no default attribute in the XML, _default is null and this returns false,
	// while default="true" returns true.
	public boolean isDefault() {
		if (_default == null) {
			return false;
		} else {
			return _default;
		}
	}

	// Passing null leaves the attribute out when marshalling, and isDefault then reports false.
	public void setDefault(Boolean value) {
		this._default = value;
	}
}
