package com.syveno.lombok.access.api.generated.jobfile;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The element {@code <artwork>}: where the plot of a document is. A plot saved by reference has no path in the job file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ArtworkType {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "canonicalPath")
	protected String canonicalPath;
	@XmlAttribute(name = "timeStamp")
	protected String timeStamp;
	@XmlAttribute(name = "pathInJobFile")
	protected String pathInJobFile;

	public String getName() {
		return name;
	}

	public String getCanonicalPath() {
		return canonicalPath;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getPathInJobFile() {
		return pathInJobFile;
	}
}
