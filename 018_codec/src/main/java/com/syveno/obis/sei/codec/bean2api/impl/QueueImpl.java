/*
 * Models a print queue as a resource whose id and descriptions live in ResourceImpl, adding only
 * the lprQueueName string, which is stored as given in the constructor and returned unchanged by
 * getLprQueueName.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.resources.CommonQueue;

public class QueueImpl extends ResourceImpl
    implements
    CommonQueue {

  /********/
  /* Data */
  /********/

  private final String lprQueueName;

  /****************/
  /* Constructors */
  /****************/

  public QueueImpl(String queueId,
                   String shortDescription,
                   String longDescription,
                   String lprQueueName) {
    super(queueId,
          shortDescription,
          longDescription);

    this.lprQueueName = lprQueueName;
  }

  /****************************/
  /* CommonQueue Impl */
  /****************************/

  @Override
  public String getLprQueueName() {
    return this.lprQueueName;
  }
}
