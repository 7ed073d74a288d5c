/*
 * Page orientation; the builder gives Landscape four document columns, Portrait two.
 */
package com.syveno.publisher.client.services.banner;

public enum BannerPageOrientation {
    Portrait,
    Landscape,
}
