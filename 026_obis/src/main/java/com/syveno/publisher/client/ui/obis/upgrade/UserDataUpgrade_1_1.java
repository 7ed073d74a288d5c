/*
 * Detects which early layout of the user data sits under the user's home directory and brings it
 * to the R1.1.0 form. getUserDataVersion must run first: its presence checks run in a fixed order,
 * record the root and STAMPS directories in fields, and store the detected version.
 * upgradeUserData then acts on that stored version, and getUserDataRootDirectory hands the root to
 * subclasses such as UserDataUpgrade_1_2, which copy it onward.
 */
package com.syveno.publisher.client.ui.obis.upgrade;

import com.syveno.util.DirectoryUtil;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Holds per-instance state filled by detection, so a fresh instance knows nothing until
 * getUserDataVersion has been called.
 */
public class UserDataUpgrade_1_1 implements UserDataUpgradeInterface {

    /* ****************************************************************** */
    /*                          CONSTRUCT                                 */
    /* ****************************************************************** */

    /**
     * Constructor
     * 
     */
    public UserDataUpgrade_1_1() {
    }

    /* ****************************************************************** */
    /*                              PUBLIC                                */
    /* ****************************************************************** */

    @Override
    public UserDataVersionEnum getUserDataVersion() {
        UserDataVersionEnum ret_version;
        // isUserData_Present must run before the other two checks, because it sets
        // userDataRootDirectory, which both of them resolve against.
        if (isUserData_Present()) {
            // Root present with both the host-name list and STAMPS gives the hybrid version, the
            // list alone gives 1.1, STAMPS alone gives 1.0, and neither gives VERSION_UNKNOWN.
            if (isUserData_R110_Present()) {
                // Besides returning a flag, this call records the STAMPS directory that
                // upgradeUserData deletes later, in both the hybrid and the 1.0 branches.
                if (isUserData_R100_Present()) {
                    logger.fine("We detect a mix of User Data R1.1.0 and User Data R1.0.0 present in the current user profile.");
                    ret_version = UserDataVersionEnum.VERSION_1_0_hybrid_1_1;
                } else {
                    logger.fine("We detect a User Data R1.1.0 present in the current user profile.");
                    ret_version = UserDataVersionEnum.VERSION_1_1;
                }
            } else if (isUserData_R100_Present()) {
                logger.fine("We detect a User Data R1.0.0 present in the current user profile.");
                ret_version = UserDataVersionEnum.VERSION_1_0;
            } else {
                logger.warning("We detect an inconsistent User Data in the current user profile, we can not upgrade UserData.");
                ret_version = UserDataVersionEnum.VERSION_UNKNOWN;
            }
        } else {
            logger.fine("No User Data R1.0.0 or R1.1.0 present in the current user profile.");
            // Null means there is nothing to upgrade, and UpgradeApplication logs that case
            // instead of upgrading.
            ret_version = null;
        }
        // The stored version is the only input upgradeUserData reads, so the detection result must
        // be saved here before any upgrade.
        installedUserDataVersion = ret_version;
        return ret_version;
    }

    // /////////////////// //
    // MASTER UPGRADE
    // //////////////////// //

    @Override
    public void upgradeUserData() {
        // Both 1.0 and the hybrid are brought to R1.1.0 by deleting the STAMPS directory alone;
        // 1.1 and null fall through every branch and change nothing.
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_0) {
            logger.info("Upgrade User Data from R1.0.0 to R1.1.0.");
            // A failed delete is only logged, so the call returns normally with STAMPS possibly
            // still on disk.
            if (!DirectoryUtil.deleteDir(userDataDirectorySpecificR100)) {
                logger.warning("Can not delete the User Data directory:" + userDataDirectorySpecificR100.toString());
            }
        }
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_0_hybrid_1_1) {
            logger.info("Clean up the User Data R1.1.0 from old R1.0.0 stuff.");
            if (!DirectoryUtil.deleteDir(userDataDirectorySpecificR100)) {
                logger.warning("Can not delete the User Data directory:" + userDataDirectorySpecificR100.toString());
            }
        }
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_UNKNOWN) {
            logger.warning("Publisher Select User Data are inconsistent, we do nothing.");
        }
    }

    // /////////////////// //
    // UPGRADE -GETTER
    // //////////////////// //

    @Override
    public File getUserDataRootDirectory() {
        // Stays null until isUserData_Present has found the directory, so callers get null for a
        // profile without this data.
        return this.userDataRootDirectory;
    }

    /* ****************************************************************** */
    /*                        PROTECTED & PRIVATE                         */
    /* ****************************************************************** */

    // ///////////// //
    // USER DATA     //
    // ///////////// //

    private boolean isUserData_Present() {
        boolean retVal = false;
        // With user.home "/home/u" on a Unix-style system, the path checked is
        // "/home/u/.ocePublisher".
        String userHome = System.getProperty("user.home");
        String specificUserDataDirectoryPath = userHome + File.separator + ROOT_USER_DATA_DIRECTORY;
        File userDataDirectory = new File(specificUserDataDirectoryPath);
        // The path must exist and be a directory; a plain file of that name is treated as no user
        // data.
        if (userDataDirectory.isDirectory()) {
            logger.finest("User Data from Publisher Select R1.0.0 and/or R1.1.0 are present in the current user profile.");
            userDataRootDirectory = userDataDirectory;
            retVal = true;
        }

        return retVal;
    }

    private boolean isUserData_R100_Present() {
        boolean retVal = false;
        // Builds the path from the root field's string form, so the root must already be set by
        // isUserData_Present.
        String specificUserDataDirectoryPath = userDataRootDirectory + File.separator + SPECIFIC_USER_DATA_DIRECTORY_R100;
        File userDataDirectory = new File(specificUserDataDirectoryPath);
        if (userDataDirectory.isDirectory()) {
            logger.fine("User Data from Publisher Select R1.0.0 is present in the current user profile.");
            userDataDirectorySpecificR100 = userDataDirectory;
            retVal = true;
        }
        return retVal;
    }

    private boolean isUserData_R110_Present() {
        boolean retVal = false;
        InputStream in = null;
        String targetHostNamePropertyValue = null;
        // get the target host name properties
        File specificUserDataFile = new File(userDataRootDirectory, TARGET_HOST_NAME_PROPERTIES_FILE_NAME);
        if (specificUserDataFile.exists()) {
            Properties targetHostNameProperties = new Properties();
            // The inner finally closes the stream even when load fails, and the outer catch turns
            // an open or read failure into a warning.
            try {
                in = new FileInputStream(specificUserDataFile);
                try {
                    targetHostNameProperties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException io) {
                String msg = "Failed to load a file from: " + specificUserDataFile.getPath() + ", reason: " + io.getMessage();
                logger.warning(msg);
            }
            // After a failed load the properties are empty, so the key is missing and the check
            // reports false. A key present with an empty value still counts as R1.1.0, because
            // only a null value is rejected.
            targetHostNamePropertyValue = targetHostNameProperties.getProperty(TARGET_HOST_NAME_LIST_PROPERTY_KEY);
            if (targetHostNamePropertyValue != null) {
                logger.fine("User Data from Publisher Select R1.1.0 is present in the current user profile.");
                retVal = true;
            }
        }

        return retVal;
    }

    // ///////////// //
    // ATTRIBUTES    //
    // ///////////// //

    /** The version of the User Data currently installed. */
    private UserDataVersionEnum installedUserDataVersion = null;

    /** The real path of the Root User Data directory to upgrade. */
    private File userDataRootDirectory = null;

    /** The real path of the User Data directory specific to the R100 version. */
    private File userDataDirectorySpecificR100 = null;

    /* @formatter:off */
    /* ****************************************************************** */
    /*                             CONSTANTS                              */
    /* ****************************************************************** */

    /** The relative path of the User Data directory from version R100. */
    private static final String SPECIFIC_USER_DATA_DIRECTORY_R100 = "STAMPS";

    /** The relative root path for the User Data of all versions. */
    private static final String ROOT_USER_DATA_DIRECTORY = ".ocePublisher";

    /** The name of the properties file to store the target host names (R110). */
    private static final String TARGET_HOST_NAME_PROPERTIES_FILE_NAME = "target-host-name.properties";
    /** The property key to store a list of target host names. */
    private static final String TARGET_HOST_NAME_LIST_PROPERTY_KEY = "target-host-name-list";

    /** Java Logger. */
    private static final Logger logger = Log.Trace;

}
