/*
 * Resource list setting keyed UnsupportedMediaTypesOnFolder that holds media type identifiers. The
 * constructor is private, so instances come only from none(), some(...) or the identifier-list
 * hook.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonResourceListSetting;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class CommonUnsupportedMediaTypesOnFolder extends CommonResourceListSetting<CommonUnsupportedMediaTypesOnFolder> {

   public final static String NAME = "UnsupportedMediaTypesOnFolder";

   public static final CommonUnsupportedMediaTypesOnFolder none() {
      // Collections.emptyList is immutable, so none() passes a list to the base that cannot be
      // added to.
      final Collection<String> mediaTypeIds = Collections.emptyList();
      return new CommonUnsupportedMediaTypesOnFolder(mediaTypeIds);
   }
   public static final CommonUnsupportedMediaTypesOnFolder some(final Collection<String> mediaTypeIds) { return new CommonUnsupportedMediaTypesOnFolder(mediaTypeIds); }
   
   private CommonUnsupportedMediaTypesOnFolder(final Collection<String> mediaTypeIds) { super(mediaTypeIds); }
   
   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonUnsupportedMediaTypesOnFolder getSettingForResourceIdentifierList(final String[] resourceIdentifierList) {
      // Arrays.asList returns a fixed-size list backed by the given array, so the array is wrapped
      // here, not copied.
      return new CommonUnsupportedMediaTypesOnFolder(Arrays.asList(resourceIdentifierList));
   }
   
}
