package com.syveno.publisher.client.logic.app.upgrader;

import java.io.File;

/**
 * Paths shared by all upgraders. Backups sit beside the data directory, under its parent, so an
 * archive is never inside the tree being zipped.
 */
public class UpgraderContext {

    private final File dataDirectory;
    
    private static final String BACKUP_NAME = "backups";

    public UpgraderContext(File dataDirectory) {
        assert dataDirectory != null;
        
        this.dataDirectory = dataDirectory;
    }
    
    public File getDataDirectory() {
        return dataDirectory;
    }
    
    /**
     * Return the root directory, the parent of the data directory.
     */
    public File getRootDirectory() {
        // Null when the data directory has no parent path; the backup directory then resolves
        // against the working directory.
        return dataDirectory.getParentFile();
    }

    /**
     * Return the default path to the backup directory.
     */
    public File getBackupDirectory() {
        return new File(getRootDirectory(), BACKUP_NAME);
    }
}
