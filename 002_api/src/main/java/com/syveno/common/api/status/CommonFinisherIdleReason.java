/*
 * Reasons a finisher may report for being idle, carried as IdleReason notes.
 */
package com.syveno.common.api.status;

public enum CommonFinisherIdleReason {
  Ready, Sleeping
}
