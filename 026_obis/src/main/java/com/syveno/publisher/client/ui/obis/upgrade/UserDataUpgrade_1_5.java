package com.syveno.publisher.client.ui.obis.upgrade;

import com.syveno.util.DirectoryUtil;

import java.io.File;
import java.io.IOException;

/**
 * Adds the R1.5.0 layout under .OcePublisherSelect2/<VERSION_1_5 path name>. R1.3.0 data moves
 * straight to R1.5.0 with no step in between.
 */
public class UserDataUpgrade_1_5 extends UserDataUpgrade_1_3 {

    /* ****************************************************************** */
    /*                          CONSTRUCT                                 */
    /* ****************************************************************** */

    /**
     * Constructor
     * 
     */
    public UserDataUpgrade_1_5() {
    }

    /* ****************************************************************** */
    /*                              PUBLIC                                */
    /* ****************************************************************** */

    @Override
    public UserDataVersionEnum getUserDataVersion() {
        UserDataVersionEnum ret_version = null;
        // super runs first so every lower level caches its version, and the R1.3.0 directory
        // exists as a File for the move below.
        UserDataVersionEnum previous_version = super.getUserDataVersion();

        // Same shared root as the other versions; only the version subdirectory differs.
        if (isUserDataRoot_Present() && isSpecificUserData_Present(UserDataVersionEnum.VERSION_1_5.getPathName())) {
            logger.fine("We detect a User Data R1.5.0 present in the current user profile.");
            ret_version = UserDataVersionEnum.VERSION_1_5;
        }

        if (ret_version == null) {
            logger.fine("No User Data R1.5.0 present in the current user profile.");
            // Falls back to the newest older layout the superclass detected, or null.
            ret_version = previous_version;
        }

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
     * <td> Any version before R1.3.0</td>
     * <td> First do N version upgrade</td>
     * <td></td>
     * </tr>
     * <tr>
     * <td>&nbsp; </td>
     * <td>[master] from R1.3.0 to R1.5.0</td>
     * <td>upgradeUserData_R130_to_R150()</td>
     * </tr>
     * <tr>
     * <td>R1.3.0</td>
     * <td>[master] from R1.3.0 to R1.5.0</td>
     * <td>upgradeUserData_R130_to_R150()</td>
     * </tr>
     * </table>
     * 
     */
    @Override
    public void upgradeUserData() {
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_3) {

            logger.info("Upgrade User Data from R1.3.0 to R1.5.0.");
            // R1.3.0 needs only the final move.
            upgradeUserData_R130_to_R150();
        }
        // a breadth (N version) upgrade before this one
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_0 || installedUserDataVersion == UserDataVersionEnum.VERSION_1_0_hybrid_1_1
            || installedUserDataVersion == UserDataVersionEnum.VERSION_1_1 || installedUserDataVersion == UserDataVersionEnum.VERSION_1_2_Beta) {
            logger.fine("User Data version [" + installedUserDataVersion.toString() + "] prior to R1.3.0, we forward the upgrade to version N-1.");
            // Older versions are first moved up to R1.3.0 by the chain, then moved here to R1.5.0.
            // The chain has already rewritten the target host name properties.
            super.upgradeUserData();
            // continue to upgrade the earlier user data
            logger.info("Upgrade User Data from R1.3.0 to R1.5.0.");
            upgradeUserData_R130_to_R150();
        }
        // VERSION_1_5 and null match no branch, so a profile already at R1.5.0 is left as it is.
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_UNKNOWN) {
            logger.warning("Publisher Select User Data are inconsistent, we do nothing.");
        }
    }

    // /////////////////// //
    // UPGRADE -GETTER
    // //////////////////// //

    @Override
    public File getUserDataRootDirectory() {
        return this.specificUserDataDirectoryR150;
    }

    /* ****************************************************************** */
    /*                        PROTECTED & PRIVATE                         */
    /* ****************************************************************** */

    // ///////////// //
    // UPGRADE       //
    // ///////////// //

    /**
     * Upgrade the user data from 1_3_0 to 1_5_0.<br>
     */
    private void upgradeUserData_R130_to_R150() {
        // This is UserDataUpgrade_1_3's R1.3.0 version directory, set during detection.
        File sourceDirectory = super.getUserDataRootDirectory();
        File destinationDirectory = getUserDataDirectoryR150();
        DirectoryUtil.createDir(destinationDirectory);
        try {
            DirectoryUtil.copyDirectory(sourceDirectory, destinationDirectory);
            // The source is removed only after a successful copy. An IOException from the copy
            // skips both the delete and the properties rewrite.
            if (!DirectoryUtil.deleteDir(sourceDirectory)) {
                logger.warning("UPGRADE: Can not delete the User Data directory:" + sourceDirectory.toString());
            }
            // change the content of the target host name property file
            // keep the installation time target host name, move the previous to
            // the the list (older data had it done by an earlier hop)
            if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_3) {
                upgradeTargetHostNamePropertiesFile(destinationDirectory);
            }

        } catch (IOException e) {
            logger.warning("Can not upgrade the User Data directory, error:" + e);
        }
    }

    /**
     * Built once and cached. With user.home /home/u the result is
     * /home/u/.OcePublisherSelect2/<VERSION_1_5 path name>.
     */
    private final File getUserDataDirectoryR150() {
        if (specificUserDataDirectoryR150 == null) {
            String userHome = System.getProperty("user.home");
            String currentUserDataDirectoryPath = userHome + File.separator + PUBLISHER_USER_DATA_RELATIVE_ROOT_PATH_R120 + File.separator
                + UserDataVersionEnum.VERSION_1_5.getPathName();
            specificUserDataDirectoryR150 = new File(currentUserDataDirectoryPath);
        }
        return specificUserDataDirectoryR150;
    }

    // ///////////// //
    // USER DATA     //
    // ///////////// //

    private boolean isUserDataRoot_Present() {
        boolean retVal = false;
        File rootUserDataDirectory = getUserDataDirectoryR150().getParentFile();
        if (rootUserDataDirectory.isDirectory()) {
            logger.finest("Root directory of all User Data from Publisher Select are present in the current user profile.");
            userDataRootDirectory = rootUserDataDirectory;
            retVal = true;
        }
        return retVal;
    }

    private boolean isSpecificUserData_Present(String versionPath) {
        boolean retVal = false;
        // Relies on isUserDataRoot_Present() having set userDataRootDirectory first.
        String identifyUserDataDirectoryPath = userDataRootDirectory + File.separator + versionPath;
        File identifyUserDataDirectory = new File(identifyUserDataDirectoryPath);
        if (identifyUserDataDirectory.isDirectory()) {
            logger.finest("User Data version [" + versionPath + "] is present in the current user profile.");
            retVal = true;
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

    /** The real path of the User Data directory specific to the R150 version. */
    private File specificUserDataDirectoryR150 = null;

}
