/*
 * Read-only collection of name-tagged finisher status notes. Callers look a note up by name and
 * pass the class to cast it to, optionally with a locale and unit. getEntries exposes every entry
 * at once.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonUnit;

import java.util.Locale;
import java.util.Set;

/**
 * Information about the current status of a finisher: {@link com.syveno.common.api.resources.CommonFinisher}.
 *
 */
public interface CommonFinisherStatusNotes extends CommonData {
  
  public <Note> Note lookupNoteByName(CommonFinisherStatusNoteName name, Class<Note> noteClass) throws ClassCastException;
  
  public <Note> Note lookupNoteByName(CommonFinisherStatusNoteName name, Class<Note> noteClass, Locale locale, CommonUnit unit) 
      throws UnsupportedOperationException, ClassCastException;

  public Set<CommonFinisherStatusNotesEntry<?>> getEntries();
  
}
