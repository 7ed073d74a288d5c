package com.syveno.util.hotfolder;

import java.io.File;

public class HotFolderFactory
{

	/**
	 * Opens the hot folder linked to the File folder 
	 * 
	 * @param folder The folder to observe
	 * @return The HotFolder instance corresponding to the folder given
	 * @throws HotFolderException If the hot folder cannot be opened.
	 */
	public static HotFolder openHotFolder(File folder) throws HotFolderException {
		// The first open creates the shared service and starts its scan thread. Every later hot
		// folder uses the same service.
		if (service == null) {
			service = new DefaultHotFolderService();
		}
		return new ObservableHotFolder(folder, service);
	}
	
	/**
	 * The service that keep the list of observed folders and notify the observers.
	 */
	private static HotFolderService service = null;
	
}
