/*
 * Exposes one print setting as a plain name and string value pair.
 */
package com.syveno.common.api.submission;

import com.syveno.common.api.CommonData;

public interface CommonPrintSetting extends CommonData {

    public String getName();

    public String getValue();

}
