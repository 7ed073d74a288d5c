/*
 * Picks a backend client by trying, in turn, each CommonClientFactoryApi found through
 * ServiceLoader. A lazily built singleton holds the factory list, which is discovered once under a
 * class lock and kept unmodifiable. createCommonClient walks that list and the first non-null
 * client wins. A version mismatch, a missing driver instance or a creation failure with reason
 * RestartForHttps stops the search by rethrowing. Any other failure is logged and the next factory
 * is tried. If no factory yields a client, CommonClientNotFoundException is thrown.
 */
package com.syveno.common.client.api;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ServiceLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommonClientProvider {

	/**
	 * Create an backend client corresponding to the backend server at the
	 * specified IP address, trying each available factory in turn.
	 * 
	 * @param serverAddress
	 *            the server address
	 * @param driverName
	 *            the driver name
	 * @return the corresponding backend client service interface object
	 */
	public static final CommonClientApi createCommonClient(InetAddress serverAddress, String driverName)
	   throws CommonClientNotFoundException, CommonVersionMismatchException, CommonNoDriverInstanceFound,
	        CommonClientCreationException {

		// Stays null until some factory returns a non-null client; the loop breaks on the first
		// one.
		CommonClientApi client = null;
		final CommonClientProvider commonClientProvider =
				getInstance();

		String errorMsg = "Failed to create the backend client - ";
		// Factories are tried in ServiceLoader discovery order, fixed at first use; an empty list
		// skips the loop and ends in CommonClientNotFoundException.
		for (CommonClientFactoryApi commonClientFactory : commonClientProvider.commonClientFactories) {
			try {
				client = commonClientFactory.createCommonClient(serverAddress, driverName);
			} catch(CommonVersionMismatchException versionMismatchException) {
				String clientName = commonClientFactory.getClientName();
				String msg = errorMsg + clientName + " - " + versionMismatchException.getMessage();
				logger.warn(msg);

				msg = errorMsg + clientName + " - breaking the backend client API creation loop";
				logger.warn(msg);
				// Rethrown unchanged, so later factories are never tried.
				throw versionMismatchException;
			} catch(CommonNoDriverInstanceFound noDriverInstanceFoundException) {
				String clientName = commonClientFactory.getClientName();
				String msg = errorMsg + clientName + " - " + noDriverInstanceFoundException.getMessage();
				logger.warn(msg);

				msg = errorMsg + clientName + " - breaking the backend client API creation loop";
				// As with a version mismatch, this ends the search for all remaining factories.
				throw noDriverInstanceFoundException;
			} catch(CommonClientCreationException e) {
				String clientName = commonClientFactory.getClientName();
				String msg = errorMsg + clientName + " - backend client version checking exception: " + e.getReason();
				logger.warn(msg);
				// Only RestartForHttps escapes here; ServerUnreachable or VersionCheckFailed are
				// logged and the next factory is tried.
				if(e.getReason() == CommonClientCreationException.Reason.RestartForHttps) {
					throw e;
				}
			} catch(Throwable t) {
				// Any other failure, including runtime exceptions and errors from the factory, is
				// logged as a warning and the loop moves on.
				String clientName = commonClientFactory.getClientName();
				String msg = errorMsg + clientName + " - " + t.getMessage();
				logger.warn(msg);
			}

			// A factory may also return null without throwing, which counts as a failure and moves
			// to the next factory.
			if(client == null) {
				continue;
			} else {
				break;
			}
		}

		// Reached when the list is empty or every factory failed without one of the rethrown
		// exceptions.
		if(client == null) {
			String msg = errorMsg + "No backend client could be found in the class path";
			throw new CommonClientNotFoundException(msg);
		}

		// Logged only on success; this calls getVersion on the returned client.
		logger.info("Backend client created successfully:"
				+client.getVersion() + "/" + client);

		return client;
	}

	/**
	 * Set once at construction as an unmodifiable view, so callers of this field cannot add or
	 * remove factories.
	 */
	private final List<CommonClientFactoryApi> commonClientFactories;

	private CommonClientProvider(List<CommonClientFactoryApi> commonClientFactories) {
		this.commonClientFactories =
				Collections.unmodifiableList(commonClientFactories);
	}


	/**
	 * The lock is taken on every call, not just the first, so concurrent first callers build the
	 * factory list only once.
	 */
	private static final CommonClientProvider getInstance() {

		synchronized(CommonClientProvider.class) {
			if(CommonClientProvider.instance == null) {
				// createInstance already assigns instance itself; this assignment stores the same
				// object again.
				CommonClientProvider.instance = CommonClientProvider.createInstance();
			}
		}

		return CommonClientProvider.instance;
	}


	/**
	 * Not synchronized itself; it is invoked only from the synchronized block
	 * in getInstance and should only be called from synchronized code.
	 * 
	 * @return The singleton instance of the {@link CommonClientProvider}.
	 */
	private static final CommonClientProvider createInstance() {

		CommonClientProvider.logger.info("================================================================");
		CommonClientProvider.logger.info("");
		CommonClientProvider.logger.info("Common client provider - starting boot sequence");
		CommonClientProvider.logger.info("");
		CommonClientProvider.logger.info(new Date());
		CommonClientProvider.logger.info("");
		CommonClientProvider.logger.info("================================================================");

		List<CommonClientFactoryApi> commonClientFactories = 
				CommonClientProvider.createCommonClientFactories();

		CommonClientProvider.instance = new CommonClientProvider(commonClientFactories);

		return CommonClientProvider.instance;
	}


	/**
	 * Create the backend client factories that are available in the Java class
	 * path. It uses the {@link ServiceLoader} mechanism to load service
	 * implementations.
	 */
	private static final List<CommonClientFactoryApi> createCommonClientFactories() {

		List<CommonClientFactoryApi> commonClientFactories =
				new LinkedList<>();

		CommonClientProvider.logger.debug(
				"Creating the backend client factories available in the class path");
		// Providers are instantiated lazily as the loader is iterated below, not by this call.
		ServiceLoader<CommonClientFactoryApi> factoryLoader =
				ServiceLoader.load(CommonClientFactoryApi.class);

		// A provider that cannot be loaded makes this iteration throw ServiceConfigurationError,
		// which propagates out of getInstance.
		for(CommonClientFactoryApi commonClientFactory : factoryLoader) {
			commonClientFactories.add(commonClientFactory);
			// The version is read during discovery only for the log line.
			String clientVersion = commonClientFactory.getClientVersion();
			CommonClientProvider.logger.info(
					"Creating an backend client factory - client version: " + clientVersion);
		}

		return commonClientFactories;
	}

	/**
	 * The singleton instance of this class.
	 */
	private static CommonClientProvider instance = null;
	/**
	 * Shared by all the static methods for boot, discovery and failure messages.
	 */
	private static final Logger logger  = LogManager.getLogger(CommonClientProvider.class);
}
