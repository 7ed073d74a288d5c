package com.syveno.obis.lpr;

/**
 * An enum describing the information to be printed to file in TraceableLprClient
 *
 */
public enum LprPrintToFileMode {

  /**
   * TicketOnly traces the OJT and markers, DataOnly traces document bytes, and None opens no file.
   */
  None, TicketOnly, DataOnly, TicketAndData
  
}
