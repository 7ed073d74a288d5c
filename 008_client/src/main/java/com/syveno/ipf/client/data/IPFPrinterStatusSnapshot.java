/*
 * Pairs an ink tank list with a media feeder list captured for one printer. Both references are
 * stored and returned exactly as given, with no null check.
 */
package com.syveno.ipf.client.data;

import com.syveno.ipf.client.data.ink.InkTankList;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;

public class IPFPrinterStatusSnapshot {
    private InkTankList inkTankList;
    private MediaFeederList mediaFeederList;

    public IPFPrinterStatusSnapshot(InkTankList inkTankList, MediaFeederList mediaFeederList) {
        this.inkTankList = inkTankList;
        this.mediaFeederList = mediaFeederList;
    }

    public InkTankList getInkTankList() {
        return inkTankList;
    }

    public MediaFeederList getMediaFeederList() {
        return mediaFeederList;
    }
}
