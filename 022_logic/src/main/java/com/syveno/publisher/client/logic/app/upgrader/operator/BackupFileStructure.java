/*
 * Upgrade step that zips the whole data directory into a timestamped archive in the backups folder
 * next to it, then prunes old archives. perform checks or creates the backup folder and writes the
 * archive through createZipFile and the recursive storeFileInZip. On an I/O failure it renames the
 * partial archive with a .failed suffix before wrapping the error. Pruning deletes the oldest .zip
 * archives beyond five, by modification time, unless a system property lifts the limit.
 */
package com.syveno.publisher.client.logic.app.upgrader.operator;

import com.syveno.publisher.client.logic.app.upgrader.Upgrader;
import com.syveno.publisher.client.logic.app.upgrader.UpgraderContext;
import com.syveno.publisher.client.logic.app.upgrader.UpgraderException;
import com.syveno.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackupFileStructure implements Upgrader {

    private static final Logger logger = Log.Trace;
    
    private static final int EOF = -1;
    private static final int BUFFER_SIZE = 4096;
    
    /**
     * Number of .zip archives kept after pruning; files marked .failed are not counted.
     */
    private static final int MAX_BACKUP_FILES = 5;
    
    private static final String PREFIX_BACKUP_FILENAME = "backup_";
    private static final String FORMAT_BACKUP_FILENAME = "yyyy-MM-dd_HH_mm_ss";
    private static final String EXT_BACKUP_FILENAME = ".zip";
    private static final String EXT_BACKUP_FAILED_FILENAME = ".failed";
    
    /**
     * System property read at each pruning; only the value "true", in any letter case, disables
     * the limit.
     */
    private static final String UNLIMITED_BACKUP_FILES_KEY = "com.syveno.publisher.client.logic.app.upgrader.unlimitedBackupFiles";
    
    @Override
    public void perform(UpgraderContext context) throws UpgraderException {
        assert context != null;
        
        logger.fine("Backup the file structure");
        
        File dataDir = context.getDataDirectory();
        if(!dataDir.isDirectory()) {
            throw new UpgraderException("The data directory is not a directory or undefined");
        }
        
        // Check the backup directory
        File backupDir = context.getBackupDirectory();
        // A missing folder is created with mkdir, which needs the root directory to exist already;
        // an existing path that is not a directory is rejected.
        if(!backupDir.exists() && !backupDir.mkdir()) {
            throw new UpgraderException("The backup directory ceration has failed");
        }
        else if(!backupDir.isDirectory()) {
            throw new UpgraderException("The backup directory is not a directory or undefined");
        }
        
        File destFile = null;
        try {
            String backupFilename = getBackupFilename();
            destFile = new File(backupDir, backupFilename);
            createZipFile(destFile, dataDir);
        } catch(IOException e) {
            // The renamed file no longer ends in .zip, so later prunings neither count nor delete
            // it.
            if(destFile != null && destFile.isFile()) {
                // Rename the file to confirm the fail
                File failedFile = new File(destFile.getParentFile(), destFile.getName().concat(EXT_BACKUP_FAILED_FILENAME));
                destFile.renameTo(failedFile);
            }
            // Wrap the IOException
            throw new UpgraderException(e);
        }
        
        // Runs only after a successful archive, so a failed backup never removes older archives.
        removeOldBackupFiles(backupDir);
        
        logger.fine("Backup is done");
    }

    private void removeOldBackupFiles(File backupDir) {
        File[] backupFiles = backupDir.listFiles(new BackupFilenameFilter());
        
        String unlimitedBackupFiles = System.getProperty(UNLIMITED_BACKUP_FILES_KEY, "false");
        if(!Boolean.parseBoolean(unlimitedBackupFiles)) {
        
            // With seven archives, sorting oldest first and looping while i is below 2 deletes the
            // two oldest and keeps five; a failed delete is only logged, leaving more than five in
            // place.
            if(backupFiles.length > MAX_BACKUP_FILES) {
                logger.finest("Remove the oldest backup files");
                
                Arrays.sort(backupFiles, new BackupFileComparator());
                for(int i = 0; i < (backupFiles.length - MAX_BACKUP_FILES); i++) {
                    if(backupFiles[i].delete()) {
                        logger.info("The backup file " + backupFiles[i] + " is deleted");
                    }
                    else {
                        logger.warning("The backup file " + backupFiles[i] + " can not be deleted !");
                    }
                }
                
                logger.finest("Removing oldest files is done");
            }
        } else {
            logger.info("The number of backup files is unlimited");
        }
    }

    /**
     * Builds names of the form backup_, then year-month-day and hour_minute_second, then .zip;
     * SimpleDateFormat formats the current instant in the default time zone, so the locale given
     * to Calendar does not change the result.
     */
    private String getBackupFilename() {
        Calendar calendar = Calendar.getInstance(Locale.UK);
        Date date = calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat(FORMAT_BACKUP_FILENAME);
        
        StringBuffer sb = new StringBuffer();
        sb.append(PREFIX_BACKUP_FILENAME).append(dateFormat.format(date)).append(EXT_BACKUP_FILENAME);
        return sb.toString();
    }

    /**
     * The streams are chained file, checksum, buffer, zip; closing the zip stream in finally
     * closes the whole chain and finishes the archive, even when copying fails.
     */
    private void createZipFile(File destFile, File srcFile) throws IOException {
        assert destFile != null;
        assert srcFile != null && srcFile.exists();
        
        FileOutputStream fos = new FileOutputStream(destFile);
        CheckedOutputStream cos = new CheckedOutputStream(fos, new CRC32());
        BufferedOutputStream bos = new BufferedOutputStream(cos);
        ZipOutputStream zos = new ZipOutputStream(bos);
        
        try {
            // Store all data file in zip data directory
            storeFileInZip(srcFile, zos, srcFile.getAbsolutePath() + File.separator);
            
            zos.flush();
        } finally {
            zos.close();
        }
    }

    /**
     * Recurses depth first and gives entries only to regular files, so empty directories leave no
     * trace in the archive; each putNextEntry closes the previous entry.
     */
    private void storeFileInZip(File inputFile, ZipOutputStream zos, String root) throws IOException {
        assert inputFile != null && inputFile.exists();
        assert zos != null;
        
        if(inputFile.isDirectory()) {
            for(File file : inputFile.listFiles()) {
                storeFileInZip(file, zos, root);
            }
        } else {
            // Create the zip entry
            String filename = inputFile.getAbsolutePath().replace(root, "");
            ZipEntry entry = new ZipEntry(filename);
            zos.putNextEntry(entry);
            
            // Copy the file
            FileInputStream fis = new FileInputStream(inputFile);
            try {
                int count = EOF;
                byte[] buffer = new byte[BUFFER_SIZE];
                // Copies in 4096-byte chunks until read returns -1, writing only the count
                // actually read.
                while((count = fis.read(buffer)) != EOF) {
                    zos.write(buffer, 0, count);
                }
                zos.flush();
            } finally {
                fis.close();
            }
        }
    }
    
    /**
     * Matches by extension only, so any .zip file placed in the backups folder is counted and may
     * be pruned.
     */
    private class BackupFilenameFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(EXT_BACKUP_FILENAME);
        }
        
    }

    /**
     * Orders files oldest first by modification time; equal times compare as 0, so ties keep the
     * order in which the folder was listed.
     */
    private class BackupFileComparator implements Comparator<File> {
        
        @Override
        public int compare(File o1, File o2) {
            assert o1 != null && o1.isFile();
            assert o2 != null && o2.isFile();
            
            int result = 0;
            if(o1.lastModified() < o2.lastModified()) {
                result = -1;
            }
            else if(o1.lastModified() > o2.lastModified()) {
                result = 1;
            }
            return result;
        }
    }
}
