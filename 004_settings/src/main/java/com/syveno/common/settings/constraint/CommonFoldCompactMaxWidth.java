/*
 * Size setting keyed FoldCompactMaxWidth; getSettingForSizeValue returns a new instance of this
 * type for a given size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldCompactMaxWidth extends CommonSizeSetting<CommonFoldCompactMaxWidth> {

   public final static String NAME = "FoldCompactMaxWidth";
   
   public CommonFoldCompactMaxWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldCompactMaxWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldCompactMaxWidth(sizeValue); }

}
