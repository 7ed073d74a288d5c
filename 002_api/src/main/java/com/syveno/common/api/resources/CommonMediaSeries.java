/*
 * Paper size families that a roll or sheet size reports as its media series.
 */
package com.syveno.common.api.resources;

public enum CommonMediaSeries {
  IsoA,
  IsoSRA,
  UntrimmedA,
  IsoB,
  CartoB,
  Poster,
  Ansi,
  Arch,
  Arch1,
  Arch2,
  Arch3,
  Din,
  Other;
}
