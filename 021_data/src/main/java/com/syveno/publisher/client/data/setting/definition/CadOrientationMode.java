/*
 * Setting choosing one of three CAD orientation modes, Afnor, Ericsson or Standard, stored with
 * its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.CadOrientationModeTraits;

public class CadOrientationMode extends PublisherSetting<CadOrientationMode.Value, CadOrientationModeTraits, CadOrientationMode> {

    public enum Value {
        Afnor,
        Ericsson,
        Standard
    }

    CadOrientationMode(Value value, CadOrientationModeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public CadOrientationMode createNewValue(Value value) {
        // Returns a separate setting with the chosen mode and this instance's traits.
        return new CadOrientationMode(value, getSettingTraits());
    }

}
