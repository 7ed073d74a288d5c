package com.syveno.common.api.resources;

import com.syveno.common.api.CommonUnit;

public interface CommonSheetSize extends CommonResource {
  /**
   * Edges are named short and long rather than by orientation; the getters without a unit give no
   * unit, while the overloads below take a CommonUnit and may throw UnsupportedOperationException.
   */
  public int getShortEdgeWidth();
  public int getLongEdgeLength();
  public CommonMediaSeries getMediaSeries();
  
  /**
   * Forces a returned value to be returned in the requested units of measurement. The units of measurement needn't equal the requested
   * units of measurement. Defaults to the units of measurement for which this value is pretty-printable.
   * @param unit
   * @return the converted size
   * @throws UnsupportedOperationException if current units aren't measurements
   */
  public int getShortEdgeWidth(CommonUnit unit) throws UnsupportedOperationException;
  
  /**
   * Forces a returned value to be returned in the requested units of measurement. The units of measurement needn't equal the requested
   * units of measurement. Defaults to the units of measurement for which this value is pretty-printable.
   * @param unit
   * @return the converted size
   * @throws UnsupportedOperationException if current units aren't measurements
   */
  public int getLongEdgeLength(CommonUnit unit) throws UnsupportedOperationException;
}
