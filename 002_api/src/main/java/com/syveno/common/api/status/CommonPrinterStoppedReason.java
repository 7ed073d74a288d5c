/*
 * Causes a printer may report for being stopped, carried as StoppedReason notes.
 */
package com.syveno.common.api.status;

public enum CommonPrinterStoppedReason {
  Initializing,
  WarmingUp,
  PaperJam,
  InkRequest,
  MediaRequest,
  OutputDeliveryFull,
  DoorOpened,
  LoadingMedia
}
