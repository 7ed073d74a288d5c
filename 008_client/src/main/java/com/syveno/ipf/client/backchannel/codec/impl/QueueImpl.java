/*
 * Describes a queue resource: ResourceImpl's id and descriptions plus the LPR queue name, stored
 * as given.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.resources.CommonQueue;

public class QueueImpl extends ResourceImpl implements CommonQueue 
{

  public QueueImpl(String queueId, String shortDescription, String longDescription, String lprQueueName) {
    super(queueId, shortDescription, longDescription);
    this.lprQueueName = lprQueueName;
  }

  public String getLprQueueName() {
    return lprQueueName;
  }

  private final String lprQueueName;

}
