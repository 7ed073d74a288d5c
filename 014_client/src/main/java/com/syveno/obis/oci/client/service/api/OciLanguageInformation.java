/*
 * Reports the supported languages and a boxed page size value for Dwf3D content.
 */
package com.syveno.obis.oci.client.service.api;

import com.syveno.obis.oci.data.OciLanguage;

import java.util.List;

public interface OciLanguageInformation {

    List<OciLanguage> getSupportedLanguages();
    
    Integer getDwf3DPageSize();

}
