package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonUnit;

import java.util.Locale;

public interface CommonFinisherStatusNotesEntry<Note> extends CommonData {
  
  public CommonFinisherStatusNoteName getName();
  
  /**
   * @return the note in the default locale and unit-of-measure, suitable
   * for display independent of the client. Implementations may throw an
   * {@link UnsupportedOperationException} if the note depends on the locale
   * or unit-of-measure of the client and, in general, prefer the method that takes
   * the client's locale or unit-of-measure argument.
   */
  public Note getNote();
  
  /**
   * The finisher notes lookup never calls this form; it uses the plain getNote even when a locale
   * is given.
   */
  public Note getNote(Locale locale, CommonUnit unit) throws UnsupportedOperationException;
  
}
