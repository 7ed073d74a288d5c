/*
 * Lists the three policies a MediaTypeSelectionProfile can apply to its media type.
 */
package com.syveno.publisher.client.data.template;

public enum MediaTypeSelectionPolicy {
    RequiredMediaType, PreferredMediaType, AnyMediaType
}
