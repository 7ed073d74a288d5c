package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.data.setting.definition.StampKeyword;

/**
 * Class that contains the keyword and its associated value
 */
class DisplayedKeyword {

    /** Displayed value for the combobox */
    private final String displayedValue;

    /** Hidden keyword for use in stamping text */
    private final String keyword;

    /** Stamping text content */
    private static String stampingText = "";

    public DisplayedKeyword(final String name, final StampKeyword.Value value) {
        keyword = value.keyword();
        // Example: name "Date" with keyword "K" displays as "Date - K", while getKeywordValue()
        // still returns only "K".
        displayedValue = name + " - " + keyword;
    }

    public String getDisplayedValue() {
        return displayedValue;
    }

    public String getKeywordValue() {
        return keyword;
    }

    /**
     * Add a content to an existing stamping text,
     * at the specified position
     * @param content
     * @param position
     */
    public static void addStampingContent(String content, int position) {
        // Separate the stamping text
        stampingText = stampingText.substring(0, position) + content + stampingText.substring(position, stampingText.length());
    }

    /**
     * Update keyword content
     * @param content
     */
    public static void replaceStampingContent(String content) {
        // The text is static, so replacing it changes it for every instance. A null content makes
        // getText() return null, and the next addStampingContent call then throws.
        stampingText = content;
    }

    /**
     * Get keywords content
     * @return keyword content
     */
    public static String getText() {
        return stampingText;
    }

    @Override
    public String toString() {
        return stampingText;
    }
}
