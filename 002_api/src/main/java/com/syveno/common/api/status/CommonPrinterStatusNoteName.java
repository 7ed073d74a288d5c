/*
 * Keys for printer status notes: four reason keys plus JobName and MediaName, the two that may
 * appear more than once.
 */
package com.syveno.common.api.status;

public enum CommonPrinterStatusNoteName {
  
  IdleReason, BusyReason, WarningReason, StoppedReason, 
  
  JobName, MediaName

}
