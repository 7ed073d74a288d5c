/*
 * Top-level operating states a finisher can report in its status.
 */
package com.syveno.common.api.status;

public enum CommonFinisherState {
  Idle, Busy, Stopped
}
