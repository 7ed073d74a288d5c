package com.syveno.util.hotfolder;

import java.io.File;

/**
 *  Hot folder reference
 * 
 */
public interface HotFolder {

	/**
	 * Adds an instance of HotFolderObserver. 
	 * Each implementation stores a collection of HotFolderObserver instances.
	 * 
	 * @param observer The HotFolderObserver instance
	 */
	void addHotFolderObserver(HotFolderObserver observer);

	/**
	 * Stop notification of the observer to the hot folder.
	 * 
	 * @param observer The HotFolderObserver instance
	 */
	void removeHotFolderObserver(HotFolderObserver observer);
     
     /**
      * Suspends the hot folder.
      */
     void suspend();
     
     /**
      * Resumes the hot folder.
      */
     void resume();

     /**
      * @return true if the hot folder is suspended.
      */
     boolean isSuspended();

	/**
	 * Closes the hot folder. 
	 * 
	 * @throws HotFolderException If the hot folder cannot be closed.
	 */
	void close() throws HotFolderException;
	
	/**
	 * Returns the File corresponding to the folder being observed
	 * 
	 * @return The File linked to the hot folder
	 */
	File getFolder();
	
	/**
	 * Gets the list of files as an array put into the folder.
	 * 
	 * @return the array of files put into the folder.
	 */
        File[] listInsertedFiles();
}
