package com.syveno.publisher.client.ui.application.settings;

/**
 * Feed and cut choices for sheets and rolls, plus Automatic.
 */
public enum MediaOrientation {
  SheetPrintedShortEdgeFirst,
  SheetPrintedLongEdgeFirst,
  RollCutToDrawingSize,
  Automatic
}
