/*
 * Size setting keyed FoldWithBindingStripMaxWidth; getSettingForSizeValue returns a new instance
 * of this same type for the given size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldWithBindingStripMaxWidth extends CommonSizeSetting<CommonFoldWithBindingStripMaxWidth> {

   public final static String NAME = "FoldWithBindingStripMaxWidth";
    
   public CommonFoldWithBindingStripMaxWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldWithBindingStripMaxWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldWithBindingStripMaxWidth(sizeValue); }

}
