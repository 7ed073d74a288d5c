package com.syveno.lombok.business.burster;

import java.util.Hashtable;

/**
 * The BursterNativeApi class is used to communicate from Java program to C++ program.
 *
 */
public abstract class BursterNativeApi {
    public native void reset();

    /**
     * open syscall - open the current input file
     * @param aname file name to open
     * @return true on success.
     */
    public native boolean open(String aname);

    public native void close();
    
    /**
     * The native Run returns a bit mask that getEvents splits into individual events.
     */
    public BursterOutputEvent[] run(BursterOutputInfo info, Hashtable<?, ?> languageSettings) {
    	int returnValues = Run(info, languageSettings);
    	return BursterOutputEvent.getEvents(returnValues);
    }

    public abstract int getLanguagesSet();

    public abstract int getForcedLanguage();

    public abstract boolean getPriorityToHpgl();

    public abstract int getHpglSp0Eop();

    public abstract int getHpg2lSp0Eop();

    public abstract int getResetToken();

    public abstract String getNfsFilePath();

    public abstract int getCalcompChecksumYes();
    public abstract byte getCalcompEomChar();
    public abstract int getCalcompManualModeYes();
    public abstract byte getCalcompSyncChar();
    public abstract int getCalcompSyncCount();

    /**
     * Only the ordinal crosses into native code, so the order of each enum passed this way is part
     * of the native contract.
     */
    public void setParserType(BursterParserType type) {
    	SetParserType(type.ordinal());
	}

	public void useRcfDecoder(BursterDecoderMode mode) {
		UseRcfDecoder(mode.ordinal());
	}

	public void useOjtDecoder(BursterDecoderMode mode) {
		UseOjtDecoder(mode.ordinal());
	}

    /**
     * @return the lastReportedError
     */
    public BursterError getLastError() {
    	// A native code outside BursterError's range throws ArrayIndexOutOfBoundsException.
    	int lastError = GetLastError();
    	return BursterError.getErrorNumber(lastError);
    }

	public void usePjlDecoder(BursterPjlDetectionMode mode) {
		UsePjlDecoder(mode.ordinal());
	}

    /**
     * Get java field id in its
     * <code>native</code> code to avoid retrieving them each time.
     */
    protected static native void initIDs();
    /**
     * initIDs caches field IDs for later native calls. Both methods run from BursterModule's
     * static block.
     */
    protected static native void init();

    private native int GetLastError();

    private native int Run(BursterOutputInfo info, Hashtable<?, ?> languageSettings);
    
    private native void SetParserType(int type);

	private native void UseRcfDecoder(int mode);

	private native void UseOjtDecoder(int mode);
    
    private native void UsePjlDecoder(int mode);

}
