package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonUnit;

import java.util.Locale;

public interface CommonPrinterStatusNotesEntry<Note> extends CommonData {

  /**
   * Lookups compare this with == against the requested name. MediaNameEntry always returns
   * MediaName, whatever media it wraps.
   */
  public CommonPrinterStatusNoteName getName();

  /**
   * @return the note is suitable for display independent of the locale of the client's
   * user interface. Implementations may throw an {@link UnsupportedOperationException}
   * if the note depends on the locale or unit-of-measure of the client and, in general,
   * prefer the method that takes the client's locale or unit-of-measure argument.
   */
  public Note getNote();

  /**
   * @return a note suitable for display in the client's user interface.
   * @throws UnsupportedOperationException if no support is available for rendering a note
   * in the client's locale and using the client's unit-of-measure.
   */
  public Note getNote(Locale locale, CommonUnit unit) throws UnsupportedOperationException;

}
