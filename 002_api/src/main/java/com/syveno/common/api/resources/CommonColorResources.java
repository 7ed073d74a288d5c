/*
 * Common data holding a set of color profiles, each a resource that carries its own settings.
 */
package com.syveno.common.api.resources;

import com.syveno.common.api.CommonData;

import java.util.Set;

/**
 * CommonColorResources contains all color resources.
 *
 */
public interface CommonColorResources extends CommonData {

  Set<CommonColorProfile> getColorProfiles();
}
