/*
 * Deletes JVM crash logs in the working folder, an old trace folder under the user's home when a
 * system property allows it, and the contents of the input-file, thumbnail and two cache folders.
 * clean runs these steps in a fixed order. Every step skips a path that is unset or not a
 * directory.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public final class ApplicationEnvironment {

    static private final String OLD_TRACE_DIRECTORY = ".oce" + "/";

    private ApplicationEnvironment() {
    }

    public static void clean() {

        cleaningCurrentWorkingDirectory();
        cleanOldRoamingFiles();
        String inputFilesDir = System.getProperty("oce.proxima.inputfile.path");
        cleanDirectory(inputFilesDir);
        String thumbnailFilesDir = System.getProperty("oce.publisher.thumbnail.path");
        cleanDirectory(thumbnailFilesDir);

        // Clean ojz cache folders
        cleanOjzDirectories();

    }

    /**
     * Null or empty paths, and paths that are not directories, are ignored before the folder is
     * handed to DirectoryUtil.cleanDir.
     */
    private static void cleanDirectory(String propertyValue) {

        if (propertyValue != null && !propertyValue.isEmpty()) {
            File dir = new File(propertyValue);

            if (dir.isDirectory()) {
                DirectoryUtil.cleanDir(dir);
            }
        }

    }

    private static final void cleaningCurrentWorkingDirectory() {

        String folderName = System.getProperty("user.dir");
        // The user.dir value is passed to ApplicationCurrentPath.getValue, and its result is the
        // folder searched.
        folderName = PublisherProperty.ApplicationCurrentPath.getValue(folderName);

        if (folderName != null) {
            File cwd = new File(folderName);
            // Pattern.matches needs the whole name to match, for example hs_err_pid1234.log.
            // listFiles gives null when the folder cannot be listed.
            File[] files = cwd.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    return Pattern.matches("hs_err_pid\\d+.log", name);
                }

            });
            if (files == null) {
                return;
            }
            for (File toDetete : files) {
                logger.fine("error log file to delete: " + toDetete);
                // A failed delete is only logged at fine level and does not stop the loop.
                boolean sucess = toDetete.delete();
                logger.fine("deletion file status: " + sucess);
            }
        }
    }

    private static void cleanOldRoamingFiles() {

        final String cleanAllowed = System.getProperty("com.syveno.publisher.client.cleanOldRoamingFiles", "false");
        // Only the exact, case-sensitive value "true" enables this step; when the property is
        // unset it defaults to "false".
        if (cleanAllowed.equals("true")) {
            final String userHome = System.getProperty("user.home");

            final String oldTracePathname = userHome + File.separator + OLD_TRACE_DIRECTORY;
            File oldTraceDirectory = new File(oldTracePathname);

            if (oldTraceDirectory.exists() && oldTraceDirectory.isDirectory()) {
                DirectoryUtil.deleteDir(oldTraceDirectory);
            }
        }
    }

    private static void cleanOjzDirectories() {
        String tmpDirname = PublisherProperty.ApplicationTmpPath.getValue(null);

        if (tmpDirname != null) {

            // Both cache folder names are resolved against the temp path, and each is cleaned only
            // if it is a directory.
            File ojz_1_0_Dir = new File(tmpDirname, "JobFileCache");
            cleanDirectory(ojz_1_0_Dir.getAbsolutePath());

            File ojz_1_x_Dir = new File(tmpDirname, "OjzCache");
            cleanDirectory(ojz_1_x_Dir.getAbsolutePath());
        }
    }

    private static final Logger logger = Log.Trace;

}
