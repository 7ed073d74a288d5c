package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.CommonUnit;

import java.util.Locale;
import java.util.Set;

/**
 * Status notes entries are unique per name.
 * The exceptions to the uniqueness claim are {@link CommonPrinterStatusNoteName#JobName}
 * and {@link CommonPrinterStatusNoteName#MediaName}.
 *
 */
public interface CommonPrinterStatusNotes extends CommonData {
  
  /**
   * Returns every note with this name, so JobName and MediaName may yield several. The builder's
   * implementations return an empty set, never null, when nothing matches.
   */
  public <V> Set<V> getNotesByName(CommonPrinterStatusNoteName name, Class<V> type) throws ClassCastException;
  
  public <V> Set<V> getNotesByName(CommonPrinterStatusNoteName name, Class<V> type, Locale locale, CommonUnit unit) 
      throws UnsupportedOperationException, ClassCastException;

  public Set<CommonPrinterStatusNotesEntry<?>> getEntries();

}
