/*
 * Binds the PrintTargetDependencies root element, a wrapper that holds the repeated
 * PrintTargetDependency entries in document order. With FIELD access, JAXB reads and writes the
 * list field directly instead of going through the getter.
 */
package com.syveno.publisher.client.data.setting.definition.printTarget;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "printTargetDependency" })
@XmlRootElement(name = "PrintTargetDependencies")
public class PrintTargetDependencies {

	// Declared required, but nothing in this class enforces it; the field stays null until the
	// getter or unmarshalling sets it.
	@XmlElement(name = "PrintTargetDependency", required = true)
	protected List<PrintTargetDependency> printTargetDependency;

	// Creates the list on first call, so the result is never null. There is no setter: callers add
	// to or remove from the returned list itself, which is the object's own field.
	public List<PrintTargetDependency> getPrintTargetDependency() {
		if (printTargetDependency == null) {
			printTargetDependency = new ArrayList<PrintTargetDependency>();
		}
		return this.printTargetDependency;
	}
}
