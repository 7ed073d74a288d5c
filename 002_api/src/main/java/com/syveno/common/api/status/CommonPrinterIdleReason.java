/*
 * Reasons a printer may report for being idle, carried as IdleReason notes.
 */
package com.syveno.common.api.status;

public enum CommonPrinterIdleReason {

  Ready, Sleeping;

  private static final long serialVersionUID = -8351817793393483367L;

}
