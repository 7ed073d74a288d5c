/*
 * Size setting keyed FoldReinforcementBindingStripMinWidth; getSettingForSizeValue returns a new
 * instance of this same type, so derived settings keep the concrete class.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldReinforcementBindingStripMinWidth extends CommonSizeSetting<CommonFoldReinforcementBindingStripMinWidth> {

   public final static String NAME = "FoldReinforcementBindingStripMinWidth";

   public CommonFoldReinforcementBindingStripMinWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldReinforcementBindingStripMinWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldReinforcementBindingStripMinWidth(sizeValue); }

}
