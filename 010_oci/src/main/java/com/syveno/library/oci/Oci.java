package com.syveno.library.oci;

import com.syveno.generic.library.api.Library;

/*******************************************************
 * Interface to the OCI library.
 *******************************************************/
public interface Oci extends Library {

    /*******************************************************************************
     OciInit()
     *******************************************************************************
     *
     * The OCI library will be initialized.
     *
     ******************************************************************************/
    int init();

    /*******************************************************************************
     OciExit()
     *******************************************************************************
     *
     * The OCI library will be terminated.
     *
     ******************************************************************************/
    int exit();

    /*******************************************************************************
     OciConnect()
     *******************************************************************************
     *
     * A connection to a printer will be established by contacting the OcntServer.
     *
     ******************************************************************************/
    int connect(OciInteger connid, String hostname, String description);

    /*******************************************************************************
     OciDisconnect()
     *******************************************************************************
     *
     * The connection to a printer will be terminated.
     *
     ******************************************************************************/
    int disconnect(int connid);

    /*******************************************************************************
     OciConnIdInfoStr()
     *******************************************************************************
     *
     * The function returns information on the connection to OCNT.
     *
     ******************************************************************************/
    int getConnectionInfo(int connid, int[] attrid, String[] attr_value);

    /*******************************************************************************
     OciLogin()
     *******************************************************************************
     *
     * To get a session identifier, the application has to log in after a connection is established.
     *
     ******************************************************************************/
    int login(OciInteger sessionid, int connid, String username, String password);

    /*******************************************************************************
     OciLogout()
     *******************************************************************************
     *
     * A session will be terminated.
     *
     ******************************************************************************/
    int logout(int sessionid);

    /*******************************************************************************
     OciGetFeedInfo()
     *******************************************************************************
     *
     * Obtain basic information about a feed.
     *
     ******************************************************************************/
    int getFeedInfo(int sessionid, int feednr, int[] attrid, Object[] attrValue, int[] attrRes);

    /*******************************************************************************
     OciFeedCount()
     *******************************************************************************
     *
     * Get the number of feeds.
     *
     ******************************************************************************/
    int getFeedCount(int sessionid, OciInteger nbFeeds);

    /*******************************************************************************
     OciGetLangInfo()
     *******************************************************************************
     *
     * This function returns information for the given language.
     *
     ******************************************************************************/
    int getLangInfo(int sessionid, int language_id, int[] attrid, Object[] lang_value, int[] lang_res);

    /**
     * Opens a job enumeration over the attribute ids in attrId. In OciLibrary, enumHandle is
     * written only when the call returns 0. That handle is then passed to jobEnumNextElement and
     * finally to jobEnumEnd.
     */
    int jobEnumStart(int sessionid, OciInteger enumHandle, int jobEnumtype, int[] attrId);

    /**
     * Reads the next element of an enumeration. enumHandle is read as input and replaced only on a
     * 0 return. attrVal and attrResult must hold at least attrId.length entries, and attrVal is
     * filled even when the call fails.
     */
    int jobEnumNextElement(int sessionid, OciInteger enumHandle, int[] attrId, Object[] attrVal, int[] attrResult);

    /**
     * Closes the enumeration opened by jobEnumStart. The handle is taken by value here, not as an
     * OciInteger.
     */
    int jobEnumEnd(int sessionid, int enumHandle);

    /**
     * numDevices is written only when the call returns 0; otherwise it keeps the value it had.
     */
    int getDeviceCount(int sessionid, OciInteger numDevices);

    /**
     * numDevices is both input and output: its current value is passed in and is replaced only on
     * a 0 return. tabDeviceId receives the device ids.
     */
    int getDeviceList(int sessionid, OciInteger numDevices, int[] tabDeviceId);

    /**
     * Values follow attrid by index: ids above 20000 come back as String and all others as
     * Integer. When the result is non-zero they default to "" and 0.
     */
    int getDeviceInfo(int sessionid, int deviceId, int[] attrid, Object[] deviceValue, int[] deviceRes);

    /**
     * Uses the same value layout as getDeviceInfo, keyed by job type instead of device id.
     */
    int getJobDefInfo(int sessionid, int jobType, int[] attrid, Object[] attrValue, int[] attrRes);


}
