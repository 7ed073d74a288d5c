/*
 * Overall states a print server can report in its status.
 */
package com.syveno.common.api.status;

public enum CommonPrintServerState {
  
  Running, Warning, Suspended, Stopped

}
