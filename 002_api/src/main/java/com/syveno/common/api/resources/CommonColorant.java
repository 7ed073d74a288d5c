/*
 * Fixed set of colorant kinds that an ink reports through its colorant getter.
 */
package com.syveno.common.api.resources;

public enum CommonColorant {
  Cyan,
  Magenta,
  Yellow,
  Black,
  DyeBlack,
  MatteBlack,
  Other;
}
