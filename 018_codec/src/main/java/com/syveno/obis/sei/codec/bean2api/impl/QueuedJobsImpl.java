/*
 * Holds the queued jobs of one queue as an ordered list tagged with the queue id. buildFromList is
 * the entry point for any List: it copies the elements in order into a fresh ArrayList, since the
 * constructor accepts only ArrayList. The constructor passes that list to AbstractCommonDataList
 * with Construction.ByCopy, and QueuedJobEventImpl builds its job list through buildFromList.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobs;
import com.syveno.common.api.util.collections.AbstractCommonDataList;

import java.util.ArrayList;
import java.util.List;

public class QueuedJobsImpl
    extends
    AbstractCommonDataList<CommonQueuedJob>
    implements CommonQueuedJobs {

  /********/
  /* Data */
  /********/

  private final String queueId;

  /****************/
  /* Constructors */
  /****************/

  public static QueuedJobsImpl buildFromList(String queueId,
                                             List<CommonQueuedJob> queuedJobs) {
    var queuedJobList = new ArrayList<CommonQueuedJob>();

    // Order and duplicates are kept; a null input list fails here with NullPointerException.
    for (CommonQueuedJob queuedJob : queuedJobs) {
      queuedJobList.add(queuedJob);
    }

    return new QueuedJobsImpl(queueId,
                              queuedJobList);
  }

  /**
   * Creates a list of {@link CommonQueuedJob}
   *
   * @param queueId
   * @param queuedJobs
   */
  public QueuedJobsImpl(String queueId,
                        ArrayList<CommonQueuedJob> queuedJobs) {
    super(queuedJobs,
          Construction.ByCopy);

    this.queueId = queueId;
  }

  @Override
  protected CommonQueuedJob[] createEmptyArray() {
    return new QueuedJobImpl[0];
  }

  /****************/
  /* Interface */
  /****************/

  public String getQueueId() {
    return queueId;
  }

}
