/*
 * Activities that make a printer busy, carried as BusyReason notes.
 */
package com.syveno.common.api.status;

public enum CommonPrinterBusyReason {

  CleaningHeads, Printing;

}
