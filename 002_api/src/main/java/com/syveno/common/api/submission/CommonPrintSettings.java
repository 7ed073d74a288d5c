/*
 * Maps setting names to print settings through the shared data map contract.
 */
package com.syveno.common.api.submission;

import com.syveno.common.api.CommonDataMap;

public interface CommonPrintSettings
        extends CommonDataMap<String, CommonPrintSetting> { /* interface only */ }
