package com.syveno.publisher.client.ui.obis.upgrade;

/***
 * Enumeration for the different User Data (and upgrade) version of the
 * application
 */
public enum UserDataVersionEnum
{
    /**
     * Versions with path "." use the root folder itself rather than a version subfolder.
     */
    VERSION_UNKNOWN(".", false), VERSION_1_0(".", false), VERSION_1_0_hybrid_1_1(".", false), VERSION_1_1(".", true),

    VERSION_1_2_Beta("1.2Beta", false), VERSION_1_3("1.3", true), VERSION_1_5("1.5", true), VERSION_1_7("1.7", true), VERSION_1_8(
            "1.8", true), VERSION_1_9("1.9", true),

    /**
     * "current" must match the subfolder name that UserDataUpgrade_X_Y_Z checks and creates.
     */
    VERSION_X_Y_Z("current", true);

    private UserDataVersionEnum(String pathName,
                                boolean isRelease)
    {
        this.pathName = pathName;
        this.isRelease = isRelease;
    }

    /***
     * Return the string corresponding to this User Data Version name. this name can be used in a directory path name to identify the name of the
     * directory. Examples: "1.2Beta"
     *
     * @return the path name
     */
    public String getPathName()
    {
        return pathName;
    }

    /***
     * Return true if this version corresponds to a released version, false for
     * intermediate versions such as beta or hybrid ones.
     *
     * @return true for a OBIS release
     */
    public boolean isRelease()
    {
        return isRelease;
    }

    private final String pathName;
    private final boolean isRelease;
}
