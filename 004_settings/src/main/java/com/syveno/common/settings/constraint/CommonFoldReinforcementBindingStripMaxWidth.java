/*
 * Size setting keyed FoldReinforcementBindingStripMaxWidth; getSettingForSizeValue returns a new
 * instance of this same type, so derived settings keep the concrete class.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldReinforcementBindingStripMaxWidth extends CommonSizeSetting<CommonFoldReinforcementBindingStripMaxWidth> {

   public final static String NAME = "FoldReinforcementBindingStripMaxWidth";

   public CommonFoldReinforcementBindingStripMaxWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldReinforcementBindingStripMaxWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldReinforcementBindingStripMaxWidth(sizeValue); }

}
