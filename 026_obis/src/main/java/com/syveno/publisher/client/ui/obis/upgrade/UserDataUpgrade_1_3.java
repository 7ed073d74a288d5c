package com.syveno.publisher.client.ui.obis.upgrade;

import com.syveno.util.DirectoryUtil;

import java.io.File;
import java.io.IOException;

/**
 * Adds the R1.3.0 layout under .OcePublisherSelect2/<VERSION_1_3 path name> and the move into it
 * from the R1.2.0 directory beside it. Its private fields shadow the superclass fields, so every
 * level keeps its own detected version and directories.
 */
public class UserDataUpgrade_1_3 extends UserDataUpgrade_1_2 {

    /* ****************************************************************** */
    /*                          CONSTRUCT                                 */
    /* ****************************************************************** */

    /**
     * Constructor
     * 
     */
    public UserDataUpgrade_1_3() {
    }

    /* ****************************************************************** */
    /*                              PUBLIC                                */
    /* ****************************************************************** */

    @Override
    public UserDataVersionEnum getUserDataVersion() {
        UserDataVersionEnum ret_version = null;
        // super runs first so the chain down to UserDataUpgrade_1_1 caches its state. This also
        // initialises the R1.2.0 directory used as the source below.
        UserDataVersionEnum previous_version = super.getUserDataVersion();

        // Same shared root as R1.2.0; only the version subdirectory differs.
        if (isUserDataRoot_Present() && isSpecificUserData_Present(UserDataVersionEnum.VERSION_1_3.getPathName())) {
            logger.fine("We detect a User Data R1.3.0 present in the current user profile.");
            ret_version = UserDataVersionEnum.VERSION_1_3;
        }

        if (ret_version == null) {
            logger.fine("No User Data R1.3.0 present in the current user profile.");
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
     * <td> Any version before R1.2.0</td>
     * <td> First do N version upgrade</td>
     * <td></td>
     * </tr>
     * <tr>
     * <td>&nbsp; </td>
     * <td>[master] from R1.2.0 to R1.3.0</td>
     * <td>upgradeUserData_R120_to_R130()</td>
     * </tr>
     * <tr>
     * <td>R1.2.0</td>
     * <td>[master] from R1.2.0 to R1.3.0</td>
     * <td>upgradeUserData_R120_to_R130()</td>
     * </tr>
     * </table>
     * 
     */
    @Override
    public void upgradeUserData() {
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_2_Beta) {

            logger.info("Upgrade User Data from R1.2.0 to R1.3.0.");
            // R1.2.0 needs only the final move.
            upgradeUserData_R120_to_R130();
        }
        // a breadth (N version) upgrade before this one
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_0 || installedUserDataVersion == UserDataVersionEnum.VERSION_1_0_hybrid_1_1
            || installedUserDataVersion == UserDataVersionEnum.VERSION_1_1) {
            logger.fine("User Data version [" + installedUserDataVersion.toString() + "] prior to R1.2.0, we forward the upgrade to version N-1.");
            // Older versions go through the whole chain first, each level moving the data into its
            // own directory. For R1.0.0: STAMPS is deleted, .ocePublisher is moved to the R1.2.0
            // directory, then here on to the R1.3.0 directory.
            super.upgradeUserData();
            // continue to upgrade the earlier user data
            logger.info("Upgrade User Data from R1.2.0 to R1.3.0.");
            // The R1.2.0 hop has already rewritten the target host name properties, so this move
            // leaves them as they are.
            upgradeUserData_R120_to_R130();
        }
        // VERSION_1_3 itself and null do nothing here.
        if (installedUserDataVersion == UserDataVersionEnum.VERSION_UNKNOWN) {
            logger.warning("Publisher Select User Data are inconsistent, we do nothing.");
        }
    }

    // /////////////////// //
    // UPGRADE -GETTER
    // //////////////////// //

    @Override
    public File getUserDataRootDirectory() {
        return this.specificUserDataDirectoryR130;
    }

    /* ****************************************************************** */
    /*                        PROTECTED & PRIVATE                         */
    /* ****************************************************************** */

    // ///////////// //
    // UPGRADE       //
    // ///////////// //

    /**
     * Upgrade the user data from 1_2_0 to 1_3_0.<br>
     */
    private void upgradeUserData_R120_to_R130() {
        // This is UserDataUpgrade_1_2's R1.2.0 version directory, set during detection, not the
        // shared root.
        File sourceDirectory = super.getUserDataRootDirectory();
        File destinationDirectory = getUserDataDirectoryR130();
        DirectoryUtil.createDir(destinationDirectory);
        try {
            DirectoryUtil.copyDirectory(sourceDirectory, destinationDirectory);
            // The source is removed only after a successful copy. A failed delete leaves both
            // directories.
            if (!DirectoryUtil.deleteDir(sourceDirectory)) {
                logger.warning("UPGRADE: Can not delete the User Data directory:" + sourceDirectory.toString());
            }
            // change the content of the target host name property file
            // keep the installation time target host name, move the previous to
            // the the list (data older than R1.2.0 had it done by the R1.2.0 hop)
            if (installedUserDataVersion == UserDataVersionEnum.VERSION_1_2_Beta) {
                upgradeTargetHostNamePropertiesFile(destinationDirectory);
            }

        } catch (IOException e) {
            logger.warning("Can not upgrade the User Data directory, error:" + e);
        }
    }

    /**
     * Built once and cached. Subclasses read it as the source of their own move.
     */
    private final File getUserDataDirectoryR130() {
        if (specificUserDataDirectoryR130 == null) {
            String userHome = System.getProperty("user.home");
            String currentUserDataDirectoryPath = userHome + File.separator + PUBLISHER_USER_DATA_RELATIVE_ROOT_PATH_R120 + File.separator
                + UserDataVersionEnum.VERSION_1_3.getPathName();
            specificUserDataDirectoryR130 = new File(currentUserDataDirectoryPath);
        }
        return specificUserDataDirectoryR130;
    }

    // ///////////// //
    // USER DATA     //
    // ///////////// //

    private boolean isUserDataRoot_Present() {
        boolean retVal = false;
        File rootUserDataDirectory = getUserDataDirectoryR130().getParentFile();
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

    /** The real path of the User Data directory specific to the R130 version. */
    private File specificUserDataDirectoryR130 = null;

}
