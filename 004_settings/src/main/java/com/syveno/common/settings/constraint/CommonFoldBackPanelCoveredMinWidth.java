/*
 * Size setting stored under the key FoldBackPanelCoveredMinWidth; getSettingForSizeValue returns a
 * new instance of this same type, so results keep the concrete class.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldBackPanelCoveredMinWidth extends CommonSizeSetting<CommonFoldBackPanelCoveredMinWidth> {

   public final static String NAME = "FoldBackPanelCoveredMinWidth";
   
   public CommonFoldBackPanelCoveredMinWidth(final int value) { super(value); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldBackPanelCoveredMinWidth getSettingForSizeValue(int sizeValue) { return new CommonFoldBackPanelCoveredMinWidth(sizeValue); }

}
