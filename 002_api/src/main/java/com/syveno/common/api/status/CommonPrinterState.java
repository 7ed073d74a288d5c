/*
 * Top-level operating states a printer can report in its status.
 */
package com.syveno.common.api.status;

public enum CommonPrinterState {

  Idle, Busy, Stopped

}
