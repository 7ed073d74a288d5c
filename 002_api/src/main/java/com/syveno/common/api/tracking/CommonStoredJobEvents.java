package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonDataCollection;

/**
 * This interface represents an unmodifiable collection of
 * stored job events.
 */
public interface CommonStoredJobEvents
        extends CommonDataCollection<CommonStoredJobEvent> { /* interface only */ }
