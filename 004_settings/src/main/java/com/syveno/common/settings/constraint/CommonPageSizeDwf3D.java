/*
 * Resource setting that holds one sheet size identifier, looked up under DefaultPageSizeDwf3D,
 * which is not the same as the class name; getSettingForResourceIdentifier is public and returns a
 * new instance.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonResourceSetting;

public class CommonPageSizeDwf3D extends CommonResourceSetting<CommonPageSizeDwf3D> {
   
   public final static String NAME = "DefaultPageSizeDwf3D";
   
   public CommonPageSizeDwf3D(final String sheetSizeId) { super(sheetSizeId); }
   
   @Override
   public CommonPageSizeDwf3D getSettingForResourceIdentifier(final String resourceIdentifier) { return new CommonPageSizeDwf3D(resourceIdentifier); }
   
   @Override
   public String getName() { return NAME; }

}
