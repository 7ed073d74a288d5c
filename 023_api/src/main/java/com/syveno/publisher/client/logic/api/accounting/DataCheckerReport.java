package com.syveno.publisher.client.logic.api.accounting;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the result of an accounting data check. The {@link #InvalidUsername} state is
 * returned when the username is missing or invalid. The <b>{@link #InvalidAttributes}</b> state
 * is returned when some of the attributes are invalid; their ids can be retrieved with
 * {@link #getInvalidAttributeIds()}.
 */
public enum DataCheckerReport {
    /**
     * Username and attributes are provided and correct.
     */
    Ok,
    /**
     * Username is missing or is invalid, may be in addition to some missing attributes.
     */
    InvalidUsername,
    /**
     * Username is provided and is valid but some mandatory attributes are missing or invalid.
     */
    InvalidAttributes;

    /**
     * Gets the invalid attributes ids.
     *
     * @return the invalid attributes ids
     */
    public String[] getInvalidAttributeIds() {
        // The array is sized to the list, so it is never null; an empty list gives a zero-length
        // array. The array is a new copy on each call, so changing it leaves the stored ids as
        // they are.
        String[] list = new String[invalidAttributes.size()];
        return invalidAttributes.toArray(list);
    }

    public void addInvalidAttributes(String attributeId) {
        invalidAttributes.add(attributeId);
    }

    /**
     * Appends in list order and keeps duplicates; a null list throws NullPointerException.
     */
    public void addInvalidAttributes(List<String> invalidAttributes) {
        this.invalidAttributes.addAll(invalidAttributes);
    }

    public void clear() {
        invalidAttributes.clear();
    }

    /**
     * Each enum constant is one shared instance, so this list is shared by every holder of that
     * constant and keeps its ids until clear() is called.
     */
    private List<String> invalidAttributes = new ArrayList<>();
}
