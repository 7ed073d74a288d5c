package com.syveno.publisher.client.ui.obis.upgrade;

import com.syveno.publisher.client.logic.app.upgrader.ApplicationUpgrader;
import com.syveno.publisher.client.logic.app.upgrader.UpgraderContext;
import com.syveno.util.DirectoryUtil;

import java.io.File;

/***
 * UserDataUpgrade implementation specific for the application when UserData are upgraded from the
 * upgrade Version 1.9 to the current Version
 */
public class UserDataUpgrade_X_Y_Z extends UserDataUpgrade_1_9
{
    /**
     * Result is cached after the first call, so later changes on disk are not seen by this
     * instance.
     */
    @Override
    public UserDataVersionEnum getUserDataVersion()
    {
        UserDataVersionEnum result = null;

        if (null == installedUserDataVersion)
        {
            File rootUserDataDirectory = getUserDataRootDirectory();
            File userDataDirectory = getUserDataDirectoryXYZ();

            if (rootUserDataDirectory.isDirectory())
            {
                // The current version counts as installed only when the "current" subfolder
                // exists; otherwise the 1.9 detection decides.
                if (userDataDirectory.isDirectory())
                {
                    result = UserDataVersionEnum.VERSION_X_Y_Z;
                }
                else
                {
                    // the UserData version is the previous one
                    result = super.getUserDataVersion();
                }
            }
            else
            {
                // the UserData version is the previous one
                result = super.getUserDataVersion();
            }

            // keep this information
            installedUserDataVersion = result;
        }
        else
        {
            result = installedUserDataVersion;
        }

        return result;
    }

    @Override
    public void upgradeUserData()
    {

        // If getUserDataVersion has not run yet, the cached value is still null, so the migration
        // runs.
        if (installedUserDataVersion != UserDataVersionEnum.VERSION_X_Y_Z)
        {
            logger.info("Upgrade User Data from R1.9.0 to the current version");

            // first, make a first level of upgrade, if this was not already done
            super.upgradeUserData();


            // now we can make the specific upgrade
            upgradeUserData_R190_to_Rxyz();

        }

        // Runs on every call, whether or not the migration above ran.
        UpgraderContext context = new UpgraderContext(getUserDataDirectoryXYZ());
        ApplicationUpgrader upgrader = new ApplicationUpgrader();
        upgrader.upgrade(context);


    }

    /***
     * get The User Data root directory
     *
     * @return a directory where user data can be saved..
     */
    @Override
    public File getUserDataRootDirectory()
    {
        // Parent of the current folder, e.g. user.home "/home/u" gives
        // "/home/u/.PublisherSelect3".
        File userDataDir = getUserDataDirectoryXYZ();
        return userDataDir.getParentFile();
    }

    /***
     * get the User Data directory for the current version
     *
     * @return directory for user data for the current version
     */
    private File getUserDataDirectoryXYZ()
    {
        if (null == specificUserDataDirectory)
        {
            String userHome = System.getProperty("user.home");
            String currentUserDataDirectoryPath = userHome
                    + File.separator
                    + ".PublisherSelect3"
                    + File.separator
                    + UserDataVersionEnum.VERSION_X_Y_Z.getPathName();
            specificUserDataDirectory = new File(currentUserDataDirectoryPath);
        }

        return specificUserDataDirectory;
    }

    /***
     * Specific upgrade to the new Version
     */
    private void upgradeUserData_R190_to_Rxyz()
    {
        // Uses the 1.9 root from the parent class, not this class's override.
        File sourceDirectory = super.getUserDataRootDirectory();
        File destinationDirectory = getUserDataDirectoryXYZ();

        // first, create this new directory
        if (!DirectoryUtil.createDir(destinationDirectory))
        {
            // A failed creation is only logged; the copy is still attempted.
            logger.warning("The new data directory can not be created: " + destinationDirectory);
        }

        // now, copy the previous directory into the new one
        try
        {
            // The source is deleted only after the copy returns without an exception. Any failure
            // is logged and not rethrown.
            DirectoryUtil.copyDirectory(sourceDirectory, destinationDirectory);
            // after the copy, when all is good, we can delete the previous directory
            if (!DirectoryUtil.deleteDir(sourceDirectory))
            {
                logger.warning("UPGRADE: Can not delete the User Data directory:" + sourceDirectory);

            }
        }
        catch (Exception e)
        {
            logger.warning("Can not upgrade the User Data directory, error:" + e);
        }
    }

    /***
     * Cached value: the User Data directory of the current version (under the main user.home)
     */
    private File specificUserDataDirectory = null;

    /***
     * Cached value: the installed User Data version
     */
    private UserDataVersionEnum installedUserDataVersion = null;
}
