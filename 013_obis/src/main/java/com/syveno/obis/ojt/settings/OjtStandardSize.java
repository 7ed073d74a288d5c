/*
 * Catalogue of named paper sizes whose toString gives the text form. Constant names that cannot
 * hold the wanted characters are mapped explicitly. The enum implements neither settings
 * interface, so it supplies only the text.
 */
package com.syveno.obis.ojt.settings;

public enum OjtStandardSize {
  A0,
  A1,
  A2,
  A3,
  A4,
  A5,
  B1,
  B2,
  B3,
  B4,
  A,
  B,
  C,
  D,
  E,
  A_PLUS,
  B_PLUS,
  C_PLUS,
  D_PLUS,
  E_PLUS,
  LETTER,
  LEGAL,
  LEDGER,
  POSTCARD,
  EXECUTIVE,
  _30_INCH,
  _500_MM,
  _700_MM;

  /**
   * Replaces the default name-based toString because several constants differ from their text: the
   * PLUS suffix becomes +, named sizes become lowercase, and leading underscores are dropped.
   */
  @Override
  public String toString() {
    final String value;
    switch (this) {
      case A0:
        value = "A0";
        break;
      case A1:
        value = "A1";
        break;
      case A2:
        value = "A2";
        break;
      case A3:
        value = "A3";
        break;
      case A4:
        value = "A4";
        break;
      case A5:
        value = "A5";
        break;
      case B1:
        value = "B1";
        break;
      case B2:
        value = "B2";
        break;
      case B3:
        value = "B3";
        break;
      case B4:
        value = "B4";
        break;
      case A:
        value = "A";
        break;
      case B:
        value = "B";
        break;
      case C:
        value = "C";
        break;
      case D:
        value = "D";
        break;
      case E:
        value = "E";
        break;
      // Java identifiers cannot contain +, so A_PLUS stands for A+.
      case A_PLUS:
        value = "A+";
        break;
      case B_PLUS:
        value = "B+";
        break;
      case C_PLUS:
        value = "C+";
        break;
      case D_PLUS:
        value = "D+";
        break;
      case E_PLUS:
        value = "E+";
        break;
      case LETTER:
        value = "letter";
        break;
      case LEGAL:
        value = "legal";
        break;
      case LEDGER:
        value = "ledger";
        break;
      case POSTCARD:
        value = "postcard";
        break;
      case EXECUTIVE:
        value = "executive";
        break;
      // The leading underscore lets a name start with a digit, and _30_INCH yields 30inch.
      case _30_INCH:
        value = "30inch";
        break;
      case _500_MM:
        value = "500mm";
        break;
      case _700_MM:
        value = "700mm";
        break;
      // Unreachable while every constant has a case; a constant added without a case would print
      // an empty string.
      default:
        value = "";
        break;
    }
    return value;
  }

}
