package com.syveno.util.hotfolder;

import com.syveno.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Polls every registered folder on one scheduler thread and reports a file once its size and
 * timestamp stay the same across two scans in a row. The lock guards both maps.
 */
class DefaultHotFolderService implements HotFolderService {
	
	/**
	 * Create the hot folder service.
	 */
	public DefaultHotFolderService()
	{
		// property of hot folder service.
		String delayValue = System.getProperty(DELAY_KEY, DEFAULT_DELAY);
		// Both properties must parse as int, or this constructor throws NumberFormatException. The
		// delay is in seconds, e.g. -Dcom.oce.util.hotfolder.delay=10 scans every ten seconds.
		delay = Integer.parseInt(delayValue);
		
		String thresholdValue = System.getProperty(THRESHOLD_KEY, DEFAULT_THRESHOLD);
		// The threshold is in bytes and a file must be strictly larger, so with the default 4096 a
		// file of exactly 4096 bytes is never reported.
		threshold = Integer.parseInt(thresholdValue);
		
		// start the hot folder service.
		startService();
	}

	/*
	 * (non-Javadoc)
	 * @see com.syveno.util.hotfolder.HotFolderService#addHotFolder(com.syveno.util.hotfolder.ObservableHotFolder)
	 */
	@Override
	public void addHotFolder(ObservableHotFolder hotFolder) {
		final File folder = hotFolder.getFolder();
		synchronized(lock) {
			Set<ObservableHotFolder> list = null;
			if ( mapHotFolders.containsKey(folder)) {
				list = mapHotFolders.get(folder);
			} else {
				// Only the first registration for a folder scans it, with notify false, so files
				// already there are marked notified and never reported.
				list = new HashSet<ObservableHotFolder>();
				mapHotFolders.put(folder, list);
				// make a first pass to record the files.
				monitorFolder(folder,false);
			}
			list.add(hotFolder);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.syveno.util.hotfolder.HotFolderService#removeHotFolder(com.syveno.util.hotfolder.ObservableHotFolder)
	 */
	@Override
	public void removeHotFolder(ObservableHotFolder hotFolder) {
		final File folder = hotFolder.getFolder();
		synchronized(lock) {
			if ( mapHotFolders.containsKey(folder) ) {
				final Set<ObservableHotFolder> list = mapHotFolders.get(folder);
				list.remove(hotFolder);
				if ( list.isEmpty() ) {
					// Dropping the cache means a later registration of the same folder starts
					// again with a fresh first pass.
					mapFileCacheEntriesInFolders.remove(folder); // clean the cache
					mapHotFolders.remove(folder); // clean the map
				}
			}
		}
	}
	
	/**
	 * start watching the hot folder list.
	 */
	private void startService() {
		logger.info("Start the Hot folder service");
		executorService = Executors.newSingleThreadScheduledExecutor();
		// Each scan starts delay seconds after the previous one ends, and the first also waits one
		// delay. The single thread means scans never overlap.
		executorService.scheduleWithFixedDelay(monitor, delay, delay, TimeUnit.SECONDS);
	}
	
	/**
	 *  Stop the service.
	 */
	private void stopService()
	{
		logger.info("Stop the Hot folder service");
		try {
			executorService.shutdown();
			if ( !executorService.awaitTermination(delay, TimeUnit.SECONDS))
				executorService.shutdownNow();
		} catch (InterruptedException exception){
			logger.throwing(DefaultHotFolderService.class.getName(), "stopService", exception);
		}
	}

	/**
         * Monitor every hot folders in the hot folder service.
         */
	private void monitorHotFolders() {
		
        // Update the cache of observed folders.
		for (File folder : mapHotFolders.keySet()) {
			// Called only from HotFolderMonitor.run with lock held. Observers notified below run
			// on this thread while the lock is still held.
			monitorFolder(folder, true);
		}
		
		// Clean the notification of the suspended hot folders.
		for (File folder: mapHotFolders.keySet())
			for ( ObservableHotFolder hotFolder :mapHotFolders.get(folder))
				if ( hotFolder.isSuspended())
					hotFolder.setInsertedFiles(new File[0]);
			
		// Notify the observers.				
		for (File folder: mapHotFolders.keySet())
			for ( ObservableHotFolder hotFolder :mapHotFolders.get(folder))
				hotFolder.notifyObservers();
	}
	
        /**
         * Monitor the folder.
         * 
         * @param folder a folder.
         * @param notify the notification flag. When the first every monitorFolder is called
         * there should not be any notification.
         */
        private void monitorFolder(File folder, boolean notify)
        {
            // list the files.
            final File[] listed = folder.listFiles();
            final File[] files = listed != null ? listed : new File[0];
			
            logger.finest("monitorFolder: "+folder.getAbsolutePath()+":"+files.length);
			
            if ( files.length > 0 )
            {
                final Map<File,FileCacheEntry> fileCacheEntries;
				
                // create an entry in the cache if it does not exist.
                if ( mapFileCacheEntriesInFolders.containsKey(folder) )
                {
                    fileCacheEntries = mapFileCacheEntriesInFolders.get(folder);
                }
                else
                {
                    fileCacheEntries = new HashMap<File, FileCacheEntry>();
                    mapFileCacheEntriesInFolders.put(folder,fileCacheEntries);
                }
	
                // add all new file in the first pass. then it will notify the difference.
                final Set<File> newFilesSet = updateMapCacheEntries(files,fileCacheEntries, !notify);
                
                if ( !newFilesSet.isEmpty() && notify )
                {
                    final File[] newFiles = newFilesSet.toArray( new File[newFilesSet.size()]);
                    
                    // set the increment.
                    for ( ObservableHotFolder hotFolder :mapHotFolders.get(folder))
                        hotFolder.setInsertedFiles(newFiles);
                }
            }
                else
                    // empty folder. Management of the cache.
		{
                    // An empty folder drops its cache, so files that appear later are cached as
                    // not notified and reported once stable.
                    logger.finest("monitorFolder: the folder is empty "+files.length);
                    if ( mapFileCacheEntriesInFolders.containsKey(folder) )
                        mapFileCacheEntriesInFolders.remove(folder);
                
                }
				
            }

	/**
	 * Update the map of cache of files in the folder.
	 * 
	 * @param files a list of files in the folder.
	 * @param mapEntries a set of file cache entries in the folder.
	 * @param neverNotified the notification flag of the files added to the cache.
	 * @return the files that are newly notified.
	 */
	private Set<File> updateMapCacheEntries (final File[] files,final Map<File,FileCacheEntry> mapEntries, boolean neverNotified) {
		// A file is reported on the scan that finds it unchanged since its unnotified entry. For
		// example, it is seen at 10 KB on scan 1 and is still 10 KB with the same timestamp on
		// scan 2. Any later change resets it to unnotified, so it is reported again once it is
		// stable.
		final Set<File> newFiles = new HashSet<File>();
		for (File file : files) {
			if ( mapEntries.containsKey(file)) { // the file is in the cache.
				final FileCacheEntry entry = mapEntries.get(file);
					// has the file changed (size,lastModified)
					if ( file.length() != entry.size || file.lastModified() != entry.timestamp ) {
						logger.finest(file.getName()+" has changed, new size="+file.length()+", old size="+entry.size);
						final FileCacheEntry newEntry = new FileCacheEntry(file, false); // create a new entry.
						mapEntries.put(file, newEntry);// replace this fata in the map.
					} else if (!entry.isNotified && file.length() == entry.size) {
							// Add the new file to the list of notification.
							logger.finest("A new file is  notified: "+ file.getName());
							final FileCacheEntry newEntry = new FileCacheEntry(file,true); // create a new entry.
							mapEntries.put(file, newEntry);// replace this fata in the map.
							newFiles.add(file);
					}
			} else {
				// Files that fail canRead are left out of the cache and checked again on each
				// scan.
				addFileInCache(file, mapEntries, neverNotified);
			}
		}
		
		// clean the cache
		cleanMapCacheEntries(files,mapEntries);
		
		return newFiles;
		
	}

    /**
     * Clean the entries of cache of file of the files that are not anymore in the folder.
     * 
     * @param files
     * @param mapEntries
     */
	private void cleanMapCacheEntries(final File[] files,final Map<File,FileCacheEntry> mapEntries) {
		// Removals are collected first, because removing from mapEntries while iterating its
		// keySet throws ConcurrentModificationException. A deleted file that reappears is treated
		// as new.
		final Set<File> currentFiles = new HashSet<File>(Arrays.asList(files));
		final List<File> removedFiles = new ArrayList<File>();
		for ( File fileInCache : mapEntries.keySet()) {
			if ( !currentFiles.contains(fileInCache) ) { // remove this file from the cache.
				removedFiles.add(fileInCache);// clean
			}
		}
		
		// Clean the cache.
		for ( File file :removedFiles) {
			mapEntries.remove(file);
		}
	}

	/**
	 * Add a file in cache.
	 * 
	 * @param file
	 * @param cacheEntries
	 * @param neverNotified 
	 * @return true if the file has been added to the cache.
	 */
	private boolean addFileInCache(File file, Map<File, FileCacheEntry> cacheEntries, boolean neverNotified) {
		final boolean hasFileAdded;
		
		if ( canRead(file) ) {
			final FileCacheEntry newEntry = new FileCacheEntry(file,neverNotified); // create a new entry.
			cacheEntries.put(file, newEntry);// replace this fata in the map.
			hasFileAdded = true;
		}
		else hasFileAdded = false;
		logger.finest("addFileInCache: "+file.getName()+" "+hasFileAdded);
		return hasFileAdded;
	}

	/**
	 * Can I read this file?.
	 * 
	 * @param file a file.
	 * @return yes or no
	 */
	private boolean canRead(File file) {
		// java.io.File
		boolean result =  file.canRead();
		logger.finest("canRead: "+file+" "+result);
		// The file must be larger than the threshold.
		result = result && file.length() > threshold;
		// Make sure the file can be opened.
		if (result) {
			try {
				// Opening the file is only a probe. Any exception counts as not readable for this
				// scan.
				RandomAccessFile access= new RandomAccessFile(file, "r");
				access.close();
			} catch (Exception exception) {
				result = false;
			}
		}
		return result;
	}

	private class HotFolderMonitor implements Runnable {
		/*
		 * (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			try {
				logger.finest("Hot folder service wake up");
				synchronized(lock) {
					if ( !mapHotFolders.isEmpty() ) {
						monitorHotFolders();
					}
				}
			} catch (Throwable t) { // An exception would cancel the periodic task.
				logger.throwing(HotFolderMonitor.class.getName(), "run", t);
			}
		}
	}
	
	/**
	 * This class contains the information related to a file.
	 */
	private static class FileCacheEntry implements Serializable{
	
		/**
		 * Length and lastModified are taken when the entry is made, and a mismatch on a later scan
		 * means the file is still changing. isNotified is true once the file is reported, or for
		 * files present at the first pass.
		 */
		final long size;
		
		boolean isNotified;
		
		final long timestamp;

		public FileCacheEntry(File file, boolean isNotified) {
			super();
			this.size = file.length();
			this.isNotified = isNotified;
			this.timestamp = file.lastModified();
		}

	}
	
	// The hot folder service timer
	private ScheduledExecutorService executorService;
	
	// the monitor 
	private final HotFolderMonitor monitor = new HotFolderMonitor();
	
	// lock.
	private final Object lock = new Object();
	
	// the map of hot folder
	private final Map<File,Set<ObservableHotFolder>> mapHotFolders = new HashMap<File, Set<ObservableHotFolder>>();

	// Frequency to watch the file system.
	private final long delay; // in seconds
	
	// The default delay
	private static final String DEFAULT_DELAY = "5";
	
	private static final String DELAY_KEY = "com.syveno.util.hotfolder.delay";
	
	// The map of cache
	private final Map<File, Map<File,FileCacheEntry>> mapFileCacheEntriesInFolders = new HashMap<File, Map<File, FileCacheEntry>>();
	
	// the threshold
	private final long threshold;
	
	// The default threshold
	private static final String DEFAULT_THRESHOLD = "4096";
	
	private static final String THRESHOLD_KEY = "com.syveno.util.hotfolder.threshold";
	
	// Logger
	private static final Logger logger = Log.Trace;
}
