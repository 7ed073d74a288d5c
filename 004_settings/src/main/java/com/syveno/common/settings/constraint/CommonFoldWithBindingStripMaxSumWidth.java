/*
 * Size setting keyed FoldWithBindingStripMaxSumWidth; getSettingForSizeValue returns a new
 * instance of this same type for the given size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldWithBindingStripMaxSumWidth extends CommonSizeSetting<CommonFoldWithBindingStripMaxSumWidth> {

   public final static String NAME = "FoldWithBindingStripMaxSumWidth";

   public CommonFoldWithBindingStripMaxSumWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldWithBindingStripMaxSumWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldWithBindingStripMaxSumWidth(sizeValue); }

}
