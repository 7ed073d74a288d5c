/*
 * Launches a Java service jar as a child process on a given port and tracks its state. Subclasses
 * set jarName, javaRelativePath, jarDirectory and dependenciesPath, then build a ProcessThread.
 * start() runs that thread, and its run() builds the java command line and starts the process.
 * stop() destroys the process and waits for it to exit. Health comes from whether the process is
 * alive and whether a TCP connect to the port succeeds. The status field is written from both the
 * caller's thread and the process thread.
 */
package com.syveno.util.service;

import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.logging.Logger;

public abstract class ExternalService {
	protected static final String JAVA_OPTION_PREFIX = "-D";
	protected static final String INSTALLATION_PATH_KEY = "oce.publisher.Installation.Path";
	protected static final String PORT_OPTION_KEY = "server.port";
	protected static final String TIMEOUT_OPTION_KEY = "service.timeout";
	protected static final String JAVA_HOME = "java.home";
	protected static final String JAVA_HEAP_SPACE = "Xmx";

	protected String serviceFolder;
	protected String jarName;

	protected int port;
	protected int timeout;

	protected Status status;
	protected Logger log;

	protected ProcessThread thread;

	protected String appRootDirectory;
	protected String jarDirectory;

	protected String javaRelativePath;
	protected String dependenciesPath;

	public enum Status {
		NEW, STARTED, RUNNING, ERROR, UNKNOWN, RESTARTING, STOPPED
	};

	protected class ProcessThread extends Thread {
		private static final String PATH = "Path";
		private static final String UPPERCASE_PATH = "PATH";

		private Process process;
		private ProcessBuilder builder;
		private String jarPath;
		/**
		 * This is read when the ProcessThread is built, so javaRelativePath, like jarName, must be
		 * set beforehand.
		 */
		private String javaPath = System.getProperty(JAVA_HOME) + javaRelativePath;

		public ProcessThread(String jarDirectory) {
			jarPath = jarDirectory + File.separator + jarName;
			builder = new ProcessBuilder();
		}

		@Override
		public void run() {
			File jarFile = new File(jarPath);
			String portVMArgument = JAVA_OPTION_PREFIX + PORT_OPTION_KEY + "=" + port;
			String timeoutVMArgument = JAVA_OPTION_PREFIX + TIMEOUT_OPTION_KEY + "=" + timeout;
			String appDirectoryVMArgument = JAVA_OPTION_PREFIX + INSTALLATION_PATH_KEY + "=" + appRootDirectory;
			// Gives the child process a maximum heap of 1536 MB.
			String javaHeapSpaceVMArgument = "-" + JAVA_HEAP_SPACE + "1536m";

			// add the dependencies to the service path
			if (dependenciesPath != null) {
				// Both spellings are set, and the existing path value is replaced, not extended.
				builder.environment().put(PATH, dependenciesPath);
				builder.environment().put(UPPERCASE_PATH, dependenciesPath);
			}

			// forcing jre path; where this JVM has no Windows launcher there, its own launcher
			String javaCommand = new File(javaPath).isFile() ? javaPath
					: System.getProperty(JAVA_HOME) + File.separator + "bin" + File.separator + "java";
			builder.command(javaCommand, portVMArgument, appDirectoryVMArgument, timeoutVMArgument, javaHeapSpaceVMArgument, "-jar",
					jarFile.getAbsolutePath());
			// The child's standard input, output and error are those of this JVM.
			builder.inheritIO();
			try {
				process = builder.start();
				status = Status.RUNNING;
			} catch (IOException e) {
				status = Status.ERROR;
				log.warning("Error while starting " + jarName + e.getMessage());
			}
		}

		/**
		 * Does nothing if run() has not started the process. Returns once the process has ended,
		 * so that a new one can take its port.
		 */
		public void killProcess() {
			if (process == null) {
				return;
			}
			process.destroy();
			process.onExit().join();
		}

		public boolean isProcessAlive() {
			return process != null && process.isAlive();
		}

	}

	protected ExternalService(int port, String appRootDirectory, int timeout) {
		this.appRootDirectory = appRootDirectory;
		this.timeout = timeout;
		this.port = port;
		this.status = Status.NEW;
		log = Log.Trace;
	}

	public Status getStatus() {
		return status;
	}

	public int getPort() {
		return port;
	}

	public void start() {
		log.info(getClass().getCanonicalName() + " has been started");
		status = Status.STARTED;
		thread.start();
	}

	public void stop() {
		log.info(getClass().getCanonicalName() + " has been stopped");
		// Waits for the process to end before marking the service STOPPED, and leaves the process
		// alone if none was started.
		thread.killProcess();
		status = Status.STOPPED;
	}

	public abstract void restart();

	public boolean isAlive() {
		return thread.isProcessAlive();
	}

	/**
	 * The Socket constructor throws when nothing accepts on the port. That is caught here and
	 * yields false.
	 */
	public boolean isResponding() {
		boolean isResponding = false;
		try {
			Socket socket = new Socket(InetAddress.getLocalHost(), port);
			if (socket.isConnected()) {
				isResponding = true;
			}
			socket.close();
		} catch (IOException e) {
			log.info("Error occured while checking if " + jarName + " is responding " + e.getMessage());
		}
		return isResponding;
	}

	/**
	 * Returns false while the service is alive and accepting connections, or while a restart is in
	 * progress. Returns true in every other case, including NEW or STOPPED.
	 */
	public boolean shouldRestart() {
		if ((isAlive() && isResponding()) || status == Status.RESTARTING) {
			return false;
		}
		return true;
	}

}
