/*
 * Wraps the native OCI library, loaded through JNA, behind the Oci interface, turning Java strings
 * into wide strings and out-parameters into OciInteger holders. The constructor loads and
 * initializes the library and dispose terminates it, so calls made between the two work on an
 * initialized library. Every Oci method returns the native status code, and OciInteger outputs are
 * written only when that code is 0. The feed, language, device, job-definition and job-enumeration
 * queries share one pattern: createPointerArray allocates a buffer per attribute id before the
 * native call, and fillValuesArray converts those buffers into Java values afterwards.
 */
package com.syveno.library.oci;

import com.syveno.generic.library.api.DisposableLibrary;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;

/**
 * implementation of the OCI library
 */
public class OciLibrary implements Oci, DisposableLibrary {

	private final OciJna ociJna;
	/**
	 * Bytes per wide character; buffers for ids above 30000 hold 1024 such characters, so 1024 * 2
	 * = 2048 bytes.
	 */
	private static final int UCH_SIZE = 2;

	public OciLibrary(String currentDir, String libraryDir) throws IOException {
		if (libraryDir != null) {
			// Adds libraryDir to the places JNA searches for the library named oci; when it is
			// null, only JNA's default lookup is used.
			NativeLibrary.addSearchPath("oci", libraryDir);
		}
		ociJna = (OciJna) Native.loadLibrary("oci", OciJna.class);
		init();
	}

	/**
	 * Terminates the OCI library.
	 */
	public void dispose() {
		exit();
	}

	@Override
	public int init() {
		return ociJna.OciInit();
	}

	@Override
	public int exit() {
		return ociJna.OciExit();
	}

	@Override
	public int connect(OciInteger connid, String hostname,
			String description) {

		IntByReference id = new IntByReference();
		WString host = new WString(hostname);
		WString desc = new WString(description);
		// The fourth argument, an alternative host name, is always passed as null; on failure
		// connid keeps whatever value it already held.
		int code = ociJna.OciConnect(id, host, desc, null);
		if (code == 0) {
			connid.setIntValue(id.getValue());
		}
		return code;
	}

	@Override
	public int disconnect(int connid) {
		return ociJna.OciDisconnect(connid);
	}

	@Override
	public int getConnectionInfo(int connid, int[] attrid, String[] attr_value) {
		int code = 0;
		// The loop stops at the first nonzero code: with three ids where the second fails, only
		// attr_value[0] is set and that failing code is returned.
		for (int i = 0; i < attrid.length && code == 0; i++) {
			// Each attribute gets its own 256-byte buffer, which the native call fills with a wide
			// string read back from offset 0.
			Memory memory = new Memory(256);
			code = ociJna.OciConnIdInfoStr(connid, attrid[i], memory);
			if (code == 0) {
				attr_value[i] = memory.getWideString(0);
			}
		}
		return code;
	}

	@Override
	public int login(OciInteger sessionid, int connid, String username,
			String password) {
		IntByReference iref = new IntByReference();
		WString user = new WString(username);
		WString pwd = new WString(password);
		int code = ociJna.OciLogin(iref, connid, user, pwd);
		if (code == 0) {
			sessionid.setIntValue(iref.getValue());
		}
		return code;
	}

	@Override
	public int logout(int sessionid) {
		return ociJna.OciLogout(sessionid);
	}

	@Override
	public int getFeedCount(int sessionid, OciInteger nbFeeds) {
		IntByReference num_feeds = new IntByReference();
		int code = ociJna.OciFeedCount(sessionid, num_feeds);
		if (code == 0) {
			nbFeeds.setIntValue(num_feeds.getValue());
		}
		return code;
	}

	@Override
	public int getFeedInfo(int sessionid, int feednr,
			int[] attrid, Object[] attrValue, int[] attrRes) {

		Pointer[] feed_value = createPointerArray(attrid);

		int code = ociJna
				.OciGetFeedInfo(sessionid, feednr,
						attrid.length, attrid, feed_value, attrRes);
		fillValuesArray(attrid, attrValue, attrRes, feed_value);
		return code;
	}

	@Override
	public int getLangInfo(int sessionid, int language_id,
			int[] attrid, Object[] lang_value, int[] lang_res) {

		Pointer[] values = createPointerArray(attrid);
		int code = ociJna
				.OciGetLangInfo(sessionid, language_id, attrid.length, attrid,
						values, lang_res);
		fillValuesArray(attrid, lang_value, lang_res, values);
		return code;
	}

	@Override
	public int jobEnumEnd(int sessionid, int enumHandle) {
		return ociJna.OciJobEnumEnd(sessionid, enumHandle);
	}

	@Override
	public int jobEnumStart(int sessionid,
							OciInteger enumHandle, int jobEnumtype, int[] attrId) {
		IntByReference iref = new IntByReference();
		int code = ociJna.OciJobEnumStart(sessionid, iref, jobEnumtype,
				attrId.length, attrId);
		if (code == 0) {
			enumHandle.setIntValue(iref.getValue());
		}

		return code;
	}

	@Override
	public int jobEnumNextElement(int sessionid,
								  OciInteger enumHandle, int[] attrId, Object[] attrVal,
								  int[] attrResult) {
		Pointer[] values = createPointerArray(attrId);
		// The handle from jobEnumStart goes in by reference and is replaced only when the native
		// call returns 0.
		IntByReference  iref = new IntByReference(enumHandle.getIntValue());
		// The native call receives no attribute ids, so attrId here must list the ids given to
		// jobEnumStart in the same order, because the buffers are sized and decoded from it.
		int code = ociJna.OciJobEnumNextElement(sessionid, iref, values,
				attrResult);
		fillValuesArray(attrId, attrVal, attrResult, values);
		if (code == 0) {
			enumHandle.setIntValue(iref.getValue());
		}

		return code;
	}

	@Override
	public int getDeviceCount(int sessionid, OciInteger numDevices) {
		IntByReference iref = new IntByReference();
		int code = ociJna.OciGetDeviceCount(sessionid, iref);
		if (code == 0) {
			numDevices.setIntValue(iref.getValue());
		}
		return code;
	}

	@Override
	public int getDeviceInfo(int sessionid, int deviceId, int[] attrid,
			Object[] deviceValue, int[] deviceRes) {

		Pointer[] values = createPointerArray(attrid);
		int code = ociJna
				.OciGetDeviceInfo(sessionid, deviceId, attrid.length, attrid,
						values, deviceRes);
		fillValuesArray(attrid, deviceValue, deviceRes, values);
		return code;
	}

	@Override
	public int getDeviceList(int sessionid, OciInteger numDevices, int[] tabDeviceId) {

		// numDevices is passed in as the reference's starting value and is replaced by the native
		// result only on success.
		IntByReference iref = new IntByReference(numDevices.getIntValue());
		int code = ociJna.OciGetDeviceList(sessionid, iref, tabDeviceId);
		if (code == 0) {
			numDevices.setIntValue(iref.getValue());
		}
		return code;
	}

	@Override
	public int getJobDefInfo(int sessionid, int jobType, int[] attrid,
			Object[] attrValue, int[] attrRes) {

		Pointer[] values = createPointerArray(attrid);
		int code = ociJna
				.OciGetJobDefInfo(sessionid, jobType, attrid.length, attrid,
						values, attrRes);
		fillValuesArray(attrid, attrValue, attrRes, values);
		return code;
	}

	/**
	 * Chooses a buffer per id: above 30000 a 2048-byte block, from 20001 to 30000 a 256-byte
	 * block, otherwise the four-byte int of an IntByReference; for example, ids {30001, 25000,
	 * 100} yield 2048 bytes, 256 bytes and one int.
	 */
	private Pointer[] createPointerArray(int[] attrid) {
		Pointer[] pointers = new Pointer[attrid.length];
		for (int i = 0; i < attrid.length; i++) {
			if (attrid[i] > 30000) {//UNICODE CHARS
				Memory memory = new Memory(1024 * UCH_SIZE);
				pointers[i] = memory;
			} else if (attrid[i] > 20000) {
				Memory memory = new Memory(256);
				pointers[i] = memory;
			} else {
				IntByReference iref = new IntByReference();
				pointers[i] = iref.getPointer();
			}
		}
		return pointers;

	}

	/**
	 * Runs after the native call whatever its return code: ids above 20000 are read as wide
	 * strings and the rest as ints, and an entry whose attrRes is nonzero becomes an empty string
	 * or 0 instead.
	 */
	private void fillValuesArray(int[] attrid, Object[] attrValue,
			int[] attrRes, Pointer[] pointers) {
		for (int i = 0; i < attrid.length; i++) {
			if (attrid[i] > 20000) {
				if (attrRes[i] == 0) {
					attrValue[i] = pointers[i].getWideString(0);

				} else {
					attrValue[i] = "";
				}
			} else {
				if (attrRes[i] == 0) {
					attrValue[i] = pointers[i].getInt(0);

				} else {
					attrValue[i] = 0;
				}
			}
		}
	}
	
}
