package com.syveno.publisher.client.ui.obis.upgrade;

import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Adds the R1.2.0 beta layout under user.home/.OcePublisherSelect2/<VERSION_1_2_Beta path name>
 * and the move into it from the R1.1.0 layout. Its private version and root fields are separate
 * from the superclass fields of the same name.
 */
public class UserDataUpgrade_1_2 extends UserDataUpgrade_1_1 {

    /* ****************************************************************** */
    /*                          CONSTRUCT                                 */
    /* ****************************************************************** */

    /**
     * Constructor
     * 
     */
    public UserDataUpgrade_1_2() {
    }

    /* ****************************************************************** */
    /*                              PUBLIC                                */
    /* ****************************************************************** */

    @Override
    public UserDataVersionEnum getUserDataVersion() {
        UserDataVersionEnum ret_version = null;
        // super runs first even when R1.2.0 data exists. That way the superclass fields read by
        // super.upgradeUserData() and super.getUserDataRootDirectory() are always set.
        UserDataVersionEnum previous_version = super.getUserDataVersion();

        // The short-circuit matters: isSpecificUserData_Present() uses the userDataRootDirectory
        // set by isUserDataRoot_Present(). This call also initialises the R1.2.0 directory field
        // through getUserDataDirectoryR120().
        if (isUserDataRoot_Present() && isSpecificUserData_Present(UserDataVersionEnum.VERSION_1_2_Beta.getPathName())) {
            logger.fine("We detect a User Data R1.2.0_BETA present in the current user profile.");
            // A newer layout wins over any older one also present, and the older one is left where
            // it is.
            ret_version = UserDataVersionEnum.VERSION_1_2_Beta;
        }

        if (ret_version == null) {
            logger.fine("No User Data R1.2.0 present in the current user profile.");
            ret_version = previous_version;
        }

        // Cached for this level's upgradeUserData() only.
        installedUserDataVersion = ret_version;
        return ret_version;
    }

    // /////////////////// //
    // MASTER UPGRADE
    // //////////////////// //

    /**
     * Upgrade the user data.<br>
     * The present version is supposed to be the one supported by the current
     * code, or the N-1 version supported by the current code.
     * 
     * Below the table of upgrade paths:
     * <table>
     * <tr>
     * <th>Source version</th>
     * <th>Upgrade Path</th>
     * <th>Upgrade Function</th>
     * </tr>
     * <tr>
     * <td> Any version before R1.1.0</td>
     * <td> First do N version upgrade</td>
     * <td></td>
     * </tr>
     * <tr>
     * <td>&nbsp; </td>
     * <td>[master] from R1.1.0 to R1.2.0</td>
     * <td>upgradeUserData_R110_to_R120()</td>
     * </tr>
     * <tr>
     * <td>R1.1.0</td>
     * <td>[master] from R1.1.0 to R1.2.0</td>
     * <td>upgradeUserData_R110_to_R120()</td>
     * </tr>
     * </table>
     * 
     */
    @Override
    public void upgradeUserData() {
        // Already R1.1.0, so the superclass has nothing to do and only the move is needed.
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_1) {

            logger.info("Upgrade User Data from R1.1.0 to R1.2.0.");
            upgradeUserData_R110_to_R120();
        }
        // a breadth (N version) upgrade before this one
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_0 || installedUserDataVersion == UserDataVersionEnum.VERSION_1_0_hybrid_1_1) {
            logger.fine("User Data version [" + installedUserDataVersion.toString() + "] prior to R1.1.0, we forward the upgrade to version N-1.");
            // Older versions first get the R1.0.0 cleanup from the superclass, then the same move
            // as R1.1.0. The order matters because the move copies the whole .ocePublisher root,
            // so STAMPS must be gone before the copy.
            super.upgradeUserData();
            // continue to upgrade the earlier user data
            logger.info("Upgrade User Data from R1.1.0 to R1.2.0.");
            upgradeUserData_R110_to_R120();
        }
        // VERSION_1_2_Beta itself and null match no branch and do nothing here.
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_UNKNOWN) {
            logger.warning("Publisher Select User Data are inconsistent, we do nothing.");
        }
    }

    // /////////////////// //
    // UPGRADE -GETTER
    // //////////////////// //

    @Override
    public File getUserDataRootDirectory() {
        // null until getUserDataDirectoryR120() has run, which getUserDataVersion() always
        // triggers.
        return this.specificUserDataDirectoryR120;
    }

    /* ****************************************************************** */
    /*                        PROTECTED & PRIVATE                         */
    /* ****************************************************************** */

    // ///////////// //
    // UPGRADE       //
    // ///////////// //

    /**
     * Upgrade the user data from 1_1_0 to 1_2_0.<br>
     */
    private void upgradeUserData_R110_to_R120() {
        // The superclass root, user.home/.ocePublisher, as set during detection.
        File sourceDirectory = super.getUserDataRootDirectory();
        File destinationDirectory = getUserDataDirectoryR120();
        DirectoryUtil.createDir(destinationDirectory);
        try {
            DirectoryUtil.copyDirectory(sourceDirectory, destinationDirectory);
            // The source is deleted only after the copy returned. An IOException from the copy
            // leaves the source in place and skips the properties rewrite. A failed delete only
            // logs and leaves both copies.
            if (!DirectoryUtil.deleteDir(sourceDirectory)) {
                logger.warning("UPGRADE: Can not delete the User Data directory:" + sourceDirectory.toString());
            }
            // change the content of the target host name property file
            // keep the installation time target host name, move the previous to
            // the the list
            upgradeTargetHostNamePropertiesFile(destinationDirectory);

        } catch (IOException e) {
            logger.warning("Can not upgrade the User Data directory, error:" + e);
        }
    }

    /**
     * Built once and cached. With user.home /home/u the result is
     * /home/u/.OcePublisherSelect2/<VERSION_1_2_Beta path name>. Subclasses read it through
     * super.getUserDataRootDirectory().
     */
    private final File getUserDataDirectoryR120() {
        if (specificUserDataDirectoryR120 == null) {
            String userHome = System.getProperty("user.home");
            String currentUserDataDirectoryPath = userHome + File.separator + PUBLISHER_USER_DATA_RELATIVE_ROOT_PATH_R120 + File.separator
                + UserDataVersionEnum.VERSION_1_2_Beta.getPathName();
            specificUserDataDirectoryR120 = new File(currentUserDataDirectoryPath);
        }
        return specificUserDataDirectoryR120;
    }

    // ///////////// //
    // USER DATA     //
    // ///////////// //

    private boolean isUserDataRoot_Present() {
        boolean retVal = false;
        // The parent is user.home/.OcePublisherSelect2, the shared root that also holds every
        // later version directory.
        File rootUserDataDirectory = getUserDataDirectoryR120().getParentFile();
        if (rootUserDataDirectory.isDirectory()) {
            logger.finest("Root directory of all User Data from Publisher Select are present in the current user profile.");
            userDataRootDirectory = rootUserDataDirectory;
            retVal = true;
        }
        return retVal;
    }

    private boolean isSpecificUserData_Present(String versionPath) {
        boolean retVal = false;
        // Call only after isUserDataRoot_Present() returned true. Otherwise string concatenation
        // turns the null root into the text "null".
        String identifyUserDataDirectoryPath = userDataRootDirectory + File.separator + versionPath;
        File identifyUserDataDirectory = new File(identifyUserDataDirectoryPath);
        if (identifyUserDataDirectory.isDirectory()) {
            logger.finest("User Data version [" + versionPath + "] is present in the current user profile.");
            retVal = true;
        }
        return retVal;
    }

    /**
     * Load a target host name properties from a file, and return it.<br>
     * The target host name properties might be empty at the end of the method if there happen an exception.<br>
     * 
     */
    protected final static Properties loadTargetHostNameProperties(File targetHostNamePropertiesFile) {
        InputStream in = null;
        // Never returns null. After an IOException the result is empty or holds only what was read
        // before the failure.
        Properties targetHostNameProperties = new Properties();
        try {
            in = new FileInputStream(targetHostNamePropertiesFile);
            try {
                in = new BufferedInputStream(in);
                targetHostNameProperties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException io) {
            String msg = "Failed to load the target host name properties from: " + targetHostNamePropertiesFile.getPath() + ", reason: " + io.getMessage();
            logger.warning(msg);
        }
        return targetHostNameProperties;
    }

    /**
     * Modify the file TargetHostName.properties, move oldest Target Host Name installed into the LIST property.<br>
     * Add the present Target Host Name at installation time to the Target Host Name property.<br>
     * @param userDataDirectoryPath The User Data directory holding the properties file
     */
    protected void upgradeTargetHostNamePropertiesFile(File userDataDirectoryPath) throws IOException {
        String targetHostNameListPropertyValue = "";
        String targetHostNamePropertyValue = "";
        String installTargetHostNamePropertyValue = "";
        String oldTargetHostNamePropertyValue = "";
        // get the target host name properties
        File targetHostNamePropertiesFile = new File(userDataDirectoryPath, TARGET_HOST_NAME_PROPERTIES_FILE_NAME);
        // Without the properties file nothing is rewritten.
        if (targetHostNamePropertiesFile.exists()) {
            logger.info("Upgrade the TargetHostName properties file present in user profile directory.");
            // load the values
            Properties targetHostNameProperties = loadTargetHostNameProperties(targetHostNamePropertiesFile);
            // get the installation target host name
            installTargetHostNamePropertyValue = PublisherProperty.InstallationTargetHostName.getValue(TARGET_HOST_NAME_PROPERTY_KEY);
            // Example: installation name hostA, file with target-host-name=hostB and no list. The
            // result is target-host-name=hostA and list "hostA hostB".
            targetHostNamePropertyValue = targetHostNameProperties.getProperty(TARGET_HOST_NAME_PROPERTY_KEY);

            // update the target host name property if defined
            if (targetHostNamePropertyValue != null) {
                oldTargetHostNamePropertyValue = targetHostNamePropertyValue;
                // The installation name replaces the stored name only when a stored name existed.
                targetHostNameProperties.setProperty(TARGET_HOST_NAME_PROPERTY_KEY, installTargetHostNamePropertyValue);
            } else {
                // With no target key the old value stays "", so a missing list becomes "hostA "
                // with a trailing space.
                logger.warning("No entry for [" + TARGET_HOST_NAME_PROPERTY_KEY + "] in the current TargetHostName properties file.");
            }

            // build the new list
            targetHostNameListPropertyValue = targetHostNameProperties.getProperty(TARGET_HOST_NAME_LIST_PROPERTY_KEY);
            if (targetHostNameListPropertyValue != null) {
                // With an existing list "hostC" the list becomes "hostA hostC", and the replaced
                // name hostB is not added to it.
                targetHostNameListPropertyValue = installTargetHostNamePropertyValue + " " + targetHostNameListPropertyValue;
            } else {
                targetHostNameListPropertyValue = installTargetHostNamePropertyValue + " " + oldTargetHostNamePropertyValue;
            }
            // update
            targetHostNameProperties.setProperty(TARGET_HOST_NAME_LIST_PROPERTY_KEY, targetHostNameListPropertyValue);

            // save the value
            saveUpgradeTargetHostNameProperties(targetHostNameProperties, targetHostNamePropertiesFile);
        }
    }

    /**
     * Save the target host name properties to a file.<br>
     * 
     * @param targetHostNameProperties
     *            The target host name properties to save
     * @param targetHostNamePropertiesFile
     *            The target host name properties file to write to.<br>
     *            The file if exists is completely erased, if not exist it is
     *            created
     */
    protected final static void saveUpgradeTargetHostNameProperties(Properties targetHostNameProperties, File targetHostNamePropertiesFile) {
        // Replaces the whole file. A write failure is only logged, so callers never see it.
        try {
            OutputStream out = new FileOutputStream(targetHostNamePropertiesFile);
            try {
                out = new BufferedOutputStream(out);
                targetHostNameProperties.store(out, "Target host name list UPGRADED.\n");
            } finally {
                out.close();
            }
        } catch (IOException io) {
            String msg = "Failed to save the target host name properties to: " + targetHostNamePropertiesFile.getPath() + ", reason: " + io.getMessage();
            logger.warning(msg);
        }
    }

    // ///////////// //
    // ATTRIBUTES    //
    // ///////////// //

    /** The version of the User Data currently installed. */
    private UserDataVersionEnum installedUserDataVersion = null;

    /** The real path of the Root User Data directory to upgrade. */
    private File userDataRootDirectory = null;

    /** The real path of the User Data directory specific to the R120 version. */
    private File specificUserDataDirectoryR120 = null;

    
    /* @formatter:off */

    /* ****************************************************************** */
    /*                             CONSTANTS                              */
    /* ****************************************************************** */
    /** The name of the properties file to store the target host names (R110). */
    protected static final String TARGET_HOST_NAME_PROPERTIES_FILE_NAME = "target-host-name.properties";
    /** The property key to store a list of target host names. */
    protected static final String TARGET_HOST_NAME_LIST_PROPERTY_KEY = "target-host-name-list"; //$NON-NLS-1$
    /** The property key to store the latest target host name. */
    protected static final String TARGET_HOST_NAME_PROPERTY_KEY = "target-host-name"; //$NON-NLS-1$

    /** The relative path from root of Publisher User Data, valid from R120 */
    protected static final String PUBLISHER_USER_DATA_RELATIVE_ROOT_PATH_R120 = ".OcePublisherSelect2";
    
    /** The default root relative path for the User Data. */
    protected static final String DEFAULT_RELATIVE_PATH = ".OcePublisherSelect";

    // -- MEMBER ---------------------------------------------------------- //

    /** Java Logger. */
    protected static final Logger logger = Log.Trace;

}
