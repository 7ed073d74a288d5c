/*
 * Size setting stored under the key FoldBackPanelCoveredMaxWidth; getSettingForSizeValue gives the
 * base class a new instance of this same type for any size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldBackPanelCoveredMaxWidth extends CommonSizeSetting<CommonFoldBackPanelCoveredMaxWidth> {

   public final static String NAME = "FoldBackPanelCoveredMaxWidth";

   public CommonFoldBackPanelCoveredMaxWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldBackPanelCoveredMaxWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldBackPanelCoveredMaxWidth(sizeValue); }

}
