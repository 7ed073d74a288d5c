package com.syveno.lombok.access.api.generated.jobfile;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <jobSpecification>}: the settings of the job.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class JobSpecification {

	@XmlElement(name = "settings")
	protected SettingsType settings;

	public SettingsType getSettings() {
		return settings;
	}
}
