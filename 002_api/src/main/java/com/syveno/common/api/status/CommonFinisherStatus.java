/*
 * Read-only view of one finisher's status: which finisher it is, its current state, and the notes
 * that go with that state.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.resources.CommonFinisher;

public interface CommonFinisherStatus extends CommonData {

  public CommonFinisher getFinisher();

  public CommonFinisherState getState();

  public CommonFinisherStatusNotes getStatusNotes();

}
