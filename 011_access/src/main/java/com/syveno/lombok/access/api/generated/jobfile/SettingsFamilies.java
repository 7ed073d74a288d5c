package com.syveno.lombok.access.api.generated.jobfile;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <settingsFamilies>}: the settings of a document, by family.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SettingsFamilies {

	@XmlElement(name = "settingsFamily")
	protected List<SettingsFamily> settingsFamily;

	/**
	 * Returns the live list, never null.
	 */
	public List<SettingsFamily> getSettingsFamily() {
		if (settingsFamily == null) {
			settingsFamily = new ArrayList<SettingsFamily>();
		}
		return settingsFamily;
	}
}
