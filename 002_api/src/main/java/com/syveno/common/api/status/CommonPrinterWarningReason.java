/*
 * Conditions a printer may warn about, carried as WarningReason notes.
 */
package com.syveno.common.api.status;

public enum CommonPrinterWarningReason {
  LowInkLevel, LowMediaLevel
}
