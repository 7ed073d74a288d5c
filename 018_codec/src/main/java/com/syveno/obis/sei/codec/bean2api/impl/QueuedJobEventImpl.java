package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobs;

import java.util.List;

/**
 * Event describing a change to a range of jobs in one queue; every field is fixed at construction.
 */
public class QueuedJobEventImpl implements CommonQueuedJobEvent {

  /****************/
  /* Data Members */
  /****************/

  private final CommonQueuedJobEvent.Type type;
  /**
   * Built from the job list and queueId given to the constructor; queueId is kept only inside this
   * collection.
   */
  private final CommonQueuedJobs queuedJobs;
  /**
   * Half-open range: fromIndex 2 and toIndex 5 cover queue positions 2, 3 and 4. Neither bound is
   * checked against the other or against the job count.
   */
  private final int fromIndex;
  private final int toIndex;

  /****************/
  /* Constructors */
  /****************/

  public QueuedJobEventImpl(String queueId,
                            CommonQueuedJobEvent.Type type,
                            List<CommonQueuedJob> queuedJobs,
                            int fromIndex,
                            int toIndex) {
    this.type = type;
    // buildFromList iterates the list, so a null queuedJobs throws NullPointerException here.
    this.queuedJobs = QueuedJobsImpl.buildFromList(queueId,
                                                   queuedJobs);
    this.fromIndex = fromIndex;
    this.toIndex = toIndex;
  }

  /**************************/
  /* CommonQueuedJobEvent Impl */
  /**************************/

  /**
   * Returns the type of this event.
   * @return the type of this event
   */
  @Override
  public CommonQueuedJobEvent.Type getEventType() {
    return this.type;
  }

  /**
   * The queued jobs impacted by this event
   * @return the data 
   */
  @Override
  public CommonQueuedJobs getQueuedJobs() {
    return this.queuedJobs;
  }

  /**
   * Gets the index of the first queued job concerned by this event.
   * @return index of first queued job of this event.  Value is {@code 0} for the first queued job position.
   * @see #getToIndex()
   */
  @Override
  public int getFromIndex() {
    return this.fromIndex;
  }

  /**
   * Gets the index of the last queued job concerned by this event (non-inclusive).
   * <p>
   * Last relative index impacted by this event is {@code toIndex-1}.
   * </p>
   * @return index of last queued job of this event.  Value is {@code 0} for the first queued job position.
   * @see #getFromIndex()
   */
  @Override
  public int getToIndex() {
    return this.toIndex;
  }

}
