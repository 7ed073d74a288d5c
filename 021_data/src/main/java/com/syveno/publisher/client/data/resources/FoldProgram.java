/*
 * Pairs a name with a FolderSettingGroup, both final and set once in the constructor. toString
 * prints the group before the name, relying on FolderSettingGroup's own toString, and
 * StringBuilder writes "null" for either value when it is absent.
 */
package com.syveno.publisher.client.data.resources;

import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;

public class FoldProgram {

    private final String name;
    private final FolderSettingGroup folderSettingGroup;

    public FoldProgram(String name, FolderSettingGroup folderSettingGroup) {
        this.name = name;
        this.folderSettingGroup = folderSettingGroup;
    }

    public String getName() {
        return name;
    }

    public FolderSettingGroup getFolderSettingGroup() {
        return folderSettingGroup;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FoldProgram [folderSettingGroup=");
        builder.append(folderSettingGroup);
        builder.append(", name=");
        builder.append(name);
        builder.append("]");
        return builder.toString();
    }

}
