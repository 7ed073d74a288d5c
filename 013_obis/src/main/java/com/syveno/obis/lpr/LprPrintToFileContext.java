/*
 * Supplies print-to-file settings: the trace directory's root, the trace mode, and whether to skip
 * the LPR connection.
 */
package com.syveno.obis.lpr;

public interface LprPrintToFileContext {
	String getTempDirPath();
	LprPrintToFileMode getPrintToFileMode();
	boolean isOnlyPrintedToFile();
}
