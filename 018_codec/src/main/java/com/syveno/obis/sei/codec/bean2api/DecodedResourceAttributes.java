package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;
import com.syveno.obis.sei.api.data.resources.ResourceAttribute;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstraction for a set of {@link CommonPrintSetting} instances that has been
 * decoded from a list of {@link ResourceAttribute} instances.
 */
final class DecodedResourceAttributes
        extends AbstractCommonDataMap<String, CommonPrintSetting>
        implements CommonPrintSettings {

    /**
     * Returns an instance that has been decoded from the {@link List} instance provided.
     * <p>The settings are keyed by name in the order of the list.</p>
     *
     * @param resourceAttributes a list of {@link ResourceAttribute} instances
     * @return a decoded map of {@link CommonPrintSetting} instances
     * @see CommonPrintSetting
     */
    static final DecodedResourceAttributes decode(List<ResourceAttribute> resourceAttributes) {
        // A linked map keeps the list order. If two attributes share a name, the later value
        // replaces the earlier one but keeps the earlier position.
        Map<String, CommonPrintSetting> printSettings = new LinkedHashMap<String, CommonPrintSetting>();

        for (ResourceAttribute resourceAttribute : resourceAttributes) {
            CommonPrintSetting decodedResourceAttribute = ObisPrintSettingImpl.decode(resourceAttribute);

            String key = decodedResourceAttribute.getName();
            // Each decoded attribute is stored as its own print setting under its name.
            printSettings.put(key, decodedResourceAttribute);
        }

        return new DecodedResourceAttributes(printSettings);
    }

    private DecodedResourceAttributes(Map<String, CommonPrintSetting> printSettings) {
        // The map is local to decode, so no other code holds a reference to it.
        super(printSettings, Construction.ByReference);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CommonPrintSetting[] createEmptyArray() {
        // Returns a new zero-length array typed as CommonPrint Setting on each call.
        return new CommonPrintSetting[0];
    }

}
