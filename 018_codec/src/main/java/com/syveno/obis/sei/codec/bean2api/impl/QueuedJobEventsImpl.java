/*
 * Holds an ordered list of queued-job events for one queue, tagged with that queue's id.
 * buildFromList accepts any List and copies its elements in iteration order into a new ArrayList.
 * It passes that list to the constructor, which hands it to AbstractCommonDataList with
 * Construction.ByCopy; getQueueId returns the id unchanged.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.common.api.util.collections.AbstractCommonDataList;

import java.util.ArrayList;
import java.util.List;

public class QueuedJobEventsImpl
    extends
    AbstractCommonDataList<CommonQueuedJobEvent>
    implements CommonQueuedJobEvents {

  /********/
  /* Data */
  /********/

  private final String queueId;

  /****************/
  /* Constructors */
  /****************/

  public static QueuedJobEventsImpl buildFromList(String queueId,
                                                  List<CommonQueuedJobEvent> queuedJobEvents) {
    var queuedJobEventList = new ArrayList<CommonQueuedJobEvent>();

    // Copying keeps both order and duplicates; a null list throws NullPointerException here.
    for (CommonQueuedJobEvent queuedJobEvent : queuedJobEvents) {
      queuedJobEventList.add(queuedJobEvent);
    }

    return new QueuedJobEventsImpl(queueId,
                                   queuedJobEventList);
  }

  public QueuedJobEventsImpl(String queueId,
                             ArrayList<CommonQueuedJobEvent> queuedJobEvents) {
    super(queuedJobEvents,
          Construction.ByCopy);
    this.queueId = queueId;
  }

  @Override
  protected CommonQueuedJobEvent[] createEmptyArray() {
    // Supplies the zero-length typed array that AbstractCommonDataList asks its subclasses for.
    return new QueuedJobEventImpl[0];
  }

  /******************************/
  /* CommonQueuedJobEvents Impl */
  /******************************/

  @Override
  public String getQueueId() {
    return this.queueId;
  }

}
