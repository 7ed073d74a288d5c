/*
 * Loads the native driver bridge library through JNA, on Windows only, and forwards each interface
 * call to the loaded binder. For string arguments it first copies the text into native
 * wide-character buffers. The methods share one reentrant lock. startPrintSettingsSession takes
 * the lock and leaves it held until releasePrintSettingsSession, so a session must be started and
 * released on the same thread. Media-info queries and the two probe calls take the same lock only
 * for the length of the native call, so while another thread has a session open they wait until it
 * ends.
 */
package com.syveno.ipf.printerdriver;

import com.syveno.generic.library.api.DisposableLibrary;
import com.syveno.ipf.printerdriver.jnaerated.MediaInfos;
import com.syveno.ipf.printerdriver.jnaerated.MediaInfosTx;
import com.syveno.ipf.printerdriver.jnaerated.PaperInfos;
import com.syveno.ipf.printerdriver.jnaerated.PrinterDescriptor;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.ShortByReference;

import java.nio.IntBuffer;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

/**
 *
 * Proxy around the JNA binder for the iPF driver bridge native library.<br/>
 * The proxy acts as a facade around the binder and, when needed, wraps or
 * converts unuseful functions into more useful ones.
 *
 */
public class IPFDriverBridgeLibraryProxy implements IPFDriverBridgeLibrary, DisposableLibrary {

    /**
     * JNA resolves this base name to the platform file name, which is a .dll on Windows, and the
     * constructor registers the search path under the same key.
     */
    public static final String IPFDRIVERBRIDGE_NATIVELIBBASENAME = "iPFDrvBridge";

    private static final Logger LOGGER = Logger.getLogger(IPFDriverBridgeLibraryProxy.class.getName());

    /**
     * Assigned once in the constructor. Every forwarding method depends on it, so an instance is
     * usable only if construction completed.
     */
    private IPFDriverBridgeLibrary jnaBinder;

    private static final String KEEP_SETTING_SHARED_AREA_KEYNAME = "com.syveno.ipf.printerdriver.IPFDriverBridge.keepSettingsSharedArea";
    /**
     * Read once, when the class loads. Boolean.valueOf(String) gives true only for "true" in any
     * letter case, so an unset property or any other text gives false. The two-argument
     * startPrintSettingsSession overloads use this value.
     */
    private static final boolean keepSettingsSharedArea = Boolean.valueOf(System.getProperty(KEEP_SETTING_SHARED_AREA_KEYNAME, Boolean.FALSE.toString()));

    /**
     * Held from the start of a print-settings session until its release, and briefly around
     * media-info and probe queries. Because it is reentrant, the thread that owns a session can
     * still make those queries during the session, while other threads block.
     */
    private final ReentrantLock detachedProcessLock = new ReentrantLock();

    public IPFDriverBridgeLibraryProxy(String currentDir, String libraryDir) throws IPFDriverBridgeException {

        // The platform check runs before any loading, so no native load is tried on other systems.
        if (Platform.isWindows() == false) {
            String s1 = "Cannot load iPF Driver Bridge lib : unsupported platform";
            LOGGER.severe(s1);
            throw new IPFDriverBridgeException(s1);
        }

        if (libraryDir != null) {
            // Adds the directory for this library name only, and must run before loadLibrary so
            // JNA looks there. A null directory leaves JNA's default search path.
            NativeLibrary.addSearchPath(IPFDRIVERBRIDGE_NATIVELIBBASENAME, libraryDir);
        }
        // If the library cannot be found, JNA throws UnsatisfiedLinkError here, not
        // IPFDriverBridgeException.
        jnaBinder = (IPFDriverBridgeLibrary) Native.loadLibrary(IPFDRIVERBRIDGE_NATIVELIBBASENAME, IPFDriverBridgeLibrary.class);
        // A false result from native initialisation turns into an exception, so callers never get
        // an instance whose initLibrary failed.
        if (initLibrary() == false) {
            String s = "Cannot load iPF Driver Bridge lib dependencies";
            LOGGER.severe(s);
            throw new IPFDriverBridgeException(s);
        }

    }

    @Override
    public void dispose() {
        // The boolean returned by the native release is discarded.
        jnaBinder.releaseLibrary();
    }

    @Override
    public int startPrintSettingsSession(Pointer printerName, Pointer modelName, boolean keepSettingsSharedArea) {
        // The lock is not released in this method, whatever the native call returns, so every
        // start must be followed by releasePrintSettingsSession on the same thread.
        detachedProcessLock.lock();
        return jnaBinder.startPrintSettingsSession(printerName, modelName, keepSettingsSharedArea);
    }

    public int startPrintSettingsSession(String printerName, String modelName, boolean keepSettingsSharedArea) {
        detachedProcessLock.lock();
        // Memory is sized in bytes: WCHAR_SIZE times the character count plus one terminator. For
        // example, a 7-character name with a WCHAR_SIZE of 2 gives 16 bytes, and setWideString
        // writes the terminating zero into the last slot.
        Pointer printerWideName = new Memory(Native.WCHAR_SIZE * (printerName.length() + 1));
        printerWideName.setWideString(0, printerName);
        Pointer modelWideName = new Memory(Native.WCHAR_SIZE * (modelName.length() + 1));
        modelWideName.setWideString(0, modelName);
        return jnaBinder.startPrintSettingsSession(printerWideName, modelWideName, keepSettingsSharedArea);
    }

    public int startPrintSettingsSession(Pointer printerName, Pointer modelName) {
        // The two-argument overloads use the class-wide default read from the system property.
        return startPrintSettingsSession(printerName, modelName, keepSettingsSharedArea);
    }

    public int startPrintSettingsSession(String printerName, String modelName) {
        return startPrintSettingsSession(printerName, modelName, keepSettingsSharedArea);
    }

    @Override
    public void releasePrintSettingsSession(int sessionId) {
        // The native release runs first. The unlock that follows throws
        // IllegalMonitorStateException if the calling thread does not hold the lock, and by then
        // the native release has already happened.
        jnaBinder.releasePrintSettingsSession(sessionId);
        detachedProcessLock.unlock();
    }

    @Override
    public final boolean initLibrary() {
        return jnaBinder.initLibrary();
    }

    @Override
    public final boolean releaseLibrary() {
        return jnaBinder.releaseLibrary();
    }

    @Override
    public boolean setMediaType(int sessionId, int mediaType, int mediaTypeEx) {
        return jnaBinder.setMediaType(sessionId, mediaType, mediaTypeEx);
    }

    @Override
    public boolean setCustomPageSize(int sessionId, int paperWidth, int paperLength) {
        return jnaBinder.setCustomPageSize(sessionId, paperWidth, paperLength);
    }

    @Override
    public boolean setDeviceStandardPageSize(int sessionId, int paperSizeId) {
        return jnaBinder.setDeviceStandardPageSize(sessionId, paperSizeId);
    }

    @Override
    public boolean setCustomOutputPaperSize(int sessionId, int paperWidth, int paperLength) {
        return jnaBinder.setCustomOutputPaperSize(sessionId, paperWidth, paperLength);
    }

    @Override
    public boolean setDeviceStandardOutputPaperSize(int sessionId, int paperSizeId) {
        return jnaBinder.setDeviceStandardOutputPaperSize(sessionId, paperSizeId);
    }

    @Override
    public boolean setScaleFactor(int sessionId, int scaleFactor) {
        return jnaBinder.setScaleFactor(sessionId, scaleFactor);
    }

    @Override
    public boolean setRotation(int sessionId, int rotation) {
        return jnaBinder.setRotation(sessionId, rotation);
    }

    @Override
    public boolean setOrientationLandscape(int sessionId) {
        return jnaBinder.setOrientationLandscape(sessionId);
    }

    @Override
    public boolean setOrientationPortrait(int sessionId) {
        return jnaBinder.setOrientationPortrait(sessionId);
    }

    @Override
    public boolean setPrintCentered(int sessionId, boolean centered) {
        return jnaBinder.setPrintCentered(sessionId, centered);
    }

    @Override
    public int setQuality(int sessionId, int quality) {
        return jnaBinder.setQuality(sessionId, quality);
    }

    @Override
    public int setPrintTarget(int sessionId, int printTarget) {
        return jnaBinder.setPrintTarget(sessionId, printTarget);
    }

    @Override
    public int setPrintPosition(int sessionId, int printPosition) {
        return jnaBinder.setPrintPosition(sessionId, printPosition);
    }

    @Override
    public boolean startSettings(int sessionId) {
        return jnaBinder.startSettings(sessionId);
    }

    @Override
    public boolean applySettings(int sessionId) {
        return jnaBinder.applySettings(sessionId);
    }

    @Override
    public int restorePrintSettings(int sessionId) {
        return jnaBinder.restorePrintSettings(sessionId);
    }

    @Override
    public PaperInfos getDriverSpecificPaperInfos(PrinterDescriptor printer) {
        return jnaBinder.getDriverSpecificPaperInfos(printer);
    }

    @Override
    public void releasePaperInfos(PaperInfos paperInfos) {
        jnaBinder.releasePaperInfos(paperInfos);
    }

    /**
     * Prefer enumIPFPrinters(PrinterDescriptor, IntBuffer)
     */
    @Deprecated
    @Override
    public int enumIPFPrinters(PrinterDescriptor printers, IntByReference printerCount) {
        return jnaBinder.enumIPFPrinters(printers, printerCount);
    }

    @Override
    public int enumIPFPrinters(PrinterDescriptor printers, IntBuffer printerCount) {
        // Same native enumeration as the deprecated overload, except the count comes back through
        // an IntBuffer.
        return jnaBinder.enumIPFPrinters(printers, printerCount);
    }

    @Override
    public void releasePrinterDescriptors(PrinterDescriptor printers, int printerCount) {
        jnaBinder.releasePrinterDescriptors(printers, printerCount);
    }

    @Override
    public ShortByReference getLastErrorMessage() {
        return jnaBinder.getLastErrorMessage();
    }

    /**
     *
     * @return the current error message from getLastErrorMessage() as a
     * string, null if the last error message is null
     */
    public String getErrorMessage() {
        ShortByReference m = getLastErrorMessage();
        // The returned reference is used as a pointer to UTF-16 text and read from offset 0 up to
        // its terminating zero. A null reference gives null.
        return null == m ? null : m.getPointer().getWideString(0);
    }

    @Override
    public MediaInfos getDriverMediaInfos(PrinterDescriptor printer) {
        // The finally block releases the lock even if the native call throws. If another thread
        // has a session open, this call waits for it to end.
        detachedProcessLock.lock();
        try {
            return jnaBinder.getDriverMediaInfos(printer);
        } finally {
            detachedProcessLock.unlock();
        }
    }

    @Override
    public void releaseDriverMediaInfos(MediaInfos mediaInfos) {
        jnaBinder.releaseDriverMediaInfos(mediaInfos);
    }

    @Override
    public boolean setMediaTypeInfo(int mediaId, int mediaQuality, int mediaAttribute) {
        return jnaBinder.setMediaTypeInfo(mediaId, mediaQuality, mediaAttribute);
    }

    @Override
    public MediaInfosTx getDriverMediaInfosTx(PrinterDescriptor printer) {
        detachedProcessLock.lock();
        try {
            // Locked the same way as getDriverMediaInfos.
            return jnaBinder.getDriverMediaInfosTx(printer);
        } finally {
            detachedProcessLock.unlock();
        }
    }

    @Override
    public void releaseDriverMediaInfosTx(MediaInfosTx mediaInfos) {
        jnaBinder.releaseDriverMediaInfosTx(mediaInfos);
    }

    @Override
    public boolean setAccountingSettings(int sessionId, Pointer value1, Pointer value2, Pointer value3) {
        // Deactivated: always reports failure
        return false;
    }

    public boolean setAccountingSettings(int sessionId, String value1, String value2, String value3) {
        // Each value is copied into a wide buffer sized in the same way as the session names. The
        // buffers then go straight to the binder, not through the Pointer overload of this class.
        Pointer valueWideName1 = new Memory((Native.WCHAR_SIZE)*(value1.length() + 1));
        valueWideName1.setWideString(0, value1);
        Pointer valueWideName2 = new Memory((Native.WCHAR_SIZE)*(value2.length() + 1));
        valueWideName2.setWideString(0, value2);
        Pointer valueWideName3 = new Memory((Native.WCHAR_SIZE)*(value3.length() + 1));
        valueWideName3.setWideString(0, value3);
        return jnaBinder.setAccountingSettings(sessionId, valueWideName1, valueWideName2, valueWideName3);
    }

    @Override
    public boolean setAccountingEnabled(int sessionId, boolean enabled) {
        return jnaBinder.setAccountingEnabled(sessionId, enabled);
    }

    @Override
    public boolean setOutputBin(int sessionId, int outputBin) {
        return jnaBinder.setOutputBin(sessionId, outputBin);
    }

    @Override
    public int getHasQ5(PrinterDescriptor printer) {
        // Probe function.
        detachedProcessLock.lock();
        // The lock is held only for the duration of the native probe.
        try { return jnaBinder.getHasQ5(printer); } finally { detachedProcessLock.unlock(); }
    }

    @Override
    public int getHasPP(PrinterDescriptor printer) {
        // Probe function.
        detachedProcessLock.lock();
        try { return jnaBinder.getHasPP(printer); } finally { detachedProcessLock.unlock(); }
    }

}
