/*
 * Static factories that build printer status notes. Reason and job-name factories wrap a value in
 * a GenericEntry tagged with its name. mediaName wraps a CommonMedia whose short description is
 * read each time the note is read. The notes factories copy entries into an insertion-ordered,
 * unmodifiable set inside a private Notes. Unlike finisher notes, lookup collects every entry with
 * the requested name into a new set, so several JobName or MediaName notes come back together.
 */
package com.syveno.common.api.status;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMedia;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class CommonPrinterStatusNotesBuilder {
  
  /**
   * The string is stored as given, including null, and several jobName entries may coexist in one
   * notes set.
   */
  public static final CommonPrinterStatusNotesEntry<String> jobName(String jobName) {
    return new GenericEntry<String>(CommonPrinterStatusNoteName.JobName, jobName);
  }

  /**
   * The description is not captured here but read from the media on each getNote call. A null
   * media is accepted now and fails with NullPointerException only when the note is read.
   */
  public static final CommonPrinterStatusNotesEntry<String> mediaName(CommonMedia media) {
    return new MediaNameEntry(media);
  }
  
  public static final CommonPrinterStatusNotesEntry<CommonPrinterIdleReason> idleReason(CommonPrinterIdleReason idleReason) {
    return new GenericEntry<CommonPrinterIdleReason>(CommonPrinterStatusNoteName.IdleReason, idleReason);
  }
  
  public static final CommonPrinterStatusNotesEntry<CommonPrinterBusyReason> busyReason(CommonPrinterBusyReason busyReason) {
    return new GenericEntry<CommonPrinterBusyReason>(CommonPrinterStatusNoteName.BusyReason, busyReason);
  }
  
  public static final CommonPrinterStatusNotesEntry<CommonPrinterWarningReason> warningReason(CommonPrinterWarningReason warningReason) {
    return new GenericEntry<CommonPrinterWarningReason>(CommonPrinterStatusNoteName.WarningReason, warningReason);
  }
  
  public static final CommonPrinterStatusNotesEntry<CommonPrinterStoppedReason> stoppedReason(CommonPrinterStoppedReason stoppedReason) {
    return new GenericEntry<CommonPrinterStoppedReason>(CommonPrinterStatusNoteName.StoppedReason, stoppedReason);
  }

  public static final CommonPrinterStatusNotes notes() {
    // Each call creates a new empty instance whose queries all return immutable empty sets.
    return new CommonPrinterStatusNotes() {
      public <V> Set<V> getNotesByName(CommonPrinterStatusNoteName name, Class<V> type) throws ClassCastException {
        return Collections.emptySet();
      }
      public <V> Set<V> getNotesByName(CommonPrinterStatusNoteName name, Class<V> type, Locale locale, CommonUnit unit) 
          throws UnsupportedOperationException, ClassCastException {
        return Collections.emptySet();
      }
      public Set<CommonPrinterStatusNotesEntry<?>> getEntries() {
        return Collections.emptySet();
      }
    };
  }
  
  /**
   * Neither entry class overrides equals, so only a repeated identical instance is dropped; order
   * of first appearance is kept.
   */
  public static final CommonPrinterStatusNotes notes(CommonPrinterStatusNotesEntry<?> ... entries) {
    Set<CommonPrinterStatusNotesEntry<?>> set = new LinkedHashSet<CommonPrinterStatusNotesEntry<?>>();
    for (CommonPrinterStatusNotesEntry<?> entry : entries) {
      set.add(entry);
    }
    set = Collections.unmodifiableSet(set);
    return new Notes(set);
  }
  
  /**
   * Copies the collection, so later changes to the caller's collection do not reach the notes.
   */
  public static final CommonPrinterStatusNotes notes(Collection<CommonPrinterStatusNotesEntry<?>> entries) {
    Set<CommonPrinterStatusNotesEntry<?>> set = new LinkedHashSet<CommonPrinterStatusNotesEntry<?>>();
    for (CommonPrinterStatusNotesEntry<?> entry : entries) {
      set.add(entry);
    }
    set = Collections.unmodifiableSet(set);
    return new Notes(set);
  }
  
  private CommonPrinterStatusNotesBuilder() { }
  
  /**
   * Immutable name/value pair; both getNote forms return the stored value, ignoring locale and
   * unit.
   */
  private static class GenericEntry<Note> implements CommonPrinterStatusNotesEntry<Note> {

    public CommonPrinterStatusNoteName getName() {
      return this.name;
    }

    public Note getNote() {
      return this.note;
    }

    public Note getNote(Locale locale, CommonUnit unit) throws UnsupportedOperationException {
      return this.note;
    }

    GenericEntry(CommonPrinterStatusNoteName name, Note note) {
      this.name = name;
      this.note = note;
    }

    private final CommonPrinterStatusNoteName name;
    private final Note note;
  }
  
  private static class MediaNameEntry implements CommonPrinterStatusNotesEntry<String> {

    MediaNameEntry(CommonMedia media) {
      this.media = media;
    }
    
    public CommonPrinterStatusNoteName getName() {
      return CommonPrinterStatusNoteName.MediaName;
    }

    /**
     * Delegates to the media on every call instead of storing the text.
     */
    public String getNote() {
      return this.media.getShortDescription();
    }

    /**
     * Only the locale is passed on; the unit argument is not used.
     */
    public String getNote(Locale locale, CommonUnit unit) throws UnsupportedOperationException {
      return this.media.getShortDescription(locale);
    }

    private final CommonMedia media;

  }

  private static class Notes implements CommonPrinterStatusNotes {

    Notes(Set<CommonPrinterStatusNotesEntry<?>> entries) {
      this.entries = entries;
    }

    /**
     * Example: entries [JobName->"a", BusyReason->Printing, JobName->"b"] with JobName and
     * String.class give {"a", "b"} in that order. A name with no entries gives an empty,
     * modifiable set, never null. Equal notes collapse into one element, and a note of the wrong
     * type throws ClassCastException.
     */
    public <V> Set<V> getNotesByName(CommonPrinterStatusNoteName name, Class<V> type) throws ClassCastException {
      Set<V> notes = new LinkedHashSet<V>();
      for (CommonPrinterStatusNotesEntry<?> enumeratedEntry : this.entries) {
        CommonPrinterStatusNoteName enumeratedName = enumeratedEntry.getName();
        if (enumeratedName == name) {
          Object rawNote = enumeratedEntry.getNote();
          V note = type.cast(rawNote);
          notes.add(note);
        }
      }
      return notes;
    }

    /**
     * Same scan, but each note is read through getNote(locale, unit), so MediaName entries yield
     * localized descriptions. An UnsupportedOperationException from any entry propagates, and no
     * partial result is returned.
     */
    public <V> Set<V> getNotesByName(CommonPrinterStatusNoteName name, Class<V> type, Locale locale, CommonUnit unit) 
        throws UnsupportedOperationException, ClassCastException {
      Set<V> notes = new LinkedHashSet<V>();
      for (CommonPrinterStatusNotesEntry<?> enumeratedEntry : this.entries) {
        CommonPrinterStatusNoteName enumeratedName = enumeratedEntry.getName();
        if (enumeratedName == name) {
          Object rawNote = enumeratedEntry.getNote(locale, unit);
          V note = type.cast(rawNote);
          notes.add(note);
        }
      }
      return notes;
    }

    public Set<CommonPrinterStatusNotesEntry<?>> getEntries() {
      return this.entries;
    }

    /**
     * Read-only set built by the factories; getEntries hands it out directly.
     */
    private final Set<CommonPrinterStatusNotesEntry<?>> entries;

  }

}
