/*
 * Size setting keyed PrinterMaxCutLength, which getName returns as a literal because the class has
 * no NAME constant; the constructor is private, so length(int) is the factory.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonPrinterMaxCutLength extends CommonSizeSetting<CommonPrinterMaxCutLength> {

   private CommonPrinterMaxCutLength(final int length) { super(length); }
   
   @Override
   public String getName() { return "PrinterMaxCutLength"; }

   @Override
   protected CommonPrinterMaxCutLength getSettingForSizeValue(final int sizeValue) { return new CommonPrinterMaxCutLength(sizeValue); }

   public static final CommonPrinterMaxCutLength length(final int length) { return new CommonPrinterMaxCutLength(length); }

}
