/*
 * Reasons a finisher may report for being busy, carried as BusyReason notes.
 */
package com.syveno.common.api.status;

public enum CommonFinisherBusyReason {
  Folding;

  private static final long serialVersionUID = -7156796593289192706L;
}
