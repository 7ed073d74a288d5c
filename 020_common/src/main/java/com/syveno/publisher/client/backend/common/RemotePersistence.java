/*
 * Loads and stores per-printer data for one print server, keyed by the printer model and the
 * server's displayed host name. Built-in templates are read-only and come from a classpath
 * resource named by the model; private templates and printer preferences are text kept through
 * SafeStringPersistence in files under the user's local persistence directory. Unsupported types,
 * a missing resource, a folder that cannot be created and storage errors all surface as
 * PersistenceException with reason IO_ERROR.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.lombok.access.storage.SafeStringPersistence;
import com.syveno.lombok.access.storage.StorageException;
import com.syveno.publisher.client.backend.api.PersistenceDataType;
import com.syveno.publisher.client.backend.api.PersistenceException;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.data.properties.UserLocalPersistence;
import com.syveno.publisher.client.logic.util.HostNameResolveUtilities;
import com.syveno.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.logging.Logger;

public class RemotePersistence implements PersistenceInterface {

	@Override
	public PersistenceDataType[] getSupportedDataTypes() {
		// Only the first type is read-only; saveData accepts the other two.
		return new PersistenceDataType[] {
				PersistenceDataType.BUILTIN_TEMPLATES,
				PersistenceDataType.PRIVATE_TEMPLATES,
				PersistenceDataType.PRINTER_PREFERENCES};
	}

	@Override
	public String loadData(PersistenceDataType dataType) throws PersistenceException {
		final String data;
		// A type outside these three is logged and rejected with IO_ERROR rather than returning
		// null.
		if (dataType == PersistenceDataType.BUILTIN_TEMPLATES) {
			data = loadBuiltInTemplateData();
		} else if (dataType == PersistenceDataType.PRIVATE_TEMPLATES 
				|| dataType == PersistenceDataType.PRINTER_PREFERENCES) {
			data = loadUserData(dataType);
		} else {
			logger.severe("This data type is not supported " + dataType);
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR);
		}
		return data;
	}
	
	@Override
	public void saveData(PersistenceDataType dataType, String data) throws PersistenceException {
		// Built-in templates and unknown types are refused; the UnsupportedOperationException
		// cause sets this case apart from a storage failure.
		if (dataType != PersistenceDataType.PRIVATE_TEMPLATES 
				&& dataType != PersistenceDataType.PRINTER_PREFERENCES) { 
			logger.severe("This data type can not be stored " + dataType);
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR, new UnsupportedOperationException());
		}

		final File dataFile = createDataFile(dataType);
		try {
			// The path comes from createDataFile, which creates the template folder first;
			// StorageException is wrapped so callers see only PersistenceException.
			safePersistence.store(data, dataFile);
		} catch (StorageException ex) {
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ex);
		}
	}
	
	private String loadUserData(PersistenceDataType dataType) throws PersistenceException {
		final File dataFile = createDataFile(dataType);
	    final String data;
		try {
			data = safePersistence.restore(dataFile);
		} catch (StorageException ex) {
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ex);
		}
		return data;
	}
	
	private String loadBuiltInTemplateData() throws PersistenceException {
		final StringBuilder sb = new StringBuilder();
		// Per Class.getResourceAsStream, a name without a leading "/" is resolved relative to this
		// class's package.
		final InputStream is = this.getClass().getResourceAsStream(model.getBuilInTemplateName());
		if (is != null) {
			try {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					String line;
					// Lines are decoded as UTF-8 and appended without their separators, so a
					// resource holding "a" and "b" on two lines yields "ab".
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
				} finally {
					// Closing in finally releases the stream even when reading fails; a failure
					// while closing is wrapped like a read failure.
					is.close();
				}
			}
			catch (IOException ioex) {
				logger.throwing(RemotePersistence.class.getName(), "loadData", ioex);
				throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ioex);
			}
			return sb.toString();
		} else {
			logger.severe("Can not reached the resource file: " + model.getModelName());
			throw new PersistenceException(PersistenceException.Reason.IO_ERROR);
		}
	}
	
	private File createDataFile(PersistenceDataType dataType) throws PersistenceException {
		assert dataType != PersistenceDataType.BUILTIN_TEMPLATES;
		
		// Preferences go to root/USER_PREFERENCES/<model>-<host>.xml, so model "M1" on host "srv"
		// gives USER_PREFERENCES/M1-srv.xml; this branch creates no directory.
		if (dataType == PersistenceDataType.PRINTER_PREFERENCES) {
			final String fileName = generatePrinterPreferencesFileName(hostName, model);
			return new File(root, fileName);
		} else {
			// Private templates live in root/<model>-<host>/template-catalog.xml; mkdirs can fail
			// or the path can already be a file, so isDirectory decides, and a missing folder
			// raises IO_ERROR.
			final File folder = new File(root, model.getModelName() + SEPARATOR + hostName);
			folder.mkdirs();
			if (folder.isDirectory()) {
				if (dataType == PersistenceDataType.PRIVATE_TEMPLATES) {
					return new File(folder, USER_TEMPLATE_CATALOG_FILENAME);
				} else {
					throw new PersistenceException(PersistenceException.Reason.IO_ERROR);
				}
			} else {
				throw new PersistenceException(PersistenceException.Reason.IO_ERROR);
			}
		}
	}
	
	private String generatePrinterPreferencesFileName(String hostName, PrinterModel model) {
		String name = PREFERENCES_DIR + File.separator; 
		name += model.getModelName();
		name += SEPARATOR;
		name += hostName;
		name += XML_FILE_EXTENSION;
		return name;
	}
	
	public RemotePersistence(PrinterModel model, InetAddress serverAddress) {
		super();

		assert model != null;
		this.model = model;
		// Host name and root are fixed here, so every file path this instance builds stays the
		// same for its lifetime.
		this.hostName = HostNameResolveUtilities.getDisplayedDeviceHostName(serverAddress);
		this.safePersistence = SafeStringPersistence.getInstance();
		root = UserLocalPersistence.getLocalPersistence().getDirectory();
	}

    private final SafeStringPersistence safePersistence;
    private final PrinterModel model;
	private final String hostName;
	private final File root;
	
	private static final String SEPARATOR = "-";
	private final static String PREFERENCES_DIR = "USER_PREFERENCES";
	private final static String XML_FILE_EXTENSION = ".xml";
	private static final String USER_TEMPLATE_CATALOG_FILENAME = "template-catalog.xml";

    private static final Logger logger = Log.Trace;

}
