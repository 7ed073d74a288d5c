/*
 * Stores objects as JavaBeans XML through java.beans XMLEncoder and XMLDecoder on a single shared
 * instance, whose synchronized methods keep writes and reads from overlapping. Unlike
 * SafeStringPersistence, it writes straight into the target file. It never throws: every failure
 * is logged, and the caller sees only a missing file or a null result.
 */
package com.syveno.lombok.access.storage;

import com.syveno.util.Log;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class XMLBeanStore implements ObjectStore {

	private static XMLBeanStore sStore = null;

	/**
	 * Private constructor
	 */
	private XMLBeanStore() {
		super();
	}

	/**
	 * Getter
	 */
	public static XMLBeanStore getInstance() {
		if (sStore == null) {
			sStore = new XMLBeanStore();
		}
		return sStore;
	}

	/**
	 * Stores the object into the file
	 * 
	 * It is thread safe
	 * 
	 * @param inObject
	 * @param inFile
	 */
	@Override
	public synchronized void storeObject(Object inObject, File inFile) {
		FileOutputStream fos = null;
		try {
			// Opening the stream empties any existing file before encoding starts.
			fos = new FileOutputStream(inFile);
			XMLEncoder bEncoder = new XMLEncoder(fos);
			bEncoder.writeObject(inObject);
			bEncoder.flush();
			// Closing the encoder also closes fos, so the second close in finally has no further
			// effect.
			bEncoder.close();
		} catch (Exception e) {
			Log.logError(XMLBeanStore.class, "cannot store the object into a persistent file:", e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Log.logError(XMLBeanStore.class, "cannot close the persistent file:", e);
				}
			}
		}
	}

	/**
	 * Retrieves an object from a file
	 * 
	 * It is thread safe
	 * 
	 * @param inFile
	 *            file
	 * @return The gathered object
	 */
	@Override
	public synchronized Object restoreObject(File inFile) {
		// Returned as null when the file is absent or decoding fails; only the first object in the
		// file is read.
		Object result = null;
		if (inFile.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(inFile);
				XMLDecoder bDecoder = new XMLDecoder(fis);
				result = bDecoder.readObject();
				bDecoder.close();
			} catch (Exception e) {
				Log.logError(XMLBeanStore.class, "cannot restore the object from the persistent file:", e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						Log.logError(XMLBeanStore.class, "cannot close the persistent file:", e);
					}
				}
			}
		}
		return result;
	}
}
