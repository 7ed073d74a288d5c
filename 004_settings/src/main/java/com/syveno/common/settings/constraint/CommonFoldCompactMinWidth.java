/*
 * Size setting keyed FoldCompactMinWidth; getSettingForSizeValue returns a new instance of this
 * type for a given size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldCompactMinWidth extends CommonSizeSetting<CommonFoldCompactMinWidth> {

   public final static String NAME = "FoldCompactMinWidth";
   
   public CommonFoldCompactMinWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldCompactMinWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldCompactMinWidth(sizeValue); }

}
