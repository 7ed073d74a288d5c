/*
 * Builds a style class list for a media icon at construction: first the base class joined to the
 * index string, then "specialMedia" when the media is flagged special. Subclasses choose the base
 * class and the index text. getMediaIconStyle returns the list itself, not a copy. For example,
 * base "roll", index "2" and special give ["roll2", "specialMedia"].
 */
package com.syveno.publisher.client.ui.application.printerinfopane.components.icons;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaIconStyleGenerator {
    
    private static final String  SPECIAL_MEDIA_ICON_STYLE =   "specialMedia";

    private List<String>         mediaIconStyle = new ArrayList<>();
    
    public MediaIconStyleGenerator(final String mediaIndex,
                                   final boolean isSpecial,
                                   final String mediaBaseStyleClass) {
        generateMediaIconStyle(mediaBaseStyleClass, mediaIndex);
        handleMediaSpecificStyle(isSpecial);
    }
    
    private void generateMediaIconStyle(final String mediaBaseStyleClass, final String mediaIndex) {
        // No separator is inserted, so the CSS class names must match the base plus digits
        // exactly.
        mediaIconStyle.add(mediaBaseStyleClass + mediaIndex);
    }

    private void handleMediaSpecificStyle(final boolean isSpecial) {
        if(isSpecial){
            mediaIconStyle.add(SPECIAL_MEDIA_ICON_STYLE);
        }
    }
    
    public List<String> getMediaIconStyle() {
        return mediaIconStyle;
    }
}
