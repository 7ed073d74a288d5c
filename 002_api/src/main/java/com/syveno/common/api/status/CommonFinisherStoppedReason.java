package com.syveno.common.api.status;

public enum CommonFinisherStoppedReason {
  /**
   * The queue has been disconnected from the finisher.
   */
  Disconnected,
  /**
   * The finisher has been switched off.
   */
  SwitchedOff,
  /**
   * The finisher is experiencing a paper jam.
   */
  PaperJam
}
