package com.syveno.util.hotfolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * Holds the latest batch of new files for one folder and passes it to observers. The service
 * updates it from its scan thread.
 */
class ObservableHotFolder extends Observable implements HotFolder {
	
	/**
	 * The constructor for a directory observable.
	 * 
	 * @param folder the File of the hot folder.
	 * @param service Provides the service for the hot folders.
	 * @throws HotFolderException If the hot folder cannot be opened.
	 */
	ObservableHotFolder(File folder, HotFolderService service) throws HotFolderException 
	{
		this.folder = folder;
		assert this.folder != null;
		
		this.service = service;
		assert this.service != null;
		
		this.insertedFiles = new ArrayList<File>();
		// Registration comes last, so a path that is not a directory is never added to the
		// service. addHotFolder scans the folder once, on this thread.
		if (!folder.isDirectory()) {
			throw new HotFolderException(IS_NOT_DIRECTORY);
		} else {
			service.addHotFolder(this);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.util.hotfolder.HotFolder#isSuspended()
	 */
	@Override
	public boolean isSuspended() {
		return isSuspended;
	}

    /* (non-Javadoc)
     * @see com.syveno.util.hotfolder.HotFolder#resume()
     */
    @Override
    public void resume() {
            isSuspended=false;
    }

    /* (non-Javadoc)
     * @see com.syveno.util.hotfolder.HotFolder#suspend()
     */
    @Override
    public void suspend() {
            isSuspended=true;
    }

    /* (non-Javadoc)
     * @see com.syveno.util.hotfolder.HotFolder#addHotFolderObserver(com.syveno.util.hotfolder.HotFolderObserver)
     */
	@Override
	public void addHotFolderObserver(HotFolderObserver observer) {
		assert observer != null;
		super.addObserver(observer);
	}

	/* (non-Javadoc)
	 * @see com.syveno.util.hotfolder.HotFolder#removeHotFolderObserver(com.syveno.util.hotfolder.HotFolderObserver)
	 */
	@Override
	public void removeHotFolderObserver(HotFolderObserver observer) {
		assert observer != null;
		super.deleteObserver(observer);
	}

	/*
	 * (non-Javadoc)
	 * @see com.syveno.util.hotfolder.HotFolder#close()
	 */
	@Override
	public void close() throws HotFolderException {
		service.removeHotFolder(this);
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.util.hotfolder.HotFolder#getFolder()
	 */
	@Override
	public File getFolder() {
		return folder;
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.util.hotfolder.HotFolder#listInsertedFiles()
	 */
        @Override
        public File[] listInsertedFiles() {
            // Returns a new array, so callers cannot change the stored list.
            return insertedFiles.toArray(new File[insertedFiles.size()]);            
        }
        
        /**
         * Set the list of inserted files. The notification of the observable has been changed. 
         * 
         * @param files the inserted files or if there is any increment of null.
         */
        public void setInsertedFiles(File[] files) {
            // setChanged runs even for an empty or null array, so the next notifyObservers call
            // reaches observers. While suspended the list is not cleared, so batches pile up until
            // the first batch after resume replaces them.
            setChanged();
            if ( files != null && files.length > 0 ) {
                if ( !isSuspended )
                    insertedFiles.clear();
                insertedFiles.addAll(Arrays.asList(files));
            }
        }
        
        /**
         * A flag to suspend the hot folder.
         */
	private boolean isSuspended;
	
	/**
	 * Folder observed.
	 */
	private final File folder;
	
	/**
	 * A reference to the service for this hot folder.
	 */
	private final HotFolderService service;
	
	private final List<File> insertedFiles;
	
	/**
	 * String to signal that the argument of the constructor is not a directory
	 */
	private static final String IS_NOT_DIRECTORY = "The argument is not a directory";

}
