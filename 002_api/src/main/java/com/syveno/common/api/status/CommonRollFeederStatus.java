package com.syveno.common.api.status;

import com.syveno.common.api.CommonFeederStatus;
import com.syveno.common.api.resources.CommonRoll;

/**
 * Status of a roll feeder. Rolls are loaded and handled by a roll feeder/unwinder.
 * 
 *
 */
public interface CommonRollFeederStatus extends CommonFeederStatus {
  
  /**
   * The feeder this status belongs to. The roll actually loaded is given by getLoadedRoll, and
   * isNormalHandling covers media fed in reverse onto the inroll.
   */
  public CommonRollFeeder getRollFeeder();
  
  public CommonRoll getLoadedRoll();
  
  /**
   * <em>Developer:</em>
   * The usual motion of continuous media through a device is from the input 
   * bin towards the output bin. However, some paper feeding modules may decide 
   * that the media is moved the other way around. In the case of a longroll, on
   * of the output bins is a uproll on which the media is wound. It may be (and it
   * usually is) allowed to wind a part of the roll onto the inroll. In that case,
   * the media may be fed in reverse direction for a while. This will be indicated 
   * in the status info below.
   */
  public boolean isNormalHandling();
  
}
