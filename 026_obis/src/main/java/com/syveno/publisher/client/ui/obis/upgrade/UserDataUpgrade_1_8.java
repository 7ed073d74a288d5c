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
 * Upgrade step for the R1.8.0 layout. It uses the same detection chain as the superclass, with its
 * own private fields and checks.
 */
public class UserDataUpgrade_1_8 extends UserDataUpgrade_1_7 {
	private UserDataVersionEnum installedUserDataVersion = null;
	private File userDataRootDirectory = null;
	private File specificUserDataDirectoryR180 = null;
	
	// R1.8.0 path names
	private static final String PUBLISHER_USER_DATA_PW300_RELATIVE_PATH = "PlotWave300";
	private static final String PUBLISHER_USER_DATA_CW300_RELATIVE_PATH = "ColorWave300";
	
	// R1.8.0 file and node names
	private static final String PUBLISHER_USERPREFERENCES_FILE_NAME = "printer-type-preferences.xml";
	private static final String PUBLISHER_USERPREFERENCES_APP_NODENAME = "OcePublisherSelect";
	private static final String FILE_NAME_ATTRIBUTE = "Name";
	private static final String FILE_NAME_DWF = "DWF";

	public UserDataUpgrade_1_8() {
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
		
		// A R1.8.0 directory overrides any older version. The root check must come first because
		// it sets the root used by the second check.
		if (isUserDataRoot_Present() && isSpecificUserData_Present(UserDataVersionEnum.VERSION_1_8.getPathName())) {
			logger.fine("We detect a User Data R1.8.0 present in the current user profile.");
			ret_version = UserDataVersionEnum.VERSION_1_8;
		}
		
		// is the installed User Data prior to R1.8.0 ?
		if (ret_version == null) {
			logger.fine("No User Data R1.8.0 present in the current user profile.");
			ret_version = previous_version;
		}

		// upgradeUserData() does nothing while this field is still null.
		this.installedUserDataVersion = ret_version;
		return ret_version;
	}

    /**
     * Start to upgrade User Data from the version found by getUserDataVersion() and call all 
     * necessary User Data upgrade routines.
     */
	@Override
	public void upgradeUserData() {
		// An installation already at VERSION_1_8 matches no branch and is left unchanged.
		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_7) {
			logger.info("Upgrade User Data from R1.7.0 to R1.8.0.");

			this.upgradeUserData_R170_to_R180();
		}

		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_0 || 
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_0_hybrid_1_1 ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_1 ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_2_Beta ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_3 ||
				this.installedUserDataVersion == UserDataVersionEnum.VERSION_1_5) {
			logger.fine("User Data version [" + this.installedUserDataVersion.toString() + "] prior to R1.7.0, we forward the upgrade to version N-1.");
			// The superclass first brings the data up to R1.7.0; its directory is then the source
			// of the R1.7.0 to R1.8.0 step.
			super.upgradeUserData();
			
			logger.info("Upgrade User Data from R1.7.0 to R1.8.0.");
			this.upgradeUserData_R170_to_R180();
		}

		if (this.installedUserDataVersion == UserDataVersionEnum.VERSION_UNKNOWN) {
			logger.warning("Publisher Select User Data are inconsistent, we do nothing.");
		}
	}
	
	@Override
	/**
	 * Get the User Data directory for the particular version R1.8.0.
	 * @return the {@link File} root directory of User Data
	 */
    public File getUserDataRootDirectory() {
   		// Null until getUserDataDirectoryR180() has run, which getUserDataVersion() does through
   		// isUserDataRoot_Present().
   		return this.specificUserDataDirectoryR180;
    }
    
    /**
     * Upgrade User Data from version R1.7.0 to version R1.8.0.
     */
    private void upgradeUserData_R170_to_R180() {
		File sourceDirectory = super.getUserDataRootDirectory();
		File destinationDirectory = this.getUserDataDirectoryR180();
		
		// create the destination Directory for new R1.8.0 User Data
		DirectoryUtil.createDir(destinationDirectory);
		
		// The source is deleted only after the copy returns; a failed delete is only logged.
		try {
			// copy all from source to destination
			DirectoryUtil.copyDirectory(sourceDirectory, destinationDirectory);
	
			// now delete all the source Directory between versions
			if (!DirectoryUtil.deleteDir(sourceDirectory)) {
				logger.warning("UPGRADE: Can not delete the User Data directory:" + sourceDirectory.toString());
			}
			
			// Works on the destination only, after the copy. Any exception it throws ends the step
			// with a warning.
			this.upgradeFileFilterPreferences();
			
		} catch (Exception e) {
			logger.warning("Can not upgrade the User Data directory, error:" + e);	
		}
    }

    /**
     * Upgrade the file filters preferences by adding a DWF entry.
     * @throws IOException
     * @throws BackingStoreException
     * @throws InvalidPreferencesFormatException
     */
    private void upgradeFileFilterPreferences() throws IOException, BackingStoreException, InvalidPreferencesFormatException {
    	logger.finest("Upgrade the file filters preferences");
    	
    	File rootDirectory = this.getUserDataDirectoryR180();
    	
    	// Only the PlotWave300 and ColorWave300 folders are upgraded. A missing folder or file is
    	// skipped without a message.
    	File pw300PrefDirectory = new File(rootDirectory, PUBLISHER_USER_DATA_PW300_RELATIVE_PATH);
    	File pw300PrefFile = new File(pw300PrefDirectory, PUBLISHER_USERPREFERENCES_FILE_NAME);
    	
    	if (pw300PrefDirectory.isDirectory() && pw300PrefFile.isFile()) {
    		logger.info("Upgrade the file filters preference file of Plot Wave 300");
    		this.addDwfFilterToPreferenceFile(pw300PrefFile);
    	}

    	File cw300PrefDirectory = new File(rootDirectory, PUBLISHER_USER_DATA_CW300_RELATIVE_PATH);
    	File cw300PrefFile = new File(cw300PrefDirectory, PUBLISHER_USERPREFERENCES_FILE_NAME);
    	
    	if (cw300PrefDirectory.isDirectory() && cw300PrefFile.isFile()) {
    		logger.info("Upgrade the file filters preference file of Color Wave 300");
    		this.addDwfFilterToPreferenceFile(cw300PrefFile);
    	}
    }
    
    /**
     * Add a DWF filter entry to the file filters preferences.
     * @param prefFile The {@link File} of the preference file
     * @throws IOException
     * @throws BackingStoreException
     * @throws InvalidPreferencesFormatException
     */
	private void addDwfFilterToPreferenceFile(File prefFile) throws IOException, BackingStoreException, InvalidPreferencesFormatException {
		// The assert runs only when assertions are enabled; the if below decides at run time.
		assert(prefFile.isFile() && prefFile.canWrite());
		
		logger.info("The preferences file is upgraded: " + prefFile);
		if (prefFile.isFile() && prefFile.canWrite()) {
			FileInputStream fis = new FileInputStream(prefFile);
			try {
				// importPreferences merges the file into the user preference store. The nodes
				// below are read from that store, not from the file.
				Preferences.importPreferences(fis);
			} finally {
				fis.close();
			}
			
			Preferences userRoot = Preferences.userRoot();
			Preferences productNode = userRoot.node(PUBLISHER_USERPREFERENCES_APP_NODENAME);
			Preferences userProductNode = productNode.node(UserPreferences.USER_NODE_NAME);
			UserPreferences userPreferences = new UserPreferences();
			userPreferences.setPreferences(userProductNode);
			
			Preferences fileFiltersPref = userPreferences.getFileFiltersPreferences();
			
			// Child names must be decimal integers. A non-numeric name throws
			// NumberFormatException, which ends the step in the caller's catch.
			String[] filtersIds = fileFiltersPref.childrenNames();
			// The new id is one above the largest existing one. For example, children 0, 1 and 3
			// give 4, and no children give 1.
			int last_id = 0;
			boolean dwfAlreadyExist = false;
			for (String id : filtersIds) {
				last_id = Math.max(new Integer(id).intValue(), last_id);
				
				Preferences filterNode = fileFiltersPref.node(id);
				String filterName = filterNode.get(FILE_NAME_ATTRIBUTE, "");
				
				// The match on Name is exact and case-sensitive. The loop keeps scanning so that
				// last_id still reaches the largest id.
				if (filterName.equals(FILE_NAME_DWF)) {
					logger.info("A DWF already exists in the file filters preferences");
					dwfAlreadyExist = true;
				}
			}
			
			if (!dwfAlreadyExist) {
				logger.info("A DWF node is added to the file filters");
				Preferences filterNode = fileFiltersPref.node(Integer.toString(last_id + 1));
				filterNode.put(FILE_NAME_ATTRIBUTE, FILE_NAME_DWF);
				// The new filter holds a single pattern, stored under key "0".
				filterNode.put("0", "*.dwf");
			}
			
			// The input stream was closed above, before the same file is reopened for output and
			// truncated.
			FileOutputStream fos = new FileOutputStream(prefFile);
			try {
				fileFiltersPref.exportSubtree(fos);
			} finally {
				fos.close();
			}
			
			// After the file is written, the keys of the filter nodes listed at import are removed
			// from the user preference store and flushed.
			for (String id : filtersIds) {
				Preferences filterNode = fileFiltersPref.node(id);
				filterNode.clear();
				filterNode.flush();
			}
		}
		else {
			logger.warning("The preferences file can not be upgraded");
		}
	}
	
    private final File getUserDataDirectoryR180() 
    {
		if (this.specificUserDataDirectoryR180 == null) {
			String userHome = System.getProperty("user.home");
			String currentUserDataDirectoryPath = userHome + File.separator + ".OcePublisherSelect2" + File.separator + UserDataVersionEnum.VERSION_1_8.getPathName();
			this.specificUserDataDirectoryR180 = new File(currentUserDataDirectoryPath); 
		}
		return this.specificUserDataDirectoryR180;
    }	
    	
	/**
	 * Check if the root directory for all User Data is present in the current user profile. 
	 * @return boolean true if it exists, else false
	 */
	private boolean isUserDataRoot_Present() {
		boolean retVal = false;

		File rootUserDataDirectory = this.getUserDataDirectoryR180().getParentFile();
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
