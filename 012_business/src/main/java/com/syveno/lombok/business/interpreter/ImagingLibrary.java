package com.syveno.lombok.business.interpreter;

import com.syveno.generic.library.api.Library;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.settings.SettingPool;

import java.io.File;
import java.io.IOException;

/**
 * Imaging service contract: document analysis, bitmap and thumbnail generation, progress reporting
 * and abort flags.
 */
public interface ImagingLibrary extends Library {

	/**
	 * Initialize the instance of the service 
	 * @return - error code
	 */
	public int initInstance();

	/**
	 * Return the image resolution (number of pixels per unit) used by poker.
	 * @return		Returns the current image resolution (number of pixels per unit) used by poker.
	 */
	public int getImageResolution();


	/**
	 * Layout and settings may be null. In ImagingServicesProxy the settings decide whether PDF
	 * goes to the REST service.
	 */
	public DocumentInfo getDocumentInfo(DataSource source, DataLayout dataLayout, SettingPool emulationSettings)
			throws IOException, CannotProcessDocumentException, HangingPokerException;

	/**
	 * Same as the three-argument form with no layout and no settings.
	 */
	public DocumentInfo getDocumentInfo(DataSource dataSource)
			throws IOException, CannotProcessDocumentException, HangingPokerException;

	/**
	 * Generate a bitmap for a specific page of a source, using the provided settings. This is a blocking call.
	 * The implementation can be synchronous or asynchronous. Progress status has to be monitored calling the  <code>getConvertProgressStatus()</code> method.
	 * 
	 * @param source				Data source
	 * @param dataLayout			Datalayout. Can be null for default.
	 * @param targetFile			File where the generated bitmap will be stored.
	 * @param emulationSettings		SettingPool containing emulation settings and related document overrides.
	 * @param pageNumber			Page number for which the bitmap will be generated. 
	 * @return						Status code
	 */
	public int generateBitmap(DataSource source, DataLayout dataLayout, File targetFile, SettingPool emulationSettings,
			int pageNumber) throws CannotConvertException;


	/**
	 * Generate a thumbnail bitmap at the specified resolution for the specified page of a source. This is a blocking call.
	 * The implementation can be synchronous or asynchronous. Progress status has to be monitored calling the  <code>getConvertProgressStatus()</code> method.
	 * 
	 * @param source				DataSource for the file to be processed.
	 * @param dataLayout			Datalayout. Can be null for default.
	 * @param targetFile			File where the thumbnail is going to be written.
	 * @param emulationSettings		SettingPool containing emulation settings and related document overrides.
	 * @param pageNum				Page number for the thumbnail.
	 * @param isForcedOverprint		Flag to force or not the overprint.
	 * @return						Status code
	 */
	public int generateThumbnail(DataSource source, DataLayout dataLayout, File targetFile, SettingPool emulationSettings,
			int pageNum, boolean isForcedOverprint) throws CannotConvertException;

	/**
	 * Takes an emulation name instead of a SettingPool, and has no layout.
	 */
	public int generateBitmap(DataSource source, File targetFile, String emulation, int pageNumber) throws CannotConvertException;

	/**
	 * Takes an emulation name; ImagingServicesProxy wraps it in a SettingPool under
	 * "ID_Emulation".
	 */
	public int generateThumbnail(DataSource source, DataLayout dataLayout, File targetFile, String emulation, int pageNum, boolean isForcedOverprint) throws CannotConvertException;


	/**
	 * Set progress status. This method may be called by the imaging library to report on progress.
	 * Implementation may interrupt asynchronous processing if the currently ongoing job has been cancelled (even asynchronously).
	 */
	public boolean setConvertProgressStatus(int convertProgressStatus, int status);
	
	/**
	 * Returns the current value of the convert progress status.
	 * @return Value of the convert progress status
	 */
	public int getConvertProgressStatus();

	/**
	 * raise abort conversion flag in poker
	 */
	public void raiseAbortConversionFlag();

	/**
	 * raise abort interpretation flag in poker
	 */
	public void raiseAbortInterpretationFlag();


}
