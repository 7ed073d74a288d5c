/*
 * JAXB holder whose getter creates the list on demand and returns the live list, so changes made
 * through it alter this object.
 */
package com.syveno.schemas.ws.wave.data.device;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The fold programs of a finisher.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FoldPrograms {

	protected List<FoldProgram> foldProgram;

	public List<FoldProgram> getFoldProgram() {
		if (foldProgram == null) {
			foldProgram = new ArrayList<FoldProgram>();
		}
		return foldProgram;
	}
}
