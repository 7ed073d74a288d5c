/*
 * Tray variant: the base class depends on whether the drawer is loaded, and the index is shown
 * one-based. For example, index 1, not loaded and special gives ["drawer_empty2", "specialMedia"].
 */
package com.syveno.publisher.client.ui.application.printerinfopane.components.icons;

public class TrayIconStyle extends MediaIconStyleGenerator {

    private static final String  DRAWER_FULL_ICON__STYLE =   "drawer_full";
    private static final String  DRAWER_EMPTY_ICON__STYLE =  "drawer_empty";
    
    public TrayIconStyle(final int mediaIndex,
                         final boolean isSpecial,
                         final boolean isLoaded) {
        super(Integer.toString(mediaIndex + 1),
              isSpecial,
              isLoaded ? DRAWER_FULL_ICON__STYLE : DRAWER_EMPTY_ICON__STYLE);
    }
}
