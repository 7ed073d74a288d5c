/*
 * Gathers the whole hot folder setup: a count, an automatic-print flag, the last browsed path, a
 * default folder template and the list of configured folders. The factory reads the count from the
 * root node and loads one HotFolderPrinterPreferences per child node named 0, 1, and so on.
 * createNewHotFolderPreferences clones the default to seed an added folder. savePreferences writes
 * the scalar values, removes stored child nodes and rewrites one node per list entry using each
 * entry's own index. For that reason, list positions and indexes must agree, which removal
 * maintains by renumbering.
 */
package com.syveno.publisher.client.data.preferences.hotfolder;

import java.util.LinkedList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class HotFoldersConfiguration {

    private String lastPathBrowsed;
    /**
     * This count is saved as NumberOfConfiguredHotFolders and drives how many nodes are loaded.
     * addPrintersHotFolderPreferences does not change it, so callers adding an entry also call
     * setNumberOfHotFolders.
     */
    private int numberOfHotFolders;
    private boolean isAutomaticPrint;
    private List<HotFolderPrinterPreferences> printersHotFolderPreferences = new LinkedList<HotFolderPrinterPreferences>();
    private HotFolderPrinterPreferences defaultHotFolderPreferences;

    private HotFoldersConfiguration(Preferences preferences) {

        this.defaultHotFolderPreferences = HotFolderPrinterPreferences.createDefaultHotFolderPreference(preferences);

        String numberOfConfiguredHotFolders = preferences.get("NumberOfConfiguredHotFolders", "0");
        // Integer.parseInt throws NumberFormatException if the stored text is not a number. An
        // absent key gives 0 and an empty list.
        this.numberOfHotFolders = Integer.parseInt(numberOfConfiguredHotFolders);

        this.lastPathBrowsed = preferences.get("LastPathBrowsed", "");

        for (int hotfolderIndex = 0; hotfolderIndex < this.numberOfHotFolders; hotfolderIndex++) {
            // Position 1, for example, reads child node "1" and keys such as HotFolderName1.
            Preferences hotFolderPreferences = preferences.node("" + hotfolderIndex);
            HotFolderPrinterPreferences configuration = HotFolderPrinterPreferences
                    .createHotFolderPreference(hotFolderPreferences, hotfolderIndex);
            this.printersHotFolderPreferences.add(configuration);
        }
        String automaticPrintMode = preferences.get("AutomaticPrint", Boolean.FALSE.toString());
        this.isAutomaticPrint = Boolean.parseBoolean(automaticPrintMode);
    }

    private HotFoldersConfiguration() {
    }

    public HotFoldersConfiguration(String lastPathBrowsed, int numberOfHotFolders, boolean isAutomaticPrint,
            List<HotFolderPrinterPreferences> printersHotFolderPreferences,
            HotFolderPrinterPreferences defaultHotFolderPreferences) {
        this.lastPathBrowsed = lastPathBrowsed;
        this.numberOfHotFolders = numberOfHotFolders;
        this.isAutomaticPrint = isAutomaticPrint;
        // The list is kept by reference, so changes made through either holder are visible to
        // both.
        this.printersHotFolderPreferences = printersHotFolderPreferences;
        this.defaultHotFolderPreferences = defaultHotFolderPreferences;
    }

    public HotFolderPrinterPreferences createNewHotFolderPreferences(int indexOfHotFolder) {
        // The copy carries the default's settings and the given index, but it is neither added to
        // the list nor counted.
        return defaultHotFolderPreferences.clone(indexOfHotFolder);
    }

    public static HotFoldersConfiguration createHotFoldersPreferences(Preferences preferences) {
        return new HotFoldersConfiguration(preferences);
    }

    public String getLastPathBrowsed() {
        return lastPathBrowsed;
    }

    public void setLastPathBrowsed(String lastPathBrowsed) {
        this.lastPathBrowsed = lastPathBrowsed;
    }

    public int getNumberOfHotFolders() {
        return numberOfHotFolders;
    }

    public void setNumberOfHotFolders(int numberOfHotFolders) {
        this.numberOfHotFolders = numberOfHotFolders;
    }

    public boolean isAutomaticPrint() {
        return isAutomaticPrint;
    }

    public void setAutomaticPrint(boolean isAutomaticPrint) {
        this.isAutomaticPrint = isAutomaticPrint;
    }

    public List<HotFolderPrinterPreferences> getPrintersHotFolderPreferences() {
        return printersHotFolderPreferences;
    }

    public void addPrintersHotFolderPreferences(HotFolderPrinterPreferences printersHotFolderPreferences) {
        this.printersHotFolderPreferences.add(printersHotFolderPreferences);
    }

    /**
     * Removes by list position and lowers the count. Each later entry is renumbered to its new
     * position.
     */
    public void removePrintersHotFoldersPreferneces(int index) {
        // If index is out of range, LinkedList.remove throws before the count changes. For
        // example, with entries at 0, 1 and 2, removing 1 leaves the former entry 2 at index 1.
        printersHotFolderPreferences.remove(index);
        numberOfHotFolders--;
        for (int i = index; i < printersHotFolderPreferences.size(); i++) {
            printersHotFolderPreferences.get(i).setIndex(i);
        }
    }

    public void savePreferences(Preferences preferences) {
        preferences.put("NumberOfConfiguredHotFolders", Integer.toString(numberOfHotFolders));
        preferences.put("AutomaticPrint", Boolean.toString(isAutomaticPrint));
        preferences.put("LastPathBrowsed", lastPathBrowsed);

        // Drop the stored hot folder nodes before writing the current ones
        for(int i = 0; i<5; i++){
            // node creates any missing child, so removeNode runs for each name from 0 to 4 whether
            // or not it was stored. A BackingStoreException is printed and the loop continues.
            Preferences currentHotFolderPreferences = preferences.node(Integer.toString(i));
            try {
                currentHotFolderPreferences.removeNode();
            } catch (BackingStoreException e) {
                e.printStackTrace();
            }
        }
        for (HotFolderPrinterPreferences pref : printersHotFolderPreferences) {
            // Each entry writes its own child node. Because nodes 0 to 4 were just removed, keys
            // from an entry's former index do not remain there.
            pref.savePreferences(preferences);
        }
    }

    private void setDefaultHotFolderPreferences(HotFolderPrinterPreferences defaultPref) {
        this.defaultHotFolderPreferences = defaultPref;
    }

    @Override
    public HotFoldersConfiguration clone() {
        // Copies the count, the flag and a reference to the same default object, and gives each
        // entry a separate copy at its current index.
        HotFoldersConfiguration hotFoldersConfig = new HotFoldersConfiguration();
        hotFoldersConfig.setNumberOfHotFolders(getNumberOfHotFolders());
        hotFoldersConfig.setAutomaticPrint(isAutomaticPrint());
        hotFoldersConfig.setDefaultHotFolderPreferences(defaultHotFolderPreferences);
        for(HotFolderPrinterPreferences pref : getPrintersHotFolderPreferences()) {
            hotFoldersConfig.addPrintersHotFolderPreferences(pref.clone(pref.getIndex()));
        }
        return hotFoldersConfig;
    }

    public void copySettings(HotFoldersConfiguration newPreferences) {
        setNumberOfHotFolders(newPreferences.getNumberOfHotFolders());
        setAutomaticPrint(newPreferences.isAutomaticPrint());
        // The list is cleared and refilled with the other configuration's entry objects
        // themselves, so both configurations then share those entries.
        this.printersHotFolderPreferences.clear();
        for(HotFolderPrinterPreferences pref : newPreferences.getPrintersHotFolderPreferences()) {
            addPrintersHotFolderPreferences(pref);
        }

    }
    public boolean alreadyExists(String hotFolderName) {
        // Matches names exactly and case-sensitively, and entries with a null name never match. A
        // null argument throws NullPointerException once the list holds at least one entry.
        return printersHotFolderPreferences.stream().anyMatch(hotFolder -> hotFolderName.equals(hotFolder.getHotFolderName()));
    }

}
