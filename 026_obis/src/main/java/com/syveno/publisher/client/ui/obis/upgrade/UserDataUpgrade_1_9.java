package com.syveno.publisher.client.ui.obis.upgrade;

import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.util.DirectoryUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

/**
 * Upgrade step for the R1.9.0 layout, built on the same detection chain as its superclass.
 */
public class UserDataUpgrade_1_9 extends UserDataUpgrade_1_8 {
	private UserDataVersionEnum installedUserDataVersion = null;
	private File userDataRootDirectory = null;
	private File specificUserDataDirectoryR190 = null;
	
	// R1.9.0 node names
	private static final String PUBLISHER_USERPREFERENCES_APP_NODENAME = "OcePublisherSelect";

	public UserDataUpgrade_1_9() {
		super();
	}

	@Override
	/**
	 * Compute the User Data version.
	 * @return UserDataVersionEnum
	 */
	public UserDataVersionEnum getUserDataVersion() {
		UserDataVersionEnum ret_version = null;

		// Must run first so the superclass records the older version for its own
		// upgradeUserData().
		UserDataVersionEnum previous_version = super.getUserDataVersion();
		
		// A R1.9.0 directory overrides any older version. isUserDataRoot_Present() sets the root
		// that the second check relies on.
		if (isUserDataRoot_Present() && isSpecificUserData_Present(UserDataVersionEnum.VERSION_1_9.getPathName())) {
			logger.fine("We detect a User Data R1.9.0 present in the current user profile.");
			ret_version = UserDataVersionEnum.VERSION_1_9;
		}
		
		// is the installed User Data prior to R1.9.0 ?
		if (ret_version == null) {
			logger.fine("No User Data R1.9.0 present in the current user profile.");
			ret_version = previous_version;
		}

		// upgradeUserData() does nothing until this field is set.
		this.installedUserDataVersion = ret_version;
		return ret_version;
	}

    /**
     * Start to upgrade User Data from the version found by getUserDataVersion() and call all 
     * necessary User Data upgrade routines.
     */
	@Override
	public void upgradeUserData() {
		// An installation already at VERSION_1_9 matches no branch and is left unchanged.
		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_8) {
			logger.info("Upgrade User Data from R1.8.0 to R1.9.0.");

			this.upgradeUserData_R180_to_R190();
		}

		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_0 || 
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_0_hybrid_1_1 ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_1 ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_2_Beta ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_3 ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_5 ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_7) {
			logger.fine("User Data version [" + this.installedUserDataVersion.toString() + "] prior to R1.8.0, we forward the upgrade to version N-1.");
			// The superclass first brings the data up to R1.8.0; its directory becomes the source
			// of the next step.
			super.upgradeUserData();
			
			logger.info("Upgrade User Data from R1.8.0 to R1.9.0.");
			this.upgradeUserData_R180_to_R190();
		}

		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_UNKNOWN) {
			logger.warning("Publisher Select User Data are inconsistent, we do nothing.");
		}
	}
	
	@Override
	/**
	 * Get the User Data directory for the particular version R1.9.0.
	 * @return the {@link File} root directory of User Data
	 */
    public File getUserDataRootDirectory() {
   		// Null until getUserDataDirectoryR190() has run through getUserDataVersion().
   		return this.specificUserDataDirectoryR190;
    }
    
    /**
     * Upgrade User Data from version R1.8.0 to version R1.9.0.
     */
    private void upgradeUserData_R180_to_R190() {
		File sourceDirectory = super.getUserDataRootDirectory();
		File destinationDirectory = this.getUserDataDirectoryR190();
		
		// create the destination Directory for new R1.9.0 User Data
		DirectoryUtil.createDir(destinationDirectory);
		
		// The source is deleted only after the copy returns; a failed delete is only logged and
		// the upgrade continues.
		try {
			// copy all from source to destination
			DirectoryUtil.copyDirectory(sourceDirectory, destinationDirectory);
	
			// now delete all the source Directory between versions
			if (!DirectoryUtil.deleteDir(sourceDirectory)) {
				logger.warning("UPGRADE: Can not delete the User Data directory:" + sourceDirectory.toString());
			}
			
		    // USER_PREFERENCES/Record.xml inside the new directory. When it is absent, the fix is
		    // skipped.
		    File userPrefFilePath = new File(destinationDirectory, "USER_PREFERENCES" + "/" + "Record.xml");
		    if (userPrefFilePath.exists()) {
		    	this.fixBannerCompagnyLogoEntry(userPrefFilePath);
		    }			
			
		} catch (Exception e) {
			logger.warning("Can not upgrade the User Data directory, error:" + e);	
		}
    }

    /**
     * Loads the file into the user preference store and overwrites it with the subtree of
     * OcePublisherSelect/USER_NODE_NAME. Between import and export, values change only through
     * setPreferences().
     */
    private void fixBannerCompagnyLogoEntry(File globalUserPrefsFile) throws IOException, InvalidPreferencesFormatException, BackingStoreException {
		logger.info("Fixing the global user preferences file");
		assert(globalUserPrefsFile != null && globalUserPrefsFile.exists());
		if (globalUserPrefsFile.exists() && globalUserPrefsFile.canWrite())
		{
			FileInputStream fis = new FileInputStream(globalUserPrefsFile);
			try {
				Preferences.importPreferences(fis);
			} finally {
				fis.close();
			}
			
			Preferences userRoot = Preferences.userRoot();
			Preferences productNode = userRoot.node(PUBLISHER_USERPREFERENCES_APP_NODENAME);
			Preferences userProductNode = productNode.node(UserPreferences.USER_NODE_NAME);
			UserPreferences userPreferences = new UserPreferences();
			userPreferences.setPreferences(userProductNode);
			
			// The input stream is closed before the same file is reopened for output, which
			// truncates it.
			FileOutputStream fos = new FileOutputStream(globalUserPrefsFile);
			try {
				userPreferences.getPreferences().exportSubtree(fos);
			} finally {
				fos.close();
			}
		}
		else {
			logger.warning("The global user prefs file can not changed!!!");
		}

    }
    private final File getUserDataDirectoryR190() 
    {
		if (this.specificUserDataDirectoryR190 == null) {
			String userHome = System.getProperty("user.home");
			String currentUserDataDirectoryPath = userHome + File.separator + ".OcePublisherSelect2" + File.separator + UserDataVersionEnum.VERSION_1_9.getPathName();
			this.specificUserDataDirectoryR190 = new File(currentUserDataDirectoryPath); 
		}
		return this.specificUserDataDirectoryR190;
    }	
    	
	/**
	 * Check if the root directory for all User Data is present in the current user profile. 
	 * @return boolean true if it exists, else false
	 */
	private boolean isUserDataRoot_Present() {
		boolean retVal = false;

		// The root is the parent of the version directory, .OcePublisherSelect2 in the user's
		// home, and is stored only if it exists.
		File rootUserDataDirectory = this.getUserDataDirectoryR190().getParentFile();
		if (rootUserDataDirectory.isDirectory()) {
			logger.finest("Root directory of all User Data from Publisher Select are present in the current user profile.");
			this.userDataRootDirectory = rootUserDataDirectory;
			retVal = true;
		}
		
		return retVal;
	}

	/**
	 * Check if the directory for a particular User Data is present in the current user profile. 
	 * @return boolean true if it exists, else false
	 */
	private boolean isSpecificUserData_Present(String versionPath) {
		boolean retVal = false;

		String identifyUserDataDirectoryPath = this.userDataRootDirectory + File.separator + versionPath;
		File identifyUserDataDirectory = new File(identifyUserDataDirectoryPath); 
		if (identifyUserDataDirectory.isDirectory()) {
			logger.finest("User Data version [" + versionPath + "] is present in the current user profile.");
			retVal = true;
		}
		
		return retVal;
	}

}
