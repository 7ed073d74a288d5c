/*
 * Runs the poker-rest jar through the base launcher with no extra PATH. On start it also schedules
 * a ServiceMonitor that checks the process every 20 seconds.
 */
package com.syveno.util.service;

public class PokerService extends ExternalService {
	private static final String JAVA_RELATIVE_PATH = "\\bin\\java.exe";
	private static final String POKER_SERVICE_FOLDER = "poker-rest";
	private static final String POKER_SERVICE_JAR_NAME = "poker-rest.jar";
	private long MONITOR_PERIOD_MS = 20000;

	private ServiceMonitor monitor;

	public PokerService(int port, String appRootDirectory, int timeout) {
		super(port, appRootDirectory, timeout);

		serviceFolder = POKER_SERVICE_FOLDER;
		jarName = POKER_SERVICE_JAR_NAME;
		jarDirectory = ServiceUtils.getJarDirectory(appRootDirectory, serviceFolder);
		javaRelativePath = JAVA_RELATIVE_PATH;
		dependenciesPath = null;
		thread = new ProcessThread(jarDirectory);
	}

	@Override
	public void start() {
		log.info("Starting poker service");
		status = Status.STARTED;
		thread.start();
		// The first check happens one period, 20000 ms, after start.
		monitor = new ServiceMonitor(this, MONITOR_PERIOD_MS);
	}

	@Override
	public void restart() {
		log.info("Restarting poker");
		thread.killProcess();
		status = Status.RESTARTING;
		thread = new ProcessThread(jarDirectory);
		// The old timer is cancelled so that only the monitor created by start() runs. start()
		// also moves the status from RESTARTING to STARTED.
		monitor.stopTimer();
		start();
	}

}
