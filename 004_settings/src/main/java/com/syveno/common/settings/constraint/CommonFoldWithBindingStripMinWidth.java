/*
 * Size setting keyed FoldWithBindingStripMinWidth; getSettingForSizeValue returns a new instance
 * of this same type for the given size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldWithBindingStripMinWidth extends CommonSizeSetting<CommonFoldWithBindingStripMinWidth> {

   public final static String NAME = "FoldWithBindingStripMinWidth";

   public CommonFoldWithBindingStripMinWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldWithBindingStripMinWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldWithBindingStripMinWidth(sizeValue); }

}
