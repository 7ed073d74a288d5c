/*
 * Size setting for printer hardware margins, keyed PrinterHardwareMargins. The constructor is
 * private, so callers outside the class build it through margins(int).
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonPrinterHardwareMargins extends CommonSizeSetting<CommonPrinterHardwareMargins> {

   private CommonPrinterHardwareMargins(final int margins) { super(margins); }
      
   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonPrinterHardwareMargins getSettingForSizeValue(final int sizeValue) {
      return new CommonPrinterHardwareMargins(sizeValue);
   }

   /**
    * Rejects negative input: margins(-1) throws IllegalArgumentException, while margins(0) gives a
    * zero-margin setting.
    */
   public static final CommonPrinterHardwareMargins margins(final int margins) {
      if (margins < 0) {
         throw new IllegalArgumentException("Margins must be >= 0");
      }
      return new CommonPrinterHardwareMargins(margins);
   }
   
   public static final String NAME = "PrinterHardwareMargins";
}
