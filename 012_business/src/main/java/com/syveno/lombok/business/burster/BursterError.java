/*
 * Error codes reported by the native burster, mapped from an integer by ordinal, so reordering the
 * constants changes which error a given number means.
 */
package com.syveno.lombok.business.burster;

public enum BursterError {
  BS_EC_NO_ERROR,
  BS_EC_ALS_INSTANTIATION,
  BS_EC_RCF_INSTANTIATION,
  BS_EC_OJT_INSTANTIATION,
  BS_EC_DETECTOR_INSTANTIATION,
  BS_EC_UNKNOWN_ALS_RETURN,
  BS_EC_PARSER_NOT_IMPLEMENTED,
  BS_EC_DEACTIVATED_LANGUAGE,
  BS_EC_UNSUPPORTED_LANGUAGE;

    public static BursterError getErrorNumber(int errorNumber) {
  BursterError error;
  BursterError[] errors = BursterError.values();

  // The number is used as an array index, so a value below 0 or above 8 throws
  // ArrayIndexOutOfBoundsException.
  error = errors[errorNumber];

  return error;
  }
}
