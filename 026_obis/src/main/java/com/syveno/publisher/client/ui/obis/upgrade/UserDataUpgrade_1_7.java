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
 * Upgrade step for the R1.7.0 layout. Each class in the chain keeps its own private fields and
 * detection methods, so the superclass detects and upgrades the older versions against its own
 * directory.
 */
public class UserDataUpgrade_1_7 extends UserDataUpgrade_1_5 {
	private UserDataVersionEnum installedUserDataVersion = null;
	private File userDataRootDirectory = null;
	private File specificUserDataDirectoryR170 = null;
	
	// R1.7.0 path names
	protected static final String PUBLISHER_USER_DATA_CW600_RELATIVE_PATH_R170 = "OceColorWave600";
	protected static final String PUBLISHER_TEMPLATE_FILE_NAME_R170 = "template-catalog.xml";
	protected static final String PUBLISHER_USERPREFERENCES_RELATIVE_PATH_R170 = "USER_PREFERENCES";
	protected static final String PUBLISHER_USERPREFERENCES_FILE_NAME_R150 = "Record.xml";
	protected static final String PUBLISHER_USERPREFERENCES_FILE_NAME_R170 = "printer-type-preferences.xml";
	// R1.7.0 node names
	private static final String PUBLISHER_USERPREFERENCES_APP_NODENAME = "OcePublisherSelect";

	public UserDataUpgrade_1_7() {
		super();
	}

	@Override
	/**
	 * Compute the User Data version.
	 * @return UserDataVersionEnum
	 */
	public UserDataVersionEnum getUserDataVersion() {
		UserDataVersionEnum ret_version = null;

		// The superclass must run first: it records the older version in its own field, which its
		// upgradeUserData() reads later.
		UserDataVersionEnum previous_version = super.getUserDataVersion();
		
		// A R1.7.0 directory wins over any older version found by the superclass.
		// isUserDataRoot_Present() must be evaluated first, because it sets the root that
		// isSpecificUserData_Present() builds on.
		if (isUserDataRoot_Present() && isSpecificUserData_Present(UserDataVersionEnum.VERSION_1_7.getPathName())) {
			logger.fine("We detect a User Data R1.7.0 present in the current user profile.");
			ret_version = UserDataVersionEnum.VERSION_1_7;
		}
		
		// is the installed User Data prior to R1.7.0 ?
		if (ret_version == null) {
			logger.fine("No User Data R1.7.0 present in the current user profile.");
			ret_version = previous_version;
		}

		// upgradeUserData() reads this field, so getUserDataVersion() must be called before it;
		// while the field is null no branch runs.
		this.installedUserDataVersion = ret_version;
		return ret_version;
	}

    /**
     * Start to upgrade User Data from the version found by getUserDataVersion() and call all 
     * necessary User Data upgrade routines.
     */
	@Override
	public void upgradeUserData() {
		// An installation already at VERSION_1_7 matches no branch and is left unchanged.
		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_5) {
			logger.info("Upgrade User Data from R1.5.0 to R1.7.0.");

			this.upgradeUserData_R150_to_R170();
		}

		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_0 || 
			this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_0_hybrid_1_1 ||
			this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_1 ||
			this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_2_Beta ||
			this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_3) {
			logger.fine("User Data version [" + this.installedUserDataVersion.toString() + "] prior to R1.5.0, we forward the upgrade to version N-1.");
			// The superclass first brings the data up to R1.5.0 in its own directory, which then
			// becomes the source of the R1.5.0 to R1.7.0 step.
			super.upgradeUserData();
			
			logger.info("Upgrade User Data from R1.5.0 to R1.7.0.");
			this.upgradeUserData_R150_to_R170();
		}

		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_UNKNOWN) {
			logger.warning("Publisher Select User Data are inconsistent, we do nothing.");
		}
	}
	
	@Override
	/**
	 * Get the User Data directory for the particular version R1.7.0.
	 * @return {@link File} of the User Data root directory
	 */
    public File getUserDataRootDirectory() {
   		// Null until getUserDataDirectoryR170() has run; getUserDataVersion() triggers it through
   		// isUserDataRoot_Present().
   		return this.specificUserDataDirectoryR170;
    }
    
    /**
     * Upgrade User Data from version R1.5.0 to version R1.7.0.
     */
    private void upgradeUserData_R150_to_R170() {
		File sourceDirectory = super.getUserDataRootDirectory();
		File destinationDirectory = this.getUserDataDirectoryR170();
		
		// create the destination Directory for new R1.7.0 User Data
		File destinationUpgradedPrinterTypeDirectory = new File(destinationDirectory, PUBLISHER_USER_DATA_CW600_RELATIVE_PATH_R170);
		DirectoryUtil.createDir(destinationDirectory);
		DirectoryUtil.createDir(destinationUpgradedPrinterTypeDirectory);
		
		// The copy comes before the delete, so the source is removed only after the copy returns
		// without an exception. A failed delete is only logged and the upgrade goes on.
		try {
			// copy all from source to destination
			DirectoryUtil.copyDirectory(sourceDirectory, destinationDirectory);
	
			// now delete all the source Directory between versions
			if (!DirectoryUtil.deleteDir(sourceDirectory)) {
				logger.warning("UPGRADE: Can not delete the User Data directory:" + sourceDirectory.toString());
			}
			
			// change host name (older data had it done by an earlier hop)
			if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_5) {
				this.upgradeTargetHostNamePropertiesFile(destinationDirectory);
			}

			// move the Template Catalog to CW600 folder
			File sourceMigratedTemplateFilePath = new File(destinationDirectory, PUBLISHER_TEMPLATE_FILE_NAME_R170);
			// The catalog is moved rather than copied: it goes into the CW600 folder and is then
			// removed from the destination root.
			File destinationTemplateFilePath = new File(destinationUpgradedPrinterTypeDirectory, PUBLISHER_TEMPLATE_FILE_NAME_R170);
			if (sourceMigratedTemplateFilePath.exists()) {
		    	DirectoryUtil.copyFile(sourceMigratedTemplateFilePath, destinationTemplateFilePath);
				logger.info("Upgrade the Template Catalog into a specific one for the printer type [" + PUBLISHER_USER_DATA_CW600_RELATIVE_PATH_R170 + "].");
				sourceMigratedTemplateFilePath.delete();
			}
			else {
				logger.info("Too old User Data configuration, the Template Catalog file [" + PUBLISHER_TEMPLATE_FILE_NAME_R170 + "] did not exist.");
			}

			// copy the User Preferences to CW600 folder, then clean the global ones
			File sourceMigratedUserPrefFilePath = new File(destinationDirectory, PUBLISHER_USERPREFERENCES_RELATIVE_PATH_R170 + "/" + PUBLISHER_USERPREFERENCES_FILE_NAME_R150);
			// The global Record.xml is copied into the CW600 folder under the new file name. This
			// happens before cleanGlobalUserPreferences() rewrites the global file, so the copy
			// keeps the content as it was.
			File destinationUserPrefFilePath = new File(destinationUpgradedPrinterTypeDirectory, PUBLISHER_USERPREFERENCES_FILE_NAME_R170);
			if (sourceMigratedUserPrefFilePath.exists()) {
		    	DirectoryUtil.copyFile(sourceMigratedUserPrefFilePath, destinationUserPrefFilePath);
				logger.info("Upgrade the User Preferences into a specific one for the printer type [" + PUBLISHER_USER_DATA_CW600_RELATIVE_PATH_R170 + "].");
				
				this.cleanGlobalUserPreferences(sourceMigratedUserPrefFilePath);
			}
			else {
				logger.info("Too old User Data configuration, the User Preferences file [" + PUBLISHER_USERPREFERENCES_FILE_NAME_R150 + "] did not exist.");
			}
		} catch (Exception e) {
			// Any exception ends this step with a warning only, and the steps after the failing
			// one are skipped.
			logger.warning("Can not upgrade the User Data directory, error:" + e);	
		}
    }

    /**
     * Loads the file into the user preference store and cleans the file filters under
     * OcePublisherSelect/USER_NODE_NAME. It then overwrites the file with that node's subtree. The
     * assert runs only when assertions are enabled; the if below decides at run time.
     */
    private void cleanGlobalUserPreferences(File globalUserPrefsFile) throws IOException, InvalidPreferencesFormatException, BackingStoreException {
		logger.info("Clean the global user preferences file");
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
			userPreferences.cleanFileFiltersPreferences();
			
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
    /**
     * Resolved once and cached. With user.home set to /home/u, the path is
     * /home/u/.OcePublisherSelect2/ followed by the VERSION_1_7 path name.
     */
    private final File getUserDataDirectoryR170() 
    {
		if (this.specificUserDataDirectoryR170 == null) {
			String userHome = System.getProperty("user.home");
			String currentUserDataDirectoryPath = userHome + File.separator + ".OcePublisherSelect2" + File.separator + UserDataVersionEnum.VERSION_1_7.getPathName();
			this.specificUserDataDirectoryR170 = new File(currentUserDataDirectoryPath); 
		}
		return this.specificUserDataDirectoryR170;
    }	
    	
	/**
	 * Check if the root directory for all User Data is present in the current user profile. 
	 * @return boolean true if it exists, else false
	 */
	private boolean isUserDataRoot_Present() {
		boolean retVal = false;

		// The root is the parent of the version directory, .OcePublisherSelect2 in the user's
		// home. It is stored only when it exists as a directory.
		File rootUserDataDirectory = this.getUserDataDirectoryR170().getParentFile();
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

		// Relies on userDataRootDirectory, which is set only by isUserDataRoot_Present(); the
		// caller checks that first.
		String identifyUserDataDirectoryPath = this.userDataRootDirectory + File.separator + versionPath;
		File identifyUserDataDirectory = new File(identifyUserDataDirectoryPath); 
		if (identifyUserDataDirectory.isDirectory()) {
			logger.finest("User Data version [" + versionPath + "] is present in the current user profile.");
			retVal = true;
		}
		
		return retVal;
	}

}
