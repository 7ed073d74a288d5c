/*
 * Describes one media source of a printer by its size and type ids, orientation, load flag and
 * level. Each subclass fixes the feeder kind.
 */
package com.syveno.ipf.client.data;

public abstract class IPFMediaFeeder {
    public enum FeederType { Roll, Tray, Manual }

    private final String mediaSizeId;
    private final String mediaTypeId;
    private final boolean loaded;
    private final boolean portrait;
    private final int level;

    protected IPFMediaFeeder(String mediaSizeId, boolean portrait, String mediaTypeId, boolean loaded, int level) {
        this.mediaSizeId = mediaSizeId;
        this.portrait = portrait;
        this.mediaTypeId = mediaTypeId;
        this.loaded = loaded;
        this.level = level;
    }

    public abstract FeederType getFeederType();

    public boolean isLoaded() { return loaded; }
    public boolean isPortrait() { return portrait; }

    /**
     * Joins the size and type ids with a slash, so size "A4" with type "Plain" gives "A4/Plain".
     * Two feeders with the same size and type share an id, and a null id appears as "null".
     */
    public String getFeederId() {
        return mediaSizeId + "/" + mediaTypeId;
    }

    public String getMediaSizeId() { return mediaSizeId; }
    public String getMediaTypeId() { return mediaTypeId; }

    public int getLevel() { return level; }
}
