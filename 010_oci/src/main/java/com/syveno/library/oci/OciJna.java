package com.syveno.library.oci;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.IntByReference;

/*******************************************************
 * Jna definition for the OCI library.
 *******************************************************/
public interface OciJna extends Library {

    /*******************************************************************************
     OciInit()
     *******************************************************************************
     *
     * The OCI library will be initialized.
     *
     ******************************************************************************/
    int OciInit();

    /*******************************************************************************
     OciExit()
     *******************************************************************************
     *
     * The OCI library will be terminated.
     *
     ******************************************************************************/
    int OciExit();

    /*******************************************************************************
     OciConnect()
     *******************************************************************************
     *
     * A connection to a printer will be established by contacting the OcntServer.
     *
     ******************************************************************************/
    int OciConnect(
            IntByReference connId,
            WString hostName,
            WString description,
            WString alternativeHostname);

    /*******************************************************************************
     OciDisconnect()
     *******************************************************************************
     *
     * The connection to a printer will be terminated.
     *
     ******************************************************************************/
    int OciDisconnect(int connId);

    /*******************************************************************************
     OciConnIdInfoStr()
     *******************************************************************************
     *
     * The function returns information on the connection to OCNT.
     *
     ******************************************************************************/
    int OciConnIdInfoStr(int connId, int attrId, Pointer attr_value);

    /*******************************************************************************
     OciSessIdInfo()
     *******************************************************************************
     *
     * The attributes of a session are returned (both text and numeric)
     *
     ******************************************************************************/
    int OciSessIdInfo(int sessionId, int attrCount, int[] attrId, Pointer[] attrValue, int[] attrRes);

    /*******************************************************************************
	 OciLogin()
	 *******************************************************************************
	 *
	 * To get a session identifier, the application has to log in after a connection is established. 
	 *
	 ******************************************************************************/
    int OciLogin(IntByReference sessionId, int connId, WString username, WString password);

    /*******************************************************************************
     OciLogout()
     *******************************************************************************
     *
     * A session will be terminated.
     *
     ******************************************************************************/
    int OciLogout(int sessionId);

    /*******************************************************************************
     OciGetLangInfo()
     *******************************************************************************
     *
     * This function returns information for the given language.
     *
     ******************************************************************************/
    int OciGetLangInfo(int sessionId, int language_id, int attrCount, int[] attrId, Pointer[] values, int[] attrRes);

    /**
     * attrCount is the number of entries in attrId. The handle created by the call is written
     * through enumHandle.
     */
    int OciJobEnumStart(int sessionId, IntByReference enumHandle, int jobEnumtype, int attrCount, int[] attrId);

    /**
     * No attribute ids or count are passed here, so values and attrRes must line up with the ids
     * given to OciJobEnumStart. enumHandle is passed by reference, so its current value goes in
     * and the call may write a new one back.
     */
    int OciJobEnumNextElement(int sessionId, IntByReference enumHandle, Pointer[] values, int[] attrRes);

    /**
     * Unlike the start and next calls, the handle is passed by value here.
     */
    int OciJobEnumEnd(int sessionId, int enumHandle);

    /**
     * OciLibrary passes the job type as attrid and the attribute id list as attrValue, with
     * attrCount set to that list's length. Each values entry must point to memory sized for its
     * attribute's type.
     */
    int OciGetJobDefInfo(
            int sessionId, int attrid, int attrCount, int[] attrValue, Pointer[] values, int[] attrRes);

    /**
     * The count is written through numDevices.
     */
    int OciGetDeviceCount(int sessionId, IntByReference numDevices);

    /**
     * numDevices is passed by reference: the caller's value goes in and the call writes a value
     * back. tabDeviceId is an output array filled by the call.
     */
    int OciGetDeviceList(int sessionId, IntByReference numDevices, int[] tabDeviceId);

    /**
     * OciLibrary passes the attribute id list as attrValue, with attrCount equal to its length.
     * values and attrRes are indexed the same way.
     */
    int OciGetDeviceInfo(
            int sessionId, int deviceId, int attrCount, int[] attrValue, Pointer[] values, int[] attrRes);

    /*******************************************************************************
     OciFeedCount()
     *******************************************************************************
     *
     * Get the number of feeds.
     *
     ******************************************************************************/
    int OciFeedCount(int sessionId, IntByReference numFeeds);

    /*******************************************************************************
     OciGetFeedInfo()
     *******************************************************************************
     *
     * Obtain basic information about a feed.
     *
     ******************************************************************************/
    int OciGetFeedInfo(
            int sessionId, int feedNr, int attrCount, int[] attrId, Pointer[] values, int[] attrRes);
}
