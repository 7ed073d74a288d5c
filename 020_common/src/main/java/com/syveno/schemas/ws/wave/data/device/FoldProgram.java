/*
 * JAXB holder bound by field access, so child elements map straight onto the two fields; each
 * getter returns null when its element is absent.
 */
package com.syveno.schemas.ws.wave.data.device;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A named fold program and the directives (settings) it applies.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FoldProgram {

	protected String foldProgramName;
	protected FoldProgramDirectives foldProgramDirectives;

	public String getFoldProgramName() {
		return foldProgramName;
	}

	public FoldProgramDirectives getFoldProgramDirectives() {
		return foldProgramDirectives;
	}
}
