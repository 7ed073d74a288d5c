/*
 * Describes one thumbnail request as a cache key: the source document's canonical path, a version
 * time stamp, the emulation settings that decide how it prints, and the printer name. The two
 * static create methods build these values from a data source and its settings pool, and the
 * resulting key is then passed to the put and get methods of ThumbnailGenericCache. Two entries
 * match only when all four values are equal. The generated thumbnail's path (resultPath) is extra
 * mutable data that takes no part in matching, so it can be set after the entry has been stored
 * without breaking lookups.
 */
package com.syveno.publisher.client.services.cache;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.settings.EmulationSettings;

import java.time.Instant;

/**
 * This class is only use by {@link ThumbnailGenericCache} as key entry, just to describe a cache request. 
 */
public class ThumbnailCacheEntry
{
	private final String canonicalPath;
	/**
	 * Not final and left out of equals and hashCode, so changing it never moves the entry within a
	 * hash map.
	 */
	private String resultPath;
	private final String timeStamp;
	private final EmulationSettings emulationSettings;
	private final String printerName;
	
	
	/**
	 * Factory to instantiate a cache entry for a {@link DataSource} in printable form (aka a translation to a printer emulation). 
	 * @param dataSource a data source.
	 * @param emulationSettingPool Settings of the data source.
	 * @param printerName Printer who will print the data source.
	 * @param timeStamp Time stamp identifying the version of the data source.
	 * @return the created cache entry.
	 */
	public final static ThumbnailCacheEntry create(
			DataSource dataSource, 
			SettingPool emulationSettingPool, 
			String printerName,
			String timeStamp) 
	{
		// Loads the pool into a fresh settings object and reads the emulation identifier, which
		// selects the parameter set to import.
		final com.syveno.publisher.client.data.settings.proxima.EmulationSettings proximaEmulationSettings = com.syveno.publisher.client.data.settings.proxima.EmulationSettings.createEmulationSettings();
		proximaEmulationSettings.loadSettings(emulationSettingPool);
		final String proximaEmulation = proximaEmulationSettings.importEmulation();
		final Object emulationSettings;
		// Each of the five known identifiers imports its own parameter object. The cast at the end
		// requires every import method to return an EmulationSettings; otherwise a
		// ClassCastException is thrown.
		if(proximaEmulation.equals("ID_Emulation_Calcomp")) {
			emulationSettings = proximaEmulationSettings.importCalcompParameters();
		} else if(proximaEmulation.equals("ID_Emulation_HPGL")) {
			emulationSettings = proximaEmulationSettings.importHpglParameters();
		} else if(proximaEmulation.equals("ID_Emulation_HPGL2")) {
			emulationSettings = proximaEmulationSettings.importHpgl2Parameters();
		} else if(proximaEmulation.equals("ID_Emulation_TIFF")) {
			emulationSettings = proximaEmulationSettings.importTiffParameters();
		} else if(proximaEmulation.equals("ID_Emulation_PDF")) {
			emulationSettings = proximaEmulationSettings.importPdfParameters();
		} else {
			// Any other identifier is compared with each Emulation's setting value. If none
			// matches, ASCII is used, so an identifier unknown to the enum yields new
			// EmulationSettings(ASCII).
			Emulation emulation = Emulation.ASCII;
			for(Emulation enumeratedEmulation : Emulation.values()) 
			{
				if(proximaEmulation.equals(enumeratedEmulation.getSettingValue())) 
				{
					emulation = enumeratedEmulation;
					break;
				}
			}
			emulationSettings = new EmulationSettings(emulation);
		}
		final String canonicalPath = dataSource.getCanonicalPath();
		return new ThumbnailCacheEntry(canonicalPath, timeStamp, (EmulationSettings) emulationSettings, printerName);
	}
	
	/**
	 * Factory to instantiate a cache entry for a {@link DataSource}. Hot folder documents get the current time as time stamp,
	 * other documents the time stamp of the data source.
	 * @param dataSource a data source.
	 * @param emulationSettingPool Settings of the data source.
	 * @param printerName Printer who will print the data source.
	 * @param isHotFolderDocument whether the data source comes from a hot folder.
	 * @return the created cache entry.
	 */
	public final static ThumbnailCacheEntry create(
			DataSource dataSource, 
			SettingPool emulationSettingPool, 
			String printerName,
			boolean isHotFolderDocument) 
	{
		final String timestamp;
		// A hot folder document gets the current instant as its version, so a new entry normally
		// differs from every earlier one and finds nothing in the cache. Other documents reuse the
		// data source's own time stamp, so an unchanged document finds its earlier thumbnail.
		if(isHotFolderDocument) {
			timestamp = Instant.now().toString();
		} else {
			timestamp = dataSource.getTimeStamp();
		}
		return create(dataSource, emulationSettingPool, printerName, timestamp);
	}
	
	/**
	 * Set path of the generated thumbnail. 
	 * @param resultPath Path of file.
	 */
	public void setResultPath(String resultPath) {
		this.resultPath = resultPath;
	}
	
	/**
	 *  Get path of the generated thumbnail.
	 * @return
	 */
	public String getResultPath() {
		return resultPath;
	}
	/**
	 * Internal constructor to initialize the final fields. 
	 * @param canonicalPath
	 * @param timeStamp
	 * @param emulationSettings
	 * @param printerName
	 */
	private ThumbnailCacheEntry (String canonicalPath, String timeStamp, EmulationSettings emulationSettings, String printerName) 
	{
		this.canonicalPath      = canonicalPath;
		this.emulationSettings  = emulationSettings;
		this.timeStamp 	        = timeStamp;
		this.printerName		= printerName;
	}
	
	/**
	 * Canonical path of the datasource.
	 * @return
	 */
	public String getCanonicalPath() {return canonicalPath;}
	
	/**
	 * Get and imported emulation
	 * @return
	 */
	public EmulationSettings getEmulationSettings() {return emulationSettings;}
	
	
	/**
	 * Equality tests are used to get the thumbnail associated with a given input settings stored in a {@link ThumbnailCacheEntry} instance as a Key in the cache map providing data to retrieve the corresponding.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		boolean equals;
		if(obj == this) 
		{
			equals = true;
		} else if(obj instanceof ThumbnailCacheEntry) {
			final ThumbnailCacheEntry other = (ThumbnailCacheEntry) obj;
			// All four fields must be equal, and the emulation is compared through
			// EmulationSettings.equals. The other entry's fields are dereferenced here, so they
			// are expected to be non-null.
			equals =      other.canonicalPath    .equals(this.canonicalPath    )
					   && other.emulationSettings.equals(this.emulationSettings)
					   && other.timeStamp        .equals(this.timeStamp        )
					   && other.printerName      .equals(this.printerName      );
		} else
			equals = false;
		return equals;
	}
	
	
	@Override
	public int hashCode() 
	{
		// Only path and printer are hashed, a subset of the fields compared in equals, so equal
		// entries always share a hash. Entries for the same document and printer that differ in
		// time stamp or emulation land in the same bucket and are told apart by equals.
		// Concatenation turns a null printer into the text null instead of failing.
		return (canonicalPath + printerName).hashCode();
	}
}
