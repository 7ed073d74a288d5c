/*
 * Describes a roll size: an integer width, a media series held as text, and the portrait and
 * landscape sheet sizes that go with it. The series text is turned into a CommonMediaSeries only
 * when asked for. The width is available only unconverted, because the CommonUnit overload always
 * throws UnsupportedOperationException.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;

import java.util.Collections;
import java.util.Set;

public class RollSizeImpl extends ResourceImpl
    implements
    CommonRollSize {

  /*********************************/
  /* Data Members */
  /*********************************/

  private final int rollWidth;
  private final String mediaSeries;
  private final Set<CommonSheetSize> portraitSheetSizes;
  private final Set<CommonSheetSize> landscapeSheetSizes;

  /***************************/
  /* Constructors */
  /***************************/

  public RollSizeImpl(String rollSizeId,
                      String shortDescription,
                      String longDescription,
                      int rollWdth,
                      String mediaSeries,
                      Set<CommonSheetSize> portraitSheetSize,
                      Set<CommonSheetSize> landscapeSheetSize) {
    super(rollSizeId,
          shortDescription,
          longDescription);

    this.rollWidth = rollWdth;
    this.mediaSeries = mediaSeries;
    // unmodifiableSet wraps rather than copies, so callers cannot change the set, but later
    // changes to the caller's own set still show through; a null set throws NullPointerException
    // here.
    this.portraitSheetSizes = Collections.unmodifiableSet(portraitSheetSize);
    this.landscapeSheetSizes = Collections.unmodifiableSet(landscapeSheetSize);
  }

  @Override
  public Set<CommonSheetSize> getLandscapeSheetSizes() {
    return landscapeSheetSizes;
  }

  @Override
  public CommonMediaSeries getMediaSeries() {
    try {
      // Converted on each call from the stored text; a name that valueOf rejects with
      // IllegalArgumentException yields null instead, while other exceptions pass to the caller.
      return CommonMediaSeries.valueOf(this.mediaSeries);
    } catch (IllegalArgumentException IAE) {
      return null;
    }
  }

  @Override
  public Set<CommonSheetSize> getPortraitSheetSizes() {
    return portraitSheetSizes;
  }

  public int getRollWidth() {
    return this.rollWidth;
  }

  @Override
  public int getRollWidth(CommonUnit unit) throws UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }
}
