/*
 * Color profile resource that also exposes the settings it carries.
 */
package com.syveno.common.api.resources;

import com.syveno.common.api.settings.CommonSettings;

public interface CommonColorProfile extends CommonResource {
  public CommonSettings getSettings();

}
