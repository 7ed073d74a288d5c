package com.syveno.publisher.client.logic.service.model.media;

/**
 * Class representing Print Status model with the roll size to be displayed in Media Type tab.
 */
public class RollSizeItem {

    /**
     * Object to store roll sizes.
     */
    private final Object rollSize;

    /**
     * Constructor of the category.
     * 
     * @param rollSize roll sizes.
     */
    public RollSizeItem(Object rollSize) {
        super();
        this.rollSize = rollSize;
    }

    @Override
    public String toString() {
        // Display text is the wrapped object's own toString, so the roll size must not be null
        // when shown.
        return rollSize.toString();
    }

    public Object getRollSize() {
        return rollSize;
    }

}
