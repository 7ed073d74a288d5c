/*
 * Keys for finisher status notes; the notes builder pairs each key with one reason enum.
 */
package com.syveno.common.api.status;

public enum CommonFinisherStatusNoteName {
  IdleReason, BusyReason, WarningReason, StoppedReason
}
