/*
 * Describes a sheet size by an integer short-edge width, an integer long-edge length and a media
 * series stored as text. Only the raw integers are available, because the CommonUnit overloads
 * always throw UnsupportedOperationException. The series is turned into a CommonMediaSeries on
 * each getMediaSeries call.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonSheetSize;

public class SheetSizeImpl extends ResourceImpl
    implements
    CommonSheetSize {

  /*********************************/
  /* Data Members */
  /*********************************/

  private final int shortEdgeWidth;
  private final int longEdgeLength;
  private final String mediaSeries;

  /***************************/
  /* Constructors */
  /***************************/

  public SheetSizeImpl(String sheetSizeId,
                       String shortDescription,
                       String longDescription,
                       int shortEdgeWidth,
                       int longEdgeLength,
                       String mediaSeries) {
    super(sheetSizeId,
          shortDescription,
          longDescription);

    // Both edges are kept in whatever unit the caller used, and getShortEdgeWidth and
    // getLongEdgeLength return them unconverted.
    this.shortEdgeWidth = shortEdgeWidth;
    this.longEdgeLength = longEdgeLength;
    this.mediaSeries = mediaSeries;
  }

  public int getLongEdgeLength() {
    return this.longEdgeLength;
  }

  @Override
  public int getLongEdgeLength(CommonUnit unit) throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

  @Override
  public CommonMediaSeries getMediaSeries() {
    try {
      // Converted on every call; a name that valueOf rejects with IllegalArgumentException gives
      // null, while any other exception reaches the caller.
      return CommonMediaSeries.valueOf(this.mediaSeries);
    } catch (IllegalArgumentException IAE) {
      return null;
    }
  }

  public int getShortEdgeWidth() {
    return this.shortEdgeWidth;
  }

  @Override
  public int getShortEdgeWidth(CommonUnit unit) throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

}
