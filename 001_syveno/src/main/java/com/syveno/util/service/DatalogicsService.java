/*
 * Configures the base launcher to run the datalogics-rest jar with a 64-bit Java path and a PATH
 * pointing at a PDF library folder, choosing installed or development locations. It restarts the
 * jar by stopping the old process and starting a fresh process thread.
 */
package com.syveno.util.service;

import java.io.File;

public class DatalogicsService extends ExternalService {
	private static final String X64_JAVA_PATH = "\\x64\\bin\\java.exe";
	private static final String INSTALLED_RELATIVE_PDFL_PATH = "PublisherBinaries\\apdfl";
	private static final String DEV_RELATIVE_PDFL_PATH = "ops\\PublisherBinaries\\apdfl";
	private static final String SERVICE_FOLDER = "datalogics-rest";
	private static final String DATALOGICS_JAR_NAME = "datalogics-rest.jar";

	public DatalogicsService(int port, String appRootDirectory, int timeout) {
		super(port, appRootDirectory, timeout);
		serviceFolder = SERVICE_FOLDER;
		jarName = DATALOGICS_JAR_NAME;
		jarDirectory = ServiceUtils.getJarDirectory(appRootDirectory, serviceFolder);
		javaRelativePath = X64_JAVA_PATH;
		// appRootDirectory is joined without a separator, so it must already end with one.
		String devDependenciesPath = appRootDirectory + DEV_RELATIVE_PDFL_PATH;
		String installedDependenciesPath = appRootDirectory + INSTALLED_RELATIVE_PDFL_PATH;

		File file = new File(installedDependenciesPath);
		if (file.isDirectory()) {
			dependenciesPath = installedDependenciesPath;
		} else {
			dependenciesPath = devDependenciesPath;
		}
		thread = new ProcessThread(jarDirectory);
	}

	@Override
	public void restart() {
		status = Status.RESTARTING;
		stop();
		// A Thread can be started only once, so restart needs a new ProcessThread before start()
		// is called.
		thread = new ProcessThread(jarDirectory);
		start();
	}

}
