/*
 * Size setting for a minimum cut length, looked up under PrinterMinCutLength, which getName
 * returns as a literal. The constructor is private, so length(int) is the public factory.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonPrinterMinCutLength extends CommonSizeSetting<CommonPrinterMinCutLength> {

   private CommonPrinterMinCutLength(final int length) {
      super(length);
   }

   @Override
   public String getName() {
      return "PrinterMinCutLength";
   }

   @Override
   protected CommonPrinterMinCutLength getSettingForSizeValue(final int sizeValue) {
      return new CommonPrinterMinCutLength(sizeValue);
   }

   public static final CommonPrinterMinCutLength length(final int length) {
      return new CommonPrinterMinCutLength(length);
   }

}
