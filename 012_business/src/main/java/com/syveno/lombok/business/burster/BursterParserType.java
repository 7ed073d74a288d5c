/*
 * Parser choice; setParserType sends its ordinal, BS_SEPARATOR_DETECTOR 0 and BS_EOP_FINDER 1.
 */
package com.syveno.lombok.business.burster;

public enum BursterParserType {
  BS_SEPARATOR_DETECTOR, BS_EOP_FINDER
  
}
