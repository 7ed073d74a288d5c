/*
 * Identifies the roll held by a printer's roll feeder.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.resources.CommonRoll;

public interface CommonRollFeeder extends CommonData {

  public CommonRoll getRoll();

}
