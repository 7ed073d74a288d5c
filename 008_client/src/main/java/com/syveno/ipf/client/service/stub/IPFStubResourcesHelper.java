/*
 * Keeps a per-user folder of stub XML files and their schemas, seeds it from classpath resources,
 * and hands out paths and streams to it. The single instance is built lazily by getInstace. Its
 * constructor creates the folder and copies each listed default file that is not already there, so
 * user edits survive restarts. The static path getters only join the folder with a file name and
 * assume that setup has already run. The TDT getter is the exception: it copies its own two files
 * on demand.
 */
package com.syveno.ipf.client.service.stub;

import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * @brief
 *      Utility class that manages stub configuration files.
 *      It provides methods to obtain the Java streams to the files, used in messages serialization
 *      and deserialization
 */
public class IPFStubResourcesHelper {
    /**
     * Stub folder name taken from a system property. hasStubFolder reports whether it is set, and
     * it also prefixes the classpath resource names used for seeding.
     */
    private final static String FOLDER_NAME = System.getProperty("com.syveno.ipf.client.iPFBackChannelStubConfigPath");
    private final static String TEMP_LOCATION = System.getProperty("user.home");
    private final static String OCE_LOCATION = System.getProperty("com.syveno.publisher.LocalPersistenceRelativePath");
    /**
     * Example: user.home /home/u, persistence path pub and folder name stub give /home/u/pub/stub.
     */
    private final static String FOLDER_LOCATION = TEMP_LOCATION + File.separator + OCE_LOCATION + File.separator + FOLDER_NAME;
    private static final String PRINTER_INFO = "printerInfo_IPF.xml";
    private final static String MEDIA_TYPES = "mediaType_IPF.xml";
    private final static String MEDIA_SIZES = "mediaSizeCatalog_IPF.xml";
    private final static String MEDIA_FEEDERS = "mediaFeeder_IPF.xml";
    private final static String JOBS = "jobs_IPF.xml";
    private final static String INK_TANKS = "inkTank_IPF.xml";
    private final static String TDT_MEDIA_TYPES = "tdt_media_type.xml";
    private final static String PRINTER_INFO_XSD = "printer_info.xsd";
    private final static String MEDIA_TYPES_XSD = "media_type.xsd";
    private final static String MEDIA_SIZES_XSD = "media_size.xsd";
    private final static String MEDIA_FEEDERS_XSD = "media_feeder.xsd";
    private final static String JOBS_XSD = "job.xsd";
    private final static String INK_TANKS_XSD = "ink_tank.xsd";
    private final static String TDT_MEDIA_TYPE_XSD = "tdt_media_type.xml";
    /**
     * Files seeded at construction; the TDT pair is not listed and is copied by getTDTMedaTypePath
     * instead.
     */
    private List<String> filesString =new ArrayList<>(Arrays.asList(PRINTER_INFO, MEDIA_TYPES, MEDIA_SIZES, MEDIA_FEEDERS, JOBS, INK_TANKS, PRINTER_INFO_XSD, MEDIA_TYPES_XSD, MEDIA_SIZES_XSD, MEDIA_FEEDERS_XSD, JOBS_XSD, INK_TANKS_XSD));

    private static IPFStubResourcesHelper instance;

    private IPFStubResourcesHelper() {
        manageFiles();
    }

    private void manageFiles() {
        createFolder();
        filesString.stream()
                .forEach(IPFStubResourcesHelper::copyNonExistingFile);
    }

    private void createFolder() {
        File folder = new File(FOLDER_LOCATION);
        // A failure is only logged, so construction continues and the later file copies report
        // their own errors.
        if (!DirectoryUtil.createDir(folder)) {
            Log.Trace.log(Level.SEVERE, "Could not create stub directory");
        }
    }

    private static void copyNonExistingFile(String fileName){
        File tempFile = new File(FOLDER_LOCATION + File.separator + fileName);
        // Existing files are never overwritten, so edits made to them persist.
        if (!tempFile.exists()) {
            OutputStream out = null;
            try {

                tempFile.createNewFile();
                out = new FileOutputStream(tempFile);

                // Class.getResourceAsStream resolves a name without a leading slash relative to
                // this class's package, for example stub/jobs_IPF.xml under the package directory.
                InputStream in = IPFStubResourcesHelper.class.getResourceAsStream(FOLDER_NAME + "/" + fileName);
                // The empty file made above is closed and deleted, so a later call retries the
                // copy instead of finding a blank file.
                if (in == null) {
                    Log.Trace.log(Level.SEVERE, "Stub resource not found: " + fileName);
                    out.close();
                    tempFile.delete();
                    return;
                }
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int len;
                while((len = in.read(buffer)) != -1){
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();

            } catch (IOException e) {
                Log.Trace.log(Level.SEVERE, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Lazy singleton: the first call runs the constructor, which creates the folder and seeds the
     * files. Later calls only return the cached instance.
     */
    public static IPFStubResourcesHelper getInstace(){
        if(instance == null){
            instance = new IPFStubResourcesHelper();
        }

        return instance;
    }

    /**
     *@brief
     *       Returns a FileInputStream of the given file, or null if it cannot be opened
     *@note
     *        The user is tipically responsible to close the stream when done reading
     */
    public  FileInputStream getStubStream(String fileLocation){
        FileInputStream s = null;

        try {
            s = new FileInputStream(fileLocation);
        } catch (FileNotFoundException e) {
            Log.logError(this,"Unable to loead + " + fileLocation, e);
            e.printStackTrace();
        }
        return s;
    }

    public boolean hasStubFolder() {
        // Checks only that the folder-name property was set, not whether the folder exists on
        // disk.
        return FOLDER_NAME != null;
    }

    private static String filePath(String filePath){
        // Example: with the folder above, jobs_IPF.xml becomes /home/u/pub/stub/jobs_IPF.xml.
        return FOLDER_LOCATION + File.separator + filePath;
    }

    public static String getJobFilePath() {
        return filePath(JOBS);
    }

    public static String getMediaFeederPath() {
        return filePath(MEDIA_FEEDERS);
    }

    public static String getMediaSizesPath() {
        return filePath(MEDIA_SIZES);
    }

    public static String getMediaTypePath() {
        return filePath(MEDIA_TYPES);
    }

    public static String getPrinterInfoPath() {
        return filePath(PRINTER_INFO);
    }

    public static String getInkPath() {
        return filePath(INK_TANKS);
    }

    public static String getTDTMedaTypePath() {
        copyNonExistingFile(TDT_MEDIA_TYPES);
        copyNonExistingFile(TDT_MEDIA_TYPE_XSD);
        return filePath(TDT_MEDIA_TYPES);
    }

}
