package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.CutMethodTraits;

public class CutMethod extends PublisherSetting<CutMethod.Value, CutMethodTraits, CutMethod> {

    /**
     * Specifies a list of cut sheet methods.
     */
    public enum Value {
        /**
         * Cut to the image size. This means that the width and the height of the selected sheets are adjusted to the
         * width and height of the image on that sheet.
         */
        CutToImageSize,
        /**
         * Cut to the standard media size
         */
        CutToStandardSize
    }

    /**
     * Declared before the constructor, unlike most sibling settings. Returns a new setting with
     * this one's traits and leaves this instance untouched.
     */
    @Override
    public CutMethod createNewValue(Value value) {
        return new CutMethod(value, getSettingTraits());
    }

    /**
     * Protected, so subclasses and this package can construct directly.
     */
    protected CutMethod(Value value, CutMethodTraits settingTraits) {
        super(value, settingTraits);
    }

}
