/*
 * Holds a fold program's settings as JAXB binds them by field; getSetting creates an empty list on
 * first call, so it never returns null.
 */
package com.syveno.schemas.ws.wave.data.device;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import com.syveno.schemas.ws.wave.data.job.Setting;

/**
 * The settings, as name and value, that a fold program applies.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FoldProgramDirectives {

	protected List<Setting> setting;

	public List<Setting> getSetting() {
		if (setting == null) {
			setting = new ArrayList<Setting>();
		}
		return setting;
	}
}
