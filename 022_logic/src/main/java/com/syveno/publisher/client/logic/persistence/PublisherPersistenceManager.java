/*
 * Loads and saves the publisher client's settings through backend persistence stores: user and
 * printer preferences as java.util.prefs XML, template catalogs as JAXB XML, and target hostnames
 * as Properties text. Every operation first calls getPersistenceInterface to pick a store that
 * supports the data type, preferring the one from the server interface over the local one. Both
 * stores are fetched from the BackendManager on demand and cached in fields. Preference loads
 * import the stored XML into the java.util.prefs tree and then bind a node of that tree to a new
 * preferences object, while saves export a node's subtree back to a string. Separately, cached
 * user and advanced settings objects are kept in memory and changed only through setters.
 */
package com.syveno.publisher.client.logic.persistence;

import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.backend.api.PersistenceDataType;
import com.syveno.publisher.client.backend.api.PersistenceException;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.logic.api.AdvancedSettingsPreferences;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.api.persistence.PersistenceManagerException;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;
import com.syveno.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/** Implementation of {@link PersistenceManager}
 */
class PublisherPersistenceManager implements PersistenceManager {
	
	/**
	 * One charset is used for both encoding and decoding preference XML, so exported bytes
	 * round-trip unchanged; UTF-8 is required on every Java platform, so the Error branches below
	 * should not be reached.
	 */
	private static final String PREFERENCES_CHARSET = "UTF-8";
	
	private static final Logger logger = Log.Trace;
	
	/**
	 * Decimal multiplier applied to the log file size in setAdvancedSettingsPreferences, e.g. 5
	 * becomes 5000.
	 */
	public static final int KB = 1000;
	
	/**
	 * Log level name mapped to Level.SEVERE in setAdvancedSettingsPreferences.
	 */
	public static final String NORMAL = "Normal";
	
	/**
	 * Log level name mapped to Level.ALL in setAdvancedSettingsPreferences.
	 */
	public static final String DEBUG = "Debug";
	
	private final BackendManager backendManager;
	
	/**
	 * Cached stores; both start null and each is looked up again on every getPersistenceInterface
	 * call while it is still null.
	 */
	private PersistenceInterface localPersistence;
	
	private PersistenceInterface remotePersistence;
	
	/**
	 * In-memory user settings changed by setLocalUserPreferences; the load methods return new
	 * objects and do not touch this field.
	 */
	private UserPreferences userPreferences;
	
	private AdvancedSettingsPreferences advancedSettingsPreferences;
	
	private UserPrinterPreferences userPrinterPreferences;

	/**
	 * No backend access happens here; the stores are resolved on the first persistence call, so
	 * the backend may still be starting when this runs.
	 */
	PublisherPersistenceManager(BackendManager backendManager) {
		
		this.userPreferences = new UserPreferences();
		this.advancedSettingsPreferences = new AdvancedSettingsPreferences();
		this.userPrinterPreferences = new UserPrinterPreferences();
		this.backendManager = backendManager;
		
		localPersistence = null;	// lazy initialization
		remotePersistence = null;
	}
	
	/**
	 * Preferences.importPreferences reads bytes, not characters, so the stored XML string is
	 * encoded back into UTF-8 bytes first.
	 */
	private static InputStream buildUtf8StreamFromString(String xmlData) {
		byte[] bytes;
		try {
			bytes = xmlData.getBytes(PREFERENCES_CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new Error(e);
		}
		return new ByteArrayInputStream(bytes);
	}
	
	/**
	 * Decodes the bytes written by exportSubtree with the same charset used for loading.
	 */
	private static String buildStringFromUtf8Stream(ByteArrayOutputStream out) {
		try {
			return out.toString(PREFERENCES_CHARSET);
		}
		catch (UnsupportedEncodingException e) {
			throw new Error(e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#loadLocalUserPreferences()
	 */
	@Override
	public UserPreferences loadLocalUserPreferences() {
		
		// Null when neither store lists USER_PREFERENCES; then nothing is imported, but the method
		// still binds the node below.
		PersistenceInterface persistenceInterface = getPersistenceInterface(PersistenceDataType.USER_PREFERENCES);
		
		UserPreferences userPreferences = new UserPreferences();
		
		try {
			// read preferences as xml from persistence interface
			String xmlData = persistenceInterface != null
					? persistenceInterface.loadData(PersistenceDataType.USER_PREFERENCES) : null;
			if (xmlData != null) {
				InputStream in = buildUtf8StreamFromString(xmlData);
				
				// parse
				try {
					// The import merges the XML into the java.util.prefs tree itself; the returned
					// object sees these values only through the node bound below.
					Preferences.importPreferences(in);
				} catch (IOException ex) {
					throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ex);
				} catch (InvalidPreferencesFormatException ex) {
					throw new PersistenceException(PersistenceException.Reason.JAXB_ERROR, ex);
				}

				
			}
		}
		catch (PersistenceException ex) {
			// Load failures are logged and swallowed, so the caller still gets an object bound to
			// whatever the preference tree already holds.
			logger.severe("Cannot load user preferences: " + ex);
		}
		
		// The product node path comes from a property, so changing it moves where every user and
		// printer preference is read.
		final String productNodeName = PublisherProperty.ProductPreferenceNodeName.getValue("/");
		
		Preferences userRoot = Preferences.userRoot();
		Preferences productNode = userRoot.node(productNodeName);
		// Preferences.node creates missing nodes, so the user node exists after this even when
		// nothing was imported.
		Preferences userProductNode = productNode.node(UserPreferences.USER_NODE_NAME);
		
		userPreferences.setPreferences(userProductNode);
		
		return userPreferences;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#loadUserPreferences()
	 */
	public UserPreferences loadUserPreferences() {
		
		// Binds again the same product and user node path that loadLocalUserPreferences already
		// set.
		UserPreferences userPrefs = loadLocalUserPreferences();

		final String productNodeName = PublisherProperty.ProductPreferenceNodeName.getValue("/");
		userPrefs.setPreferences(Preferences.userRoot().node(productNodeName).node(UserPreferences.USER_NODE_NAME));
		
		return userPrefs;
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#loadUserPrinterPreferences()
	 */
	@Override
	public UserPrinterPreferences loadUserPrinterPreferences(String printerIp, String printerDisplayName) {
		UserPrinterPreferences printerPrefs = new UserPrinterPreferences(printerIp, printerDisplayName);
		PersistenceInterface persistenInterface = getPersistenceInterface(PersistenceDataType.PRINTER_PREFERENCES);
		if (persistenInterface != null){
			try {
				// read preferences as xml from persistence interface
				String xmlData = persistenInterface.loadData(PersistenceDataType.PRINTER_PREFERENCES);
				if (xmlData != null) {
					InputStream input = buildUtf8StreamFromString(xmlData);
					
					// parse
					try {
						// Any import failure, including a malformed document, is reported as
						// IO_ERROR, unlike user preferences, which report format errors as
						// JAXB_ERROR.
						Preferences.importPreferences(input);
					} catch (Exception ex) {
						throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ex);
					}
					
				}
			}
			
			catch (PersistenceException ex) {
				logger.severe("Cannot load user preferences: " + ex);
			}
		}
		final String productNodeName = PublisherProperty.ProductPreferenceNodeName.getValue("/");
		printerPrefs.setPreferences(Preferences.userRoot().node(productNodeName).node(printerIp));
		
		return printerPrefs;
	}
	
		
	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#saveUserPreferences(com.syveno.publisher.client.data.preferences.UserPreferences)
	 */
	public void saveUserPreferences(UserPreferences userPrefs) throws PersistenceManagerException {
		
		PersistenceInterface persistenceInterface = getPersistenceInterface(PersistenceDataType.USER_PREFERENCES);
		
		// When no store supports user preferences, the save silently does nothing and throws
		// nothing.
		if (persistenceInterface != null) {
			
			// write preferences as xml to persistence interface
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			
			try {
				// exportSubtree writes the node and all its descendants as XML; its checked
				// exceptions and any store failure are wrapped in PersistenceManagerException.
				userPrefs.getPreferences().exportSubtree(os);
				String xmlData = buildStringFromUtf8Stream(os);
				persistenceInterface.saveData(PersistenceDataType.USER_PREFERENCES, xmlData);
			} catch (Exception e) {
				throw new PersistenceManagerException(e);
			}
			

		}
	}
	
	/*(non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#saveUserPrinterPreferences(com.syveno.publisher.client.data.preferences.UserPrinterPreferences)
	 */
	public void saveUserPrinterPreferences(UserPrinterPreferences userPrinterPrefs) throws PersistenceManagerException{
		PersistenceInterface persistenceInterface = getPersistenceInterface(PersistenceDataType.PRINTER_PREFERENCES);
		

			// As with user preferences, a missing store makes this a silent no-op.
			if (persistenceInterface != null){
				ByteArrayOutputStream os = new ByteArrayOutputStream();
			 try {
				userPrinterPrefs.getPreferences().exportSubtree(os);
				 String xmlData = buildStringFromUtf8Stream(os);
				 persistenceInterface.saveData(PersistenceDataType.PRINTER_PREFERENCES, xmlData);
			} 	catch (Exception e) {
				throw new PersistenceManagerException(e);
			}
				
			}
		

	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#loadUserTemplateCatalog()
	 */
	@Override
	public PersistentTemplateCatalog loadUserTemplateCatalog() throws PersistenceManagerException {
		logger.fine("Call loadUserTemplateCatalog");
		// Private templates and built-in templates share one loader and differ only in the data
		// type, which decides the store and the record read.
		return loadTemplateCatalog(PersistenceDataType.PRIVATE_TEMPLATES);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#loadBuiltInTemplateCatalog()
	 */
	@Override
	public PersistentTemplateCatalog loadBuiltInTemplateCatalog() throws PersistenceManagerException {
		logger.fine("Call loadBuiltInTemplateCatalog");
		return loadTemplateCatalog(PersistenceDataType.BUILTIN_TEMPLATES);
	}

	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#storeUserTemplateCatalog(com.syveno.publisher.persistency.template.PersistentTemplateCatalog)
	 */
	@Override
	public void storeUserTemplateCatalog(PersistentTemplateCatalog catalog) throws PersistenceManagerException {
		// The assert runs only with assertions enabled; without them a null catalog fails at
		// getTemplateList and is wrapped like any other error.
		assert(catalog != null);
		try {
			Log.logPhase(this, "storeUserTemplateCatalog", "Start store " + catalog.getTemplateList().size() + " template(s)");
			// The result is not checked for null here; if no store supports private templates,
			// saveData throws a NullPointerException, which is wrapped below.
			PersistenceInterface persistenceInterface = getPersistenceInterface(PersistenceDataType.PRIVATE_TEMPLATES);
			StringWriter xmlDataWriter = new StringWriter();
			// A new JAXB context is built on every call.
			JAXBContext context = JAXBContext.newInstance(PersistentTemplateCatalog.class);
			Marshaller marshaller = context.createMarshaller();
			 
			marshaller.marshal(catalog, xmlDataWriter);
			String xmlData = xmlDataWriter.toString();
			persistenceInterface.saveData(PersistenceDataType.PRIVATE_TEMPLATES, xmlData);
			Log.logPhase(this, "storeUserTemplateCatalog", "Finish store templates");
		}
		catch (Exception ex) {
			logger.throwing(PublisherPersistenceManager.class.getName(), "storeUserTemplateCatalog", ex);
			throw new PersistenceManagerException(ex);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#storeTargetHostnameProperties(java.util.Properties)
	 */
	public void storeTargetHostnameProperties(Properties properties) throws PersistenceManagerException {
		assert(properties != null);
		try {
			PersistenceInterface persistenceInterface = getPersistenceInterface(PersistenceDataType.TARGET_HOSTNAME_PROPERTIES);
			StringWriter writer = new StringWriter();
			// Properties.store writes each line of this comment as a separate # line, followed by
			// a timestamp comment, before the entries.
			final String comment = "Target host name is the default device hostname.\nThe target hostname list is the list of the available device hostnames (In this context the printers).\nPlease note the available host names are limited to 30 by default.";
			properties.store(writer, comment);
			
			String data = writer.toString();
			persistenceInterface.saveData(PersistenceDataType.TARGET_HOSTNAME_PROPERTIES, data);
		}
		catch (Exception ex) {
			logger.throwing(PublisherPersistenceManager.class.getName(), "storeTargetHostnameProperties", ex);
			throw new PersistenceManagerException(ex);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#loadTargetHostnameProperties()
	 */
	public Properties loadTargetHostnameProperties() throws PersistenceManagerException {
		Properties properties = new Properties();
		try {
			PersistenceInterface persistenceInterface = getPersistenceInterface(PersistenceDataType.TARGET_HOSTNAME_PROPERTIES);
			// If no store supports this type, the NullPointerException is wrapped; if the store
			// has no data, an empty Properties object is returned.
			String data = persistenceInterface.loadData(PersistenceDataType.TARGET_HOSTNAME_PROPERTIES);
			
			if (data != null) {
				StringReader reader = new StringReader(data);
				properties.load(reader);
			}
			
			return properties;
		}
		catch (Exception ex) {
			logger.throwing(PublisherPersistenceManager.class.getName(), "loadTargetHostnameProperties", ex);
			throw new PersistenceManagerException(ex);
		}
	}
	
	/**
	 * Updates the cached user preferences in place and returns them; setUserPreferences just
	 * stores the same object again, and nothing is persisted here.
	 */
	public UserPreferences setLocalUserPreferences(boolean isMultiPagePdfPreferences,
			boolean isCleaningPreferencesHF, String metricsUnit) {
		userPreferences.getMultipagePdfPreferences().setKeepMultipagePdfAsSingleFile(isMultiPagePdfPreferences);
		userPreferences.getHotFolderPreferences().setForceHotFolderCleaning(isCleaningPreferencesHF);
		userPreferences.setMetricsUnit(metricsUnit);
		setUserPreferences(userPreferences);
		return userPreferences;
	}

	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#getUserPreferences()
	 */
	@Override
	public UserPreferences getUserPreferences() {
		return userPreferences;
	}
	
	public void setUserPreferences(UserPreferences userPreferences){
		this.userPreferences = userPreferences;
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#setAdvancedSettingsPreferences()
	 */
	public AdvancedSettingsPreferences setAdvancedSettingsPreferences(boolean printHPGL,
			boolean automaticDetectionPrinters, int hotFoldersFrequency, boolean displayDomainName, double toleranceMargin, int printerInformationFrequency,
			boolean automaticDetectionTimeOutVisibility, int automaticDetectionTimeOut, String logLevel,
			int logFileSize, String lprTraces) {
		
		// Objects.equals is null-safe; "Normal" stores "SEVERE", "Debug" stores "ALL", and any
		// other value, null included, leaves the existing log level unchanged.
		if (Objects.equals(logLevel, PublisherPersistenceManager.NORMAL))
			advancedSettingsPreferences.setLogLevel(String.valueOf(Level.SEVERE));
		else if (Objects.equals(logLevel, PublisherPersistenceManager.DEBUG))
			advancedSettingsPreferences.setLogLevel(String.valueOf(Level.ALL));
		advancedSettingsPreferences.setPrintHPGL(printHPGL);
		advancedSettingsPreferences.setAutomaticDetectionPrinters(automaticDetectionPrinters);
		advancedSettingsPreferences.setHotFoldersFrequency(hotFoldersFrequency);
		advancedSettingsPreferences.setDisplayDomainName(displayDomainName);
		advancedSettingsPreferences.setToleranceMargin(toleranceMargin);
		advancedSettingsPreferences.setPrinterInformationFrequency(printerInformationFrequency);
		advancedSettingsPreferences.setAutomaticDetectionTimeOutVisibility(automaticDetectionTimeOutVisibility);
		advancedSettingsPreferences.setAutomaticDetectionTimeOut(automaticDetectionTimeOut);
		// Converts the size to the stored unit with int arithmetic, e.g. 10 becomes 10000; inputs
		// above 2147483 overflow.
		advancedSettingsPreferences.setLogFileSize(logFileSize*PublisherPersistenceManager.KB);
		advancedSettingsPreferences.setLprTraces(lprTraces);
		return advancedSettingsPreferences;
	}

	/*
	 * (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.PersistenceManager#getAdvancedSettingsPreferences()
	 */
	@Override
	public AdvancedSettingsPreferences getAdvancedSettingsPreferences() {
		return advancedSettingsPreferences;
	}
	
	public void setAdvancedSettingsPreferences(AdvancedSettingsPreferences advancedSettingsPreferences){
		this.advancedSettingsPreferences = advancedSettingsPreferences;
	}
	
	/**
	 * Picks the store for one data type. It uses the server-side store if that store lists the
	 * type, and otherwise the local store if that one lists it. If neither does, it returns null.
	 * For example, if the server store lists only PRIVATE_TEMPLATES, templates go to the server
	 * while user preferences go to the local store.
	 */
	private PersistenceInterface getPersistenceInterface(PersistenceDataType dataType) {
		PersistenceInterface persistence = null;

		if (remotePersistence == null) {
			// The server interface may be null, so the server-side store can appear on a later
			// call, and later calls then prefer it.
			ServerInterface serverInterface = backendManager.getServerInterface();
			if (serverInterface != null)
				remotePersistence = serverInterface.getRemotePersistence();
		}

		if (localPersistence == null) {
			BackendInterface backendInterface = backendManager.getBackendInterface();
			// Unlike the server interface, the backend interface is not checked for null here.
			localPersistence = backendInterface.getLocalPersistence();
		}

		if (remotePersistence != null) {
			// Support is decided by a linear search of the array the store reports, asked again on
			// each call.
			List<PersistenceDataType> supportedDataTypes = Arrays.asList(remotePersistence.getSupportedDataTypes());
			if (supportedDataTypes.contains(dataType)) {
				persistence = remotePersistence;
			}
		}

		// The local store is used only when the server store is absent or does not list the type.
		if (persistence == null && localPersistence != null) {
			List<PersistenceDataType> supportedDataTypes = Arrays.asList(localPersistence.getSupportedDataTypes());

			if (supportedDataTypes.contains(dataType)) {
				persistence = localPersistence;
			}
		}
		return persistence;
	}

	/*
	 * Load template catalog from persistence interface
	 */
	private PersistentTemplateCatalog loadTemplateCatalog(PersistenceDataType dataType)
			throws PersistenceManagerException {
		try {
			PersistenceInterface persistenceInterface = getPersistenceInterface(dataType);

			// A null store throws a NullPointerException here, which the catch below wraps.
			String xmlData = persistenceInterface.loadData(dataType);
			PersistentTemplateCatalog catalog;
			if (xmlData != null) {
				StringReader xmlDataReader = new StringReader(xmlData);
				JAXBContext context = JAXBContext.newInstance(PersistentTemplateCatalog.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				// no DTDs or external entities in stored catalogs
				XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
				xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(xmlDataReader);
				// unmarshal returns Object; a document whose root is not a
				// PersistentTemplateCatalog throws ClassCastException, which is wrapped below.
				catalog = (PersistentTemplateCatalog) unmarshaller.unmarshal(xmlStreamReader);
				xmlDataReader.close();
			} else {
				// No stored data gives an empty catalog rather than null.
				catalog = new PersistentTemplateCatalog();
			}
			return catalog;
		} catch (Exception ex) {
			// Logger.throwing records the exception at FINER level before it is wrapped and
			// rethrown.
			logger.throwing(PublisherPersistenceManager.class.getName(), "loadTemplateCatalog", ex);
			throw new PersistenceManagerException(ex);
		}
	}
}
