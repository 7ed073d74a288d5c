/*
 * Type used for finisher WarningReason notes; it declares no constants.
 */
package com.syveno.common.api.status;

public enum CommonFinisherWarningReason {
  ;

  private static final long serialVersionUID = 6531459943549320919L;
}
