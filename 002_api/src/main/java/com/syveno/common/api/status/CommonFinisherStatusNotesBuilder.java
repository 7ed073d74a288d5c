/*
 * Static factories that build immutable finisher status notes. Each reason factory wraps an enum
 * value in an entry tagged with its name. The notes factories copy entries into an
 * insertion-ordered, unmodifiable set held by a private Notes. Lookup by name scans that set and
 * returns the first match cast to the requested class, or null when there is none. The
 * locale-and-unit overloads ignore those arguments and give the same values as the plain ones.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonUnit;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class CommonFinisherStatusNotesBuilder {
  
  public static final CommonFinisherStatusNotesEntry<CommonFinisherIdleReason> idleReason(CommonFinisherIdleReason idleReason) {
    return new GenericEntry<CommonFinisherIdleReason>(CommonFinisherStatusNoteName.IdleReason, idleReason);
  }
  
  public static final CommonFinisherStatusNotesEntry<CommonFinisherBusyReason> busyReason(CommonFinisherBusyReason busyReason) {
    return new GenericEntry<CommonFinisherBusyReason>(CommonFinisherStatusNoteName.BusyReason, busyReason);
  }
  
  public static final CommonFinisherStatusNotesEntry<CommonFinisherWarningReason> warningReason(CommonFinisherWarningReason warningReason) {
    return new GenericEntry<CommonFinisherWarningReason>(CommonFinisherStatusNoteName.WarningReason, warningReason);
  }
  
  public static final CommonFinisherStatusNotesEntry<CommonFinisherStoppedReason> stoppedReason(CommonFinisherStoppedReason stoppedReason) {
    return new GenericEntry<CommonFinisherStoppedReason>(CommonFinisherStatusNoteName.StoppedReason, stoppedReason);
  }

  public static final CommonFinisherStatusNotes notes() {
    return new Notes();
  }
  
  /**
   * GenericEntry does not override equals, so only a repeated identical instance is dropped. Two
   * separate entries with the same name are both kept, and lookup returns whichever came first. A
   * null element is stored, and a later lookup throws NullPointerException when the scan reaches
   * it.
   */
  public static final CommonFinisherStatusNotes notes(CommonFinisherStatusNotesEntry<?> ... entries) {
    Set<CommonFinisherStatusNotesEntry<?>> entrySet = new LinkedHashSet<CommonFinisherStatusNotesEntry<?>>();
    for (CommonFinisherStatusNotesEntry<?> entry : entries) {
      entrySet.add(entry);
    }
    // Wrapping makes getEntries hand out a read-only view, and the backing set is reachable only
    // through it, so the notes cannot change after construction.
    entrySet = Collections.unmodifiableSet(entrySet);
    return new Notes(entrySet);
  }
  
  /**
   * The caller's collection is copied, so later changes to it do not reach the returned notes.
   */
  public static final CommonFinisherStatusNotes notes(Collection<CommonFinisherStatusNotesEntry<?>> entries) {
    Set<CommonFinisherStatusNotesEntry<?>> entrySet = new LinkedHashSet<CommonFinisherStatusNotesEntry<?>>();
    for (CommonFinisherStatusNotesEntry<?> entry : entries) {
      entrySet.add(entry);
    }
    entrySet = Collections.unmodifiableSet(entrySet);
    return new Notes(entrySet);
  }

  /**
   * Immutable pairing of a note name with a value; only this class's factories create it, and each
   * fixes the name to suit the value type.
   */
  private static final class GenericEntry<Note> implements CommonFinisherStatusNotesEntry<Note> {

    GenericEntry(CommonFinisherStatusNoteName name, Note note) {
      this.name = name;
      this.note = note;
    }

    public CommonFinisherStatusNoteName getName() {
      return this.name;
    }

    public Note getNote() {
      return this.note;
    }

    /**
     * Locale and unit are ignored; the same value as getNote() is returned.
     */
    public Note getNote(Locale locale, CommonUnit unit) throws UnsupportedOperationException {
      return this.note;
    }

    private final CommonFinisherStatusNoteName name;
    private final Note note;
  }

  private static final class Notes
          implements CommonFinisherStatusNotes {

    /**
     * Empty notes: every lookup returns null and getEntries returns an immutable empty set.
     */
    Notes() {
      this.entries = Collections.emptySet();
    }

    Notes(Set<CommonFinisherStatusNotesEntry<?>> entries) {
      this.entries = entries;
    }

    /**
     * Example: with entries [IdleReason->Ready], asking for IdleReason with
     * CommonFinisherIdleReason.class returns Ready, and asking for BusyReason returns null. Asking
     * for IdleReason with String.class throws ClassCastException from Class.cast. A stored null
     * note casts to null.
     */
    public <Note> Note lookupNoteByName(CommonFinisherStatusNoteName name, Class<Note> noteClass) throws ClassCastException {
      CommonFinisherStatusNotesEntry<?> entry = this.lookupEntryByName(name);
      Note note;
      if (entry != null) {
        Object rawNote = entry.getNote();
        note = noteClass.cast(rawNote);
      } else {
        note = null;
      }
      return note;
    }

    /**
     * Delegates to the two-argument form, so locale and unit never affect the result.
     */
    public <Note> Note lookupNoteByName(CommonFinisherStatusNoteName name, Class<Note> noteClass, Locale locale, CommonUnit unit) throws UnsupportedOperationException, ClassCastException {
      return this.lookupNoteByName(name, noteClass);
    }

    public Set<CommonFinisherStatusNotesEntry<?>> getEntries() {
      return this.entries;
    }

    /**
     * Linear scan in insertion order; identity comparison works because names are enum constants.
     * The first matching entry wins, so later entries with the same name are never returned.
     */
    private final CommonFinisherStatusNotesEntry<?> lookupEntryByName(CommonFinisherStatusNoteName name) {
      CommonFinisherStatusNotesEntry<?> entry = null;
      for (CommonFinisherStatusNotesEntry<?> enumeratedEntry : this.entries) {
        CommonFinisherStatusNoteName enumeratedName = enumeratedEntry.getName();
        if (enumeratedName == name) {
          entry = enumeratedEntry;
          break;
        }
      }
      return entry;
    }

    private final Set<CommonFinisherStatusNotesEntry<?>> entries;
  }

  private CommonFinisherStatusNotesBuilder() {}
}
