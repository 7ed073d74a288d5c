/*
 * Reports the current fill level of one ink as an integer percentage.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.resources.CommonInk;

public interface CommonInkStatus extends CommonData {

  public CommonInk getInk();

  /**
   * @return a percentage, ranging 0-100
   */
  public int getLevel();

}
