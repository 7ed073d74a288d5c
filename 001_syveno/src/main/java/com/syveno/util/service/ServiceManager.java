/*
 * Keeps one registry of external services, keyed by class name. add() loads the class by
 * reflection, builds it with a free port, the derived application root and a 3000 ms timeout,
 * registers it and starts it. The other methods look services up by the same name to stop, restart
 * or remove them. The root is derived once, when the instance is created.
 */
package com.syveno.util.service;

import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.logging.Logger;

public class ServiceManager {
	private static final String INSTALLATION_PATH_KEY = "oce.publisher.Installation.Path";
	private String appRootDirectory;
	private HashMap<String, ExternalService> services;
	private Logger log;
	private int DEFAULT_PORT = 8080;
	private int OPS_SERVICE_TIMEOUT = 3*1000;

	public ServiceManager() {
		services = new HashMap<String, ExternalService>();
		log = Log.Trace;
		
		String installationPath = System.getProperty(INSTALLATION_PATH_KEY);
		System.out.println("Installation path : " + installationPath);
		
		// Root is the part of the path before "PublisherCore"
		if (installationPath.contains("PublisherCore")) {
			appRootDirectory = installationPath.substring(0, System.getProperty(INSTALLATION_PATH_KEY).indexOf("PublisherCore"));
		// Root is the part of the path before "ops"
		} else if (installationPath.contains("ops")) {
			appRootDirectory = installationPath.substring(0, installationPath.indexOf("ops"));
		// Otherwise the installation path itself is the root
		} else {
			appRootDirectory = installationPath + File.separatorChar;
		}
		
		System.out.println("AppRootDirectory: " + appRootDirectory);

	}

	/**
	 * The instance is created on the first getInstance() call, and JVM class initialisation makes
	 * that creation happen only once, even across threads.
	 */
	static class LazyInitializer {
		static final ServiceManager INSTANCE = new ServiceManager();
	}

	public static ServiceManager getInstance() {
		return LazyInitializer.INSTANCE;
	}

	public void stopServices() {
		for (String serviceClass : services.keySet()) {
			ExternalService service = services.get(serviceClass.toString());
			service.stop();
		}
		services.clear();
	}

	/**
	 * name must be a fully qualified subclass of ExternalService with an (int, String, int)
	 * constructor. A name that is already registered is ignored.
	 */
	public void add(String name) {
		if (services.get(name) == null) {
			try {
				log.info("Starting service " + name);
				int port = getAvailablePort();
				Class<ExternalService> c =
						(Class<ExternalService>) Class.forName(name);

						Constructor<ExternalService> cons = c.getDeclaredConstructor(int.class, String.class, int.class);
						ExternalService instance = cons.newInstance(port, appRootDirectory, OPS_SERVICE_TIMEOUT);
						services.put(name, instance);
						instance.start();
			} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | ClassNotFoundException e) {
				log.warning("Error while starting service " + name + " : " + e.getMessage());
			}
		}
	}

	public ExternalService getService(String name) {
		return services.get(name);
	}

	/**
	 * name must be registered, because its service is stopped without a null check.
	 */
	public void remove(String name) {
		services.get(name).stop();
		services.remove(name);
	}

	/**
	 * Port 0 lets the OS pick a free port, which is released again before the child binds it. On
	 * failure, 8080 plus the service count is used, for example 8082 with two services.
	 */
	private int getAvailablePort() {
		try {
			ServerSocket ss = new ServerSocket(0);
			int port = ss.getLocalPort();
			ss.close();
			return port;
		} catch (IOException e) {
			log.warning("Error while searching for an available port, default port will be used");
			return DEFAULT_PORT + services.size();
		}
	}

	public void restartService(String serviceName) {
		log.info("Restarting service " + serviceName);
		ExternalService service = services.get(serviceName);
		if (service != null) {
			service.restart();
		}
	}
}
