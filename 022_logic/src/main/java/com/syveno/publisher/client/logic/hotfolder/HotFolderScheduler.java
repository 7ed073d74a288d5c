/*
 * Collects files reported by a HotFolder through PublisherHotFolderObserver into a pending list,
 * unpacking those named .zip whose content starts with the zip signature. A Timer thread started
 * by the constructor periodically hands that list to a job composition of the hot folder's
 * printer. The observer thread adds to filesReadyForPrinting while the timer thread reads and
 * removes from it, which is why it is a CopyOnWriteArrayList. Each timer run also re-checks that
 * the folder exists and is readable and reports changes to the context's hot folder manager. After
 * stop the timer cannot be restarted.
 */
package com.syveno.publisher.client.logic.hotfolder;

import com.syveno.publisher.client.data.events.IndexedListListener;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.JobCompositionClient;
import com.syveno.publisher.client.logic.api.hotfolder.HotFolderEntry;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.util.NewZipDecoder;
import com.syveno.util.Log;
import com.syveno.util.hotfolder.HotFolder;
import com.syveno.util.hotfolder.HotFolderObserver;

import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;
import java.util.zip.ZipException;

/**
 * HotFolderScheduler periodically hands the files collected from a hot folder
 * to a job composition. The hotfolder itself is observed via the
 * observer pattern of the HotFolder.
 */
public class HotFolderScheduler implements JobCompositionClient {

    /**
     * Thread name for the Timer; a Timer built from a name alone runs a non-daemon thread, which
     * lives until stop cancels it.
     */
    protected final String HOT_FOLDER_THREAD = "HotFolderObserverThread";
    protected static final Logger log = Log.Trace;
    protected final Timer hotFolderTimer;
    /**
     * Observer
     */
    protected HotFolderObserver observer = new PublisherHotFolderObserver();

    protected TimerTask schedulerTask;

    /**
     * Iterating this list works on a snapshot, so the timer thread can copy or walk it while the
     * observer appends; remove drops the first equal entry.
     */
    protected final List<File> filesReadyForPrinting = new CopyOnWriteArrayList<File>();
    protected HotFolderEntry hotFolder;
    protected File folder;
    protected boolean isPathValid = true;
    protected String userName;
    protected PropertyChangeListener docListener;
    protected PropertyChangeListener jobListener;

    // "PK\3\4" local file header signature, read big-endian
    private static final int ZIP_INT_CODE = 1347093252;
    /**
     * Static, so all schedulers share it; getZippedFiles replaces it for every archive it opens.
     */
    private static NewZipDecoder zipDecoder;

    public HotFolderScheduler(final HotFolderEntry hotFolder, final String userName, PropertyChangeListener docListener,
                       PropertyChangeListener jobListener) {
        this.hotFolder = hotFolder;
        folder = new File(hotFolder.getPath());
        hotFolderTimer = new Timer(HOT_FOLDER_THREAD);
        this.userName = userName;
        this.docListener = docListener;
        this.jobListener = jobListener;
        // Runs on the timer thread; while the hot folder is disabled it skips both the path check
        // and scheduling, so path status is not updated then.
        schedulerTask = new TimerTask() {
            @Override
            public void run() {
                log.finest("filesReadyForPrinting.isEmpty():  " + filesReadyForPrinting.isEmpty());
                if (hotFolder.isEnabled()) {
                    checkFolderPath();
                    if (!filesReadyForPrinting.isEmpty()) {
                        scheduleFiles();
                    }
                }
            }
        };

        // Seconds are turned back into milliseconds for Timer: the default 1000 ms gives a first
        // run after 1000 ms, then runs spaced 1000 ms apart with fixed delay.
        long delay = HotFolderConfigHelper.getHotFolderRefreshInterval() * 1000;
        hotFolderTimer.schedule(schedulerTask, delay, delay);

    }

    protected void scheduleFiles () {
        // Looks up the context each time, so the job composition comes from the printer named by
        // the hot folder at that moment.
        ContextManager contextManager = PublisherContextManager.getInstance(hotFolder.getPrinterName());

        JobComposition jobComposition = contextManager.getJobCompositionManager()
				.assignJobComposition(HotFolderScheduler.this, false, userName);
        // With no composition assigned nothing is removed, and the same files are offered again on
        // the next run.
        if (jobComposition != null) {
            // Snapshot of what is handed over, so files the observer adds during addFiles stay
            // pending instead of being removed unprocessed.
            final List<File> handedOver = new ArrayList<File>(filesReadyForPrinting);
            try {
                log.finest("scheduleFiles hotFolder.getName(): " + hotFolder.getName());
                final String name = hotFolder.getName();
                final Template template = hotFolder.getTemplate();
                // The job listener is registered before the files are added to the composition.
                jobComposition.addPropertyListener(jobListener);
                // Requires a non-empty pending list, which run checks before calling; get(0)
                // throws on an empty list.
                log.finest("scheduleFiles filesReadyForPrinting first file: " + filesReadyForPrinting
                        .get(0).getPath());
                jobComposition.addFiles(name, handedOver, template,
                        JobCompositionClient.ClientType.HOT_FOLDER_MANUAL, userName, docListener);
                for (File handedFile : handedOver) {
                    // Only the handed-over files are removed; anything appended meanwhile waits
                    // for the next run.
                    filesReadyForPrinting.remove(handedFile);
                }

            } catch (PrintRequestException e) {
                // A rejected print request discards the files handed over. An IOException keeps
                // them for a retry on the next run.
                for (File handedFile : handedOver) {
                    filesReadyForPrinting.remove(handedFile);
                }
            } catch (IOException e) { }
        }
    }

    /**
     * Adds files to filesReadyForPrinting list; zip files are unpacked first.
     * @param filesList
     */
    protected void addFiles(List<File> filesList) {
        log.finest(this.getClass().getName() + " addFiles to filesReadyForPrinting: "
                + filesList.size());
        for (File file : filesList) {
            try {
                if (isZipFile(file)) {
                    addFiles(getZippedFiles(file));
                } else {
                    filesReadyForPrinting.add(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void stop() {
            // Timer.cancel lets a task already running finish, and a cancelled Timer accepts no
            // further tasks.
            schedulerTask.cancel();
            hotFolderTimer.cancel();
    }

    protected HotFolderObserver getObserver() {
        return observer;
    }

    /**
     * Return files that have not been scheduled yet or parked yet
     * @return
     */
    protected List<File> getPendingFiles() {
        // Returns the live list, not a copy, so changes made by a caller change what gets
        // scheduled.
        return filesReadyForPrinting;
    }

    protected List<File> getScheduledFiles() {
        return null;
    }

    protected List<ParkedJob> getParkedJobs() {
        return null;
    }

    protected void preferencesUpdated() {
        // Only the File is rebuilt; isPathValid keeps its old value and the next checkFolderPath
        // compares against it.
        folder = new File(hotFolder.getPath());
    }

    protected boolean isPathValid() {
        return isPathValid;
    }

    /**
     * Notifies only on a change: isPathValid starts true, so a readable folder at start triggers
     * nothing, while a missing folder is reported on the first run and again when it reappears.
     */
    protected void checkFolderPath() {
        boolean isValid = folder.exists() && folder.canRead();
        log.finest("checkFolderPath isValid: " + isValid);
        if (isValid != isPathValid) {
            isPathValid = isValid;
            hotFolder.setFolderPathStatus(isValid);
            ContextManager contextManager = PublisherContextManager
                    .getInstance(hotFolder.getPrinterName());
            contextManager.getHotFolderManager().updateFolderPathStatus(hotFolder.getName());
        }
    }

    @Override
    public IndexedListListener getCompositionQueueListener() {
        return null;
    }

    /**
     * Observer class for the HotFolder object
     */
    protected class PublisherHotFolderObserver implements HotFolderObserver {

        /**
         * Notifications from any Observable other than a HotFolder are ignored.
         */
        public void update(Observable observable, Object arg) {
            if (observable instanceof HotFolder) {
                final HotFolder hotFolder = (HotFolder) observable;
                File[] files = hotFolder.listInsertedFiles();
                log.finest("files are added from the HF observer: " + files.length);
                addFiles(Arrays.asList(files));
            }
        }
    }

	public void startMonitoringPrintRequests() {

	}

	public void stopMonitorintPrintRequests() {

	}

	public ClientType getClientType() {
		return ClientType.HOT_FOLDER_MANUAL;
	}

	@Override
	public String getName() {
		// Identifies this client by the folder path, not by the hot folder's name.
		return hotFolder.getPath();
	}

    /**
     * Lists only the last path component of each file still pending, so two files with the same
     * name in different directories show up as equal names.
     */
    protected List<String> getScheduledFileNames() {
        List<String> fileNames = new ArrayList<String>();
        for (File file : filesReadyForPrinting) {
            log.finest("getScheduledFileNames file:"+file.getPath());
            fileNames.add(file.getName());
        }
        return fileNames;
    }

    /**
     * Compares the text after the last dot of the canonical path, case-insensitively. For example,
     * "a.tar.zip" gives "zip", and "a.ZIP" is treated as an archive as well.
     */
    private static boolean isZipFile(File file) throws IOException {
        // Without a dot, lastIndexOf gives -1 and the whole canonical path is compared, which
        // never equals zip since that path is absolute.
        return file.getCanonicalPath()
                .substring(file.getCanonicalPath().lastIndexOf(".") + 1)
                .equalsIgnoreCase("zip");
    }

    /**
     * Reads the first four bytes as a big-endian int; a file shorter than that makes readInt throw
     * EOFException, which is logged and yields an empty list, so the file is dropped.
     */
    private static List<File> getZippedFiles(File file){
        List<File> preparedFiles = new ArrayList<File>();

        try {
            List<String> errorFiles = new LinkedList<String>();

            DataInputStream in = null;
            int fileCode = -1;

            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            fileCode = in.readInt();
            in.close();

            if (in != null) {
                final boolean isZipFile = (fileCode == ZIP_INT_CODE);
                if (!isZipFile) { // not a zip archive, add the file as it is
                    // A .zip name with non-zip content is returned as it is.
                    preparedFiles.add(file);
                } else {
                    zipDecoder = new NewZipDecoder(file);
                    try {
                        // If decode throws, addAll never runs and an empty list is returned, so
                        // neither the archive nor any of its entries become pending.
                        preparedFiles.addAll(zipDecoder.decode());
                    } catch (ZipException e) {
                        errorFiles.add(file.getName());
                        log.severe("Zip exception while unpacking " + file.getName());
                    } catch (Exception e) {
                        log.severe("Unknown exception while unpacking " + file.getName());
                    }
                }
            }
        } catch (IOException e) {
            log.severe("IO exception while unpacking " + file.getName());
        }

        return preparedFiles;
    }
}
