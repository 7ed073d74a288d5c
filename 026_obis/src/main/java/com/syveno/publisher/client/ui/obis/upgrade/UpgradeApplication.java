package com.syveno.publisher.client.ui.obis.upgrade;

import com.syveno.util.Log;

import java.util.logging.Logger;

/**
 * Entry point that upgrades the Publisher Select user data. It picks the upgrader for the running
 * version and lets that upgrader migrate any older layout it finds in the user profile.
 */
public class UpgradeApplication {

    /* ****************************************************************** */
    /*                              PUBLIC                                */
    /* ****************************************************************** */

    // ///////////// //
    // UPGRADE       //
    // ///////////// //

    /**
     * Upgrade the Publisher Select data files, if necessary.<br>
     * Check the present stored version of the User Data, if applicable, apply
     * the upgrade procedure.<br>
     * 
     * @param currentUserDataVersion
     *            The current version of the User Data, the param is used to
     *            know which User Data to support.
     */
    public static void upgradeUserData(UserDataVersionEnum currentUserDataVersion) {
        logger.info("Checking if an upgrade of User Data is needed...");
        logger.finest("We are currently running the User Data version: " + currentUserDataVersion.toString() + ".");
        // currentUserDataVersion must be one of the versions with a case in getUpgrader(), which
        // returns null for any other.
        UserDataUpgradeInterface upgrader = getUpgrader(currentUserDataVersion);
        // getUserDataVersion() must run before upgradeUserData(). It caches the detected version
        // and directories that every upgrader level acts on.
        UserDataVersionEnum installedUserDataVersion = upgrader.getUserDataVersion();
        // null means no user data of any known layout exists in the profile, so nothing is
        // migrated.
        if (installedUserDataVersion == null) {
            logger.info("No User Data to upgrade.");
        } else if (installedUserDataVersion == currentUserDataVersion) {
            logger.info("We delegate to the ApplicationUpgrader the upgrade process");
            // The upgrader is still called on a match and picks its own path from the cached
            // version. UserDataUpgrade_1_5, for example, takes no branch when it detects
            // VERSION_1_5.
            upgrader.upgradeUserData();
        } else {
            // Covers older layouts and VERSION_UNKNOWN. For VERSION_UNKNOWN, UserDataUpgrade_1_1
            // to UserDataUpgrade_1_5 only log a warning.
            logger.fine("User Data [" + installedUserDataVersion.toString() + "] detected, we will upgrade it.");
            upgrader.upgradeUserData();
            logger.info("End of User Data Upgrade procedure.");
        }
    }

    /* ****************************************************************** */
    /*                              PRIVATE                               */
    /* ****************************************************************** */

    // ///////////// //
    // UPGRADE       //
    // ///////////// //

    /**
     * Return the Upgrader required to upgrade the User Data depending on the
     * Version.
     * 
     * @param currentUserDataVersion
     *            The current version of the User Data, the param is used to
     *            know which User Data Upgrader to instantiate.
     */
    private static UserDataUpgradeInterface getUpgrader(UserDataVersionEnum currentUserDataVersion) {
        // Stays null when the switch reaches default.
        UserDataUpgradeInterface upgrader = null;
        switch (currentUserDataVersion) {
        case VERSION_X_Y_Z:
            upgrader = new UserDataUpgrade_X_Y_Z();
            break;

        case VERSION_1_9:
            upgrader = new UserDataUpgrade_1_9();
            break;

        case VERSION_1_8:
            upgrader = new UserDataUpgrade_1_8();
            break;

        case VERSION_1_7:
            upgrader = new UserDataUpgrade_1_7();
            break;

        case VERSION_1_5:
            upgrader = new UserDataUpgrade_1_5();
            break;

        default:
            break;
        }
        return upgrader;
    }

    // -- MEMBER ---------------------------------------------------------- //

    /** Java Logger. */
    private static final Logger logger = Log.Trace;

}
