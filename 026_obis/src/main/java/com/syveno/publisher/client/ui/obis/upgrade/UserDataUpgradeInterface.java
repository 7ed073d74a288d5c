package com.syveno.publisher.client.ui.obis.upgrade;

import java.io.File;

/**
 * UserDataUpgrade allows to upgrade the Publisher Select user data, if
 * necessary. <br>
 * Check the present stored version of the Publisher Select User Data, if
 * applicable, apply the upgrade procedure.<br>
 * 
 */
public interface UserDataUpgradeInterface {
    
    /* ****************************************************************** */
    /*                              PUBLIC                                */
    /* ****************************************************************** */
    
    //   /////////////  //
    // UPGRADE USER DATA //
    //   /////////////  //

    /**
     * Get the present version of the User Data If present returns the version
     * of the installed User Data<br>
     * Else returns null.<br>
     * 
     * @return the present version of the User Data<br>
     *         Or null if no User Data present.
     */
    public UserDataVersionEnum getUserDataVersion();
    
    /**
     * Applies the upgrade procedure of the Publisher User Data.<br>
     */
    public void upgradeUserData();
    
    /**
     * Get the root directory of the User Data of the current version.<br> 
     */
    public File getUserDataRootDirectory();
    
}
