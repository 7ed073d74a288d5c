package com.syveno.common.api.tracking;

import com.syveno.common.api.CommonDataMap;

/**
 * This interface represents an unmodifiable list of
 * jobs indexed by a unique job ID.
 */
public interface CommonStoredJobs
        extends CommonDataMap<String, CommonStoredJob> { /* interface only */ }
