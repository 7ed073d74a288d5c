/*
 * Roll variant: uses base class "roll" and shows the zero-based index one-based, so index 0 gives
 * "roll1".
 */
package com.syveno.publisher.client.ui.application.printerinfopane.components.icons;

public class RollIconStyle extends MediaIconStyleGenerator {
    
    private static final String  ROLL_ICON_STYLE =   "roll";

    public RollIconStyle(final int mediaIndex, final boolean isSpecial) {
        super(Integer.toString(mediaIndex + 1),
              isSpecial,
              ROLL_ICON_STYLE);
    }
}
