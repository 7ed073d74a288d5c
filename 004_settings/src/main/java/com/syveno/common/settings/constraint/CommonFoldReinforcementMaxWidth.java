/*
 * Size setting keyed FoldReinforcementMaxWidth; getSettingForSizeValue returns a new instance of
 * this same type for the given size value.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSizeSetting;

public class CommonFoldReinforcementMaxWidth extends CommonSizeSetting<CommonFoldReinforcementMaxWidth> {

   public final static String NAME = "FoldReinforcementMaxWidth";

   public CommonFoldReinforcementMaxWidth( final int value ) { super( value ); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFoldReinforcementMaxWidth getSettingForSizeValue( final int sizeValue ) { return new CommonFoldReinforcementMaxWidth( sizeValue ); }

}
