package com.syveno.lombok.business.burster;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * The FileExtensionEntity enables to check and return the language
 * and settings, based on the file extension.
 *
 */
public class FileExtensionEntity {
	/**
	 * Attribute used to store the file extension class
	 * and languages
	 */
	private FileExtension mFileExtension = null;
	/**
	 * Constructor of this FileExtensionEntity.
	 * Instantiate the FileExtension
	 */
	public FileExtensionEntity() {
		//Instance of the FileExtension object
		mFileExtension = new FileExtension();
	}

	/**
	 * Find the extension of data
	 * @param anInputStream
	 * @param extension the extension of the file to check
	 * @return String : language identified.
	 */
	public String analyse(InputStream anInputStream, String extension) {
		//Call the FileExtension to identified the language
		return mFileExtension.analyse(extension);
	}
	
	/**
	 * Find the extension of data
	 * There are no settings result
	 * @return Hashtable DataType : data where the settings and the 
	 * layout are stored.
	 */
	public Hashtable<Object,Object> getLanguageSettings(String anEmulation) {
		// Always a new empty table. anEmulation is not used, because detection by extension
		// provides no settings.
		return new Hashtable<Object, Object>(1);
	}
	
}
