/*
 * Read-only view of a decoding result: the composed job, three maps keyed by UUID for broken
 * links, document errors as lists of string lists and document names, plus two flags about
 * settings.
 */
package com.syveno.publisher.client.logic.api.ojz;

import com.syveno.publisher.client.data.composition.ComposedJob;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface OjzDecoderContext {
  
  public ComposedJob getJob();
  
  public Map<UUID, String> getBrokenLinkMap();
  
  public Map<UUID, List<List<String>>> getDocumentErrorMap();
  
  public Map<UUID, String> getDocumentNameMap();
  
  public boolean hasNoSettings();

  public boolean originalSettingsDiscarded();
}
