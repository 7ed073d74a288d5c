/*
 * Declares the native functions of the driver bridge, which JNA maps onto Java calls. They are
 * grouped into library setup, print-settings sessions, per-session setters and driver queries,
 * with Windows value types laid out as C structs. The int returned by startPrintSettingsSession is
 * the id that every session setter and releasePrintSettingsSession take. Every query that hands
 * back native data has a release counterpart taking the same type, so a caller pairs each get or
 * enum call with its release.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.PointerType;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.ShortByReference;

import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * JNA binding of the iPF driver bridge native library (iPFDrvBridge), written from its callers:
 * the 006 proxy and the structs of this package. JNA binds each method to the native export of the
 * same name. Strings are NUL-terminated wide strings passed as Pointer.
 */
public interface IPFDriverBridgeBindingLibrary extends Library {

	// Library and print-settings session
	boolean initLibrary();
	boolean releaseLibrary();
	/**
	 * JNA passes a Java boolean as a native 32-bit int by default, so keepSettingsSharedArea
	 * crosses as 0 or 1.
	 */
	int startPrintSettingsSession(Pointer printerName, Pointer modelName, boolean keepSettingsSharedArea);
	void releasePrintSettingsSession(int sessionId);

	// Settings of an open session
	boolean setMediaType(int sessionId, int mediaType, int mediaTypeEx);
	boolean setCustomPageSize(int sessionId, int paperWidth, int paperLength);
	boolean setDeviceStandardPageSize(int sessionId, int paperSizeId);
	boolean setCustomOutputPaperSize(int sessionId, int paperWidth, int paperLength);
	boolean setDeviceStandardOutputPaperSize(int sessionId, int paperSizeId);
	boolean setScaleFactor(int sessionId, int scaleFactor);
	boolean setRotation(int sessionId, int rotation);
	boolean setOrientationLandscape(int sessionId);
	boolean setOrientationPortrait(int sessionId);
	boolean setPrintCentered(int sessionId, boolean centered);
	/**
	 * Unlike most setters, setQuality, setPrintTarget and setPrintPosition return an int rather
	 * than a success flag.
	 */
	int setQuality(int sessionId, int quality);
	int setPrintTarget(int sessionId, int printTarget);
	int setPrintPosition(int sessionId, int printPosition);
	/**
	 * setMediaTypeInfo takes no session id, so it is not tied to one open session.
	 */
	boolean setMediaTypeInfo(int mediaId, int mediaQuality, int mediaAttribute);
	boolean setAccountingSettings(int sessionId, Pointer value1, Pointer value2, Pointer value3);
	boolean setAccountingEnabled(int sessionId, boolean enabled);
	boolean setOutputBin(int sessionId, int outputBin);
	boolean startSettings(int sessionId);
	boolean applySettings(int sessionId);
	/**
	 * Returns an int, not a boolean, so the result is whatever code the native function reports.
	 */
	int restorePrintSettings(int sessionId);

	// Driver queries
	/**
	 * Prefer enumIPFPrinters(PrinterDescriptor, IntBuffer)
	 */
	@Deprecated
	int enumIPFPrinters(PrinterDescriptor printers, IntByReference printerCount);
	/**
	 * JNA passes the buffer as a pointer to its int storage, so the native side writes the printer
	 * count into it.
	 */
	int enumIPFPrinters(PrinterDescriptor printers, IntBuffer printerCount);
	/**
	 * Releases the descriptors written by enumIPFPrinters, given the count that call reported.
	 */
	void releasePrinterDescriptors(PrinterDescriptor printers, int printerCount);
	/**
	 * A Structure return type is read by JNA from the pointer the native function returns. The
	 * block stays native memory until releasePaperInfos.
	 */
	PaperInfos getDriverSpecificPaperInfos(PrinterDescriptor printer);
	void releasePaperInfos(PaperInfos paperInfos);
	MediaInfos getDriverMediaInfos(PrinterDescriptor printer);
	void releaseDriverMediaInfos(MediaInfos mediaInfos);
	/**
	 * Media queries come in two forms, each with its own struct type and its own release call, and
	 * the two are not interchangeable.
	 */
	MediaInfosTx getDriverMediaInfosTx(PrinterDescriptor printer);
	void releaseDriverMediaInfosTx(MediaInfosTx mediaInfos);
	int getHasQ5(PrinterDescriptor printer);
	int getHasPP(PrinterDescriptor printer);
	/**
	 * The result is a pointer to 16-bit characters. The wide string is read from that address up
	 * to its NUL.
	 */
	ShortByReference getLastErrorMessage();

	// Windows types used by the tag* structs
	public static class HWND extends PointerType {
		public HWND(Pointer address) {
			super(address);
		}
		public HWND() {
			super();
		}
	};
	/**
	 * Another opaque pointer type, passed as an address without any fields read on the Java side.
	 */
	public static class LPFAXRECIPIENT_JOBLOGDATA extends PointerType {
		public LPFAXRECIPIENT_JOBLOGDATA(Pointer address) {
			super(address);
		}
		public LPFAXRECIPIENT_JOBLOGDATA() {
			super();
		}
	};
	/**
	 * getFieldOrder tells JNA the native field order. It must match the C layout, because JNA
	 * places the fields in exactly this order.
	 */
	public static class SIZEL extends Structure {
		public int cx;
		public int cy;
		protected List<? > getFieldOrder() {
			return Arrays.asList("cx", "cy");
		}
	};
	/**
	 * Two 32-bit ints, in the same layout as the Windows POINTL struct.
	 */
	public static class POINTL extends Structure {
		public int x;
		public int y;
		protected List<? > getFieldOrder() {
			return Arrays.asList("x", "y");
		}
	};
	/**
	 * Four 32-bit ints, in the order of the Windows RECTL struct.
	 */
	public static class RECTL extends Structure {
		public int left;
		public int top;
		public int right;
		public int bottom;
		protected List<? > getFieldOrder() {
			return Arrays.asList("left", "top", "right", "bottom");
		}
	};
	/**
	 * Eight 16-bit fields, in the order of the Windows SYSTEMTIME struct.
	 */
	public static class SYSTEMTIME extends Structure {
		public short wYear;
		public short wMonth;
		public short wDayOfWeek;
		public short wDay;
		public short wHour;
		public short wMinute;
		public short wSecond;
		public short wMilliseconds;
		protected List<? > getFieldOrder() {
			return Arrays.asList("wYear", "wMonth", "wDayOfWeek", "wDay", "wHour", "wMinute", "wSecond", "wMilliseconds");
		}
	};
}
