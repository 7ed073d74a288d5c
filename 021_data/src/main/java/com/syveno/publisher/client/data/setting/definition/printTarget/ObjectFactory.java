/*
 * Acts as the JAXB registry for this package, with one no-argument factory method for each bound
 * class, including the three classes nested in QualityMap. JAXB reads an @XmlRegistry class to
 * find and create the types when a context is built for the package.
 */
package com.syveno.publisher.client.data.setting.definition.printTarget;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public PrintTargetDependencies createPrintTargetDependencies() {
		return new PrintTargetDependencies();
	}

	public PrintTargetDependency createPrintTargetDependency() {
		return new PrintTargetDependency();
	}

	/**
	 * Nested classes get their own factory methods, so JAXB can create them while it fills a
	 * QualityMap.
	 */
	public QualityMap.CAD createQualityMapCAD() {
		return new QualityMap.CAD();
	}

	public QualityMap.Photo createQualityMapPhoto() {
		return new QualityMap.Photo();
	}

	public QualityMap.OfficeDocument createQualityMapOfficeDocument() {
		return new QualityMap.OfficeDocument();
	}

	public PrintTargets createPrintTargets() {
		return new PrintTargets();
	}

	public QualityMap createQualityMap() {
		return new QualityMap();
	}
}
