package com.syveno.publisher.client.ui.application;

import java.io.File;
import java.util.List;

/**
 * Interface that joins indesignMetadataError list and wfdName to execute a method
 * when the unzip task finishes extracting indesign files
 */
public interface UnzipCallback {

	/**
	 * Implementations run after extraction ends; indesignMetadataErrors lists the affected files.
	 */
	public void callbackMethod(List<File> indesignMetadataErrors, String wfdName);

}
