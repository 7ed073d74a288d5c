/*
 * Queue resource that also reports its LPR queue name.
 */
package com.syveno.common.api.resources;

public interface CommonQueue extends CommonResource {
  public String getLprQueueName();
}
