package com.syveno.obis.ojt.codec;

import com.syveno.obis.ojt.settings.OjtSetting;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base class for an Oce Job Ticket block.
 */
public abstract class OjtBlock {

    /**
     * The name of this block.
     */
    private String name;

    /**
     * The set of settings in this block.
     */
    private Map<String, OjtSetting> settings;

    /**
     * Creates a new OjtBlock instance, using an explicit name for the block.
     *
     * @param name the name of the block
     */
    protected OjtBlock(String name) {
        // The name is the key used by tickets, includes and the collector, so two blocks with
        // equal names end up as one entry there.
        this.name = name;
        // LinkedHashMap keeps settings in insertion order for getSettings() and serialization. 10
        // is only the initial capacity.
        settings = new LinkedHashMap<>(10);
    }

    /**
     * Returns the name of this block.
     *
     * @return the name of this block
     */
    public String getName() {
        return name;
    }

    /**
     * Adds a setting to this block.
     * The length of this setting must be smaller than the maximum length for
     * a command.
     *
     * @param setting the setting to add to this block
     * @return if a setting with the same name is already present, this
     *         setting, otherwise null
     */
    public OjtSetting putSetting(OjtSetting setting) {
        String command = setting.getCommand();
        // A setting with an existing command replaces the old one in its original position. The
        // replaced setting is returned, or null if there was none.
        return settings.put(command, setting);
    }

    /**
     * Returns a setting from this block.
     * If the setting is not present in this block, a default setting is
     * returned instead.
     *
     * @param defaultSetting the default setting
     * @return a setting from this block, or the default setting
     */
    public OjtSetting getSetting(OjtSetting defaultSetting) {
        String command = defaultSetting.getCommand();
        // Only the default's command is used for the lookup. The default is returned unchanged
        // when this block has no setting with that command.
        OjtSetting setting = settings.get(command);
        if (setting == null) {
            setting = defaultSetting;
        }
        return setting;
    }

    /**
     * Returns the settings of this block.
     * The settings will appear in the order in which they were added to this
     * block.
     *
     * @return the settings of this block
     */
    public OjtSetting[] getSettings() {
        // A new array on each call, so edits to it do not reach this block.
        Collection<OjtSetting> settingCollection = settings.values();
        int settingCount = settingCollection.size();
        OjtSetting[] settingArray = new OjtSetting[settingCount];
        settingCollection.toArray(settingArray);
        return settingArray;
    }

    /**
     * Navigates this block in a numbers of steps, starting at all input
     * blocks reachable from this block.
     * For each input block in the object, <i>inputBlock()</i> will be called
     * on the given navigator.
     * Then, for each intermediate block that only directly includes visited
     * input blocks, <i>intermediateBlock()</i> will be called on the given
     * navigator.
     * And finally, <i>outputBlock()</i> will be called on the given navigator
     * for an output block.
     *
     * @param navigator the navigator for visiting the various elements in the
     *    block
     */
    public abstract void navigateFromInputToOutput(OjtNavigator navigator);
}
