/*
 * Banner paper sizes; the shorter builder overload always picks A4.
 */
package com.syveno.publisher.client.services.banner;

public enum BannerPageSize {
    A4,
    Letter,
}
