/*
 * Supplies banner layout code with a fixed map from banner.tiff.* keys to UI translations,
 * resolved once through the TranslationUtilities singleton when the object is built.
 */
package com.syveno.publisher.client.ui.application.banner;

import com.syveno.publisher.client.data.banner.BannerLayoutResources;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.HashMap;
import java.util.Map;

public class BannerResources implements BannerLayoutResources {

  private Map<String, String> translations = new HashMap<String, String>();

  public BannerResources() {
    TranslationUtilities tu = TranslationUtilities.getInstance();
    translations.put("banner.tiff.hostname", tu.toString("job.banner.hostName.label"));
    translations.put("banner.tiff.model", tu.toString("job.banner.model"));
    translations.put("banner.tiff.totalpages", tu.toString("job.banner.totalPages.label"));
    // Time and date labels reuse keys from the tracking and file texts rather than banner-specific
    // ones.
    translations.put("banner.tiff.time", tu.toString("tracking.column.jobTime"));
    translations.put("banner.tiff.date", tu.toString("file.date"));
    translations.put("banner.tiff.user", tu.toString("job.banner.user.label"));

    // The documents and head.documents keys take the same translation source key, so they show
    // identical text.
    translations.put("banner.tiff.documents", tu.toString("saveload.job.document_total_number.several"));
    translations.put("banner.tiff.jobname", tu.toString("jobNotes.jobNameLabel"));
    translations.put("banner.tiff.head.printer", tu.toString("queues.printer"));
    translations.put("banner.tiff.head.job", tu.toString("job.label"));
    translations.put("banner.tiff.head.documents", tu.toString("saveload.job.document_total_number.several"));
    translations.put("banner.tiff.head.notes", tu.toString("install.notes"));
  }

  @Override
  public Map<String, String> getTranslations() {
    // Returns the internal map itself, so a caller's changes alter what every later call sees.
    return translations;
  }

}
