/*
 * Setting holding one of Print, Store or PrintAndStore with its traits; new values come from
 * createNewValue as new instances.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.DocBoxTraits;

public class DocBox extends PublisherSetting<DocBox.Value, DocBoxTraits, DocBox> {

    public enum Value {
        Print,
        Store,
        PrintAndStore
    }

    @Override
    public DocBox createNewValue(Value value) {
        // The traits pass unchanged to the new instance.
        return new DocBox(value, getSettingTraits());
    }

    protected DocBox(Value value, DocBoxTraits settingTraits) {
        super(value, settingTraits);
    }

}
