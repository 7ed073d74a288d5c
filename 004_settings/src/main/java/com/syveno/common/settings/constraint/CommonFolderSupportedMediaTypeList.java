/*
 * Resource list setting keyed FolderSupportedMediaTypeList that holds media type identifiers. The
 * constructor is private, so instances come only from none(), some(...) or the identifier-list
 * hook.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonResourceListSetting;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class CommonFolderSupportedMediaTypeList extends CommonResourceListSetting<CommonFolderSupportedMediaTypeList> {

   public final static String NAME = "FolderSupportedMediaTypeList";

   public static final CommonFolderSupportedMediaTypeList none() {
      // Collections.emptyList is immutable, so none() passes a list to the base that cannot be
      // added to.
      final Collection<String> mediaTypeIds = Collections.emptyList();
      return new CommonFolderSupportedMediaTypeList(mediaTypeIds);
   }
   public static final CommonFolderSupportedMediaTypeList some(final Collection<String> mediaTypeIds) { return new CommonFolderSupportedMediaTypeList(mediaTypeIds); }

   private CommonFolderSupportedMediaTypeList(final Collection<String> mediaTypeIds) { super(mediaTypeIds); }

   @Override
   public String getName() { return NAME; }

   @Override
   protected CommonFolderSupportedMediaTypeList getSettingForResourceIdentifierList(final String[] resourceIdentifierList) {
      // Arrays.asList returns a fixed-size list backed by the given array, so the array is wrapped
      // rather than copied.
      return new CommonFolderSupportedMediaTypeList(Arrays.asList(resourceIdentifierList));
   }

}
