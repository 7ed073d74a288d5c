/*
 * Identifies which ink a printer's ink feeder supplies.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.resources.CommonInk;

public interface CommonInkFeeder {

  public CommonInk getInk();

}
