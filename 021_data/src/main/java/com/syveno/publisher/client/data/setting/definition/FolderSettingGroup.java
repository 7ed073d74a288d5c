/*
 * Group of folder settings that can be cloned through a private copy constructor.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;

public class FolderSettingGroup extends PublisherSettingGroup<FolderSettingGroup> implements Cloneable {

    public FolderSettingGroup(PublisherSettingGroupTraits traits) {
        super(traits);
    }

    private FolderSettingGroup(FolderSettingGroup group) {
        super(group);
    }

    @Override
    public FolderSettingGroup clone() {
        return new FolderSettingGroup(this);
    }
}
