/*
 * Produces display names for a MediaSelection. It uses the friendly names of the roll, sheet, size
 * or type when the selection is a roll cut to drawing size or a sheet cut to standard size.
 * Otherwise it falls back to translated automatic roll or sheet labels, chosen by
 * isCutToDrawingSize. All methods are static and the class cannot be instantiated.
 */
package com.syveno.publisher.client.ui.application.settings;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class MediaSelectionLocalization  {

  /**
   * These are translation keys, not text; each call resolves them through TranslationUtilities at
   * call time.
   */
  private static final String AUTOMATIC_ROLL_SIZE_NAME = "mediaSelection.automaticRollSizeName";
  private static final String AUTOMATIC_SHEET_SIZE_NAME = "mediaSelection.automaticSheetSizeName";

  public static final String getMediaTypeName(MediaSelection mediaSelection) {
    MediaType mediaType = mediaSelection.getMediaType();
    return mediaType.getFriendlyName();
  }

  /**
   * Checks run in a fixed order: roll cut to drawing size, then sheet cut to standard size, then
   * the automatic roll or sheet label. A selection matching both of the first two tests therefore
   * uses the roll size name.
   */
  public static final String getMediaSizeName(MediaSelection mediaSelection) {
    String name;

    if (mediaSelection.isRollCutToDrawingSize()) {
      RollSize rollSize = mediaSelection.getRollSize();
      name = rollSize.getFriendlyName();
    } else if (mediaSelection.isSheetCutToStandardSize()) {
      CutSheetSize sheetSize = mediaSelection.getSheetSize();
      name = sheetSize.getFriendlyName();
    } else
      if (mediaSelection.isCutToDrawingSize()) {
        name = TranslationUtilities.getString(AUTOMATIC_ROLL_SIZE_NAME);
      } else {
        name = TranslationUtilities.getString(AUTOMATIC_SHEET_SIZE_NAME);
      }
    return name;
  }

  /**
   * Uses the same branch order as getMediaSizeName but names the whole roll or oriented sheet.
   * Automatic cases append " - " and the media type's friendly name, for example the automatic
   * roll label followed by " - " and the type name.
   */
  public static final String getMediaName(MediaSelection mediaSelection) {
    String name;

    if (mediaSelection.isRollCutToDrawingSize()) {
      Roll roll = mediaSelection.getRoll();

      name = roll.getFriendlyName();
    } else if (mediaSelection.isSheetCutToStandardSize()) {
      OrientedCutSheet sheet = mediaSelection.getSheetCutToStandardSize();

      name = sheet.getFriendlyName();
    } else {
      if (mediaSelection.isCutToDrawingSize()) {
        name = TranslationUtilities.getString(AUTOMATIC_ROLL_SIZE_NAME) + " - " + getMediaTypeName(mediaSelection);
      }
      else {
        name = TranslationUtilities.getString(AUTOMATIC_SHEET_SIZE_NAME) + " - " + getMediaTypeName(mediaSelection);
      }
    }
    return name;
  }

  public static final String getAutomaticRollSizeName() {
    return TranslationUtilities.getString(AUTOMATIC_ROLL_SIZE_NAME);
  }

  public static final String getAutomaticSheetSizeName() {
    return TranslationUtilities.getString(AUTOMATIC_SHEET_SIZE_NAME);
  }

  /**
   * A private constructor keeps the class usable only through its static methods.
   */
  private MediaSelectionLocalization() {
  }
}
