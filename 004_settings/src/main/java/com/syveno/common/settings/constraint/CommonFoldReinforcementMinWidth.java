/*
 * Size setting keyed FoldReinforcementMinWidth; getSettingForSizeValue returns a new instance of
 * this type for the given size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldReinforcementMinWidth extends CommonSizeSetting<CommonFoldReinforcementMinWidth> {

   public final static String NAME = "FoldReinforcementMinWidth";

   public CommonFoldReinforcementMinWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldReinforcementMinWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldReinforcementMinWidth(sizeValue); }

}
