/*
 * Models a sheet of media as a resource with a sheet size and a media type. The constructor hands
 * the id and descriptions to ResourceImpl and keeps the size and type objects as given, taking the
 * size argument before the type. getMediaSize and getMediaType return them unchanged, null
 * included.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetSize;

public class SheetImpl extends ResourceImpl
    implements
    CommonSheet {

  /*********************************/
  /* Data Members */
  /*********************************/

  private final CommonMediaType mediaType;
  private final CommonSheetSize sheetSize;

  /***************************/
  /* Constructors */
  /***************************/

  public SheetImpl(String sheetId,
                   String shortDescription,
                   String longDescription,
                   CommonSheetSize sheetSizeImpl,
                   CommonMediaType mediaTypeImpl) {
    super(sheetId,
          shortDescription,
          longDescription);

    this.sheetSize = sheetSizeImpl;
    this.mediaType = mediaTypeImpl;
  }

  /********************/
  /* CommonSheet Impl */
  /********************/

  @Override
  public CommonSheetSize getMediaSize() {
    return this.sheetSize;
  }

  @Override
  public CommonMediaType getMediaType() {
    return this.mediaType;
  }
}
