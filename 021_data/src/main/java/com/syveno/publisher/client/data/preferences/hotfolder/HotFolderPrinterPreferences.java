/*
 * Describes one hot folder: its enabled flag, display name, folder path, template to apply and
 * delete-files flag, plus its position among the configured folders. Indexed instances read keys
 * suffixed with that position, while the default instance reads the same keys without a suffix.
 * savePreferences always writes into a child node named by the position. clone and copySettings
 * move the five settings between instances without touching any Preferences node, which lets a
 * default seed a new folder at a chosen index.
 */
package com.syveno.publisher.client.data.preferences.hotfolder;

import java.util.prefs.Preferences;

public class HotFolderPrinterPreferences {
    private static final String DEFAULT_HF_PATH = "c:/hotfolder";
    private static final String DEFAULT_HF_NAME = "Hot folder name";
    /**
     * This is the template name used when no TemplateName key is stored. Unlike the other
     * constants, it is a package-visible instance field.
     */
    String BUILT_IN_TEMPLATE_NAME = "@DEFAULT_NAME_KEY@";
    private boolean hotFolderEnable;
    private String hotFolderName;
    private String hotFolderPathname;
    private String templateToApply;
    private boolean deleteFilesCB;

    /**
     * On save, this position names the child node and suffixes every key except DeleteFilesCB. For
     * example, index 2 writes HotFolderName2 into node "2".
     */
    private int indexOfHotFolder;

    public static HotFolderPrinterPreferences createHotFolderPreference(Preferences preferences, int indexOfHotFolder) {
        return new HotFolderPrinterPreferences(preferences, indexOfHotFolder);
    }

    public static HotFolderPrinterPreferences createDefaultHotFolderPreference(Preferences preferences) {
        return new HotFolderPrinterPreferences(preferences);
    }

    public boolean isHotFolderEnabled() {
        return hotFolderEnable;
    }

    public void setHotFolderEnabled(boolean hotFolderEnable) {
        this.hotFolderEnable = hotFolderEnable;
    }

    public String getHotFolderName() {
        return hotFolderName;
    }

    public String getHotFolderPathname() {
        return hotFolderPathname;
    }

    public void setHotfolderName(String hotfolderName) {
        hotFolderName = hotfolderName;

    }

    public void setHotFolderPathname(String hotFolderPathname) {
        this.hotFolderPathname = hotFolderPathname;
    }

    public String getTemplateToApply() {
        return templateToApply;
    }

    public void setTemplateToApply(String templateToApply) {
        this.templateToApply = templateToApply;
    }

    public void setIndex(int index) {
        this.indexOfHotFolder = index;

    }

    public int getIndex() {
        return indexOfHotFolder;
    }

    public boolean getDeleteFilesCB() {
        return deleteFilesCB;
    }

    public void setDeleteFilesCB(boolean newValue) {
        deleteFilesCB = newValue;
    }

    public void savePreferences(Preferences preferences) {
        // Preferences.node creates the child if it is absent. Preferences.put rejects null values,
        // so the name, path and template must be non-null before saving.
        Preferences currentHotFolderPreferences = preferences.node(Integer.toString(indexOfHotFolder));
        currentHotFolderPreferences.put("HotFolder" + indexOfHotFolder, Boolean.toString(hotFolderEnable));
        currentHotFolderPreferences.put("HotFolderName" + indexOfHotFolder, hotFolderName);
        currentHotFolderPreferences.put("HotFolderPathname" + indexOfHotFolder, hotFolderPathname);
        currentHotFolderPreferences.put("TemplateName" + indexOfHotFolder, templateToApply);
        // This key has no index suffix, yet it is still per folder because each folder writes into
        // its own node.
        currentHotFolderPreferences.put("DeleteFilesCB", Boolean.toString(deleteFilesCB));
    }

    private HotFolderPrinterPreferences(Preferences preferences, int indexOfHotFolder) {
        this.indexOfHotFolder = indexOfHotFolder;
        // A null node, as passed by clone, leaves every setting at its Java default (false or
        // null) for the caller to fill in.
        if (preferences != null) {
            String enable = preferences.get("HotFolder" + indexOfHotFolder, Boolean.TRUE.toString());
            this.hotFolderEnable = Boolean.parseBoolean(enable);
            this.hotFolderName = preferences.get("HotFolderName" + indexOfHotFolder, DEFAULT_HF_NAME);
            this.hotFolderPathname = preferences.get("HotFolderPathname" + indexOfHotFolder, DEFAULT_HF_PATH);
            this.templateToApply = preferences.get("TemplateName" + indexOfHotFolder, BUILT_IN_TEMPLATE_NAME);
            this.deleteFilesCB = Boolean.parseBoolean(preferences.get("DeleteFilesCB", Boolean.FALSE.toString()));
        }
    }

    private HotFolderPrinterPreferences(Preferences preferences) {
        // Reads the unsuffixed keys straight from the given node. Absent keys give enabled, the
        // placeholder name, the fixed path, the built-in template and no deletion. The index stays
        // 0.
        String enable = preferences.get("HotFolder", Boolean.TRUE.toString());
        this.hotFolderEnable = Boolean.parseBoolean(enable);
        this.hotFolderName = preferences.get("HotFolderName", DEFAULT_HF_NAME);
        this.hotFolderPathname = preferences.get("HotFolderPathname", DEFAULT_HF_PATH);
        this.templateToApply = preferences.get("TemplateName", BUILT_IN_TEMPLATE_NAME);
        this.deleteFilesCB = Boolean.parseBoolean(preferences.get("DeleteFilesCB", Boolean.FALSE.toString()));
    }

    /* This is shallow copy */
    public HotFolderPrinterPreferences clone(int indexOfHotFolder) {
        // Builds an empty instance at the requested index, then copies the five settings; the
        // String references are shared.
        HotFolderPrinterPreferences hotFolder = new HotFolderPrinterPreferences(null, indexOfHotFolder);
        hotFolder.setHotFolderEnabled(isHotFolderEnabled());
        hotFolder.setHotfolderName(getHotFolderName());
        hotFolder.setHotFolderPathname(getHotFolderPathname());
        hotFolder.setTemplateToApply(getTemplateToApply());
        hotFolder.setDeleteFilesCB(getDeleteFilesCB());
        return hotFolder;
    }

    /**
     * Overwrites the five settings from another instance but keeps this instance's own index, so
     * its storage node does not change.
     */
    public void copySettings(HotFolderPrinterPreferences newPreferences) {
        setHotFolderEnabled(newPreferences.isHotFolderEnabled());
        setHotfolderName(newPreferences.getHotFolderName());
        setHotFolderPathname(newPreferences.getHotFolderPathname());
        setTemplateToApply(newPreferences.getTemplateToApply());
        setDeleteFilesCB(newPreferences.getDeleteFilesCB());
    }

    /**
     * Assigns every field directly, with no defaults or null checks; the given index decides where
     * savePreferences writes.
     */
    public HotFolderPrinterPreferences(boolean hotFolderEnable, String hotFolderName, String hotFolderPathname,
            String templateToApply, boolean deleteFilesCB, int indexOfHotFolder) {
        this.hotFolderEnable = hotFolderEnable;
        this.hotFolderName = hotFolderName;
        this.hotFolderPathname = hotFolderPathname;
        this.templateToApply = templateToApply;
        this.deleteFilesCB = deleteFilesCB;
        this.indexOfHotFolder = indexOfHotFolder;
    }
}
