package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.resources.CommonSheet;

/**
 * Sheet feeder listed by CommonPrinterStatus.getSheetFeeders and passed to getSheetFeederStatus.
 */
public interface CommonSheetFeeder extends CommonData {

  public CommonSheet getSheet();

  /**
   * @return true if the sheets are loaded portrait, i.e. with the height along
   * the forward direction.
   */
  public boolean isLoadedPortrait();

}
