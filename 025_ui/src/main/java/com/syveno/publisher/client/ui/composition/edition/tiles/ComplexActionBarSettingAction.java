package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.scene.layout.Region;

/**
 * A complex action bar setting action providing two levels of panels
 */
public interface ComplexActionBarSettingAction {

    /**
     * returns the upper part of dialog
     *
     * @return the upper part of dialog
     */
    Region getDialogPrimaryContent();
    /**
     * returns the lower part of dialog
     *
     * @return the lower part of dialog
     */
    Region getDialogSecondaryContent();
}
