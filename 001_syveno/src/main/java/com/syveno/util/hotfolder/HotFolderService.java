package com.syveno.util.hotfolder;

/**
 * Takes the concrete ObservableHotFolder because the service sets its inserted files and notifies
 * its observers.
 */
public interface HotFolderService {
	
    /**
	 * Add the hot folder to the list of the services.
	 * 
	 * @param hotFolder the hot folder to add to the service.
	 */

    void addHotFolder(ObservableHotFolder hotFolder);

    /**
	 * remove the hot folder to the list of the services. The notification of the hot folder is not anymore sent.
	 * 
	 * @param hotFolder the hot folder to remove from the service.
	 */

    void removeHotFolder(ObservableHotFolder hotFolder);
}
