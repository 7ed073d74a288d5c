/*
 * Exposes a string-to-string map of translations for banner layout.
 */
package com.syveno.publisher.client.data.banner;

import java.util.Map;

public interface BannerLayoutResources {
  Map<String, String> getTranslations();

};
