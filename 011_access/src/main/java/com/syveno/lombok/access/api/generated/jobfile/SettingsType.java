package com.syveno.lombok.access.api.generated.jobfile;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * A list of {@code <setting>} elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SettingsType {

	@XmlElement(name = "setting")
	protected List<Setting> setting;

	/**
	 * Returns the live list, never null.
	 */
	public List<Setting> getSetting() {
		if (setting == null) {
			setting = new ArrayList<Setting>();
		}
		return setting;
	}
}
