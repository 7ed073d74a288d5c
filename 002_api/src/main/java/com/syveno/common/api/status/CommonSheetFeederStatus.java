package com.syveno.common.api.status;

import com.syveno.common.api.CommonFeederStatus;
import com.syveno.common.api.resources.CommonSheet;

/**
 * Status of a sheet feeder. Sheets are loaded and handled by a paper feeder.
 * 
 *
 */
public interface CommonSheetFeederStatus extends CommonFeederStatus {
  
  /**
   * The feeder this status describes. isNormalHandling covers sheets used for a while with
   * inverted handler properties.
   */
  public CommonSheetFeeder getSheetFeeder();
  
  /**
   * 
   * @return The sheet currently loaded in the feeder
   */
  public CommonSheet getLoadedSheet();
  
  /**
   * <em>Developer:</em>
   * It may happen that, during job processing, a device has to print a couple of
   * sheets before it is able to start the specific job. In that case the sheets
   * may be used with inverted sheet handler properties. Later they are returned
   * to the original contents.
   */
  public boolean isNormalHandling();
  
}
