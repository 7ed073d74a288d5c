/*
 * PJL detection level, sent to native code as ordinal 0 to 2 by usePjlDecoder.
 */
package com.syveno.lombok.business.burster;

public enum BursterPjlDetectionMode {
  BS_PJL_DETECTION_NONE, BS_PJL_DETECTION_ONLY_HEADER, BS_PJL_DETECTION_FULL
}
